// Stand-in for Minecraft (stubs/): what an armor set is made of.
package net.minecraft.world.item;

public interface ArmorMaterial {
    float m_6649_();
}
