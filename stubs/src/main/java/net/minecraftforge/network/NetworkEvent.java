// Stand-in for Forge's NetworkEvent (stubs/): the Context a packet handler gets, which names the
// player who sent the packet and queues work onto the server thread; the handled flag is accepted
// and not kept.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {

    public static class Context {
        private final MinecraftServer server;
        private final ServerPlayer sender;

        /** A packet that the sender's client sent to the given server. */
        public Context(MinecraftServer server, ServerPlayer sender) {
            this.server = server;
            this.sender = sender;
        }

        /** The server player whose client sent the packet. */
        public ServerPlayer getSender() {
            return sender;
        }

        /** Runs the work on the server thread; the future completes when it has run (or failed). */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            CompletableFuture<Void> future = new CompletableFuture<>();
            server.execute(() -> {
                try {
                    work.run();
                    future.complete(null);
                } catch (Throwable t) {
                    // As in the game, the failure goes into the future, which nobody may read: say it.
                    System.err.println("Exception in queued network work: " + t);
                    t.printStackTrace();
                    future.completeExceptionally(t);
                }
            });
            return future;
        }

        public void setPacketHandled(boolean packetHandled) {
            // nothing reads the flag in the stand-in
        }
    }
}
