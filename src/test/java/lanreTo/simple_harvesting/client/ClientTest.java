/*
 * Exercises the client side of the mod through Host. It covers the config object shared with the
 * main class and the /simple_harvesting subcommands, run straight on Host.DISPATCHER at a chosen
 * permission level. It also covers the key binding, the config screen opened by key or through Mod
 * Menu, the farmland mixin called reflectively, and data generation. FILE is the file the commands
 * and screen write, so tests read it to tell saved values from in-memory ones.
 */
package lanreTo.simple_harvesting.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import host.Host;
import lanreTo.simple_harvesting.Simple_harvesting;
import lanreTo.simple_harvesting.mixin.FarmlandBlockMixin;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_437;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** The client-side jobs: the command that the client registered, the key, the screens. */
class ClientTest {
    private static final Path FILE = Path.of("config/simple_harvesting.json");
    /**
     * The settings that need operator level while on a server. The gated test sets each one to the
     * opposite of its default.
     */
    private static final String[] GATED = {"HoeUsesEnabled", "HandHarvestEnabled", "HoeHarvestEnabled",
            "DisableNormalHarvesting", "DisableFieldBreakOnJump"};
    private Host host;

    @BeforeEach
    void setUp() {
        host = new Host();
        host.run("/simple_harvesting reset");
    }

    /**
     * Unlike Host.command, this lets CommandSyntaxException escape so tests can assert on it. It
     * returns the messages sent to the source.
     */
    private static List<String> command(String line, int permissionLevel) throws CommandSyntaxException {
        class_2168 source = new class_2168(permissionLevel);
        Host.DISPATCHER.execute(line, source);
        return source.messages;
    }

    private static String saved() throws IOException {
        return Files.readString(FILE);
    }

    @Test
    void clientStartSharesTheConfigAndRegistersTheKey() {
        // The holder and the main class hold the same object, so an edit through either one is
        // seen by the other.
        assertSame(Simple_harvesting.CONFIG, SHConfigHolder.config);
        assertEquals(GLFW.GLFW_KEY_H, SimpleHarvestingClient.openConfigKey.code);
    }

    @Test
    void reloadReadsTheFileAgain() throws Exception {
        Files.writeString(FILE, "{\"GrassRadius\": 5}");
        assertTrue(command("simple_harvesting reload", 0).get(0).contains("reloaded"));
        assertEquals(5, SHConfigHolder.config.GrassRadius);
        // Reload refreshes the shared object rather than replacing it, so both references still
        // agree.
        assertSame(Simple_harvesting.CONFIG, SHConfigHolder.config);
    }

    @Test
    void resetRestoresDefaultsButOnlyTheRadiiForANonOperatorOnAServer() throws Exception {
        SHConfigHolder.config.GrassRadius = 9;
        SHConfigHolder.config.HoeUsesEnabled = false;
        host.run("server on");
        assertTrue(command("simple_harvesting reset", 0).get(0).contains("reset to default"));
        assertEquals(2, SHConfigHolder.config.GrassRadius);
        assertFalse(SHConfigHolder.config.HoeUsesEnabled);
        assertTrue(saved().contains("\"GrassRadius\": 2"));
        command("simple_harvesting reset", 2);
        assertTrue(SHConfigHolder.config.HoeUsesEnabled);
    }

    @Test
    void setStoresTheValueAndTheParserRejectsBadInput() throws Exception {
        // The reply starts with the colour code §a. The parser rejects a negative radius, a
        // non-boolean value and a missing argument, so the earlier values 4 and true survive.
        assertEquals(List.of("§aGrass radius set to 4"), command("simple_harvesting set GrassRadius 4", 0));
        assertTrue(saved().contains("\"GrassRadius\": 4"));
        assertThrows(CommandSyntaxException.class, () -> command("simple_harvesting set GrassRadius -1", 0));
        assertThrows(CommandSyntaxException.class, () -> command("simple_harvesting set HoeUsesEnabled yes", 0));
        assertThrows(CommandSyntaxException.class, () -> command("simple_harvesting set", 0));
        assertEquals(4, SHConfigHolder.config.GrassRadius);
        assertTrue(SHConfigHolder.config.HoeUsesEnabled);
    }

    @Test
    void gatedSettingsNeedOperatorLevelOnAServer() throws Exception {
        host.run("server on");
        for (String name : GATED) {
            // A name starting with "Disable" gets true and any other gets false, for example "set
            // HoeUsesEnabled false" and "set DisableNormalHarvesting true".
            List<String> messages = command("simple_harvesting set " + name + " " + name.startsWith("Disable"), 0);
            assertTrue(messages.get(0).contains("operator"));
        }
        assertTrue(SHConfigHolder.config.HoeUsesEnabled && SHConfigHolder.config.HandHarvestEnabled
                && SHConfigHolder.config.HoeHarvestEnabled);
        assertFalse(SHConfigHolder.config.DisableNormalHarvesting || SHConfigHolder.config.DisableFieldBreakOnJump);
        for (String name : GATED) {
            command("simple_harvesting set " + name + " " + name.startsWith("Disable"), 2);
        }
        assertFalse(SHConfigHolder.config.HoeUsesEnabled || SHConfigHolder.config.HandHarvestEnabled
                || SHConfigHolder.config.HoeHarvestEnabled);
        assertTrue(SHConfigHolder.config.DisableNormalHarvesting && SHConfigHolder.config.DisableFieldBreakOnJump);
    }

    @Test
    void keyOpensTheScreenOnlyWhenNoneIsOpenAndNeverOnAServer() {
        // One run of "key" opens the screen, and a second press keeps the same screen. After Back,
        // a press while on a server opens nothing and sends one chat message instead.
        host.run("key");
        class_437 screen = host.client.field_1755;
        assertInstanceOf(ConfigScreen.class, screen);
        host.run("key");
        assertSame(screen, host.client.field_1755);
        host.run("click Back");
        host.run("server on");
        host.run("key");
        host.client.method_1574();
        assertNull(host.client.field_1755);
        assertEquals(List.of("§cThe config screen is disabled on servers!"), host.player.messages);
    }

    @Test
    void screenEditsMemoryUntilApplyAndResetWritesDefaults() throws Exception {
        host.run("key");
        // A slider value of 0.5 gives a crop radius of 7. These edits change memory only, and the
        // file keeps HandHarvestEnabled true until Apply.
        host.run("slide Crop 0.5");
        host.run("click Hand Harvest");
        assertEquals(7, SHConfigHolder.config.CropHarvestRadius);
        assertFalse(SHConfigHolder.config.HandHarvestEnabled);
        assertTrue(saved().contains("\"HandHarvestEnabled\": true"));
        host.run("click Apply");
        assertTrue(saved().contains("\"CropHarvestRadius\": 7"));
        assertTrue(saved().contains("\"HandHarvestEnabled\": false"));
        assertTrue(host.player.messages.get(0).contains("reloaded"));
        // Reset writes the defaults and refreshes the open screen: it still has 10 widgets, and
        // the first now reads radius 3.
        host.run("click Reset");
        assertTrue(saved().contains("\"CropHarvestRadius\": 3"));
        assertTrue(SHConfigHolder.config.HandHarvestEnabled);
        assertEquals(10, host.client.field_1755.children.size());
        assertEquals("Crop Harvest Radius: 3", host.client.field_1755.children.get(0).method_25369().method_10851());
        host.run("click Back");
        assertNull(host.client.field_1755);
    }

    @Test
    void modMenuOpensTheScreenOverItsOwnAndNoneWithoutModMenu() {
        host.run("modmenu");
        assertInstanceOf(ConfigScreen.class, host.client.field_1755);
        host.run("click Back");
        // Back returns to the parent titled "Mod Menu". Without "modmenu" among the loaded mods,
        // the factory is null. The finally block restores it because the loader instance is shared
        // by later tests.
        assertEquals("Mod Menu", host.client.field_1755.title.method_10851());
        FabricLoader.getInstance().loadedMods.remove("modmenu");
        try {
            assertNull(Host.MOD_MENU.getModConfigScreenFactory());
        } finally {
            FabricLoader.getInstance().loadedMods.add("modmenu");
        }
    }

    @Test
    void farmlandMixinCancelsTramplingWhenTheSettingIsOn() throws Exception {
        Method landing = FarmlandBlockMixin.class.getDeclaredMethod("simple_harvesting$keepFarmland", class_1937.class,
                class_2680.class, class_2338.class, class_1297.class, double.class, CallbackInfo.class);
        // setAccessible is needed because the handler is private. It is then called with null
        // world, state, position and entity, and a cancellable CallbackInfo, and the cancel flag
        // must equal the setting each time.
        landing.setAccessible(true);
        for (boolean disabled : new boolean[] {false, true}) {
            command("simple_harvesting set DisableFieldBreakOnJump " + disabled, 0);
            CallbackInfo callback = new CallbackInfo("method_9554", true);
            landing.invoke(new FarmlandBlockMixin(), null, null, null, null, 1.5, callback);
            assertEquals(disabled, callback.isCancelled());
        }
    }

    @Test
    void dataGenerationCreatesOnePack() {
        FabricDataGenerator generator = new FabricDataGenerator();
        Host.DATAGEN.onInitializeDataGenerator(generator);
        // Each run of the data entrypoint on a fresh generator must create exactly one pack.
        assertEquals(1, generator.packs.size());
    }
}
