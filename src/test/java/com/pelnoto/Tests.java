/*
 * Test helpers. modifiers looks the id up in the Forge item registry, builds a new ItemStack and
 * reads its modifiers for one slot. assertModifiers checks that each of three attributes has
 * exactly one modifier with the given amount.
 */
package com.pelnoto;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** What the tests ask of the host: an item's modifiers in a slot, and their totals. */
final class Tests {

    static Map<Attribute, List<AttributeModifier>> modifiers(String id, EquipmentSlot slot) {
        // A new stack on each call, so nothing carries over from an earlier call's stack.
        return new ItemStack(ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_(id))).getAttributeModifiers(slot);
    }

    static void assertModifiers(Map<Attribute, List<AttributeModifier>> modifiers, double armor, double toughness, double knockback) {
        // List.of(armor) fails on no modifier, on two, or on any other amount. Doubles are
        // compared exactly, so 0.05 must match as written.
        assertEquals(List.of(armor), amounts(modifiers, Attributes.f_22284_));
        assertEquals(List.of(toughness), amounts(modifiers, Attributes.f_22285_));
        assertEquals(List.of(knockback), amounts(modifiers, Attributes.f_22278_));
    }

    static List<Double> amounts(Map<Attribute, List<AttributeModifier>> modifiers, Attribute attribute) {
        // A missing attribute gives an empty list, so the assert fails as [] against [x] rather
        // than with a null.
        return modifiers.getOrDefault(attribute, List.of()).stream().map(AttributeModifier::amount).toList();
    }
}
