// Plays the host's part: loads the mod as NeoForge would, mines iron ore with a Tinkers pickaxe, then runs a command.
package host;

import fenritix.continuumtoolgrowth.ContinuumToolGrowth;
import fenritix.continuumtoolgrowth.LevelingStateManager;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

import slimeknights.tconstruct.library.tools.SlotType;
import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.tools.TinkerTools;

public final class HostExample {
    private HostExample() {
    }

    public static void main(String[] args) {
        System.out.println("Loading mod " + ModLoader.load(ContinuumToolGrowth.class).getModId());
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(server, level, "Steve");
        player.setPermissionLevel(2);
        ItemStack pickaxe = new ItemStack(TinkerTools.pickaxe);
        player.setItemSlot(EquipmentSlot.MAINHAND, pickaxe);
        ToolStack tool = ToolStack.from(pickaxe);
        System.out.println("Upgrade slots before: " + tool.getFreeSlots(SlotType.UPGRADE));

        BlockPos pos = new BlockPos(0, 64, 1);
        int broken = 0;
        while (tool.getPersistentData().getInt(LevelingStateManager.LEVEL_KEY) == 0) {
            player.tick();
            BlockState ore = Blocks.IRON_ORE.defaultBlockState();
            level.setBlockAndUpdate(pos, ore);
            NeoForge.EVENT_BUS.post(new BreakBlockEvent(level, pos, ore, player));
            level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
            broken++;
        }
        System.out.println("Broke " + broken + " iron ore: experience " + LevelingStateManager.getExperience(tool.getPersistentData())
                + ", level " + tool.getPersistentData().getInt(LevelingStateManager.LEVEL_KEY)
                + ", free upgrade slots " + tool.getFreeSlots(SlotType.UPGRADE));
        System.out.println("Client chat line: " + Minecraft.getInstance().player.getMessages().get(0).getString());

        String command = "/continuum_tool_growth levels Steve add 2";
        System.out.println("Running " + command);
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
        System.out.println("Level now " + tool.getPersistentData().getInt(LevelingStateManager.LEVEL_KEY));
    }
}
