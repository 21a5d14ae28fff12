/*
 * Defines one sound event per enum constant, each with the lowercase constant name as its id in
 * the mod's namespace. registerSounds adds every one of them to the sound event registry when the
 * RegisterEvent fires.
 */
package fenritix.continuumtoolgrowth.setup;

import java.util.Locale;

import fenritix.continuumtoolgrowth.util.ModUtil;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public enum Sounds {
    CHIME,
    SNARE_DRUM,
    YAY;

    /**
     * Built once when the enum initialises, so getSound returns the same instance that
     * registerSounds registers.
     */
    private final SoundEvent sound = SoundEvent.createVariableRangeEvent(ModUtil.getResource(name().toLowerCase(Locale.ROOT)));

    public SoundEvent getSound() {
        return sound;
    }

    public static void registerSounds(RegisterEvent event) {
        for (Sounds sound : values()) {
            event.register(Registries.SOUND_EVENT, sound.sound.location(), sound::getSound);
        }
    }
}
