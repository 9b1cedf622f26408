// Stand-in for Minecraft (stubs/): an item type.
package net.minecraft.world.item;

public class Item {
}
