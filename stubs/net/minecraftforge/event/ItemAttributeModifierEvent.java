// Stand-in for Forge (stubs/): an item stack's attribute modifiers in one slot, open to change.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class ItemAttributeModifierEvent extends Event {

    private final ItemStack stack;
    private final EquipmentSlot slot;
    private final Map<Attribute, List<AttributeModifier>> modifiers;

    public ItemAttributeModifierEvent(ItemStack stack, EquipmentSlot slot, Map<Attribute, List<AttributeModifier>> modifiers) {
        this.stack = stack;
        this.slot = slot;
        this.modifiers = modifiers;
    }

    public ItemStack getItemStack() { return stack; }
    public EquipmentSlot getSlotType() { return slot; }
    /**
     * Gives the live map, which callers can change directly; Forge gives an unmodifiable view, and
     * changes go through the event's methods.
     */
    public Map<Attribute, List<AttributeModifier>> getModifiers() { return modifiers; }

    public void addModifier(Attribute attribute, AttributeModifier modifier) {
        modifiers.computeIfAbsent(attribute, a -> new ArrayList<>()).add(modifier);
    }

    public List<AttributeModifier> removeAttribute(Attribute attribute) {
        return modifiers.remove(attribute);
    }

    public void clearModifiers() {
        modifiers.clear();
    }
}
