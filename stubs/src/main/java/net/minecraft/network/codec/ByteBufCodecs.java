// Stand-in for Minecraft's ByteBufCodecs: the int codec.
package net.minecraft.network.codec;

import net.minecraft.network.RegistryFriendlyByteBuf;

public final class ByteBufCodecs {
    public static final StreamCodec<RegistryFriendlyByteBuf, Integer> INT = new StreamCodec<>() {
        @Override
        public void encode(RegistryFriendlyByteBuf buffer, Integer value) {
            // Keeps the boxed value; Minecraft writes four big-endian bytes.
            buffer.write(value);
        }

        @Override
        public Integer decode(RegistryFriendlyByteBuf buffer) {
            return buffer.read();
        }
    };

    private ByteBufCodecs() {
    }
}
