// Stand-in for Minecraft (stubs/): the client, with its player and the open screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public ServerPlayer f_91074_;
    public Screen screen;
    public final Font font = new Font();

    public static Minecraft m_91087_() { return INSTANCE; }

    /** Sizes the screen to a 480 x 320 window and initialises it; null closes the open one. */
    public void m_91152_(Screen next) {
        screen = next;
        if (next != null) next.init(this, 480, 320);
    }
}
