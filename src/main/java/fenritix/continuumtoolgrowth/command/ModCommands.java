/*
 * Registers an operator-only command with two subcommands, xp and levels, that add experience to
 * the tool in each target player's main hand. init hooks registerCommands onto the NeoForge event
 * bus. addCommand builds the same targets, add, amount tree under both names. add skips tools that
 * cannot level or are already at the cap, turns a level count into experience for "levels", and
 * passes the result to ToolLevelingUtil.addExperience before writing the tool back into the held
 * stack. Feedback is a failure when no tool was rewarded, otherwise a single or multiple success
 * message.
 */
package fenritix.continuumtoolgrowth.command;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.math.BigInteger;
import java.util.Collection;

import fenritix.continuumtoolgrowth.ContinuumToolGrowth;
import fenritix.continuumtoolgrowth.LevelingStateManager;
import fenritix.continuumtoolgrowth.config.Config;
import fenritix.continuumtoolgrowth.util.ToolLevelingUtil;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import slimeknights.tconstruct.library.tools.nbt.ToolStack;

public final class ModCommands {

    private static final String COMMAND_PREFIX = "commands." + ContinuumToolGrowth.MOD_ID + ".";

    private ModCommands() {
    }

    public static void init() {
        NeoForge.EVENT_BUS.addListener(ModCommands::registerCommands);
    }

    private static void registerCommands(RegisterCommandsEvent event) {
        // The permission check sits on the root literal, so both subcommands and every branch
        // below them need level 2.
        event.getDispatcher().register(Commands.literal(ContinuumToolGrowth.MOD_ID)
                .requires(source -> source.hasPermission(2))
                .then(addCommand("xp"))
                .then(addCommand("levels")));
    }

    // <command> <targets> add <amount>
    private static LiteralArgumentBuilder<CommandSourceStack> addCommand(String command) {
        return Commands.literal(command)
                .then(Commands.argument("targets", EntityArgument.players())
                        .then(Commands.literal("add")
                                .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                        .executes(context -> add(context.getSource(), command,
                                                EntityArgument.getPlayers(context, "targets"),
                                                IntegerArgumentType.getInteger(context, "amount"))))));
    }

    /**
     * Returns the number of players whose tool was rewarded, used as the command's result; 0 goes
     * with the failure message.
     */
    private static int add(CommandSourceStack source, String command, Collection<ServerPlayer> targets, int amount) {
        int rewardedTargets = 0;
        ServerPlayer rewardedTarget = null;
        for (ServerPlayer player : targets) {
            ItemStack stack = player.getMainHandItem();
            if (!LevelingStateManager.isLevelableStack(stack)) {
                continue;
            }

            ToolStack tool = ToolStack.from(stack);
            int level = tool.getPersistentData().getInt(LevelingStateManager.LEVEL_KEY);
            int maxLevel = Config.maxLevel.get();
            // A configured maximum of 0 or less means there is no level cap.
            if (maxLevel > 0 && level >= maxLevel) {
                continue;
            }

            BigInteger experience = BigInteger.valueOf(amount);
            if (command.equals("levels")) {
                // What the next levels need, less what the tool already has towards the first
                int levels = maxLevel > 0 ? Math.min(amount, maxLevel - level) : amount;
                // Example: a tool at level 2 holding 30 experience towards level 3, amount 2, no
                // cap: levels is 2 and experience is -30 + required(3) + required(4), so the tool
                // ends exactly at level 4 with nothing left over.
                experience = LevelingStateManager.getExperience(tool.getPersistentData()).negate();
                for (int gained = 1; gained <= levels; gained++) {
                    experience = experience.add(ToolLevelingUtil.getRequiredExperience(tool, level + gained));
                }
            }
            ToolLevelingUtil.addExperience(tool, experience, player);
            // Without writing the ToolStack back, the new experience and level would not reach the
            // held item.
            tool.updateStack(stack);
            rewardedTargets++;
            rewardedTarget = player;
        }

        if (rewardedTargets == 0) {
            source.sendFailure(Component.translatable(COMMAND_PREFIX + "failed"));
            return 0;
        }
        // Both messages report the requested amount, not the experience computed for "levels"; the
        // single form names the player and the multiple form gives the count.
        Component message = rewardedTargets == 1
                ? Component.translatable(COMMAND_PREFIX + command + ".success.single", amount, rewardedTarget.getName())
                : Component.translatable(COMMAND_PREFIX + command + ".success.multiple", amount, rewardedTargets);
        // The true flag also passes the feedback on to other operators, not just the sender.
        source.sendSuccess(() -> message, true);
        return rewardedTargets;
    }
}
