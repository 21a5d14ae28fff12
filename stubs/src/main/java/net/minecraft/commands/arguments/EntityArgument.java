// Stand-in for Minecraft's EntityArgument: a player selector (@s, @p, @a or a name) resolved against the server's players.
package net.minecraft.commands.arguments;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntityArgument implements ArgumentType<String> {
    private EntityArgument() {
    }

    public static EntityArgument players() {
        return new EntityArgument();
    }

    /**
     * Keeps the raw token, so selector filters are never parsed; Minecraft rejects invalid
     * selectors while parsing.
     */
    @Override
    public String parse(String token) {
        return token;
    }

    public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> context, String name)
            throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        CommandSourceStack source = context.getSource();
        List<ServerPlayer> players = source.getServer().getPlayerList();
        Entity entity = source.getEntity();
        List<ServerPlayer> found = new ArrayList<>();
        switch (selector) {
            case "@s" -> {
                if (entity instanceof ServerPlayer player) {
                    found.add(player);
                }
            }
            case "@p" -> {
                if (entity == null) {
                    // Takes the first player, where Minecraft picks the one nearest the source's
                    // position.
                    players.stream().findFirst().ifPresent(found::add);
                } else {
                    players.stream().min(Comparator.comparingDouble(player -> distanceSquared(player, entity)))
                            .ifPresent(found::add);
                }
            }
            case "@a" -> found.addAll(players);
            default -> {
                for (ServerPlayer player : players) {
                    // Exact match; Minecraft looks names up ignoring case.
                    if (player.getName().getString().equals(selector)) {
                        found.add(player);
                    }
                }
            }
        }
        if (found.isEmpty()) {
            throw new CommandSyntaxException("No player was found");
        }
        return found;
    }

    private static double distanceSquared(Entity first, Entity second) {
        double dx = first.getX() - second.getX();
        double dy = first.getY() - second.getY();
        double dz = first.getZ() - second.getZ();
        return dx * dx + dy * dy + dz * dz;
    }
}
