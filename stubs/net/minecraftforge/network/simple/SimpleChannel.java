// Stand-in for Forge (stubs/): encodes each message into a buffer and decodes it on the other side.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {

    private record Message(int id, BiConsumer<Object, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, ?> decoder,
            BiConsumer<Object, Supplier<NetworkEvent.Context>> handler) {}

    private final Map<Class<?>, Message> byType = new HashMap<>();
    private final Map<Integer, Message> byId = new HashMap<>();

    /**
     * The direction is ignored here; Forge drops a message that arrives going the wrong way.
     */
    @SuppressWarnings("unchecked")
    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
            Optional<NetworkDirection> direction) {
        Message m = new Message(id, (BiConsumer<Object, FriendlyByteBuf>) encoder, decoder,
                (BiConsumer<Object, Supplier<NetworkEvent.Context>>) handler);
        byType.put(type, m);
        byId.put(id, m);
    }

    /** Reaches the client only when it is that player's; there is one client here. */
    public void send(PacketDistributor.PacketTarget target, Object message) {
        if (target.player() == Minecraft.m_91087_().f_91074_) deliver(message, null);
    }

    public void sendToServer(Object message) {
        deliver(message, Minecraft.m_91087_().f_91074_);
    }

    /**
     * Encoding, decoding and the handler all run at once on the caller's thread; Forge sends the
     * bytes over a connection and handles them later.
     */
    private void deliver(Object message, ServerPlayer sender) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        Message sent = byType.get(message.getClass());
        buf.writeInt(sent.id());
        sent.encoder().accept(message, buf);

        Message received = byId.get(buf.readInt());
        Object decoded = received.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        received.handler().accept(decoded, () -> context);
    }
}
