/*
 * Tests the leveling rules: mining until a pickaxe's first level, the required-experience curve,
 * the reward chosen per category (predefined order, random pool or none), the max level cap and
 * the parsing of the saved slot and stat histories. Several cases skip gameplay and use levelUp,
 * which sums getRequiredExperience for levels 1 to n and grants the total in one addExperience
 * call, so the tool is expected to land on level n exactly. Config changes go through
 * TestHost.with, so each is undone when its block ends.
 */
package fenritix.continuumtoolgrowth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;
import java.util.List;

import fenritix.continuumtoolgrowth.config.Config;
import fenritix.continuumtoolgrowth.config.Config.GainingMethod;
import fenritix.continuumtoolgrowth.util.ToolLevelingUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

import org.junit.jupiter.api.Test;

import slimeknights.tconstruct.library.tools.SlotType;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.library.tools.stat.ToolStats;
import slimeknights.tconstruct.tools.TinkerTools;

class ToolLevelingTest extends TestHost {
    @Test
    void miningLevelsPickaxeWithSlotAndStat() {
        // The predefined order makes the first reward fixed, so the test can expect exactly one
        // upgrade slot and the configured durability bonus.
        with(Config.toolsStatGainingMethod, GainingMethod.PREDEFINED_ORDER, () -> {
            ServerPlayer player = player();
            ItemStack stack = equip(player, EquipmentSlot.MAINHAND, TinkerTools.pickaxe);
            ToolStack tool = ToolStack.from(stack);
            // Slot count and durability are read before mining, so the assertions after the loop
            // check the increase and not an absolute value.
            int slots = tool.getFreeSlots(SlotType.UPGRADE);
            float durability = tool.getStats().get(ToolStats.DURABILITY);
            BlockPos pos = new BlockPos(0, 64, 1);
            BlockState ore = Blocks.IRON_ORE.defaultBlockState();
            // The loop has no iteration cap: it ends only once the level read from the stack
            // leaves 0, each pass breaking the same iron ore position.
            while (level(stack) == 0) {
                player.tick();
                post(new BreakBlockEvent(player.level(), pos, ore, player));
            }
            assertEquals(slots + 1, tool.getFreeSlots(SlotType.UPGRADE));
            assertEquals(durability + Config.toolDurabilityValue.get(), tool.getStats().get(ToolStats.DURABILITY));
        });
    }

    @Test
    void experienceCurve() {
        // The expected values are fixed points of the curve: 250 at level 1, 275 at level 2 (a
        // tenth more), 1528 at level 20 and 21528 at level 22, which is 20000 above level 20; the
        // sledge hammer's 550 at level 2 is exactly twice the pickaxe's 275.
        ToolStack pickaxe = tool(TinkerTools.pickaxe);
        assertEquals(BigInteger.valueOf(250), ToolLevelingUtil.getRequiredExperience(pickaxe, 1));
        assertEquals(BigInteger.valueOf(275), ToolLevelingUtil.getRequiredExperience(pickaxe, 2));
        assertEquals(BigInteger.valueOf(1528), ToolLevelingUtil.getRequiredExperience(pickaxe, 20));
        assertEquals(BigInteger.valueOf(21528), ToolLevelingUtil.getRequiredExperience(pickaxe, 22));
        assertEquals(BigInteger.valueOf(550), ToolLevelingUtil.getRequiredExperience(tool(TinkerTools.sledgeHammer), 2));
    }

    @Test
    void rewardsFollowOrderRandomOrNoneByCategory() {
        // Under the default config the boots' first three rewards are upgrade, defense, upgrade,
        // and the one defense reward is expected to leave 3 free defense slots.
        ToolStack boots = levelUp(TinkerTools.plateBoots, 3);
        assertEquals("upgrade;defense;upgrade", boots.getPersistentData().getString(LevelingStateManager.SLOT_HISTORY_KEY));
        assertEquals(3, boots.getFreeSlots(SlotType.DEFENSE));

        // With random stats, five levels must give five history entries, each from the staff pool;
        // containsAll only checks membership, so repeated picks still pass.
        with(Config.staffStatGainingMethod, GainingMethod.RANDOM, () -> {
            List<String> history = List.of(levelUp(TinkerTools.skyStaff, 5).getPersistentData()
                    .getString(LevelingStateManager.STAT_HISTORY_KEY).split(";"));
            assertEquals(5, history.size());
            assertTrue(Config.getStaffStatsRandomPool().containsAll(history));
        });

        // The bow still reaches level 2 with no rewards; the stat history is asserted empty too,
        // though only the slot method is changed here.
        with(Config.rangedSlotGainingMethod, GainingMethod.NONE, () -> {
            ToolStack bow = levelUp(TinkerTools.longbow, 2);
            assertEquals(2, bow.getPersistentData().getInt(LevelingStateManager.LEVEL_KEY));
            assertEquals("", bow.getPersistentData().getString(LevelingStateManager.SLOT_HISTORY_KEY));
            assertEquals("", bow.getPersistentData().getString(LevelingStateManager.STAT_HISTORY_KEY));
            assertEquals(3, bow.getFreeSlots(SlotType.UPGRADE));
        });
    }

    @Test
    void maxLevelStopsLevelsAndExperience() {
        // Three levels' worth of experience is granted, yet the level must stop at 1 and a further
        // 10 experience must leave the stored amount unchanged.
        with(Config.maxLevel, 1, () -> {
            ToolStack tool = levelUp(TinkerTools.pickaxe, 3);
            assertEquals(1, tool.getPersistentData().getInt(LevelingStateManager.LEVEL_KEY));
            BigInteger experience = LevelingStateManager.getExperience(tool.getPersistentData());
            // This call uses the int overload of addExperience, while levelUp uses the BigInteger
            // one; both pass null as the third argument.
            ToolLevelingUtil.addExperience(tool, 10, null);
            assertEquals(experience, LevelingStateManager.getExperience(tool.getPersistentData()));
        });
    }

    @Test
    void historyParsing() {
        // The unknown entry is expected to be skipped rather than fail the parse, and an empty
        // history to give an empty list rather than one blank entry.
        assertEquals(List.of(SlotType.UPGRADE, SlotType.DEFENSE), ToolLevelingUtil.parseSlotsHistory("upgrade;defense;unknown"));
        assertEquals(List.of(), ToolLevelingUtil.parseSlotsHistory(""));
        assertEquals(List.of(ToolStats.DURABILITY, ToolStats.ARMOR), ToolLevelingUtil.parseStatsHistory("durability;armor"));
    }

    /**
     * Prepares the leveling state on a fresh stack before any experience query, as both the curve
     * checks and levelUp start from it.
     */
    private static ToolStack tool(Item item) {
        ToolStack tool = ToolStack.from(new ItemStack(item));
        LevelingStateManager.ensureLevelingState(tool);
        return tool;
    }

    /** Gives exactly the experience of the first levels, at once. */
    private static ToolStack levelUp(Item item, int levels) {
        ToolStack tool = tool(item);
        BigInteger experience = BigInteger.ZERO;
        // Levels count from 1, so levels of 0 grants nothing; for example levelUp on a pickaxe
        // with 2 grants 250 + 275 = 525.
        for (int level = 1; level <= levels; level++) {
            experience = experience.add(ToolLevelingUtil.getRequiredExperience(tool, level));
        }
        ToolLevelingUtil.addExperience(tool, experience, null);
        return tool;
    }
}
