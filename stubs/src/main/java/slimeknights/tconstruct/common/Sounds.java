// Stand-in for Tinkers' Sounds: the bonk sound.
package slimeknights.tconstruct.common;

import java.util.Locale;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public enum Sounds {
    BONK;

    private final SoundEvent sound = SoundEvent.createVariableRangeEvent(
            Identifier.fromNamespaceAndPath("tconstruct", name().toLowerCase(Locale.ROOT)));

    public SoundEvent getSound() {
        return sound;
    }
}
