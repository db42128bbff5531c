/*
 * Registers two Fabric callbacks when the mod initializes, and both read the static CONFIG. The
 * attack callback passes every click on, unless DisableNormalHarvesting is set and the block is a
 * crop, a special block or a listed block. The use callback acts only for the field_5808 hand,
 * outside worlds where method_8608 is true. It filters on the main-hand item and the config, then
 * hands off to one of two handlers. Depending on the block, the held item and sneaking, these
 * break crops in a radius, flood-fill harvest with replanting, harvest one crop, or clear listed
 * blocks in a cube.
 */
package lanreTo.simple_harvesting;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2242;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2282;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2421;
import net.minecraft.class_2680;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3218;

public class Simple_harvesting implements ModInitializer {

    public static SHConfig CONFIG;
    public static boolean DisableFieldBreakOnJump;

    /**
     * Identity list of 62 blocks used by isInBlockList, both to block attacks and for cube
     * clearing in destroyGrassInRadius. field_9993 is also in SPECIAL_HARVEST_BLOCKS, and
     * field_28675 is also in isExcludedBlock, whose checks always run first.
     */
    private static final class_2248[] HARVESTABLE_BLOCKS = new class_2248[] {
            class_2246.field_10214,
            class_2246.field_10479,
            class_2246.field_56454,
            class_2246.field_55742,
            class_2246.field_10182,
            class_2246.field_10449,
            class_2246.field_10086,
            class_2246.field_10226,
            class_2246.field_10573,
            class_2246.field_10270,
            class_2246.field_10048,
            class_2246.field_10156,
            class_2246.field_10315,
            class_2246.field_10554,
            class_2246.field_9995,
            class_2246.field_10548,
            class_2246.field_56455,
            class_2246.field_10428,
            class_2246.field_55741,
            class_2246.field_56562,
            class_2246.field_56563,
            class_2246.field_42734,
            class_2246.field_42749,
            class_2246.field_10003,
            class_2246.field_10583,
            class_2246.field_10430,
            class_2246.field_55060,
            class_2246.field_55061,
            class_2246.field_10376,
            class_2246.field_9993,
            class_2246.field_10238,
            class_2246.field_10112,
            class_2246.field_42750,
            class_2246.field_22125,
            class_2246.field_22116,
            class_2246.field_22117,
            class_2246.field_46286,
            class_2246.field_46287,
            class_2246.field_10463,
            class_2246.field_10313,
            class_2246.field_10378,
            class_2246.field_43229,
            class_2246.field_28684,
            class_2246.field_28682,
            class_2246.field_28683,
            class_2246.field_10476,
            class_2246.field_10559,
            class_2246.field_10251,
            class_2246.field_22121,
            class_2246.field_22114,
            class_2246.field_10588,
            class_2246.field_10606,
            class_2246.field_28686,
            class_2246.field_28675,
            class_2246.field_54733,
            class_2246.field_10597,
            class_2246.field_22123,
            class_2246.field_22124,
            class_2246.field_23078,
            class_2246.field_23079,
            class_2246.field_28677,
            class_2246.field_28411
    };

    /**
     * These count as harvestable without an age property, but the ready checks treat only
     * field_10211, field_10424 and field_9993 as always ready; field_10302 and field_9974 are
     * ready only through an age property.
     */
    private static final class_2248[] SPECIAL_HARVEST_BLOCKS = new class_2248[] {
            class_2246.field_10424,
            class_2246.field_10211,
            class_2246.field_9993,
            class_2246.field_10302,
            class_2246.field_9974
    };

    @Override
    public void onInitialize() {
        // The path is relative, so it resolves against the working directory.
        File configFile = new File("config/simple_harvesting.json");
        // Both callbacks dereference CONFIG, so it has to be set before they are registered.
        CONFIG = new SHConfig(configFile);
        registerAttackBlockEvent();
        registerUseBlockEvent();
    }

    private void registerAttackBlockEvent() {
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            // When method_68878 is true, the attack is always passed on, even with
            // DisableNormalHarvesting set.
            if (player.method_68878()) {
                return class_1269.field_5811;
            }

            class_2248 block = world.method_8320(pos).method_26204();

            if (isExcludedBlock(block)) {
                return class_1269.field_5811;
            }

            // Attacks are refused only with DisableNormalHarvesting set. isCropBlock accepts
            // class_2302 and class_2242 at any age, so these are protected even when unripe.
            if (CONFIG.DisableNormalHarvesting &&
                    (isCropBlock(world, pos) || isSpecialHarvestBlock(block) || isInBlockList(block))) {
                return class_1269.field_5814;
            }

            return class_1269.field_5811;
        });
    }

    private void registerUseBlockEvent() {
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // Everything past this check casts world to class_3218 at serverWorld; any other world
            // type would throw there.
            if (world.method_8608()) {
                return class_1269.field_5811;
            }

            // Only the field_5808 hand goes on, and the handlers then always read the method_6047
            // stack.
            if (hand != class_1268.field_5808) {
                return class_1269.field_5811;
            }

            class_1799 mainHand = player.method_6047();
            class_2338 pos = hitResult.method_17777();
            class_2680 state = world.method_8320(pos);
            class_2248 block = state.method_26204();
            class_3218 serverWorld = (class_3218) world;
            boolean isShift = player.method_5715();

            if (isExcludedBlock(block)) {
                return class_1269.field_5811;
            }

            // These early exits repeat the handlers' own checks. An item that is neither
            // class_1794 nor empty gets through here, but every handler branch then returns
            // field_5811.
            if (mainHand.method_7909() instanceof class_1794) {
                if (!CONFIG.HoeHarvestEnabled) {
                    return class_1269.field_5811;
                }
            }

            if (mainHand.method_7960()) {
                if (!CONFIG.HandHarvestEnabled) {
                    return class_1269.field_5811;
                }
            }

            // Only the disabled-normal-harvesting path looks at sneaking (isShift).
            if (CONFIG.DisableNormalHarvesting) {
                return handleDisabledNormalHarvesting(player, world, serverWorld, mainHand, pos, block, state, isShift);
            } else {
                return handleEnabledNormalHarvesting(player, world, serverWorld, mainHand, pos, block, state);
            }
        });
    }

    private class_1269 handleDisabledNormalHarvesting(class_1657 player, class_1937 world, class_3218 serverWorld,
                                                      class_1799 mainHand, class_2338 pos, class_2248 block,
                                                      class_2680 state, boolean isShift) {
        // When sneaking, a hoe breaks crops in a radius or clears listed blocks, with no
        // replanting and no tool damage on the crop path. An empty hand breaks just the clicked
        // crop, special block or listed block.
        if (isShift) {
            if (mainHand.method_7909() instanceof class_1794) {
                if (!CONFIG.HoeHarvestEnabled) {
                    return class_1269.field_5811;
                }
                // isCropBlock accepts class_2302 and class_2242 at any age, so
                // destroyCropsInRadius can break unripe ones and will not replant them.
                if (isCropBlock(world, pos) || isSpecialHarvestBlock(block)) {
                    destroyCropsInRadius(world, player, pos);
                    return class_1269.field_5812;
                }

                if (isInBlockList(block)) {
                    destroyGrassInRadius(world, player, pos, mainHand);
                    return class_1269.field_5812;
                }
            } else if (mainHand.method_7960()) {
                if (!CONFIG.HandHarvestEnabled) {
                    return class_1269.field_5811;
                }
                if (isCropBlock(world, pos) || isSpecialHarvestBlock(block) || isInBlockList(block)) {
                    // Breaks one block with true as the flag, whereas the harvest helpers call
                    // method_9511 themselves and then pass false.
                    world.method_8651(pos, true, player);
                    return class_1269.field_5812;
                }
            }
        } else {
            // Without sneaking, this half matches handleEnabledNormalHarvesting step for step.
            if (mainHand.method_7909() instanceof class_1794) {
                if (!CONFIG.HoeHarvestEnabled) {
                    return class_1269.field_5811;
                }
                if (isCropBlock(world, pos) || isSpecialHarvestBlock(block)) {
                    // The tool is damaged once per click that harvests, however many crops the
                    // flood fill harvested. destroyGrassInRadius instead damages it once per block.
                    if (harvestAdjacentCrops(world, serverWorld, player, pos, block, state, true)
                            && CONFIG.HoeUsesEnabled && !player.method_68878()) {
                        damageTool(mainHand, player);
                    }
                    // field_5812 is returned even when the clicked crop was not ready and nothing
                    // was harvested.
                    return class_1269.field_5812;
                }

                if (isInBlockList(block)) {
                    destroyGrassInRadius(world, player, pos, mainHand);
                    return class_1269.field_5812;
                }
            } else if (mainHand.method_7960()) {
                if (!CONFIG.HandHarvestEnabled) {
                    return class_1269.field_5811;
                }
                // With an empty hand and no sneaking, listed blocks are left alone; only crops and
                // special blocks are harvested.
                if (isCropBlock(world, pos) || isSpecialHarvestBlock(block)) {
                    harvestSingleCrop(world, serverWorld, player, pos, block, state, true);
                    return class_1269.field_5812;
                }
            }
        }

        // This is reached by items that are neither class_1794 nor empty, and by a hoe or empty
        // hand on blocks that no branch handles.
        return class_1269.field_5811;
    }

    /**
     * The same rules as the non-sneaking half of handleDisabledNormalHarvesting: flood-fill
     * harvest with a hoe, single harvest by hand, and cube clearing of listed blocks with a hoe.
     */
    private class_1269 handleEnabledNormalHarvesting(class_1657 player, class_1937 world, class_3218 serverWorld,
                                                     class_1799 mainHand, class_2338 pos, class_2248 block,
                                                     class_2680 state) {
        if (mainHand.method_7909() instanceof class_1794) {
            if (!CONFIG.HoeHarvestEnabled) {
                return class_1269.field_5811;
            }
            if (isCropBlock(world, pos) || isSpecialHarvestBlock(block)) {
                if (harvestAdjacentCrops(world, serverWorld, player, pos, block, state, true)
                        && CONFIG.HoeUsesEnabled && !player.method_68878()) {
                    damageTool(mainHand, player);
                }
                return class_1269.field_5812;
            }

            if (isInBlockList(block)) {
                destroyGrassInRadius(world, player, pos, mainHand);
                return class_1269.field_5812;
            }
        } else if (mainHand.method_7960()) {
            if (!CONFIG.HandHarvestEnabled) {
                return class_1269.field_5811;
            }
            if (isCropBlock(world, pos) || isSpecialHarvestBlock(block)) {
                harvestSingleCrop(world, serverWorld, player, pos, block, state, true);
                return class_1269.field_5812;
            }
        }

        return class_1269.field_5811;
    }

    /**
     * Every classifier and helper checks this first, so these three blocks are never harvested,
     * cleared or blocked.
     */
    private boolean isExcludedBlock(class_2248 block) {
        return block == class_2246.field_16999 ||
                block == class_2246.field_28675 ||
                block == class_2246.field_28676;
    }

    /**
     * Linear scan by identity over the 62 entries; it has no ready check, so any listed block
     * matches.
     */
    private boolean isInBlockList(class_2248 block) {
        for (class_2248 b : HARVESTABLE_BLOCKS) {
            if (b == block) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only class_2282 and class_2421 are gated on growth here. class_2302 and class_2242 return
     * true at any age, and any other block with an int property named age returns true whatever
     * its value.
     */
    private boolean isCropBlock(class_1937 world, class_2338 pos) {
        class_2248 block = world.method_8320(pos).method_26204();

        if (isExcludedBlock(block)) {
            return false;
        }

        if (block instanceof class_2302 || block instanceof class_2242) {
            return true;
        }

        if (block instanceof class_2282) {
            // A class_2282 whose field_10779 is 0 or 1 returns false here and never reaches
            // hasAgeProperty.
            return world.method_8320(pos).method_11654(class_2282.field_10779) >= 2;
        }

        if (block instanceof class_2421) {
            return world.method_8320(pos).method_11654(class_2421.field_11306) >= 3;
        }

        return hasAgeProperty(block);
    }

    private boolean isSpecialHarvestBlock(class_2248 block) {
        if (isExcludedBlock(block)) {
            return false;
        }

        for (class_2248 b : SPECIAL_HARVEST_BLOCKS) {
            if (b == block) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches by property name only, so any int property called age counts, whatever its range.
     */
    private boolean hasAgeProperty(class_2248 block) {
        for (class_2769<?> prop : block.method_9595().method_11659()) {
            if (prop instanceof class_2758 intProp) {
                if (intProp.method_11899().equals("age")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Breadth-first fill from center over the six neighbours, kept within CropHarvestRadius of
     * center as measured by method_19455. It only spreads through blocks it broke, so an
     * unclassified block ends a branch. Nothing is replanted and the tool is not damaged.
     */
    private void destroyCropsInRadius(class_1937 world, class_1657 player, class_2338 center) {
        Set<class_2338> visited = new HashSet<>();
        Queue<class_2338> queue = new LinkedList<>();
        queue.add(center);

        while (!queue.isEmpty()) {
            class_2338 pos = queue.poll();
            // Neighbours are queued again and again; Set.add returning false skips repeats, so
            // each position is handled at most once.
            if (!visited.add(pos)) {
                continue;
            }

            if (pos.method_19455(center) <= CONFIG.CropHarvestRadius) {
                class_2680 state = world.method_8320(pos);
                class_2248 block = state.method_26204();

                if (isCropBlock(world, pos) || isSpecialHarvestBlock(block)) {
                    if (isExcludedBlock(block)) {
                        continue;
                    }
                    world.method_8651(pos, true, player);
                    queue.add(pos.method_10095());
                    queue.add(pos.method_10072());
                    queue.add(pos.method_10078());
                    queue.add(pos.method_10067());
                    queue.add(pos.method_10084());
                    queue.add(pos.method_10074());
                }
            }
        }
    }

    private void destroyGrassInRadius(class_1937 world, class_1657 player, class_2338 center, class_1799 hoe) {
        // The cube is (2r+1)^3 positions: radius 2 gives 5x5x5 = 125, radius 0 only the center,
        // and a negative radius runs no loop at all.
        int radius = CONFIG.GrassRadius;

        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    class_2338 pos = center.method_10069(x, y, z);
                    class_2680 state = world.method_8320(pos);
                    class_2248 block = state.method_26204();

                    // Every listed block in the cube is broken, connected or not, unlike the crop
                    // fills.
                    if (isInBlockList(block) && !isExcludedBlock(block)) {
                        world.method_8651(pos, true, player);

                        // The tool is damaged once per block broken, so one click at radius 2 can
                        // add up to 125 damage if the hoe lasts that long.
                        if (CONFIG.HoeUsesEnabled && hoe.method_7909() instanceof class_1794 && !player.method_68878()) {
                            // Clearing stops once the hoe has broken.
                            if (damageTool(hoe, player)) {
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Harvesting starts only if the clicked block itself is ready. getMaxAge returns 0 for types
     * it does not know, so for those any age, or a special block with no age at all (age taken as
     * 0), passes. Returns whether it was ready.
     */
    private boolean harvestAdjacentCrops(class_1937 world, class_3218 serverWorld, class_1657 player,
                                      class_2338 pos, class_2248 block, class_2680 state, boolean replant) {
        class_2758 ageProp = getAgeProperty(state);
        // A block with neither an age property nor a place in the special list stops here without
        // harvesting.
        if (ageProp == null && !isSpecialHarvestBlock(block)) {
            return false;
        }

        if (isExcludedBlock(block)) {
            return false;
        }

        int age = ageProp != null ? state.method_11654(ageProp) : 0;
        // For example, a block outside the four handled types that has an age property gets maxAge
        // 0, so age 3 >= 0 and it counts as ready.
        int maxAge = getMaxAge(block, state);

        if (age >= maxAge) {
            Set<class_2338> visited = new HashSet<>();
            Queue<class_2338> queue = new LinkedList<>();
            queue.add(pos);

            while (!queue.isEmpty()) {
                class_2338 currentPos = queue.poll();
                if (visited.contains(currentPos)) {
                    continue;
                }
                visited.add(currentPos);

                // Distance is measured from the clicked position, not from the current one, which
                // bounds the fill.
                if (currentPos.method_19455(pos) > CONFIG.CropHarvestRadius) {
                    continue;
                }

                class_2680 currentState = world.method_8320(currentPos);
                class_2248 currentBlock = currentState.method_26204();

                if (isExcludedBlock(currentBlock)) {
                    continue;
                }

                class_2758 currentAgeProp = getAgeProperty(currentState);
                if (currentAgeProp == null && !isSpecialHarvestBlock(currentBlock)) {
                    continue;
                }

                // Each position is judged on its own readiness, by the same rules as
                // harvestSingleCrop.
                boolean readyToHarvest = false;

                if (currentBlock instanceof class_2282) {
                    readyToHarvest = currentState.method_11654(class_2282.field_10779) >= 2;
                } else if (currentBlock instanceof class_2421) {
                    readyToHarvest = currentState.method_11654(class_2421.field_11306) >= 3;
                } else if (currentAgeProp != null) {
                    readyToHarvest = currentState.method_11654(currentAgeProp) >= getMaxAge(currentBlock, currentState);
                } else if (currentBlock == class_2246.field_10211 || currentBlock == class_2246.field_10424 || currentBlock == class_2246.field_9993) {
                    readyToHarvest = true;
                }

                if (readyToHarvest) {
                    // method_9511 gets the state captured before removal; method_8651 then gets
                    // false, unlike the radius breakers, which pass true.
                    class_2248.method_9511(currentState, serverWorld, currentPos, null, player, class_1799.field_8037);
                    world.method_8651(currentPos, false, player);

                    // class_2302 and class_2242 go back to their method_9564 state. class_2282
                    // keeps its other properties with field_10779 set to 0, and class_2421 starts
                    // from method_9564 with field_11306 set to 0. Special blocks and other age
                    // blocks are not replanted.
                    if (replant) {
                        if (currentBlock instanceof class_2302 || currentBlock instanceof class_2242) {
                            world.method_8652(currentPos, currentBlock.method_9564(), 3);
                        } else if (currentBlock instanceof class_2282) {
                            world.method_8652(currentPos, currentState.method_11657(class_2282.field_10779, 0), 3);
                        } else if (currentBlock instanceof class_2421) {
                            world.method_8652(currentPos, currentBlock.method_9564().method_11657(class_2421.field_11306, 0), 3);
                        }
                    }

                    // Neighbours are queued only from harvested positions, so the fill follows
                    // connected ready blocks and stops at unready ones.
                    queue.add(currentPos.method_10095());
                    queue.add(currentPos.method_10072());
                    queue.add(currentPos.method_10078());
                    queue.add(currentPos.method_10067());
                    queue.add(currentPos.method_10084());
                    queue.add(currentPos.method_10074());
                }
            }
        }
        // True whenever the clicked block passed its ready check; the callers use this to damage
        // the tool once per click.
        return age >= maxAge;
    }

    /**
     * Applies the flood fill's ready and replant rules to one position. Age and maxAge matter only
     * in the age-property branch, and nothing is returned, so callers report field_5812 either
     * way.
     */
    private void harvestSingleCrop(class_1937 world, class_3218 serverWorld, class_1657 player,
                                   class_2338 pos, class_2248 block, class_2680 state, boolean replant) {
        if (isExcludedBlock(block)) {
            return;
        }

        class_2758 ageProp = getAgeProperty(state);
        int age = ageProp != null ? state.method_11654(ageProp) : 0;
        int maxAge = getMaxAge(block, state);

        boolean readyToHarvest = false;

        if (block instanceof class_2282) {
            readyToHarvest = state.method_11654(class_2282.field_10779) >= 2;
        } else if (block instanceof class_2421) {
            readyToHarvest = state.method_11654(class_2421.field_11306) >= 3;
        } else if (ageProp != null) {
            readyToHarvest = age >= maxAge;
        } else if (block == class_2246.field_10211 || block == class_2246.field_10424 || block == class_2246.field_9993) {
            readyToHarvest = true;
        }

        if (readyToHarvest) {
            class_2248.method_9511(state, serverWorld, pos, null, player, class_1799.field_8037);
            world.method_8651(pos, false, player);

            if (replant) {
                if (block instanceof class_2302 || block instanceof class_2242) {
                    world.method_8652(pos, block.method_9564(), 3);
                } else if (block instanceof class_2282) {
                    world.method_8652(pos, state.method_11657(class_2282.field_10779, 0), 3);
                } else if (block instanceof class_2421) {
                    world.method_8652(pos, block.method_9564().method_11657(class_2421.field_11306, 0), 3);
                }
            }
        }
    }

    /**
     * Any type not listed gets 0, so for it any age value is ready.
     */
    private int getMaxAge(class_2248 block, class_2680 state) {
        if (block instanceof class_2302 crop) {
            return crop.method_9827();
        } else if (block instanceof class_2242 beet) {
            return beet.method_9827();
        } else if (block instanceof class_2282) {
            return 2;
        } else if (block instanceof class_2421) {
            return 3;
        }
        return 0;
    }

    /**
     * The same scan as hasAgeProperty, but it returns the first int property named age, or null
     * when there is none.
     */
    private class_2758 getAgeProperty(class_2680 state) {
        for (class_2769<?> prop : state.method_26204().method_9595().method_11659()) {
            if (prop instanceof class_2758 intProp) {
                if (intProp.method_11899().equals("age")) {
                    return intProp;
                }
            }
        }
        return null;
    }

    /**
     * Returns whether the stack broke and was removed.
     */
    private boolean damageTool(class_1799 stack, class_1657 player) {
        // Callers test method_68878 too; this check alone makes the method return false when it
        // holds.
        if (player.method_68878()) {
            return false;
        }
        // For example, with method_7936 at 10 and method_7919 at 9, this sets 10; then 10 >= 10,
        // so the stack is passed to method_7378 and true is returned.
        stack.method_7974(stack.method_7919() + 1);
        if (stack.method_7919() >= stack.method_7936()) {
            player.method_31548().method_7378(stack);
            return true;
        }
        return false;
    }
}
