/*
 * Tests how mining and harvesting give experience. Leveling state is added on a 16-tick cycle,
 * each ore gives its own amount, and a kama harvest counts only once the block changes. Creative
 * or spectator play, the wrong tool, a denied harvest and a repeated harvest in the same tick give
 * nothing. The helpers post the events on a fresh player and return the stack's stored experience.
 */
package fenritix.continuumtoolgrowth;

import static org.junit.jupiter.api.Assertions.*;

import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import slimeknights.tconstruct.common.TinkerTags;
import slimeknights.tconstruct.library.events.TinkerToolEvent;
import slimeknights.tconstruct.library.events.TinkerToolEvent.Result;
import slimeknights.tconstruct.library.tools.definition.module.build.ToolHarvestHooks;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.tools.TinkerTools;

class MiningLevelingTest extends TestHost {
    private static final BlockPos POS = new BlockPos(0, 63, 2);
    /**
     * Fully grown wheat, so the harvest event has a ripe crop to act on.
     */
    private static final BlockState RIPE = Blocks.WHEAT.defaultBlockState().setValue("age", 7);

    private static long mine(GameType mode, Item item, Block block) {
        ServerPlayer player = player();
        player.setGameMode(mode);
        ItemStack stack = equip(player, EquipmentSlot.MAINHAND, item);
        post(new BreakBlockEvent(player.level(), POS, block.defaultBlockState(), player));
        return xp(stack);
    }

    /**
     * After the harvest event the block is set to age 0 only once idleTicks have passed. A
     * non-zero delay tests that the change must follow the harvest closely.
     */
    private static long harvest(Result result, int idleTicks) {
        ServerPlayer player = player();
        ServerLevel level = (ServerLevel) player.level();
        ItemStack stack = equip(player, EquipmentSlot.MAINHAND, TinkerTools.kama);
        level.setBlockAndUpdate(POS, RIPE);
        var harvest = new TinkerToolEvent.ToolHarvestEvent(stack, player, level, POS, RIPE);
        harvest.setResult(result);
        post(harvest);
        for (int i = 0; i < idleTicks; i++) {
            player.tick();
        }
        level.setBlockAndUpdate(POS, RIPE.setValue("age", 0));
        player.tick();
        return xp(stack);
    }

    @Test
    void levellingStateIsKeptEvery16thTick() {
        ServerPlayer player = player();
        ItemStack tool = new ItemStack(TinkerTools.pickaxe);
        ItemStack axe = new ItemStack(TinkerTools.throwingAxe);
        var items = player.getInventory().getNonEquipmentItems();
        items.set(3, tool);
        items.set(4, axe);
        ItemStack boots = equip(player, EquipmentSlot.FEET, TinkerTools.plateBoots);
        LevelingStateManager.ensureLevelingState(ToolStack.from(axe));
        // Ticks at least once, then keeps going until tickCount is a multiple of 16.
        do {
            player.tick();
        } while (player.tickCount % 16 != 0);
        for (ItemStack stack : new ItemStack[]{tool, boots}) {
            assertTrue(LevelingStateManager.hasLevelingState(ToolStack.from(stack)));
            assertEquals(0, xp(stack));
            assertEquals(0, level(stack));
            assertEquals("", ToolStack.from(stack).getPersistentData().getString(LevelingStateManager.SLOT_HISTORY_KEY));
        }
        // The throwing axe was given leveling state beforehand, yet has none after the 16th-tick
        // check.
        assertFalse(LevelingStateManager.hasLevelingState(ToolStack.from(axe)));
    }

    @Test
    void miningIronOreGives3() {
        assertEquals(3, mine(GameType.SURVIVAL, TinkerTools.pickaxe, Blocks.IRON_ORE));
    }

    @Test
    void harvestingGives1OnceTheBlockChanges() {
        assertEquals(1, harvest(Result.DEFAULT, 0));
    }

    @Test
    void oresGiveTheirAmounts() {
        Block cobalt = new Block("cobalt_ore", new Block.Properties().tags(TinkerTags.Blocks.ORES_COBALT)
                .requiresCorrectToolForDrops().tags(BlockTags.MINEABLE_WITH_PICKAXE));
        Block other = new Block("tin_ore", new Block.Properties().requiresCorrectToolForDrops().tags(BlockTags.MINEABLE_WITH_PICKAXE,
                TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("c", "ores"))));
        Block[] blocks = {Blocks.COAL_ORE, Blocks.COPPER_ORE, Blocks.NETHER_QUARTZ_ORE, Blocks.IRON_ORE, Blocks.GOLD_ORE,
                Blocks.REDSTONE_ORE, Blocks.LAPIS_ORE, Blocks.NETHER_GOLD_ORE, Blocks.DIAMOND_ORE, Blocks.EMERALD_ORE,
                Blocks.ANCIENT_DEBRIS, cobalt, other, Blocks.STONE};
        // Each amount matches the block at the same index. The cobalt-tagged block gives 8, the
        // block tagged only as a common ore gives 2, and stone gives 1.
        int[] amounts = {2, 2, 2, 3, 4, 4, 4, 4, 6, 6, 8, 8, 2, 1};
        // assertAll runs every case and labels each failure with the block's name.
        assertAll(IntStream.range(0, blocks.length).<Executable>mapToObj(i -> () -> assertEquals(amounts[i],
                mine(GameType.SURVIVAL, TinkerTools.pickaxe, blocks[i]), blocks[i].toString())));
    }

    @Test
    void noExperienceCases() {
        assertEquals(0, mine(GameType.CREATIVE, TinkerTools.pickaxe, Blocks.STONE));
        assertEquals(0, mine(GameType.SPECTATOR, TinkerTools.pickaxe, Blocks.STONE));
        // A hand axe breaking stone gives nothing.
        assertEquals(0, mine(GameType.SURVIVAL, TinkerTools.handAxe, Blocks.STONE));

        ServerPlayer miner = player();
        ItemStack pick = equip(miner, EquipmentSlot.MAINHAND, TinkerTools.pickaxe);
        post(new BreakBlockEvent(miner.level(), POS, Blocks.STONE.defaultBlockState(), miner));
        ToolHarvestHooks.run(miner, ToolStack.from(pick), pick);
        // The stone break gives 1. The harvest hook in the same tick adds nothing, but after a
        // tick the same hook adds 1, giving 2.
        assertEquals(1, xp(pick));
        miner.tick();
        ToolHarvestHooks.run(miner, ToolStack.from(pick), pick);
        assertEquals(2, xp(pick));

        // A harvest whose block changes only after 3 idle ticks gives 0, as does a denied harvest.
        assertEquals(0, harvest(Result.DEFAULT, 3));
        assertEquals(0, harvest(Result.DENY, 0));
    }
}
