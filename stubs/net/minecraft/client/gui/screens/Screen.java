// Stand-in for Minecraft (stubs/): a screen keeps its widgets and passes clicks, typing and keys to them.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public abstract class Screen {

    protected final Component title;
    protected int f_96543_, f_96544_;
    protected Font f_96547_;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) { this.title = title; }

    public void init(Minecraft minecraft, int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        f_96547_ = minecraft.font;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {}

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void m_169411_(AbstractWidget widget) { widgets.remove(widget); }

    /**
     * Draws nothing here, unlike Minecraft, which darkens the screen or draws a background behind
     * it.
     */
    public void m_280273_(GuiGraphics g) {}

    public void m_88315_(GuiGraphics g, int mx, int my, float partialTick) {
        for (AbstractWidget w : widgets) w.render(g, f_96547_);
    }

    /** The widget under the click takes the focus and is clicked; elsewhere the focus goes. */
    public boolean m_6375_(double mx, double my, int button) {
        if (focused != null) focused.setFocused(false);
        focused = null;
        for (AbstractWidget w : widgets) {
            if (!w.isMouseOver(mx, my)) continue;
            focused = w;
            w.setFocused(true);
            w.onClick();
            return true;
        }
        return false;
    }

    public boolean m_6050_(double mx, double my, double delta) { return false; }

    /**
     * Only an EditBox gets keys here; Minecraft passes keys to any focused child and moves the
     * focus with Tab.
     */
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        if (key == GLFW.GLFW_KEY_ESCAPE) {
            m_7379_();
            return true;
        }
        return focused instanceof EditBox box && box.keyPressed(key);
    }

    public boolean charTyped(char c) {
        if (!(focused instanceof EditBox box)) return false;
        box.charTyped(c);
        return true;
    }

    public void m_7379_() { Minecraft.m_91087_().m_91152_(null); }
}
