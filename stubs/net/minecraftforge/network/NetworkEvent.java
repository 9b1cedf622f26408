// Stand-in for Forge (stubs/): what a message handler is given.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {

    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) { this.sender = sender; }

        /** The server-side player that sent a message to the server; null on the client. */
        public ServerPlayer getSender() { return sender; }

        /** Client and server share one thread here, so the work runs at once. */
        public void enqueueWork(Runnable work) { work.run(); }

        /** Nothing here waits on it. */
        public void setPacketHandled(boolean handled) {}
    }
}
