// Stand-in for Minecraft's ComponentSerialization: the component codec.
package net.minecraft.network.chat;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class ComponentSerialization {
    public static final StreamCodec<RegistryFriendlyByteBuf, Component> TRUSTED_STREAM_CODEC = new StreamCodec<>() {
        @Override
        public void encode(RegistryFriendlyByteBuf buffer, Component value) {
            // Stores the object itself; Minecraft writes serialised text and decodes a new
            // component.
            buffer.write(value);
        }

        @Override
        public Component decode(RegistryFriendlyByteBuf buffer) {
            return buffer.read();
        }
    };

    private ComponentSerialization() {
    }
}
