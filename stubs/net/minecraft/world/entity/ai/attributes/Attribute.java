// Stand-in for Minecraft (stubs/): an attribute that modifiers change.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
}
