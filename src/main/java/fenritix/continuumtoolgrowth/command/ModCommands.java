package fenritix.continuumtoolgrowth.command;

import com.mojang.brigadier.arguments.IntegerArgumentType;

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

    private ModCommands() {}

    public static void init() {
        NeoForge.EVENT_BUS.addListener(ModCommands::registerCommands);
    }

    private static void registerCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.literal(ContinuumToolGrowth.MOD_ID)
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("xp")
                        .then(Commands.argument("targets", EntityArgument.players())
                                .then(Commands.literal("add")
                                        .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                                .executes(context -> addExperience(context.getSource(),
                                                        EntityArgument.getPlayers(context, "targets"),
                                                        IntegerArgumentType.getInteger(context, "amount")))))))
                .then(Commands.literal("levels")
                        .then(Commands.argument("targets", EntityArgument.players())
                                .then(Commands.literal("add")
                                        .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                                .executes(context -> addLevels(context.getSource(),
                                                        EntityArgument.getPlayers(context, "targets"),
                                                        IntegerArgumentType.getInteger(context, "amount"))))))));
    }

    private static int addExperience(CommandSourceStack source, Collection<ServerPlayer> targets, int amount) {
        int rewardedTargets = 0;
        ServerPlayer lastRewardedTarget = null;
        for (ServerPlayer player : targets) {
            ItemStack stack = player.getMainHandItem();
            ToolStack tool = getLevelableTool(stack);
            if (tool == null) continue;
            ToolLevelingUtil.addExperience(tool, amount, player);
            tool.updateStack(stack);
            rewardedTargets++;
            lastRewardedTarget = player;
        }
        return sendResult(source, "xp", amount, rewardedTargets, lastRewardedTarget);
    }

    private static int addLevels(CommandSourceStack source, Collection<ServerPlayer> targets, int amount) {
        int rewardedTargets = 0;
        ServerPlayer lastRewardedTarget = null;
        for (ServerPlayer player : targets) {
            ItemStack stack = player.getMainHandItem();
            ToolStack tool = getLevelableTool(stack);
            if (tool == null) continue;
            BigInteger neededExperience = getExperienceForLevels(tool, amount);
            if (neededExperience.signum() <= 0) continue;
            ToolLevelingUtil.addExperience(tool, neededExperience, player);
            tool.updateStack(stack);
            rewardedTargets++;
            lastRewardedTarget = player;
        }
        return sendResult(source, "levels", amount, rewardedTargets, lastRewardedTarget);
    }

    private static ToolStack getLevelableTool(ItemStack stack) {
        if (!LevelingStateManager.isLevelableStack(stack)) return null;
        ToolStack tool = ToolStack.from(stack);
        int maxLevel = Config.maxLevel.get();
        if (maxLevel > 0 && getLevel(tool) >= maxLevel) return null;
        return tool;
    }

    private static int getLevel(ToolStack tool) {
        return tool.getPersistentData().getInt(LevelingStateManager.LEVEL_KEY);
    }

    private static BigInteger getExperienceForLevels(ToolStack tool, int levels) {
        int level = getLevel(tool);
        int maxLevel = Config.maxLevel.get();
        int grantedLevels = maxLevel > 0 ? Math.min(levels, maxLevel - level) : levels;
        if (grantedLevels <= 0) return BigInteger.ZERO;

        BigInteger currentExperience = LevelingStateManager.getExperience(tool.getPersistentData());
        BigInteger neededExperience = ToolLevelingUtil.getRequiredExperience(tool, level + 1)
                .subtract(currentExperience)
                .max(BigInteger.ZERO);
        for (int nextLevel = 2; nextLevel <= grantedLevels; nextLevel++) {
            neededExperience = neededExperience.add(ToolLevelingUtil.getRequiredExperience(tool, level + nextLevel));
        }
        return neededExperience;
    }

    private static int sendResult(CommandSourceStack source, String command, int amount, int rewardedTargets,
                                  ServerPlayer lastRewardedTarget) {
        if (rewardedTargets == 0) {
            source.sendFailure(Component.translatable(COMMAND_PREFIX + "failed"));
            return 0;
        }
        if (rewardedTargets == 1) {
            source.sendSuccess(() -> Component.translatable(COMMAND_PREFIX + command + ".success.single",
                    amount, lastRewardedTarget.getName()), true);
        } else {
            source.sendSuccess(() -> Component.translatable(COMMAND_PREFIX + command + ".success.multiple",
                    amount, rewardedTargets), true);
        }
        return rewardedTargets;
    }
}
