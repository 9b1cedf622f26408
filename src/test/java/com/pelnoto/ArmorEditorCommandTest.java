/*
 * Covers the /armoreditor set, list and remove commands, and the overrides file under serverconfig
 * in the world. Also checks that a new server start reloads that file, and that bad arguments or a
 * level-1 player store nothing. Each test gets its own temporary world. A level-2 Example acts as
 * the operator.
 */
package com.pelnoto;

import static com.pelnoto.Tests.assertModifiers;
import static com.pelnoto.Tests.modifiers;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.pelnoto.example.Example;

import net.minecraft.world.entity.EquipmentSlot;

class ArmorEditorCommandTest {

    /**
     * The id is quoted because ':' is not allowed in an unquoted string. The list output shows the
     * three numbers as armor, toughness and knockback.
     */
    private static final String SET_IRON = "/armoreditor set \"minecraft:iron_chestplate\" 10 3 0.2";

    @TempDir
    Path world;

    private Path file() {
        return world.resolve("serverconfig/pelnoto_overrides.json");
    }

    @Test
    void setStoresSavesAndOverridesOnlyThatItem() throws IOException {
        Example op = new Example(world, 2);

        assertEquals("[chat] §aSaved override for §fminecraft:iron_chestplate\n", op.handle(SET_IRON));
        assertTrue(Files.readString(file()).contains("\"minecraft:iron_chestplate\""));
        assertModifiers(modifiers("minecraft:iron_chestplate", EquipmentSlot.CHEST), 10, 3, 0.2);
        // The diamond chestplate keeps its slot defaults, so the override applies only to the
        // named item.
        assertModifiers(modifiers("minecraft:diamond_chestplate", EquipmentSlot.CHEST), 8, 2.0, 0.05);
    }

    @Test
    void listShowsEachOverride() {
        Example op = new Example(world, 2);
        op.handle(SET_IRON);

        assertTrue(op.handle("/armoreditor list").contains("§fminecraft:iron_chestplate §7| armor=§e10.0 §7toughness=§e3.0 §7knockback=§e0.2\n"));
    }

    @Test
    void removeDropsItFromMemoryAndFile() throws IOException {
        Example op = new Example(world, 2);
        op.handle(SET_IRON);

        assertEquals("[chat] §eRemoved override for §fminecraft:iron_chestplate\n", op.handle("/armoreditor remove \"minecraft:iron_chestplate\""));
        assertNull(ArmorDataStore.get("minecraft:iron_chestplate"));
        assertFalse(Files.readString(file()).contains("iron_chestplate"));
    }

    @Test
    void aStartedServerLoadsTheFileAndAMissingEmptyOrMalformedFileGivesNoOverrides() throws IOException {
        new Example(world, 2).handle(SET_IRON);
        // Removing from memory only, not from the file, proves the next start loads 10.0 back from
        // disk.
        ArmorDataStore.remove("minecraft:iron_chestplate");
        new Example(world, 2);
        assertEquals(10.0, ArmorDataStore.get("minecraft:iron_chestplate").armor);

        Files.writeString(file(), "");
        new Example(world, 2);
        assertTrue(ArmorDataStore.getAll().isEmpty());

        // The entry is put in memory, then the file is deleted. A start with no file must clear
        // memory, not keep the stale entry.
        ArmorDataStore.set("minecraft:iron_chestplate", 1, 1, 1);
        Files.delete(file());
        new Example(world, 2);
        assertTrue(ArmorDataStore.getAll().isEmpty());

        // Truncated JSON must also leave the store empty.
        Files.writeString(file(), "{\"minecraft:iron_chestplate\": {\"armor\": 9");
        new Example(world, 2);
        assertTrue(ArmorDataStore.getAll().isEmpty());
    }

    @Test
    void badArgumentsAndPlayersBelowOpLevelTwoStoreNothing() {
        Example op = new Example(world, 2);
        // 50 is outside the set command's range, and the error text names it.
        assertTrue(op.handle("/armoreditor set \"minecraft:iron_chestplate\" 50 3 0.2").contains("50"));
        // An unquoted id with ':' fails to parse, and the message repeats the id.
        assertTrue(op.handle("/armoreditor set minecraft:iron_chestplate 10 3 0.2").contains("minecraft:iron_chestplate"));
        // A level-1 player cannot see the command, so the dispatcher reports it as unknown.
        assertTrue(new Example(world, 1).handle(SET_IRON).contains("Unknown"));

        assertTrue(ArmorDataStore.getAll().isEmpty());
        // None of the three lines reached a save, so the file was never created.
        assertFalse(Files.exists(file()));
    }
}
