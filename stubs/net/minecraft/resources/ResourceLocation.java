// Stand-in for Minecraft (stubs/): a namespaced id such as minecraft:iron_helmet.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {

    /** Null when the text is no valid id; a bare path gets the minecraft namespace. */
    public static ResourceLocation m_135820_(String id) {
        int colon = id.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) return null;
        return new ResourceLocation(namespace, path);
    }

    @Override
    public String toString() { return namespace + ":" + path; }
}
