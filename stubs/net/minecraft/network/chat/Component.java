// Stand-in for Minecraft (stubs/): a chat text.
package net.minecraft.network.chat;

/**
 * Holds plain text only, unlike Minecraft's Component, which also carries style and sibling
 * components.
 */
public class Component {

    private final String text;

    private Component(String text) { this.text = text; }

    public static Component m_237113_(String text) { return new Component(text); }

    public static Component m_237119_() { return new Component(""); }

    public String getString() { return text; }
}
