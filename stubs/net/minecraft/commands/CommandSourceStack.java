// Stand-in for Minecraft (stubs/): who runs a command (a player, or the console with no entity) and where answers go.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {

    private final Entity entity;
    private final int permissionLevel;
    private final Consumer<Component> output;

    public CommandSourceStack(Entity entity, int permissionLevel, Consumer<Component> output) {
        this.entity = entity;
        this.permissionLevel = permissionLevel;
        this.output = output;
    }

    public boolean m_6761_(int level) { return permissionLevel >= level; }

    public Entity m_81373_() { return entity; }

    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        output.accept(message.get());
    }

    public void sendFailure(Component message) {
        output.accept(message);
    }
}
