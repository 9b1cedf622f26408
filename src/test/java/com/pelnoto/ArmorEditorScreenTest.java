/*
 * Drives the editor screen only through Example input lines. Coordinates are positions in the 480
 * x 320 window the client sizes each screen to. Setup saves two overrides, so rows sorted by id
 * start with diamond_boots at y 90 and iron_helmet at y 112, 22 apart. Each test then opens the
 * screen with /armoreditor and checks the "x,y text" entries the redraw prints, along with the
 * store and the file.
 */
package com.pelnoto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.pelnoto.example.Example;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;

/** Drives the editor only through the example's input lines; the panel's top left is at 30,15. */
class ArmorEditorScreenTest {

    /**
     * y 115 falls in the second row, iron_helmet. x 405 is the save check mark, x 423 the cross,
     * and x 270 the armor field.
     */
    private static final String IRON_ROW = "click 405 115", IRON_CROSS = "click 423 115", IRON_ARMOR = "click 270 115";

    @TempDir
    Path world;
    private Example op;

    @BeforeEach
    void openWithTwoOverrides() {
        op = new Example(world, 2);
        op.handle("/armoreditor set \"minecraft:iron_helmet\" 4 1 0");
        op.handle("/armoreditor set \"minecraft:diamond_boots\" 2 1 0");
    }

    @Test
    void openShowsTheServersOverridesSortedButNotFromTheConsole() {
        // The console source has no player, so the command opens no screen even at level 4. Its
        // messages go to a throwaway list.
        op.server.runCommand(new CommandSourceStack(null, 4, new ArrayList<>()::add), "armoreditor");
        assertNull(Minecraft.m_91087_().screen);

        String shown = op.handle("/armoreditor");
        assertTrue(shown.contains("38,90 minecraft:diamond_boots\n"));
        assertTrue(shown.contains("38,112 minecraft:iron_helmet\n"));
        // The armor column is drawn at x 262, showing iron_helmet's 4.
        assertTrue(shown.contains("262,112 4\n"));
    }

    @Test
    void filterNarrowsTheRows() {
        op.handle("/armoreditor");
        op.handle("click 150 50");
        String shown = op.handle("type iron");
        assertTrue(shown.contains("minecraft:iron_helmet"));
        assertFalse(shown.contains("minecraft:diamond_boots"));
        // The filter now reads "ironx", which matches no row.
        assertTrue(op.handle("type x").contains("No matches"));
    }

    @Test
    void buttonsAndWheelMoveSevenRowsWithARangeCounterAndLongIdsAreCut() {
        // Eight test items, one long id and the two from setup make 11 rows, seven to a page.
        for (int i = 0; i < 8; i++) op.handle("/armoreditor set \"test:item_" + i + "\" 1 1 0");
        op.handle("/armoreditor set \"test:zz_a_very_long_armor_item_id_that_is_cut\" 1 1 0");
        assertTrue(op.handle("/armoreditor").contains(" 1-7 / 11\n"));

        // The step is clamped so the view ends at row 11, giving 5-11 rather than 8-14.
        assertTrue(op.handle("click 440 228").contains(" 5-11 / 11\n"));
        assertTrue(op.handle("scroll 200 150 1").contains(" 1-7 / 11\n"));
        // The wheel works anywhere over the list. -1 moves down again to 5-11.
        String last = op.handle("scroll 60 215 -1");
        assertTrue(last.contains(" 5-11 / 11\n"));
        assertTrue(last.contains(" test:zz_a_very_long_armor_item_id_…\n"));
        // The same frame draws both the cut id and the full one.
        assertTrue(last.contains(" test:zz_a_very_long_armor_item_id_that_is_cut\n"));
    }

    @Test
    void theCheckMarkSavesTheRowOnTheServer() throws IOException {
        op.handle("/armoreditor");
        op.handle(IRON_ARMOR);
        // Backspace removes the one character "4", so the field then holds "7.5".
        op.handle("key backspace");
        op.handle("type 7.5");

        assertTrue(op.handle(IRON_ROW).contains("[chat] §aSaved §fminecraft:iron_helmet\n"));
        assertEquals(7.5, ArmorDataStore.get("minecraft:iron_helmet").armor);
        assertTrue(Files.readString(world.resolve("serverconfig/pelnoto_overrides.json")).contains("7.5"));
    }

    @Test
    void anUnparsableFieldOrAPlayerBelowOpLevelTwoChangesNothing() {
        op.handle("/armoreditor");
        op.handle(IRON_ARMOR);
        op.handle("key backspace");
        // The field is left empty, and saving an unparsable value sends nothing, so no chat comes
        // back.
        assertFalse(op.handle(IRON_ROW).contains("[chat]"));

        // A level-1 server on the same world reloads setup's two overrides from the file, so the
        // asserts show both calls were ignored.
        new Example(world, 1);
        ArmorEditorPacket.sendSaveEntry("minecraft:iron_helmet", 9, 9, 0, false);
        ArmorEditorPacket.sendSaveEntry("minecraft:diamond_boots", 0, 0, 0, true);
        assertEquals(4.0, ArmorDataStore.get("minecraft:iron_helmet").armor);
        assertNotNull(ArmorDataStore.get("minecraft:diamond_boots"));
    }

    @Test
    void theCrossRemovesTheRowOnTheServer() {
        op.handle("/armoreditor");
        String shown = op.handle(IRON_CROSS);

        assertTrue(shown.contains("[chat] §eRemoved override for §fminecraft:iron_helmet\n"));
        // The chat line is followed by "[screen]", so this pattern can only match a drawn id that
        // has another drawn string after it.
        assertFalse(shown.contains("minecraft:iron_helmet\n  "));
        assertNull(ArmorDataStore.get("minecraft:iron_helmet"));
    }

    @Test
    void addSuggestsArmorIdsAndAddsARowWithTheItemsOwnValues() {
        op.handle("/armoreditor");
        op.handle("click 150 248");
        // The suggestion for the typed text is drawn under the add box at 70,263.
        assertTrue(op.handle("type iron_ch").contains("70,263 minecraft:iron_chestplate\n"));
        // The first enter takes the suggestion into the box. The second adds the row.
        assertTrue(op.handle("key enter").contains("71,246 minecraft:iron_chestplate\n"));

        String added = op.handle("key enter");
        assertTrue(added.contains("38,90 minecraft:iron_chestplate\n"));
        // The new row shows the item's own values, 6, 0 and 0, at x 262, 312 and 362.
        assertTrue(added.contains("262,90 6\n  312,90 0\n  362,90 0\n"), added);
    }

    @Test
    void handButtonsAndAnIdAlreadyListedFilterToIt() {
        op.handle("hold minecraft:diamond_boots");
        op.handle("/armoreditor");
        assertTrue(op.handle("click 400 50").contains("89,48 minecraft:diamond_boots\n"));
        op.handle("click 330 248");
        // Going by the test's name, an id already listed is not added again. The filter is set to
        // it, so iron_helmet leaves the view.
        String shown = op.handle("click 400 248");
        assertTrue(shown.contains("89,48 minecraft:diamond_boots\n"));
        assertFalse(shown.contains("iron_helmet"));
    }

    @Test
    void escapeClosesAnOpenDropdownFirstThenTheScreen() {
        op.handle("/armoreditor");
        op.handle("click 150 248");
        op.handle("type boots");
        // The first escape only closes the dropdown, removing its suggestion at 70,263, and leaves
        // the screen open.
        assertFalse(op.handle("key escape").contains("70,263 "));
        assertNotNull(Minecraft.m_91087_().screen);
        op.handle("key escape");
        assertNull(Minecraft.m_91087_().screen);
    }
}
