// Stand-in for Minecraft (stubs/): a one-line text box; typing and setValue go through its filter and length.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import java.util.function.Predicate;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {

    private String value = "";
    private int maxLength = 32;
    private Predicate<String> filter = s -> true;
    private Consumer<String> responder;
    private Component hint;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void m_257771_(Component hint) { this.hint = hint; }
    public void m_94151_(Consumer<String> responder) { this.responder = responder; }
    public void m_94153_(Predicate<String> filter) { this.filter = filter; }
    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        // Cutting the value here does not call the responder, unlike Minecraft's EditBox, which
        // reports the shortened text.
        if (value.length() > maxLength) value = value.substring(0, maxLength);
    }
    public String m_94155_() { return value; }

    /** Text the filter refuses is ignored; longer text is cut to the maximum length. */
    public void m_94144_(String text) {
        if (!filter.test(text)) return;
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (responder != null) responder.accept(value);
    }

    public void charTyped(char c) { m_94144_(value + c); }

    /**
     * Only Backspace is handled here, removing the last character; Minecraft's EditBox also keeps
     * a cursor and handles Delete, arrows and selection keys.
     */
    public boolean keyPressed(int key) {
        if (key != GLFW.GLFW_KEY_BACKSPACE || value.isEmpty()) return false;
        m_94144_(value.substring(0, value.length() - 1));
        return true;
    }

    @Override
    public void render(GuiGraphics g, Font font) {
        String shown = value.isEmpty() && !m_93696_() && hint != null ? hint.getString() : value;
        g.m_280488_(font, shown, x + 4, y + (height - 8) / 2, 0xFFE0E0E0);
    }
}
