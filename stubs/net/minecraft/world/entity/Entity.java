// Stand-in for Minecraft (stubs/): a thing in the world.
package net.minecraft.world.entity;

public class Entity {

    public boolean m_20310_(int level) { return false; }
}
