/*
 * Replaces the three attribute modifiers of armor items that have an entry in ArmorDataStore, and
 * loads that store once the server has started. For each attribute event on an armor item in its
 * own slot with an entry, the existing modifiers for those attributes are removed. New flat
 * modifiers carrying the entry's armor, toughness and knockback values are then added.
 */
package com.pelnoto;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Applies ArmorDataStore overrides to armor items
 * by listening to ItemAttributeModifierEvent.
 */
@Mod.EventBusSubscriber(modid = "pelnoto")
public class ArmorEqualizerHandler {

    /**
     * A name-based UUID of "registryName:suffix", so the same item and slot get the same modifier
     * id on every run.
     */
    private static UUID uuidFor(String registryName, String suffix) {
        return UUID.nameUUIDFromBytes((registryName + ":" + suffix).getBytes());
    }

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent e) {
        ArmorDataStore.load();
    }

    @SubscribeEvent
    public static void onItemAttribute(ItemAttributeModifierEvent event) {
        if (!(event.getItemStack().m_41720_() instanceof ArmorItem armor)) return;

        EquipmentSlot armorSlot = armor.m_40402_();
        // Events for any other slot keep the item's modifiers unchanged.
        if (event.getSlotType() != armorSlot) return;

        ResourceLocation key = ForgeRegistries.ITEMS.getKey(armor);
        if (key == null) return;

        String registryName = key.toString();
        ArmorDataStore.Entry entry = ArmorDataStore.get(registryName);
        // Armor without an entry keeps its normal modifiers.
        if (entry == null) return;

        // Removing first makes the entry's values replace, rather than stack on, the existing
        // modifiers for these attributes.
        event.removeAttribute(Attributes.f_22284_);
        event.removeAttribute(Attributes.f_22285_);
        event.removeAttribute(Attributes.f_22278_);

        // One UUID serves all three modifiers, since each is on a different attribute.
        UUID uuid = uuidFor(registryName, armorSlot.m_20751_());

        event.addModifier(Attributes.f_22284_,
                new AttributeModifier(uuid, "ArmorOverride", entry.armor, AttributeModifier.Operation.ADDITION));
        event.addModifier(Attributes.f_22285_,
                new AttributeModifier(uuid, "ToughnessOverride", entry.toughness, AttributeModifier.Operation.ADDITION));
        event.addModifier(Attributes.f_22278_,
                new AttributeModifier(uuid, "KnockbackOverride", entry.knockback, AttributeModifier.Operation.ADDITION));
    }
}
