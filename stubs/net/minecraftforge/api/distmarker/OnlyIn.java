// Stand-in for Forge (stubs/): marks code that only the given side holds.
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
