// Stand-in for Forge (stubs/): the item registry, holding a few vanilla armor sets and one other item.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

public class ForgeRegistries {

    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>();

    static {
        // Vanilla armor, toughness and knockback resistance per set; defense is head, chest, legs, feet.
        armorSet("leather", 0, 0, 1, 3, 2, 1);
        armorSet("iron", 0, 0, 2, 6, 5, 2);
        armorSet("diamond", 2, 0, 3, 8, 6, 3);
        armorSet("netherite", 3, 0.1F, 3, 8, 6, 3);
        ITEMS.register(new ResourceLocation("minecraft", "stick"), new Item());
    }

    private static void armorSet(String material, float toughness, float knockback, int... defense) {
        String[] pieces = { "helmet", "chestplate", "leggings", "boots" };
        EquipmentSlot[] slots = { EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET };
        for (int i = 0; i < 4; i++)
            ITEMS.register(new ResourceLocation("minecraft", material + "_" + pieces[i]),
                    new ArmorItem(() -> knockback, slots[i], defense[i], toughness));
    }
}
