// Stand-in for Minecraft's ServerPlayer: a player on the server, with a permission level and system chat.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private int permissionLevel;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
        // Joins the player list on construction; Minecraft adds players only when they log in.
        server.getPlayerList().add(this);
    }

    public MinecraftServer getServer() {
        return server;
    }

    public void setPermissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(server, this, permissionLevel);
    }

    public void sendSystemMessage(Component message) {
        System.out.println("[to " + getName().getString() + "] " + message.getString());
    }
}
