// Stand-in for Minecraft's IntTag.
package net.minecraft.nbt;

import java.util.Optional;

public record IntTag(int value) implements Tag {
    @Override
    public byte getId() {
        return TAG_INT;
    }

    @Override
    public Optional<Number> asNumber() {
        return Optional.of(value);
    }
}
