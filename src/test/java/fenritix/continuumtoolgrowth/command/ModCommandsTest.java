/*
 * Drives the mod's continuum_tool_growth command through the server's command dispatcher. One case
 * has a player with permission level 2 raise the held pickaxe first by experience, then by levels.
 * The other checks two failure paths: a player without that permission level gets the dispatcher's
 * unknown-command message, and an operator targeting a player who holds a plain item gets the
 * mod's own failed message, both with a result of 0.
 */
package fenritix.continuumtoolgrowth.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fenritix.continuumtoolgrowth.TestHost;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import slimeknights.tconstruct.tools.TinkerTools;

class ModCommandsTest extends TestHost {
    @Test
    void operatorGivesExperienceAndLevelsToHeldTool() {
        ServerPlayer operator = player();
        operator.setPermissionLevel(2);
        ItemStack pickaxe = equip(operator, EquipmentSlot.MAINHAND, TinkerTools.pickaxe);
        Commands commands = operator.getServer().getCommands();

        // The leading slash is accepted here; 300 covers the 250 needed for level 1 but not the
        // 525 total for level 2, so the pickaxe ends at level 1.
        assertEquals(1, commands.performPrefixedCommand(operator.createCommandSourceStack(), "/continuum_tool_growth xp Steve add 300"));
        assertEquals(1, level(pickaxe));
        // Adding 2 levels to the level 1 reached above gives the 3 checked next.
        assertEquals(1, commands.performPrefixedCommand(operator.createCommandSourceStack(), "continuum_tool_growth levels Steve add 2"));
        assertEquals(3, level(pickaxe));
    }

    @Test
    void commandFailsWithoutPermissionOrLevelableTool() {
        ServerPlayer operator = player();
        operator.setPermissionLevel(2);
        ServerPlayer guest = new ServerPlayer(operator.getServer(), (ServerLevel) operator.level(), "Alex");
        equip(guest, EquipmentSlot.MAINHAND, new Item("Stick", new Item.Properties()));
        Commands commands = operator.getServer().getCommands();

        CommandSourceStack guestSource = guest.createCommandSourceStack();
        // Alex has no permission level set, so the command's requirement hides it and dispatch
        // fails before any mod code runs, reporting the generic message.
        assertEquals(0, commands.performPrefixedCommand(guestSource, "continuum_tool_growth xp Alex add 300"));
        assertEquals("Unknown or incomplete command", guestSource.getMessages().get(0).getString());

        CommandSourceStack operatorSource = operator.createCommandSourceStack();
        // The operator passes the requirement, but Alex holds a new Stick item rather than a
        // Tinkers tool, so the command itself fails and reports its translated failed key.
        assertEquals(0, commands.performPrefixedCommand(operatorSource, "continuum_tool_growth levels Alex add 1"));
        assertEquals(Component.translatable("commands.continuum_tool_growth.failed").getString(),
                operatorSource.getMessages().get(0).getString());
    }
}
