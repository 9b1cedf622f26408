/*
 * Runs the mod in a host process. The static block loads PelnoTo once per JVM. The constructor
 * starts a MinecraftServer on a world folder and joins one player at the given permission level.
 * main feeds each stdin line to handle and prints the result. handle acts on the line, then
 * returns only the chat messages that line added, plus every string the client's open screen drew
 * in a fresh render. The mouse position carries over from one line to the next.
 */
package com.pelnoto.example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.lwjgl.glfw.GLFW;

import com.pelnoto.PelnoTo;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The host's part: loads the mod, starts the server on a world folder, joins one player, then
 * takes lines: "/..." chat commands, "hold <item id>", and "click x y", "type text",
 * "key enter|escape|backspace", "scroll x y delta" for the open screen.
 */
public class Example {

    /**
     * Only these three names are accepted after "key"; any other name falls through to "No such
     * line".
     */
    private static final Map<String, Integer> KEYS = Map.of("enter", GLFW.GLFW_KEY_ENTER,
            "escape", GLFW.GLFW_KEY_ESCAPE, "backspace", GLFW.GLFW_KEY_BACKSPACE);

    static {
        try {
            // Loading in the static initializer means every Example in one JVM, such as each
            // test's, shares a single mod load.
            FMLJavaModLoadingContext.loadMod(PelnoTo.class);
        } catch (ReflectiveOperationException e) {
            // A failed load makes the class unusable, so no server ever starts without the mod.
            throw new ExceptionInInitializerError(e);
        }
    }

    public final MinecraftServer server;
    public final ServerPlayer player;
    /**
     * These keep the last click or scroll position, which the redraw after every later line uses,
     * including type and key lines.
     */
    private int mouseX, mouseY;

    public Example(Path world, int permissionLevel) {
        server = new MinecraftServer(world);
        server.start();
        // Joining needs a started server. Tests pass 1, 2 or 4 to check what op level two allows.
        player = server.join(permissionLevel);
    }

    public static void main(String[] args) throws Exception {
        // With no argument the world is run/world and the player has level 4.
        Example example = new Example(Path.of(args.length > 0 ? args[0] : "run/world"), 4);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                System.out.print(example.handle(line));
            } catch (RuntimeException e) {
                // A bad number in "click" or "scroll" is reported here and the loop goes on to the
                // next line.
                System.out.println("Could not run \"" + line + "\": " + e);
            }
        }
    }

    /** Runs one line; returns the player's new chat messages and what the open screen drew. */
    public String handle(String line) {
        StringBuilder out = new StringBuilder();
        // Chat size before the line runs, so only messages this line adds are echoed below.
        int seen = player.getChat().size();
        String[] words = line.trim().split(" ");
        // Taken before the line runs, because a command below may open a screen that this line
        // must not act on.
        Screen screen = Minecraft.m_91087_().screen;
        if (line.startsWith("/")) {
            server.runCommand(player.createCommandSourceStack(), line.substring(1));
        } else if (words[0].equals("hold") && words.length == 2) {
            Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_(words[1]));
            // An unknown id returns early, with no chat or screen output.
            if (item == null) return "Unknown item " + words[1] + "\n";
            player.setMainHand(new ItemStack(item));
            // An armor item reports the slot its ArmorItem names, for example feet for boots.
            // Anything else uses the main hand.
            EquipmentSlot slot = item instanceof ArmorItem armor ? armor.m_40402_() : EquipmentSlot.MAINHAND;
            out.append("Modifiers in slot ").append(slot.m_20751_()).append(":\n");
            Map<Attribute, List<AttributeModifier>> modifiers = player.m_21205_().getAttributeModifiers(slot);
            if (modifiers.isEmpty()) out.append("  none\n");
            modifiers.values().stream().flatMap(List::stream)
                    .forEach(m -> out.append("  ").append(m.name()).append(' ').append(m.amount()).append('\n'));
        } else if (screen == null) {
            // Every remaining kind of line needs an open screen.
            return "No screen is open, or no such line: " + line + "\n";
        } else if (words[0].equals("type")) {
            // Sends the text after the first "type " one char at a time, e.g. "type 7.5" sends
            // '7', '.', '5'.
            line.substring(line.indexOf("type ") + 5).chars().forEach(c -> screen.charTyped((char) c));
        } else if (words[0].equals("key") && KEYS.containsKey(words[1])) {
            screen.m_7933_(KEYS.get(words[1]), 0, 0);
        } else if (words[0].equals("click") || words[0].equals("scroll")) {
            // Stored before the event so the redraw below uses the same position.
            mouseX = Integer.parseInt(words[1]);
            mouseY = Integer.parseInt(words[2]);
            // A click passes button 0. A scroll passes words[3] as a double, e.g. "scroll 60 215
            // -1" sends -1.0.
            if (words[0].equals("click")) screen.m_6375_(mouseX, mouseY, 0);
            else screen.m_6050_(mouseX, mouseY, Double.parseDouble(words[3]));
        } else {
            return "No such line: " + line + "\n";
        }
        // subList from seen gives only the messages added during this line.
        for (Component message : player.getChat().subList(seen, player.getChat().size()))
            out.append("[chat] ").append(message.getString()).append('\n');
        // Read again because the line may have opened the screen or, with escape, closed it.
        if (Minecraft.m_91087_().screen != null) {
            // A new GuiGraphics per line, so only strings from this render are listed.
            GuiGraphics g = new GuiGraphics();
            Minecraft.m_91087_().screen.m_88315_(g, mouseX, mouseY, 0);
            out.append("[screen]\n");
            // Each string prints as "  x,y text", e.g. "  38,90 minecraft:diamond_boots", the form
            // the screen tests match.
            g.drawn.forEach(t -> out.append("  ").append(t.x()).append(',').append(t.y()).append(' ').append(t.text()).append('\n'));
        }
        return out.toString();
    }
}
