/*
 * Smoke test of a loaded mod. Config.SERVER is the registered server config. The iron chestplate
 * gets its default 8, 2.0 and 0.05. With no overrides, list answers with a single grey line.
 */
package com.pelnoto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.pelnoto.example.Example;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

class PelnoToTest {

    @Test
    void loadedModGivesConfigArmorAndAnswersList(@TempDir Path world) {
        Example example = new Example(world, 4);

        // assertSame checks that it is the very same object registered.
        assertSame(Config.SERVER, ModLoadingContext.get().getConfig(ModConfig.Type.SERVER));
        Tests.assertModifiers(Tests.modifiers("minecraft:iron_chestplate", EquipmentSlot.CHEST), 8, 2.0, 0.05);
        assertEquals("[chat] §7No overrides set.\n", example.handle("/armoreditor list"));
    }
}
