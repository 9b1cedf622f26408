/*
 * Keeps armor overrides in a static in-memory map keyed by registry-name string, loaded from and
 * written to a pretty-printed JSON file found through the running server. Callers change the map
 * with set or remove and then call save to persist it, while load replaces the whole map. A failed
 * read sets a flag that makes save refuse to write until a later load succeeds, so the unreadable
 * file is left as it was.
 */
package com.pelnoto;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Stores per-item armor value overrides in a JSON file inside the world directory:
 *   <world>/serverconfig/pelnoto_overrides.json
 *
 * Format:
 *   {
 *     "minecraft:diamond_chestplate": { "armor": 8.0, "toughness": 2.0, "knockback": 0.1 },
 *     "minecraft:netherite_helmet":   { "armor": 3.0, "toughness": 3.0, "knockback": 0.2 }
 *   }
 */
public class ArmorDataStore {

    /**
     * One override row. Gson fills the public fields by name, so a field missing from a JSON
     * object stays 0.0.
     */
    public static class Entry {
        public double armor;
        public double toughness;
        public double knockback;

        public Entry() {}
        public Entry(double armor, double toughness, double knockback) {
            this.armor = armor;
            this.toughness = toughness;
            this.knockback = knockback;
        }
    }

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * LinkedHashMap keeps the file's key order, and the list command prints entries in that order.
     */
    private static final Type MAP_TYPE = new TypeToken<LinkedHashMap<String, Entry>>() {}.getType();

    // Keyed by ResourceLocation string e.g. "minecraft:diamond_chestplate"
    private static Map<String, Entry> overrides = new LinkedHashMap<>();
    // Set while the file could not be read, so save does not write the empty map over it.
    private static boolean loadFailed = false;

    /**
     * Returns null when no server is running, and load and save then return without doing
     * anything.
     */
    private static Path getPath() {
        MinecraftServer srv = ServerLifecycleHooks.getCurrentServer();
        if (srv == null) return null;
        return srv.m_129843_(LevelResource.f_78182_)
                  .resolve("serverconfig/pelnoto_overrides.json");
    }

    public static void load() {
        Path p = getPath();
        if (p == null) return;
        // Cleared before reading, so a good load after a bad one lets saving work again.
        loadFailed = false;
        if (!Files.exists(p)) {
            overrides = new LinkedHashMap<>();
            return;
        }
        try {
            String json = Files.readString(p);
            // Gson returns null for an empty file, which the next line turns into an empty map.
            // Malformed JSON or a repeated key throws JsonParseException and ends up in the catch.
            Map<String, Entry> loaded = GSON.fromJson(json, MAP_TYPE);
            overrides = loaded != null ? loaded : new LinkedHashMap<>();
        } catch (IOException | JsonParseException e) {
            overrides = new LinkedHashMap<>();
            loadFailed = true;
            System.err.println("[PelnoTo] Failed to load overrides: " + e.getMessage());
        }
    }

    public static void save() {
        Path p = getPath();
        if (p == null) return;
        if (loadFailed) {
            System.err.println("[PelnoTo] Not saving overrides: " + p + " could not be loaded");
            return;
        }
        try {
            // Creates the serverconfig folder on the first save. writeString then replaces the
            // whole file with the current map.
            Files.createDirectories(p.getParent());
            Files.writeString(p, GSON.toJson(overrides));
        } catch (IOException e) {
            System.err.println("[PelnoTo] Failed to save overrides: " + e.getMessage());
        }
    }

    public static Entry get(String registryName) {
        return overrides.get(registryName);
    }

    public static void set(String registryName, double armor, double toughness, double knockback) {
        overrides.put(registryName, new Entry(armor, toughness, knockback));
    }

    public static void remove(String registryName) {
        overrides.remove(registryName);
    }

    /**
     * Returns the live map, not a copy, so changes made through it reach the store and are written
     * by the next save.
     */
    public static Map<String, Entry> getAll() {
        return overrides;
    }
}
