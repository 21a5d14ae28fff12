package fenritix.continuumtoolgrowth.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import fenritix.continuumtoolgrowth.ContinuumToolGrowth;
import fenritix.continuumtoolgrowth.LevelingStateManager;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import slimeknights.tconstruct.library.tools.nbt.ToolStack;
import slimeknights.tconstruct.tools.TinkerTools;

class ModCommandsTest {
    private static MinecraftServer server;
    private static ServerLevel level;
    private static ServerPlayer operator;

    @BeforeAll
    static void startServer() {
        ModLoader.load(ContinuumToolGrowth.class);
        server = new MinecraftServer();
        level = new ServerLevel();
        operator = new ServerPlayer(server, level, "Steve");
        operator.setPermissionLevel(2);
    }

    @Test
    void operatorGivesExperienceAndLevelsToHeldTool() {
        operator.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(TinkerTools.pickaxe));
        Commands commands = server.getCommands();

        assertEquals(1, commands.performPrefixedCommand(operator.createCommandSourceStack(),
                "/continuum_tool_growth xp Steve add 300"));
        assertEquals(1, levelOf(operator.getMainHandItem()));

        assertEquals(1, commands.performPrefixedCommand(operator.createCommandSourceStack(),
                "continuum_tool_growth levels Steve add 2"));
        assertEquals(3, levelOf(operator.getMainHandItem()));
    }

    @Test
    void commandFailsWithoutPermissionOrLevelableTool() {
        ServerPlayer guest = new ServerPlayer(server, level, "Alex");
        guest.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(new Item("Stick", new Item.Properties())));
        Commands commands = server.getCommands();

        CommandSourceStack guestSource = guest.createCommandSourceStack();
        assertEquals(0, commands.performPrefixedCommand(guestSource, "continuum_tool_growth xp Alex add 300"));
        assertEquals(List.of("Unknown or incomplete command"), texts(guestSource));

        CommandSourceStack operatorSource = operator.createCommandSourceStack();
        assertEquals(0, commands.performPrefixedCommand(operatorSource, "continuum_tool_growth levels Alex add 1"));
        assertEquals(List.of(Component.translatable("commands.continuum_tool_growth.failed").getString()),
                texts(operatorSource));
    }

    private static int levelOf(ItemStack stack) {
        return ToolStack.from(stack).getPersistentData().getInt(LevelingStateManager.LEVEL_KEY);
    }

    private static List<String> texts(CommandSourceStack source) {
        return source.getMessages().stream().map(Component::getString).toList();
    }
}
