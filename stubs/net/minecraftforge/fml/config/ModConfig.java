// Stand-in for Forge (stubs/): the kinds of config a mod registers.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { SERVER }
}
