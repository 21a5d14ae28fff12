/*
 * Server-to-client payload announcing a tool level-up, carrying the new level, the tool's display
 * name and a reward summary text.
 */
package fenritix.continuumtoolgrowth.network;

import fenritix.continuumtoolgrowth.ContinuumToolGrowth;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record LevelUpPacket(
        int level,
        Component toolName,
        Component rewardSummary
) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<LevelUpPacket> TYPE = new CustomPacketPayload.Type<>(
            Identifier.fromNamespaceAndPath(ContinuumToolGrowth.MOD_ID, "level_up")
    );
    /**
     * Fields are written and read in the order level, tool name, reward summary; adding a field
     * means extending this composite, and it serves both encoding and decoding.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, LevelUpPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.INT,
            LevelUpPacket::level,
            ComponentSerialization.TRUSTED_STREAM_CODEC,
            LevelUpPacket::toolName,
            ComponentSerialization.TRUSTED_STREAM_CODEC,
            LevelUpPacket::rewardSummary,
            LevelUpPacket::new
    );

    /**
     * Hands the three fields to ClientPacketHandler through enqueueWork, so the call runs as
     * queued work rather than inline in the receive callback.
     */
    public static void handle(LevelUpPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> ClientPacketHandler.handleLevelUpMessage(
                packet.level(),
                packet.toolName(),
                packet.rewardSummary()
        ));
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
