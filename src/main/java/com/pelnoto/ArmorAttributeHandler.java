package com.pelnoto;

import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pelnoto")
public class ArmorAttributeHandler {

    // One fixed base UUID per attribute; each slot gets its own UUID from it (see forSlot)
    private static final UUID ARMOR_UUID     = UUID.fromString("11111111-2222-3333-4444-555555555555");
    private static final UUID TOUGH_UUID     = UUID.fromString("66666666-7777-8888-9999-000000000000");
    private static final UUID KB_UUID        = UUID.fromString("aaaaaaaa-bbbb-cccc-dddd-eeeeeeeeeeee");

    /**
     * A name-based UUID per attribute and slot, so each worn piece's modifiers have their own
     * identity and add up instead of replacing one another.
     */
    private static UUID forSlot(UUID base, EquipmentSlot slot) {
        return UUID.nameUUIDFromBytes((base + ":" + slot.m_20751_()).getBytes());
    }

    @SubscribeEvent
    public static void onAttributeModify(ItemAttributeModifierEvent event) {

        // Only care about actual armor items
        if (!(event.getItemStack().m_41720_() instanceof ArmorItem armorItem)) return;

        EquipmentSlot slot = event.getSlotType();

        // Must match the item's own slot
        if (armorItem.m_40402_() != slot) return;

        // ------------- STEP 1: RESET — remove every existing modifier -------------
        event.clearModifiers();

        // ------------- STEP 2: Apply exact slot-based armor value -----------------
        double armor = switch (slot) {
            // Integer config values widen to double here; the config range keeps them within 0 to
            // 30.
            case HEAD  -> Config.HELMET_ARMOR.get();
            case CHEST -> Config.CHEST_ARMOR.get();
            case LEGS  -> Config.LEGS_ARMOR.get();
            case FEET  -> Config.BOOTS_ARMOR.get();
            default    -> 0D;
        };

        // Modifiers were already cleared, so a piece set to 0 ends with no armor, toughness or
        // knockback modifier at all.
        if (armor <= 0) return; // zero-defense pieces get nothing, period.

        event.addModifier(Attributes.f_22284_,
                new AttributeModifier(forSlot(ARMOR_UUID, slot), "pelnoto_armor", armor,
                        AttributeModifier.Operation.ADDITION));

        // ------------- STEP 3: Flat bonuses for every piece -----------------------
        event.addModifier(Attributes.f_22285_,
                new AttributeModifier(forSlot(TOUGH_UUID, slot), "pelnoto_toughness",
                        Config.ARMOR_TOUGHNESS.get(),
                        AttributeModifier.Operation.ADDITION));

        // Toughness and knockback are added once per piece, so the totals grow with the number of
        // pieces worn.
        event.addModifier(Attributes.f_22278_,
                new AttributeModifier(forSlot(KB_UUID, slot), "pelnoto_kb",
                        Config.KNOCKBACK_RESIST.get(),
                        AttributeModifier.Operation.ADDITION));
    }
}
