/*
 * Checks the modifiers armor gets from the mod. A piece in its own slot gets one modifier for each
 * of three attributes. Other slots and non-armor items get none. A slot set to zero gets nothing.
 * The four slots' modifiers have distinct UUIDs, so a worn set adds up. Each test starts a fresh
 * level-4 server in a temporary world before it runs.
 */
package com.pelnoto;

import static com.pelnoto.Tests.assertModifiers;
import static com.pelnoto.Tests.modifiers;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.pelnoto.example.Example;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

class ArmorAttributeHandlerTest {

    @BeforeEach
    void startServer(@TempDir Path world) {
        // The instance is discarded. Building it is what starts a server on this world.
        new Example(world, 4);
    }

    @Test
    void armorInItsSlotGetsExactlyTheSlotsConfigValues() {
        // Expected armor is per slot, 3 for boots and 6 for leggings. The other two values are 2.0
        // and 0.05 in both slots.
        assertModifiers(modifiers("minecraft:leather_boots", EquipmentSlot.FEET), 3, 2.0, 0.05);
        assertModifiers(modifiers("minecraft:netherite_leggings", EquipmentSlot.LEGS), 6, 2.0, 0.05);
    }

    @Test
    void otherSlotsAndNonArmorItemsAreLeftAlone() {
        assertTrue(modifiers("minecraft:iron_helmet", EquipmentSlot.CHEST).isEmpty());
        assertTrue(modifiers("minecraft:stick", EquipmentSlot.MAINHAND).isEmpty());
    }

    @Test
    void aSlotSetToZeroEndsWithNoModifierAtAll() {
        // Config is static and shared by all tests, so the finally block puts the helmet back to 3
        // for the tests that follow.
        Config.HELMET_ARMOR.set(0);
        try {
            assertTrue(modifiers("minecraft:diamond_helmet", EquipmentSlot.HEAD).isEmpty());
        } finally {
            Config.HELMET_ARMOR.set(3);
        }
    }

    /** The game keys an attribute's modifiers by UUID, so a set adds up only if each slot has its own. */
    @Test
    void eachSlotsModifiersHaveTheirOwnIdentitySoAWornSetAddsUp() {
        // Keyed by UUID within each attribute, so modifiers with equal ids overwrite each other,
        // as the game's keying does.
        Map<Attribute, Map<UUID, Double>> worn = new HashMap<>();
        String[] pieces = { "helmet", "chestplate", "leggings", "boots" };
        EquipmentSlot[] slots = { EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET };
        for (int i = 0; i < 4; i++)
            modifiers("minecraft:iron_" + pieces[i], slots[i]).forEach((attribute, list) -> list.forEach(m ->
                    worn.computeIfAbsent(attribute, a -> new HashMap<>()).put(m.id(), m.amount())));

        // Armor is 3 + 8 + 6 + 3 = 20 for iron, from helmet, chestplate, leggings and boots. The
        // second attribute is 4 × 2.0 = 8.0. The third is 4 × 0.05, checked with a tolerance
        // because the floating-point sum is not exact.
        assertEquals(20.0, total(worn, Attributes.f_22284_));
        assertEquals(8.0, total(worn, Attributes.f_22285_));
        assertEquals(0.2, total(worn, Attributes.f_22278_), 1e-9);
        for (Attribute attribute : new Attribute[] { Attributes.f_22284_, Attributes.f_22285_ })
            assertNotEquals(id("minecraft:iron_helmet", EquipmentSlot.HEAD, attribute),
                    id("minecraft:iron_chestplate", EquipmentSlot.CHEST, attribute));
    }

    private static double total(Map<Attribute, Map<UUID, Double>> worn, Attribute attribute) {
        return worn.get(attribute).values().stream().mapToDouble(Double::doubleValue).sum();
    }

    private static UUID id(String item, EquipmentSlot slot, Attribute attribute) {
        // orElseThrow fails the test if the slot has no modifier for that attribute.
        return modifiers(item, slot).get(attribute).stream().map(AttributeModifier::id).findFirst().orElseThrow();
    }
}
