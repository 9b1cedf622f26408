// Stand-in for Forge (stubs/): the sides of the game.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT }
