/*
 * Defines the mod's network channel and its two messages. SyncOverridesPacket carries a snapshot
 * of every override from the server to one player and then opens the editor screen with it on the
 * client. SaveEntryPacket carries one edit from the client back to the server, which checks the
 * sender, applies a set or remove to ArmorDataStore and saves. register must run on both sides in
 * the same order so that the message ids match.
 */
package com.pelnoto;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ArmorEditorPacket {

    /**
     * Each side accepts the other only when both report exactly this string, so a peer with a
     * different value refuses the channel.
     */
    private static final String PROTOCOL = "2";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(PelnoTo.MODID, "editor"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    public static void register() {
        // Ids follow registration order: sync gets 0 and save gets 1, so reordering these calls
        // changes the ids sent over the network.
        int id = 0;
        CHANNEL.registerMessage(id++, SyncOverridesPacket.class,
                SyncOverridesPacket::encode, SyncOverridesPacket::decode, SyncOverridesPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, SaveEntryPacket.class,
                SaveEntryPacket::encode, SaveEntryPacket::decode, SaveEntryPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }

    // ── S→C : Send current overrides so GUI can populate ────────────────────

    public static void sendSyncToPlayer(ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncOverridesPacket(ArmorDataStore.getAll()));
    }

    public static class SyncOverridesPacket {
        final Map<String, ArmorDataStore.Entry> map;

        SyncOverridesPacket(Map<String, ArmorDataStore.Entry> map) {
            // Copies the map, so the snapshot keeps its contents if the store changes before
            // encoding. The HashMap does not keep the store's insertion order.
            this.map = new HashMap<>(map);
        }

        public static void encode(SyncOverridesPacket p, FriendlyByteBuf buf) {
            // The layout is an int count, then for each entry the key string followed by the
            // armor, toughness and knockback doubles. decode reads them back in exactly this
            // order.
            buf.writeInt(p.map.size());
            p.map.forEach((k, v) -> {
                buf.m_130070_(k);
                buf.writeDouble(v.armor);
                buf.writeDouble(v.toughness);
                buf.writeDouble(v.knockback);
            });
        }

        public static SyncOverridesPacket decode(FriendlyByteBuf buf) {
            int size = buf.readInt();
            Map<String, ArmorDataStore.Entry> map = new HashMap<>();
            for (int i = 0; i < size; i++) {
                String key = buf.m_130277_();
                double armor = buf.readDouble();
                double toughness = buf.readDouble();
                double knockback = buf.readDouble();
                map.put(key, new ArmorDataStore.Entry(armor, toughness, knockback));
            }
            return new SyncOverridesPacket(map);
        }

        public static void handle(SyncOverridesPacket p, Supplier<NetworkEvent.Context> ctx) {
            // enqueueWork moves the screen change off the network thread onto the client's main
            // thread.
            ctx.get().enqueueWork(() -> openScreen(p.map));
            ctx.get().setPacketHandled(true);
        }

        /**
         * Marked client-only so the method is absent on a dedicated server. It is reached only
         * from this server-to-client message.
         */
        @OnlyIn(Dist.CLIENT)
        private static void openScreen(Map<String, ArmorDataStore.Entry> map) {
            Minecraft.m_91087_().m_91152_(new ArmorEditorScreen(map));
        }
    }

    // ── C→S : Player saves or removes one entry from the GUI ────────────────

    public static void sendSaveEntry(String registryName, double armor, double toughness, double knockback, boolean remove) {
        CHANNEL.sendToServer(new SaveEntryPacket(registryName, armor, toughness, knockback, remove));
    }

    public static class SaveEntryPacket {
        final String registryName;
        final double armor, toughness, knockback;
        final boolean remove;

        SaveEntryPacket(String registryName, double armor, double toughness, double knockback, boolean remove) {
            this.registryName = registryName;
            this.armor = armor;
            this.toughness = toughness;
            this.knockback = knockback;
            this.remove = remove;
        }

        public static void encode(SaveEntryPacket p, FriendlyByteBuf buf) {
            buf.m_130070_(p.registryName);
            buf.writeDouble(p.armor);
            buf.writeDouble(p.toughness);
            buf.writeDouble(p.knockback);
            // The flag is written last, and the three doubles are sent even when remove is true.
            // The handler then ignores them.
            buf.writeBoolean(p.remove);
        }

        public static SaveEntryPacket decode(FriendlyByteBuf buf) {
            // Java evaluates arguments left to right, so these reads follow the encode order:
            // name, three doubles, then the flag.
            return new SaveEntryPacket(buf.m_130277_(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readBoolean());
        }

        public static void handle(SaveEntryPacket p, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                ServerPlayer sender = ctx.get().getSender();
                // Drops the edit when there is no sending player or the sender fails the check
                // with 2. Otherwise nothing is changed before this point.
                if (sender == null || !sender.m_20310_(2)) return;

                if (p.remove) {
                    ArmorDataStore.remove(p.registryName);
                } else {
                    ArmorDataStore.set(p.registryName, p.armor, p.toughness, p.knockback);
                }
                // Saves after either branch, so every edit from the GUI rewrites the whole file.
                ArmorDataStore.save();

                sender.m_213846_(Component.m_237113_(
                    p.remove ? "§eRemoved override for §f" + p.registryName : "§aSaved §f" + p.registryName
                ));
            });
            ctx.get().setPacketHandled(true);
        }
    }
}
