/*
 * Checks in one pass that loading the mod wires it into the host and that its main paths then work
 * on a real tool. After ModLoader.load, the container must hold Config's server and client specs,
 * each Sounds constant must be registered under its own location, and the LevelUpPacket type must
 * be registered. The same test then breaks stone with a held Tinkers pickaxe, writes an ability
 * entry into the slot history and runs the xp command, so the break event, the saved history and
 * the command all reach the tool through the loaded mod.
 */
package fenritix.continuumtoolgrowth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fenritix.continuumtoolgrowth.config.Config;
import fenritix.continuumtoolgrowth.network.LevelUpPacket;
import fenritix.continuumtoolgrowth.setup.Sounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.junit.jupiter.api.Test;

import slimeknights.tconstruct.library.tools.SlotType;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.tools.TinkerTools;

class ModLoadTest extends TestHost {
    @Test
    void loadingRegistersConfigsSoundsPayloadHooksListenersAndCommands() {
        ModContainer container = ModLoader.load(ContinuumToolGrowth.class);
        assertSame(Config.SERVER_CONFIG, container.getConfig(ModConfig.Type.SERVER));
        assertSame(Config.CLIENT_CONFIG, container.getConfig(ModConfig.Type.CLIENT));
        for (Sounds sound : Sounds.values()) {
            assertSame(sound.getSound(), RegisterEvent.getRegistered(Registries.SOUND_EVENT, sound.getSound().location()));
        }
        assertTrue(PayloadRegistrar.isRegistered(LevelUpPacket.TYPE));

        ServerPlayer player = player();
        ItemStack stack = equip(player, EquipmentSlot.MAINHAND, TinkerTools.pickaxe);
        // The broken block sits directly under the player that TestHost.player places at 0.5, 64,
        // 0.5, and one stone block is expected to give exactly 1 experience.
        post(new BreakBlockEvent(player.level(), BlockPos.containing(0, 63, 0), Blocks.STONE.defaultBlockState(), player));
        assertEquals(1, xp(stack));

        ToolStack tool = ToolStack.from(stack);
        tool.getPersistentData().putString(LevelingStateManager.SLOT_HISTORY_KEY, "ability");
        // The history is written straight into persistent data, so the stats are rebuilt before
        // the free ability slots are read.
        tool.rebuildStats();
        assertEquals(2, tool.getFreeSlots(SlotType.ABILITY));

        assertEquals(1, player.getServer().getCommands().performPrefixedCommand(
                player.getServer().createCommandSourceStack(), "continuum_tool_growth xp Steve add 5"));
        assertEquals(6, xp(stack));
    }
}
