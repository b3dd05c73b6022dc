// Stand-in for Fabric API's ClientPlayNetworking: sends payloads to the server and runs the client's receivers.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class ClientPlayNetworking {
    private static final Map<Identifier, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        if (!PayloadTypeRegistry.clientboundPlay().isRegistered(type)) {
            throw new IllegalArgumentException("Cannot register handler for unregistered payload type " + type.id());
        }
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    /**
     * Encodes the payload and hands it to the server player this client plays.
     */
    public static void send(CustomPacketPayload payload) {
        ClientPacketListener connection = Minecraft.getInstance().getConnection();
        if (connection == null) {
            throw new IllegalStateException("Cannot send packets when not in game!");
        }
        RegistryFriendlyByteBuf buf = PayloadTypeRegistry.serverboundPlay().encode(payload, connection.getServerPlayer().registryAccess());
        // Unlike Fabric API, which sends over the connection, this hands the bytes straight to the
        // server side's receive within this same call.
        ServerPlayNetworking.receive(connection.getServerPlayer(), buf);
    }

    /**
     * A payload that arrived from the server.
     */
    @SuppressWarnings("unchecked")
    public static void receive(ClientPacketListener connection, RegistryFriendlyByteBuf buf) {
        CustomPacketPayload payload = PayloadTypeRegistry.clientboundPlay().decode(buf);
        PlayPayloadHandler<CustomPacketPayload> handler = (PlayPayloadHandler<CustomPacketPayload>) RECEIVERS.get(payload.type().id());
        if (handler != null) {
            Minecraft client = connection.getMinecraft();
            // The handler runs at once on the calling thread; Fabric API runs it on the client
            // thread.
            handler.receive(payload, new Context() {
                @Override
                public Minecraft client() {
                    return client;
                }

                @Override
                public LocalPlayer player() {
                    return client.player;
                }
            });
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public interface Context {
        Minecraft client();

        LocalPlayer player();
    }
}
