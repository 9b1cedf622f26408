// Stand-in for Minecraft (stubs/): the slots an item is held or worn in.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND("mainhand"), FEET("feet"), LEGS("legs"), CHEST("chest"), HEAD("head");

    private final String name;

    EquipmentSlot(String name) { this.name = name; }

    public String m_20751_() { return name; }
}
