// Stand-in for Minecraft (stubs/): draws nothing; records each string drawn, with its position.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {

    public record Text(String text, int x, int y) {}

    public final List<Text> drawn = new ArrayList<>();

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {}
    public void m_280656_(int x1, int x2, int y, int color) {}
    public void m_280315_(int x, int y1, int y2, int color) {}

    /**
     * Records the string where the game's GuiGraphics would draw it. Nothing reaches a screen.
     */
    public int m_280488_(Font font, String text, int x, int y, int color) {
        drawn.add(new Text(text, x, y));
        return x + font.m_92895_(text);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        m_280488_(font, text, x - font.m_92895_(text) / 2, y, color);
    }

    public void m_280557_(Font font, Component text, int x, int y) {
        m_280488_(font, text.getString(), x + 12, y - 12, 0xFFFFFFFF);
    }
}
