// Stand-in for Minecraft (stubs/): the attributes that armor changes.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22284_ = new Attribute();
    public static final Attribute f_22285_ = new Attribute();
    public static final Attribute f_22278_ = new Attribute();
}
