// Stand-in for Minecraft (stubs/): a piece of armor, worn in one slot.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {

    private final ArmorMaterial material;
    private final EquipmentSlot slot;
    private final int defense;
    private final float toughness;

    /**
     * Defense and toughness are passed in here; Minecraft reads them from the material.
     */
    public ArmorItem(ArmorMaterial material, EquipmentSlot slot, int defense, float toughness) {
        this.material = material;
        this.slot = slot;
        this.defense = defense;
        this.toughness = toughness;
    }

    public ArmorMaterial m_40401_() { return material; }
    public EquipmentSlot m_40402_() { return slot; }
    public int m_40404_() { return defense; }
    public float m_40405_() { return toughness; }
}
