/*
 * Registers the mod's network payloads through a mod-bus listener and sends level-up messages to
 * one server player at a time.
 */
package fenritix.continuumtoolgrowth.network;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.HandlerThread;

public final class Messages {
    private static final String PROTOCOL_VERSION = "1.0";

    private Messages() {
    }

    public static void register(IEventBus modEventBus) {
        modEventBus.addListener(Messages::registerPayloads);
    }

    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // LevelUpPacket is registered as client-bound only, under the protocol version string,
        // with its handler run on the main thread.
        event.registrar(PROTOCOL_VERSION)
                .executesOn(HandlerThread.MAIN)
                .playToClient(
                        LevelUpPacket.TYPE,
                        LevelUpPacket.STREAM_CODEC,
                        LevelUpPacket::handle
                );
    }

    /**
     * Delivers only to the given player; no other player receives the message.
     */
    public static void sendToPlayer(LevelUpPacket message, ServerPlayer player) {
        PacketDistributor.sendToPlayer(player, message);
    }
}
