// Stand-in for Minecraft (stubs/): an item held or worn; its modifiers go through ItemAttributeModifierEvent.
package net.minecraft.world.item;

import static net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADDITION;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ItemAttributeModifierEvent;

public class ItemStack {

    private final Item item;

    public ItemStack(Item item) { this.item = item; }

    public Item m_41720_() { return item; }

    /** The item's own modifiers in the slot (armor in its slot: armor, toughness, knockback), as the event leaves them. */
    public Map<Attribute, List<AttributeModifier>> getAttributeModifiers(EquipmentSlot slot) {
        ItemAttributeModifierEvent event = new ItemAttributeModifierEvent(this, slot, new LinkedHashMap<>());
        if (item instanceof ArmorItem armor && armor.m_40402_() == slot) {
            UUID id = UUID.nameUUIDFromBytes(("armor:" + slot.m_20751_()).getBytes());
            event.addModifier(Attributes.f_22284_, new AttributeModifier(id, "Armor modifier", armor.m_40404_(), ADDITION));
            event.addModifier(Attributes.f_22285_, new AttributeModifier(id, "Armor toughness", armor.m_40405_(), ADDITION));
            event.addModifier(Attributes.f_22278_, new AttributeModifier(id, "Armor knockback resistance", armor.m_40401_().m_6649_(), ADDITION));
        }
        MinecraftForge.EVENT_BUS.post(event);
        return event.getModifiers();
    }
}
