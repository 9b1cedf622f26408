// Stand-in for Minecraft (stubs/): one change to an attribute, known by its UUID.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public record AttributeModifier(UUID id, String name, double amount, Operation operation) {

    public enum Operation { ADDITION }
}
