/*
 * Declares the mod's settings, each with a default and a range: armor points per armor slot, plus
 * a toughness and knockback bonus added to every piece. register() builds them into one spec and
 * registers it as a server config. Every field stays null until register() has run, so the armor
 * handler's get() calls rely on that order.
 */
package com.pelnoto;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class Config {

    /**
     * Range 0 to 30; a slot set to 0 makes the armor handler return before adding any modifier, so
     * that piece also loses the toughness and knockback bonuses.
     */
    public static ForgeConfigSpec.IntValue HELMET_ARMOR;
    public static ForgeConfigSpec.IntValue CHEST_ARMOR;
    public static ForgeConfigSpec.IntValue LEGS_ARMOR;
    public static ForgeConfigSpec.IntValue BOOTS_ARMOR;

    // Flat bonuses applied to every armor piece
    public static ForgeConfigSpec.DoubleValue ARMOR_TOUGHNESS;
    public static ForgeConfigSpec.DoubleValue KNOCKBACK_RESIST;

    public static ForgeConfigSpec SERVER;

    public static void register() {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // Every setting below sits inside this section until the pop() call closes it.
        builder.push("All Armor Same – server authoritative");

        HELMET_ARMOR = builder.comment("Armor points for ALL helmets")
                .defineInRange("helmet_armor", 3, 0, 30);

        CHEST_ARMOR = builder.comment("Armor points for ALL chestplates")
                .defineInRange("chest_armor", 8, 0, 30);

        LEGS_ARMOR = builder.comment("Armor points for ALL leggings")
                .defineInRange("legs_armor", 6, 0, 30);

        BOOTS_ARMOR = builder.comment("Armor points for ALL boots")
                .defineInRange("boots_armor", 3, 0, 30);

        ARMOR_TOUGHNESS = builder.comment("Armor toughness for all armor pieces")
                .defineInRange("armor_toughness", 2.0D, 0.0D, 20.0D);

        KNOCKBACK_RESIST = builder.comment("Knockback resistance for all armor pieces")
                .defineInRange("knockback_resistance", 0.05D, 0.0D, 1.0D);

        builder.pop();

        SERVER = builder.build();

        // Registered as a SERVER config type.
        ModLoadingContext.get().registerConfig(
                ModConfig.Type.SERVER,
                SERVER
        );
    }
}
