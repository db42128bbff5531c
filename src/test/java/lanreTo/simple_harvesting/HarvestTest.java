/*
 * Drives the use and attack handlers registered by the mod's main entrypoint. Each test gets a
 * fresh Host, places blocks and picks items with Host actions, then asserts on block states
 * through Host.describe, on the world's drops and on hoe damage. The dispatcher and config are
 * static and outlive a Host, so every test first runs the reset command. The helpers call the
 * callbacks directly on positions along the x axis, so their results can be asserted instead of
 * only printed.
 */
package lanreTo.simple_harvesting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import host.Host;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2282;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3965;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The server-side jobs, through the handlers that onInitialize registered. */
class HarvestTest {
    private Host host;

    @BeforeEach
    void setUp() {
        host = new Host();
        // This Host is off any server at permission 0, so reset restores every setting to its
        // default, as ClientTest shows for that case.
        host.run("/simple_harvesting reset");
    }

    private String at(int x, int y, int z) {
        return Host.describe(host.world.method_8320(new class_2338(x, y, z)));
    }

    /**
     * The world is a parameter so a test can pass a world other than host.world.
     */
    private class_1269 use(class_1937 world, class_1268 hand, int x) {
        return UseBlockCallback.EVENT.invoker().interact(host.player, world, hand, new class_3965(new class_2338(x, 0, 0)));
    }

    private class_1269 attack(int x) {
        return AttackBlockCallback.EVENT.invoker()
                .interact(host.player, host.world, class_1268.field_5808, new class_2338(x, 0, 0), class_2350.field_11036);
    }

    @Test
    void startCreatesTheConfigAndRegistersTheHandlers() {
        assertTrue(new File("config/simple_harvesting.json").isFile());
        host.run("place 0 0 0 wheat 7");
        // field_5812 is what the handler returns for a ripe crop used with an empty hand.
        assertEquals(class_1269.field_5812, use(host.world, class_1268.field_5808, 0));
    }

    /**
     * With the default CropHarvestRadius of 3, the wheat at x 0 to 3 is harvested and the wheat at
     * x=4 is not. (0,0,1) is unripe at age 3, so it stays. The ripe wheat at (0,0,2) is reached
     * only through it, so that stays too. The result is four drops for one point of damage.
     */
    @Test
    void hoeHarvestsConnectedRipeCropsWithinTheRadiusAndReplants() {
        for (int x = 0; x <= 4; x++) {
            host.run("place " + x + " 0 0 wheat 7");
        }
        host.run("place 0 0 1 wheat 3");
        host.run("place 0 0 2 wheat 7");
        host.run("hold hoe");
        host.run("use 0 0 0");
        for (int x = 0; x <= 3; x++) {
            assertEquals("wheat {age=0}", at(x, 0, 0));
        }
        assertEquals("wheat {age=7}", at(4, 0, 0));
        assertEquals("wheat {age=3}", at(0, 0, 1));
        assertEquals("wheat {age=7}", at(0, 0, 2));
        assertEquals(4, host.world.drops.size());
        assertEquals(1, host.player.mainHand.method_7919());
    }

    /**
     * Only the clicked crop is taken: the ripe neighbour at x=1 stays. Age 6 is not ripe for
     * wheat, so x=2 also stays, and there is one drop.
     */
    @Test
    void emptyHandHarvestsOneRipeCropAndLeavesAnUnripeOne() {
        host.run("place 0 0 0 wheat 7");
        host.run("place 1 0 0 wheat 7");
        host.run("place 2 0 0 wheat 6");
        host.run("use 0 0 0");
        host.run("use 2 0 0");
        assertEquals("wheat {age=0}", at(0, 0, 0));
        assertEquals("wheat {age=7}", at(1, 0, 0));
        assertEquals("wheat {age=6}", at(2, 0, 0));
        assertEquals(1, host.world.drops.size());
    }

    /**
     * The default GrassRadius of 2 gives a cube from -2 to 2 on each axis around the click, so
     * (2,2,2) and (-2,-2,0) are cleared and (0,3,0) is not. Ripe wheat is left alone. Each cleared
     * plant costs one point: 3 here, then 2 more for a total of 5, after which the hand is empty.
     */
    @Test
    void hoeClearsListedPlantsInTheCubeWithOneDamageEachUntilItBreaks() {
        host.run("place 0 0 0 grass");
        host.run("place 2 2 2 field_10182");
        host.run("place -2 -2 0 kelp");
        host.run("place 0 3 0 grass");
        host.run("place 1 0 0 wheat 7");
        host.run("hold hoe");
        host.run("use 0 0 0");
        assertEquals("air {}", at(0, 0, 0));
        assertEquals("air {}", at(2, 2, 2));
        assertEquals("air {}", at(-2, -2, 0));
        assertEquals("grass {}", at(0, 3, 0));
        assertEquals("wheat {age=7}", at(1, 0, 0));
        assertEquals(3, host.player.mainHand.method_7919());
        host.run("place 0 0 0 grass");
        host.run("place 0 1 0 grass");
        host.run("use 0 0 0");
        assertTrue(host.player.mainHand.method_7960());
    }

    @Test
    void hoeTakesNoDamageInCreativeOrWithHoeUsesOff() {
        host.run("hold hoe");
        // Each setup runs alone. "creative off" at the end of the first pass means the second pass
        // tests only HoeUsesEnabled, which stays false until the next setUp.
        for (String setup : new String[] {"creative on", "/simple_harvesting set HoeUsesEnabled false"}) {
            host.run(setup);
            host.run("place 0 0 0 wheat 7");
            host.run("place 5 0 0 grass");
            host.run("use 0 0 0");
            host.run("use 5 0 0");
            assertEquals("wheat {age=0}", at(0, 0, 0));
            assertEquals("air {}", at(5, 0, 0));
            host.run("creative off");
        }
        assertEquals(0, host.player.mainHand.method_7919());
    }

    @Test
    void specialCropsRipenAtTheirOwnAgesAndCaneIsNotReplanted() {
        // Placed directly because "place" can set only the age. The result is cocoa with facing 3
        // at age 2, which is ripe and replants as age 0 with the same facing.
        host.world.method_8652(new class_2338(0, 0, 0), class_2246.field_10302.method_9564()
                .method_11657(class_2282.field_11177, 3).method_11657(class_2282.field_10779, 2), 3);
        host.run("place 1 0 0 cocoa 1");
        host.run("place 2 0 0 wart 3");
        host.run("place 3 0 0 wart 2");
        host.run("place 4 0 0 cane");
        for (int x = 0; x <= 4; x++) {
            host.run("use " + x + " 0 0");
        }
        assertEquals("cocoa {facing=3, age=0}", at(0, 0, 0));
        assertEquals("cocoa {facing=0, age=1}", at(1, 0, 0));
        assertEquals("wart {age=0}", at(2, 0, 0));
        // Wart is ripe only at age 3, and cocoa at age 1 is unripe. Cane becomes air, so the three
        // drops come from cocoa, wart and cane.
        assertEquals("wart {age=2}", at(3, 0, 0));
        assertEquals("air {}", at(4, 0, 0));
        assertEquals(3, host.world.drops.size());
    }

    @Test
    void disabledNormalHarvestingRefusesAttacksAndBreaksOnSneak() {
        host.run("/simple_harvesting set DisableNormalHarvesting true");
        host.run("place 0 0 0 wheat 2");
        host.run("place 1 0 0 wheat 5");
        host.run("place 2 0 0 grass");
        // In survival, attacks on unripe wheat and on grass are refused with field_5814. The same
        // attack in creative passes with field_5811.
        assertEquals(class_1269.field_5814, attack(0));
        assertEquals(class_1269.field_5814, attack(2));
        host.run("creative on");
        assertEquals(class_1269.field_5811, attack(0));
        host.run("creative off");
        host.run("hold hoe");
        // A sneaking hoe use breaks the clicked unripe wheat and the one next to it, but not the
        // grass, and costs no durability.
        host.run("use 0 0 0 sneak");
        assertEquals("air {}", at(0, 0, 0));
        assertEquals("air {}", at(1, 0, 0));
        assertEquals("grass {}", at(2, 0, 0));
        assertEquals(0, host.player.mainHand.method_7919());
        host.run("hold nothing");
        host.run("place 5 0 0 wheat 3");
        host.run("place 6 0 0 wheat 3");
        host.run("place 7 0 0 wheat 7");
        // With an empty hand, sneaking breaks only the clicked crop. A normal use on ripe wheat
        // still harvests and replants.
        host.run("use 5 0 0 sneak");
        host.run("use 7 0 0");
        assertEquals("air {}", at(5, 0, 0));
        assertEquals("wheat {age=3}", at(6, 0, 0));
        assertEquals("wheat {age=0}", at(7, 0, 0));
    }

    /**
     * field_5811 lets the click pass. It is returned when hoe or hand harvesting is switched off,
     * for berries, for the off hand and for a world built with true. No block changes and no drops
     * appear.
     */
    @Test
    void gatesLetTheClickPassAndChangeNothing() {
        host.run("place 0 0 0 wheat 7");
        host.run("place 1 0 0 berries");
        host.run("hold hoe");
        host.run("/simple_harvesting set HoeHarvestEnabled false");
        assertEquals(class_1269.field_5811, use(host.world, class_1268.field_5808, 0));
        host.run("hold nothing");
        host.run("/simple_harvesting set HandHarvestEnabled false");
        assertEquals(class_1269.field_5811, use(host.world, class_1268.field_5808, 0));
        host.run("/simple_harvesting reset");
        assertEquals(class_1269.field_5811, use(host.world, class_1268.field_5808, 1));
        assertEquals(class_1269.field_5811, use(host.world, class_1268.field_5810, 0));
        assertEquals(class_1269.field_5811, use(new class_1937(true), class_1268.field_5808, 0));
        assertEquals("wheat {age=7}", at(0, 0, 0));
        assertSame(class_2246.field_16999, host.world.method_8320(new class_2338(1, 0, 0)).method_26204());
        assertTrue(host.world.drops.isEmpty());
    }
}
