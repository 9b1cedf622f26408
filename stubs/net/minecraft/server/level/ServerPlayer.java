// Stand-in for Minecraft (stubs/): a joined player with its permission level, chat and main hand.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Entity {

    private final int permissionLevel;
    private final List<Component> chat = new ArrayList<>();
    private ItemStack mainHand = new ItemStack(new Item());

    public ServerPlayer(int permissionLevel) { this.permissionLevel = permissionLevel; }

    @Override
    public boolean m_20310_(int level) { return permissionLevel >= level; }

    /**
     * Messages are only kept in a list here; Minecraft sends them to the player's client.
     */
    public void m_213846_(Component message) { chat.add(message); }

    public List<Component> getChat() { return chat; }

    public ItemStack m_21205_() { return mainHand; }

    public void setMainHand(ItemStack stack) { mainHand = stack; }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, permissionLevel, this::m_213846_);
    }
}
