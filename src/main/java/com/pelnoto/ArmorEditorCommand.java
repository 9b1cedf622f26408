/*
 * Registers the /armoreditor command tree with Brigadier when Forge fires the command registration
 * event. The bare command sends the current overrides to the calling player, whose client opens
 * the editor. The set and remove branches change one entry in ArmorDataStore and save the file at
 * once, and list prints the in-memory map. Each branch returns 1 as its result count.
 */
package com.pelnoto;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = PelnoTo.MODID)
public class ArmorEditorCommand {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // /armoreditor  (opens the GUI for the player running it)
        LiteralArgumentBuilder<CommandSourceStack> root =
            Commands.m_82127_("armoreditor")
                .requires(src -> src.m_6761_(2)); // op level 2

        // /armoreditor
        root.executes(ctx -> {
                Entity source = ctx.getSource().m_81373_();
                // Only a ServerPlayer source gets the sync packet. For any other source nothing is
                // sent and no message is shown, but the command still returns 1.
                if (source instanceof ServerPlayer p) {
                    ArmorEditorPacket.sendSyncToPlayer(p);
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§aOpening Armor Editor…"), false);
                }
                return 1;
            });

        // /armoreditor set <item> <armor> <toughness> <knockback>
        root.then(Commands.m_82127_("set")
            .then(Commands.m_82129_("item", StringArgumentType.string())
            .then(Commands.m_82129_("armor", DoubleArgumentType.doubleArg(0, 40))
            .then(Commands.m_82129_("toughness", DoubleArgumentType.doubleArg(0, 20))
            .then(Commands.m_82129_("knockback", DoubleArgumentType.doubleArg(0, 1))
                .executes(ctx -> {
                    String item     = StringArgumentType.getString(ctx, "item");
                    double armor    = DoubleArgumentType.getDouble(ctx, "armor");
                    double tough    = DoubleArgumentType.getDouble(ctx, "toughness");
                    double knock    = DoubleArgumentType.getDouble(ctx, "knockback");
                    // The map changes first, and save then writes the whole map. If the last load
                    // failed, save skips writing and the change stays only in memory, even though
                    // the reply below still says it was saved.
                    ArmorDataStore.set(item, armor, tough, knock);
                    ArmorDataStore.save();
                    ctx.getSource().m_288197_(() ->
                        Component.m_237113_("§aSaved override for §f" + item), true);
                    return 1;
                }))))));

        // /armoreditor remove <item>
        root.then(Commands.m_82127_("remove")
            .then(Commands.m_82129_("item", StringArgumentType.string())
                .executes(ctx -> {
                    String item = StringArgumentType.getString(ctx, "item");
                    // Removing a name that has no override leaves the map unchanged, but the file
                    // is still rewritten and the reply still reports a removal.
                    ArmorDataStore.remove(item);
                    ArmorDataStore.save();
                    ctx.getSource().m_288197_(() ->
                        Component.m_237113_("§eRemoved override for §f" + item), true);
                    return 1;
                })));

        // /armoreditor list
        root.then(Commands.m_82127_("list")
            .executes(ctx -> {
                Map<String, ArmorDataStore.Entry> map = ArmorDataStore.getAll();
                if (map.isEmpty()) {
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§7No overrides set."), false);
                } else {
                    StringBuilder sb = new StringBuilder("§6=== Armor Overrides ===\n");
                    // Prints one line per entry in insertion order, with doubles in Java's default
                    // form, e.g. minecraft:diamond_chestplate | armor=8.0 toughness=2.0
                    // knockback=0.1. The § codes set the chat colours.
                    map.forEach((k, v) ->
                        sb.append("§f").append(k)
                          .append(" §7| armor=§e").append(v.armor)
                          .append(" §7toughness=§e").append(v.toughness)
                          .append(" §7knockback=§e").append(v.knockback).append("\n"));
                    ctx.getSource().m_288197_(() -> Component.m_237113_(sb.toString()), false);
                }
                return 1;
            }));

        // Registration builds the dispatcher nodes from the root as it stands now, so all branches
        // must be attached before this call.
        event.getDispatcher().register(root);
    }
}
