// Stand-in for Forge's SimpleChannel (stubs/): messages registered by index and class; sendToServer
// encodes a message into bytes (index byte first) and, client and server sharing one JVM as in
// single player, the server side decodes those bytes on its network thread and calls the handler.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
    private record Registration<T>(int index, Class<T> type, BiConsumer<T, FriendlyByteBuf> encoder,
                                   Function<FriendlyByteBuf, T> decoder,
                                   BiConsumer<T, Supplier<NetworkEvent.Context>> handler) {
        void encode(Object message, FriendlyByteBuf buf) {
            encoder.accept(type.cast(message), buf);
        }

        void decodeAndHandle(FriendlyByteBuf buf, NetworkEvent.Context context) {
            T message = decoder.apply(buf);
            handler.accept(message, () -> context);
        }
    }

    private final ResourceLocation name;
    private final Supplier<String> networkProtocolVersion;
    private final Predicate<String> clientAcceptedVersions;
    private final Predicate<String> serverAcceptedVersions;
    private final Map<Integer, Registration<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Registration<?>> byClass = new HashMap<>();

    public SimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
                         Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        this.name = name;
        this.networkProtocolVersion = networkProtocolVersion;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    public <T> void registerMessage(int index, Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, T> decoder,
                                    BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (index < 0 || index > 255) {
            throw new IllegalArgumentException("Message index " + index + " out of range on channel " + name);
        }
        Registration<T> registration = new Registration<>(index, messageType, encoder, decoder, messageConsumer);
        byIndex.put(index, registration);
        byClass.put(messageType, registration);
    }

    /** Sends the message from the client player to the server, which handles it. */
    public void sendToServer(Object message) {
        if (Minecraft.m_91087_().f_91074_ == null) {
            throw new IllegalStateException("Not connected to a server: no client player");
        }
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) {
            throw new IllegalStateException("Not connected to a server: no server running");
        }
        // The version handshake: each side must accept the other's protocol version.
        String version = networkProtocolVersion.get();
        if (!serverAcceptedVersions.test(version) || !clientAcceptedVersions.test(version)) {
            throw new IllegalStateException("Channel " + name + ": protocol version " + version + " refused");
        }

        // Client side: index byte, then the message's own encoding.
        Registration<?> registration = byClass.get(message.getClass());
        if (registration == null) {
            throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
        }
        FriendlyByteBuf out = new FriendlyByteBuf();
        out.writeByte(registration.index());
        registration.encode(message, out);

        // Server side: only the bytes cross over, from the connection of the client player's server player.
        ServerPlayer sender = server.m_6846_().m_11255_(Minecraft.m_91087_().f_91074_.m_7755_().getString());
        FriendlyByteBuf in = new FriendlyByteBuf(out.array());
        int index = in.readUnsignedByte();
        Registration<?> received = byIndex.get(index);
        if (received == null) {
            throw new IllegalStateException("Received invalid discriminator byte " + index + " on channel " + name);
        }
        // As in the game, the server gets the packet on its network thread, not the server thread:
        // work the handler enqueues runs at the server's next tick.
        RuntimeException[] failure = new RuntimeException[1];
        Thread network = new Thread(() -> {
            try {
                received.decodeAndHandle(in, new NetworkEvent.Context(server, sender));
            } catch (RuntimeException e) {
                failure[0] = e;
            }
        }, "Netty Server IO");
        network.start();
        try {
            network.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) throw failure[0];
    }
}
