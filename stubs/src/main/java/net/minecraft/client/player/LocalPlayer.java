// Stand-in for Minecraft's LocalPlayer: the client's player, printing and keeping each chat line and sound it gets.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;

public class LocalPlayer {
    private final List<Component> messages = new ArrayList<>();
    private final List<SoundEvent> sounds = new ArrayList<>();

    /**
     * overlay is ignored; Minecraft puts such messages above the hotbar.
     */
    public void displayClientMessage(Component message, boolean overlay) {
        messages.add(message);
        System.out.println("[chat] " + message.getString());
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        sounds.add(sound);
        System.out.println("[sound] " + sound.location());
    }

    public List<Component> getMessages() {
        return messages;
    }

    public List<SoundEvent> getSounds() {
        return sounds;
    }
}
