// Stand-in for Minecraft (stubs/): text measured at a fixed width per character.
package net.minecraft.client.gui;

public class Font {

    private static final int CHAR_WIDTH = 6;

    public int m_92895_(String text) { return text.length() * CHAR_WIDTH; }
}
