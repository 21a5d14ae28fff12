// Stand-in for Minecraft's NBT Tag: a typed value in a compound.
package net.minecraft.nbt;

import java.util.Optional;

public interface Tag {
    byte TAG_INT = 3;
    byte TAG_STRING = 8;

    byte getId();

    default Optional<String> asString() {
        return Optional.empty();
    }

    default Optional<Number> asNumber() {
        return Optional.empty();
    }
}
