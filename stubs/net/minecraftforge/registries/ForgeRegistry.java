// Stand-in for Forge (stubs/): a registry of values by their ResourceLocation.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {

    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();

    /**
     * Replaces an existing key silently; Forge rejects duplicate names and registration once
     * frozen.
     */
    public void register(ResourceLocation key, V value) {
        values.put(key, value);
    }

    public V getValue(ResourceLocation key) { return values.get(key); }

    public ResourceLocation getKey(V value) {
        for (Map.Entry<ResourceLocation, V> e : values.entrySet())
            if (e.getValue() == value) return e.getKey();
        return null;
    }

    public Collection<V> getValues() { return values.values(); }
}
