/*
 * Handles a level-up notification on the client. It shows a translated chat line in the leveling
 * colour when that is enabled, and plays the configured sound. getLevelName turns a level number
 * into a rank name from language keys and extends the last named rank with pluses once the level
 * goes past the list.
 */
package fenritix.continuumtoolgrowth.network;

import fenritix.continuumtoolgrowth.LevelingStateManager;
import fenritix.continuumtoolgrowth.config.Config;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;

public final class ClientPacketHandler {

    private static final String LEVEL_NAME_KEY = "level.continuum_tool_growth.";

    private ClientPacketHandler() {
    }

    public static void handleLevelUpMessage(int level, Component toolName, Component rewardSummary) {
        LocalPlayer player = Minecraft.getInstance().player;
        // With no local player there is no one to show or play anything to, so the whole
        // notification is dropped.
        if (player == null) {
            return;
        }

        if (Config.enableLevelUpMessage.get()) {
            player.displayClientMessage(Component.translatable("message.continuum_tool_growth.level_up",
                    toolName, getLevelName(level), rewardSummary).withColor(LevelingStateManager.LEVELING_COLOR.getValue()), false);
        }

        // The sound does not depend on the message setting; a null sound event means the
        // configured choice plays nothing.
        SoundEvent sound = Config.levelUpSound.get().getSoundEvent();
        if (sound != null) {
            player.playSound(sound, 1.0f, 1.0f);
        }
    }

    private static String getLevelName(int level) {
        Language language = Language.getInstance();
        if (language.has(LEVEL_NAME_KEY + level)) {
            return language.getOrDefault(LEVEL_NAME_KEY + level);
        }

        // Past the end of the list: the last name with a plus for each level beyond it
        int lastNamed = 0;
        // Only consecutive keys from 1 upward are counted, so a gap in the numbering ends the list
        // there.
        while (language.has(LEVEL_NAME_KEY + (lastNamed + 1))) {
            lastNamed++;
        }
        // With no names defined at all, the bare number is shown.
        if (lastNamed == 0) {
            return String.valueOf(level);
        }
        int beyond = level - lastNamed;
        String lastName = language.getOrDefault(LEVEL_NAME_KEY + lastNamed);
        return Config.squashLevelPluses.get() ? lastName + "+" + beyond : lastName + "+".repeat(beyond);
    }
}
