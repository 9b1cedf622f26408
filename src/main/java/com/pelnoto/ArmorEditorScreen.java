/*
 * Builds a client-only table editor for per-item armor overrides, seeded from a map of registry
 * name to entry passed in by the caller. Init turns that map into name-sorted rows of three
 * numeric text fields. It then keeps `visible`, the row indices matching the filter, and
 * `scrollOffset`, a paging window over `visible`. refreshRowWidgets, rebuildVisibility and scroll
 * must agree on that window, as must render and the click handler. Typing in the add box fills a
 * suggestion list from every registered ArmorItem id. Save and delete send an ArmorEditorPacket
 * and mirror the change into the shared map.
 */
package com.pelnoto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

@OnlyIn(Dist.CLIENT)
public class ArmorEditorScreen extends Screen {

    // ─── Layout ─────────────────────────────────────────────────────────────
    private static final int W = 420, H = 290;
    /**
     * Vertical bands stacked from panelY in init: title 24, search 26 and header 18, so the list
     * starts at panelY+68.
     */
    private static final int TITLE_H = 24, SEARCH_H = 26, HDR_H = 18;
    /**
     * Seven rows of 22 give a 154-pixel list, so the add row starts at panelY+222 and its box at
     * panelY+228.
     */
    private static final int ROW_H = 22, ADD_H = 28;
    private static final int MAX_VISIBLE = 7;

    // Column x offsets (relative to panelX)
    private static final int COL_LABEL = 8;
    /**
     * Numeric columns sit 50 apart and each field is FW wide, leaving 6 pixels between the armor
     * and toughness fields.
     */
    private static final int COL_ARMOR = 228;
    private static final int COL_TOUGH = 278;
    private static final int COL_KNOCK = 328;
    /**
     * These are glyph positions; the click handler hit-tests a 14-pixel box from 2 left of each.
     */
    private static final int COL_SAVE  = 370;
    private static final int COL_DEL   = 388;
    /**
     * Width of every numeric field, also used by markInvalid to size its red outline.
     */
    private static final int FW = 44;

    // Scroll bar
    private static final int SCROLL_W = 14;

    // Colors
    private static final int C_BG      = 0xEE0D0D14;
    private static final int C_BORDER  = 0xFF3A5AAA;
    private static final int C_SEP     = 0xFF263A6E;
    private static final int C_TITLE   = 0xFFFFAA00;
    private static final int C_LABEL   = 0xFFDDDDDD;
    private static final int C_DIM     = 0xFF777777;
    private static final int C_ERR     = 0xFFFF3333;
    /**
     * Colors are ARGB, so the stripe color is a faint translucent white and the alternate stripe
     * is fully transparent.
     */
    private static final int C_ROW_A   = 0x18FFFFFF;
    private static final int C_ROW_B   = 0x00000000;
    private static final int C_SAVE_OK = 0xFF44EE44;

    // ─── State ───────────────────────────────────────────────────────────────
    private final Map<String, ArmorDataStore.Entry> serverData;

    /**
     * One table line: the item id plus three text fields holding armor, toughness and knockback as
     * editable text.
     */
    private static class Row {
        String registryName;
        EditBox armorBox, toughBox, knockBox;
    }
    /**
     * Kept sorted by registry name; `visible` stores indices into this list, not copies of rows.
     */
    private final List<Row> rows = new ArrayList<>();
    private List<Integer> visible = new ArrayList<>();

    /**
     * Set in init as half of (f_96543_ - W) and (f_96544_ - H); every widget and drawing
     * coordinate is relative to these.
     */
    private int panelX, panelY;
    /**
     * Index into `visible` of the first displayed row; scroll keeps it within 0..max(0,
     * visible.size()-7).
     */
    private int scrollOffset = 0;

    private EditBox searchBox;
    private EditBox addBox;

    // ─── Dropdown ────────────────────────────────────────────────────────────
    // Popup list of armor item suggestions shown under addBox as you type.
    // Rendered AFTER super's render so it draws on top of all widgets.
    private List<String> suggestions = new ArrayList<>();
    /**
     * Last suggestion index under the pointer while drawing, or -1 after typing or closing.
     */
    private int dropHover = -1;
    private boolean dropOpen   = false;

    /**
     * Computed once in init and reused by render, the click handler and the wheel handler, so all
     * three share one layout.
     */
    private int yList, yAdd, yAddBox;
    /**
     * At 14 pixels per entry plus 4 of padding, the dropdown is at most 116 pixels tall.
     */
    private static final int DROP_MAX  = 8;

    /**
     * The map is stored as given, so saves, deletes and adds below also change the caller's map.
     */
    public ArmorEditorScreen(Map<String, ArmorDataStore.Entry> serverData) {
        super(Component.m_237113_("Armor Editor"));
        this.serverData = serverData;
    }

    // ─── Init ────────────────────────────────────────────────────────────────
    @Override
    protected void m_7856_() {
        panelX = (this.f_96543_  - W) / 2;
        panelY = (this.f_96544_ - H) / 2;

        int ySearch = panelY + TITLE_H;
        int yHdr    = ySearch + SEARCH_H;
        yList       = yHdr + HDR_H;
        // list area holds MAX_VISIBLE rows
        yAdd      = yList + MAX_VISIBLE * ROW_H;
        // The add box sits 6 pixels below the separator drawn at yAdd.
        yAddBox   = yAdd + 6;

        // Populate suggestion list
        allArmorIds = new ArrayList<>();
        // Collects the id of each registered item that is an ArmorItem; the sorted list feeds the
        // add-box suggestions.
        for (Item it : ForgeRegistries.ITEMS.getValues()) {
            if (it instanceof ArmorItem) {
                ResourceLocation id = ForgeRegistries.ITEMS.getKey(it);
                if (id != null) allArmorIds.add(id.toString());
            }
        }
        Collections.sort(allArmorIds);

        // Clearing first means a second init rebuilds rows from serverData instead of duplicating
        // them, dropping any unsaved field text.
        rows.clear();
        // Sorting by key gives the same name order that addNewOverride restores after inserting.
        serverData.entrySet().stream()
                .sorted(Map.Entry.comparingByKey())
                .forEach(e -> rows.add(makeRow(e.getKey(), e.getValue())));
        rebuildVisibility("");

        // ── Search box ───────────────────────────────────────────────────────
        int sbW = W - 8 - 8 - 64; // leave room for "Hand" button
        // Starts 340 wide (420-8-8-64); render moves and resizes it every frame to sit right of
        // the "Filter:" label.
        searchBox = new EditBox(f_96547_, panelX + 8, ySearch + 6, sbW, 14,
                Component.m_237113_("Filter"));
        searchBox.m_257771_(Component.m_237113_("filter items…"));
        // Every edit returns to the first page before refiltering.
        searchBox.m_94151_(txt -> { scrollOffset = 0; rebuildVisibility(txt); });
        m_142416_(searchBox);

        // "Hand" button next to search — fills searchBox with held armor item
        m_142416_(Button.m_253074_(Component.m_237113_("✋ Hand"),
                        b -> fillFromHand(false))
                .m_252794_(panelX + W - SCROLL_W - 52, ySearch + 4).m_253046_(50, 18).m_253136_());

        // ── Scroll buttons ───────────────────────────────────────────────────
        m_142416_(Button.m_253074_(Component.m_237113_("▲"),
                        b -> scroll(-1))
                .m_252794_(panelX + W - SCROLL_W, yList).m_253046_(SCROLL_W, 14).m_253136_());
        // The down arrow ends at yAdd, so the two arrows bracket the list on its right edge inside
        // SCROLL_W.
        m_142416_(Button.m_253074_(Component.m_237113_("▼"),
                        b -> scroll(1))
                .m_252794_(panelX + W - SCROLL_W, yAdd - 14).m_253046_(SCROLL_W, 14).m_253136_());

        // ── Add row: EditBox + Hand + Add + Close ─────────────────────────────
        int addBoxW = 270;
        addBox = new EditBox(f_96547_, panelX + 8, yAddBox, addBoxW, 14,
                Component.m_237113_("Add item"));
        addBox.m_257771_(Component.m_237113_("search armor to add…"));
        // The add box also gets a 120 limit through m_94199_, alongside the 10 used for the
        // numeric fields.
        addBox.m_94199_(120);
        addBox.m_94151_(this::onAddBoxChanged);
        m_142416_(addBox);

        // Placed at panelX+282 (8+270+4), just right of the box's initial width.
        m_142416_(Button.m_253074_(Component.m_237113_("✋ Hand"),
                        b -> fillFromHand(true))
                .m_252794_(panelX + 8 + addBoxW + 4, yAddBox - 2).m_253046_(50, 18).m_253136_());

        // Right-aligned at panelX+340 (420-14-66), 64 pixels wide.
        m_142416_(Button.m_253074_(Component.m_237113_("+ Add"),
                        b -> addNewOverride())
                .m_252794_(panelX + W - SCROLL_W - 66, yAddBox - 2).m_253046_(64, 18).m_253136_());

        // ── Close ─────────────────────────────────────────────────────────────
        m_142416_(Button.m_253074_(Component.m_237113_("✖"), b -> m_7379_())
                .m_252794_(panelX + W - 14, panelY + 4).m_253046_(12, 12).m_253136_());

        // Gives the first page of rows their positions; rebuildVisibility above already ran once,
        // before the buttons existed.
        refreshRowWidgets();
    }

    // ─── Row helpers ─────────────────────────────────────────────────────────
    private Row makeRow(String name, ArmorDataStore.Entry e) {
        Row r = new Row();
        r.registryName = name;
        // The fields start at (0,0); refreshRowWidgets places them before they are attached.
        r.armorBox = numBox(e.armor);
        r.toughBox = numBox(e.toughness);
        r.knockBox = numBox(e.knockback);
        return r;
    }

    /**
     * The filter regex accepts text such as "-12.5", "3.", "-" or "", so input can pass it yet
     * still fail numOk.
     */
    private EditBox numBox(double val) {
        EditBox b = new EditBox(f_96547_, 0, 0, FW, 14, Component.m_237119_());
        b.m_94144_(fmt(val));
        b.m_94199_(10);
        b.m_94153_(s -> s.matches("-?[0-9]*\\.?[0-9]*"));
        return b;
    }

    /**
     * Detaches every row's fields, then re-attaches only rows in the window, each 4 pixels into
     * its slot; with scrollOffset 7, visible index 9 takes slot 2 at yList+48.
     */
    private void refreshRowWidgets() {
        // Remove all row widgets
        for (Row r : rows) {
            m_169411_(r.armorBox); m_169411_(r.toughBox); m_169411_(r.knockBox);
        }
        // Re-add only visible ones
        for (int vi = 0; vi < visible.size(); vi++) {
            int di = vi - scrollOffset;
            if (di < 0 || di >= MAX_VISIBLE) continue;
            Row r = rows.get(visible.get(vi));
            int ry = yList + 4 + di * ROW_H;
            r.armorBox.m_252865_(panelX + COL_ARMOR); r.armorBox.m_253211_(ry);
            r.toughBox.m_252865_(panelX + COL_TOUGH); r.toughBox.m_253211_(ry);
            r.knockBox.m_252865_(panelX + COL_KNOCK); r.knockBox.m_253211_(ry);
            m_142416_(r.armorBox);
            m_142416_(r.toughBox);
            m_142416_(r.knockBox);
        }
    }

    /**
     * Only the filter is lowercased; registry names are compared as stored, and an empty filter
     * keeps every row.
     */
    private void rebuildVisibility(String filter) {
        visible.clear();
        String f = filter.toLowerCase(Locale.ROOT);
        for (int i = 0; i < rows.size(); i++) {
            if (f.isEmpty() || rows.get(i).registryName.contains(f)) visible.add(i);
        }
        scroll(0); // clamps the offset to the new list, then refreshes the row widgets
    }

    /**
     * Moves in whole pages of seven, clamped to 0..max(0, size-7); with 10 visible rows one step
     * down from 0 lands at 3, showing rows 4-10, and a step up returns to 0. A dir of 0 only
     * re-clamps.
     */
    private void scroll(int dir) {
        scrollOffset = Math.max(0, Math.min(scrollOffset + dir * MAX_VISIBLE,
                Math.max(0, visible.size() - MAX_VISIBLE)));
        refreshRowWidgets();
    }

    // ─── Suggestion engine ───────────────────────────────────────────────────
    private List<String> allArmorIds;

    /**
     * Prefix matches come first, then ids that merely contain the text fill the remaining slots,
     * both alphabetical. Because ids carry a namespace, "iron" can reach "minecraft:iron_helmet"
     * only through the contains pass, while "minecraft:i" matches it as a prefix.
     */
    private void onAddBoxChanged(String text) {
        dropHover = -1;
        if (text.isBlank()) {
            suggestions.clear(); dropOpen = false; return;
        }
        String lo = text.toLowerCase(Locale.ROOT);
        List<String> starts = allArmorIds.stream()
                .filter(s -> s.startsWith(lo)).limit(DROP_MAX).collect(Collectors.toList());
        // When the prefix pass already found 8, this limit is 0; excluding prefix matches keeps
        // the two lists from overlapping.
        List<String> contains = allArmorIds.stream()
                .filter(s -> !s.startsWith(lo) && s.contains(lo))
                .limit(DROP_MAX - starts.size()).collect(Collectors.toList());
        suggestions = new ArrayList<>(starts);
        suggestions.addAll(contains);
        // The dropdown opens only when at least one id matched.
        dropOpen = !suggestions.isEmpty();
    }

    private void closeDrop() {
        dropOpen = false; suggestions.clear(); dropHover = -1;
    }

    // ─── Render ──────────────────────────────────────────────────────────────
    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        m_280273_(g);

        // Panel shell
        g.m_280509_(panelX, panelY, panelX + W, panelY + H, C_BG);
        // rect draws a 1-pixel outline whose last pixel is at x+w-1, inside the filled panel.
        rect(g, panelX, panelY, W, H, C_BORDER);
        g.m_280509_(panelX + 1, panelY + 1, panelX + W - 1, panelY + TITLE_H, 0xFF0A0A16);
        g.m_280137_(f_96547_, "⚔  Armor Editor", panelX + W / 2, panelY + 7, C_TITLE);
        g.m_280656_(panelX, panelX + W - 1, panelY + TITLE_H, C_SEP);

        // Search label (the box is a registered widget, drawn by super's render)
        g.m_280488_(f_96547_, "Filter:", panelX + 8, panelY + TITLE_H + 9, C_LABEL);
        // Align searchBox right edge after label
        searchBox.m_252865_(panelX + 8 + f_96547_.m_92895_("Filter:") + 5);
        // Fills the row after the label: W minus the label width and 5, the 8 margin, 54 for the
        // Hand button, and SCROLL_W.
        searchBox.m_93674_(W - (f_96547_.m_92895_("Filter:") + 5) - 8 - 54 - SCROLL_W);
        // Recomputed exactly as init does, since init keeps only yList, yAdd and yAddBox.
        int yHdr = panelY + TITLE_H + SEARCH_H;
        g.m_280656_(panelX, panelX + W - 1, yHdr, C_SEP);

        // Column headers
        g.m_280488_(f_96547_, "Item (registry name)", panelX + COL_LABEL, yHdr + 3, C_DIM);
        g.m_280488_(f_96547_, "Armor", panelX + COL_ARMOR, yHdr + 3, C_DIM);
        g.m_280488_(f_96547_, "Tough", panelX + COL_TOUGH, yHdr + 3, C_DIM);
        g.m_280488_(f_96547_, "Knock", panelX + COL_KNOCK, yHdr + 3, C_DIM);
        g.m_280656_(panelX, panelX + W - 1, yHdr + HDR_H - 1, C_SEP);

        // Rows
        int MAX_LBL = COL_ARMOR - COL_LABEL - 6;
        // MAX_LBL is 214 pixels (228-8-6); this loop uses the same window test as
        // refreshRowWidgets, so labels line up with their fields.
        for (int vi = 0; vi < visible.size(); vi++) {
            int di = vi - scrollOffset;
            if (di < 0 || di >= MAX_VISIBLE) continue;
            Row r = rows.get(visible.get(vi));
            int ry = yList + di * ROW_H;

            // Stripes alternate by display slot, not row index, so the top slot is always the
            // lighter one.
            g.m_280509_(panelX + 1, ry, panelX + W - 1 - SCROLL_W, ry + ROW_H,
                    di % 2 == 0 ? C_ROW_A : C_ROW_B);

            // Truncated label
            String lbl = r.registryName;
            // Each pass drops three characters, including any earlier ellipsis, and appends one, a
            // net loss of two per pass. The loop stops once the text fits or is 3 characters or
            // fewer.
            while (lbl.length() > 3 && f_96547_.m_92895_(lbl) > MAX_LBL)
                lbl = lbl.substring(0, lbl.length() - 3) + "…";
            g.m_280488_(f_96547_, lbl, panelX + COL_LABEL, ry + 7, C_LABEL);

            markInvalid(g, r.armorBox);
            markInvalid(g, r.toughBox);
            markInvalid(g, r.knockBox);

            // The tick turns green only when all three fields parse.
            boolean ok = numOk(r.armorBox) && numOk(r.toughBox) && numOk(r.knockBox);
            g.m_280488_(f_96547_, "✔", panelX + COL_SAVE, ry + 7, ok ? C_SAVE_OK : C_DIM);
            // Both glyphs are hit-tested by position in the click handler; they are not buttons.
            g.m_280488_(f_96547_, "✖", panelX + COL_DEL,  ry + 7, C_ERR);
        }

        // yList+77 is the middle of the 154-pixel list area, centred left of the scroll column.
        if (visible.isEmpty())
            g.m_280137_(f_96547_,
                    searchBox.m_94155_().isEmpty() ? "§7No overrides yet — add one below"
                            : "§7No matches", panelX + (W - SCROLL_W) / 2, yList + 77, 0xFFFFFFFF);

        // With scrollOffset 7 and 10 rows this reads "8-10 / 10", centred on the scroll column.
        if (visible.size() > MAX_VISIBLE)
            g.m_280137_(f_96547_, (scrollOffset+1) + "-" +
                            Math.min(scrollOffset + MAX_VISIBLE, visible.size()) +
                            " / " + visible.size(),
                    panelX + W - SCROLL_W / 2, yList + 77, C_DIM);

        // Add row separator + label
        g.m_280656_(panelX, panelX + W - 1, yAdd, C_SEP);
        g.m_280488_(f_96547_, "Add:", panelX + 8, yAddBox + 2, C_LABEL);

        // Reposition addBox
        addBox.m_252865_(panelX + 8 + f_96547_.m_92895_("Add:") + 5);
        // Besides the label and margin, it leaves 54 for the Hand button, 70 for the Add button
        // and SCROLL_W.
        addBox.m_93674_(W - (f_96547_.m_92895_("Add:") + 5) - 8 - 54 - 70 - SCROLL_W);

        // Buttons + widgets drawn here
        super.m_88315_(g, mx, my, pt);

        // Dropdown drawn on top of all widgets
        if (dropOpen && !suggestions.isEmpty()) {
            renderDropdown(g, mx, my);
        }

        // Tooltips
        for (int vi = 0; vi < visible.size(); vi++) {
            // Shows the full id only when its label was truncated and the pointer is over that
            // row's label area.
            int di = vi - scrollOffset;
            if (di < 0 || di >= MAX_VISIBLE) continue;
            Row r = rows.get(visible.get(vi));
            int ry = yList + di * ROW_H;
            if (f_96547_.m_92895_(r.registryName) > MAX_LBL
                    && mx >= panelX + COL_LABEL && mx <= panelX + COL_ARMOR - 6
                    && my >= ry && my <= ry + ROW_H)
                g.m_280557_(f_96547_, Component.m_237113_(r.registryName), mx, my);
        }
    }

    // ─── Dropdown rendering ───────────────────────────────────────────────────
    private void renderDropdown(GuiGraphics g, double mx, double my) {
        // Must match the geometry in the click handler: 16 below the add box's row, 4 wider than
        // the box, 14 per entry plus 4 of padding.
        int dropX = addBox.m_252754_();
        int dropY = yAddBox + 16;
        int dropW = addBox.m_5711_() + 4;
        int itemH = 14;
        int dropH = suggestions.size() * itemH + 4;

        // Background + border
        g.m_280509_(dropX, dropY, dropX + dropW, dropY + dropH, 0xFF1A1A28);
        rect(g, dropX, dropY, dropW, dropH, C_BORDER);

        for (int i = 0; i < suggestions.size(); i++) {
            int iy = dropY + 2 + i * itemH;
            boolean hovered = mx >= dropX && mx <= dropX + dropW
                    && my >= iy && my <= iy + itemH;
            // The hover index sticks after the pointer leaves; only typing or closing resets it.
            dropHover = hovered ? i : dropHover;
            if (hovered) {
                g.m_280509_(dropX + 1, iy, dropX + dropW - 1, iy + itemH, 0xFF2A3A66);
            }
            // Truncated like row labels, to 6 pixels less than the dropdown width.
            String s = suggestions.get(i);
            while (s.length() > 3 && f_96547_.m_92895_(s) > dropW - 6) s = s.substring(0, s.length()-3) + "…";
            g.m_280488_(f_96547_, s, dropX + 3, iy + 2, C_LABEL);
        }
    }

    // ─── Mouse click — handles dropdown selection ────────────────────────────
    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // While the dropdown is open, a click inside it picks an entry. Any other click closes it
        // and then still reaches the row and widget handling below.
        if (dropOpen && !suggestions.isEmpty()) {
            int dropX = addBox.m_252754_();
            int dropY = yAddBox + 16;
            int dropW = addBox.m_5711_() + 4;
            int itemH = 14;
            if (mx >= dropX && mx <= dropX + dropW
                    && my >= dropY && my <= dropY + suggestions.size() * itemH + 4) {
                // A click 30 pixels below dropY gives (30-2)/14 = 2. The top padding gives -1 or
                // -2, which integer division turns into 0, the first entry. The bottom padding
                // gives the entry count, which the bounds check rejects.
                int idx = ((int) my - dropY - 2) / itemH;
                if (idx >= 0 && idx < suggestions.size()) {
                    // closeDrop runs after setting the text, so the list is empty and closed when
                    // the click returns.
                    addBox.m_94144_(suggestions.get(idx));
                    closeDrop();
                    return true;
                }
            }
            closeDrop();
        }

        // Row save/del
        for (int vi = 0; vi < visible.size(); vi++) {
            int di = vi - scrollOffset;
            if (di < 0 || di >= MAX_VISIBLE) continue;
            Row r = rows.get(visible.get(vi));
            int ry = yList + di * ROW_H;
            // The save and delete boxes are checked before super, so these areas act as buttons
            // even though nothing is registered there.
            if (mx >= panelX + COL_SAVE - 2 && mx <= panelX + COL_SAVE + 12
                    && my >= ry + 3 && my <= ry + 17) { saveRow(r); return true; }
            if (mx >= panelX + COL_DEL - 2 && mx <= panelX + COL_DEL + 12
                    && my >= ry + 3 && my <= ry + 17) { deleteRow(r); return true; }
        }
        return super.m_6375_(mx, my, btn);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        // Only the list area scrolls. Scrolling the wheel down (negative delta) moves forward one
        // page of MAX_VISIBLE rows, as the ▼ button does.
        if (mx >= panelX && mx <= panelX + W && my >= yList && my <= yAdd) {
            // Any non-negative delta, including zero, pages up.
            scroll(delta < 0 ? 1 : -1); return true;
        }
        return super.m_6050_(mx, my, delta);
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        // Escape: close dropdown or screen
        if (key == org.lwjgl.glfw.GLFW.GLFW_KEY_ESCAPE && dropOpen) {
            closeDrop(); return true;
        }
        // Enter/Numpad Enter: pick first suggestion or add
        if ((key == org.lwjgl.glfw.GLFW.GLFW_KEY_ENTER || key == org.lwjgl.glfw.GLFW.GLFW_KEY_KP_ENTER)
                && addBox.m_93696_()) {
            // The first Enter only copies the top suggestion and closes the list; a second Enter
            // then reaches addNewOverride.
            if (dropOpen && !suggestions.isEmpty()) {
                addBox.m_94144_(suggestions.get(0));
                closeDrop();
            } else {
                addNewOverride();
            }
            return true;
        }
        // Escape with the dropdown closed also falls through here.
        return super.m_7933_(key, scan, mods);
    }

    public boolean m_7043_() { return false; }

    // ─── Actions ─────────────────────────────────────────────────────────────
    private void saveRow(Row r) {
        // An invalid row sends nothing and keeps its typed text; a valid one sends the parsed
        // values with the delete flag false and mirrors them into serverData.
        if (!numOk(r.armorBox) || !numOk(r.toughBox) || !numOk(r.knockBox)) return;
        double a = parse(r.armorBox), t = parse(r.toughBox), k = parse(r.knockBox);
        ArmorEditorPacket.sendSaveEntry(r.registryName, a, t, k, false);
        serverData.put(r.registryName, new ArmorDataStore.Entry(a, t, k));
    }

    private void deleteRow(Row r) {
        // Deletion reuses the save message with the flag true; the zero values are placeholders
        // for it.
        ArmorEditorPacket.sendSaveEntry(r.registryName, 0, 0, 0, true);
        serverData.remove(r.registryName);
        // Detach the removed row's fields before it leaves the list
        for (Row x : rows) {
            if (x.registryName.equals(r.registryName)) {
                m_169411_(x.armorBox); m_169411_(x.toughBox); m_169411_(x.knockBox);
            }
        }
        rows.removeIf(x -> x.registryName.equals(r.registryName));
        // Refilters with the current search text, which also re-clamps the scroll offset for the
        // shorter list.
        rebuildVisibility(searchBox.m_94155_());
    }

    private void addNewOverride() {
        String name = addBox.m_94155_().trim();
        if (name.isEmpty()) return;
        // A bare path gets the minecraft namespace, so "iron_boots" becomes
        // "minecraft:iron_boots".
        if (!name.contains(":")) name = "minecraft:" + name;
        closeDrop();
        final String finalName = name;
        // An existing id adds no row; the search is set to it so it is shown instead.
        if (rows.stream().anyMatch(r -> r.registryName.equals(finalName))) {
            searchBox.m_94144_(finalName); rebuildVisibility(finalName);
            scrollOffset = 0; addBox.m_94144_(""); return;
        }
        // Ids that do not parse, are not registered or are not armor start with all three fields
        // at zero.
        double defArmor = 0, defTough = 0, defKnock = 0;
        ResourceLocation rl = ResourceLocation.m_135820_(finalName);
        if (rl != null) {
            Item item = ForgeRegistries.ITEMS.getValue(rl);
            // An ArmorItem seeds the fields with its own values, so a new override starts as a
            // no-op copy.
            if (item instanceof ArmorItem ai) {
                defArmor = ai.m_40404_(); defTough = ai.m_40405_();
                defKnock = ai.m_40401_().m_6649_();
            }
        }
        // Nothing is sent here; the new row reaches the server only when its tick is clicked.
        Row r = makeRow(finalName, new ArmorDataStore.Entry(defArmor, defTough, defKnock));
        rows.add(r);
        // Re-sorting keeps rows in name order, since `visible` is rebuilt from their positions.
        rows.sort(Comparator.comparing(x -> x.registryName));
        serverData.put(finalName, new ArmorDataStore.Entry(defArmor, defTough, defKnock));
        // Setting the search to the new id filters the table down to the new row.
        addBox.m_94144_(""); searchBox.m_94144_(finalName);
        rebuildVisibility(finalName); scrollOffset = 0;
    }

    /** Fill searchBox (intoAddBox=false) or addBox (intoAddBox=true) with held armor id. */
    private void fillFromHand(boolean intoAddBox) {
        Minecraft mc = Minecraft.m_91087_();
        // Does nothing unless f_91074_ is present, its held item is an ArmorItem and that item has
        // a registry key.
        if (mc.f_91074_ == null) return;
        ItemStack held = mc.f_91074_.m_21205_();
        if (!(held.m_41720_() instanceof ArmorItem)) return;
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(held.m_41720_());
        if (key == null) return;
        String name = key.toString();
        if (intoAddBox) {
            addBox.m_94144_(name);
            // Called directly so the dropdown shows matches for the filled id straight away.
            onAddBoxChanged(name);
        } else {
            searchBox.m_94144_(name);
            rebuildVisibility(name);
            scrollOffset = 0;
        }
    }

    // ─── Helpers ─────────────────────────────────────────────────────────────
    private boolean numOk(EditBox b) {
        // Empty text fails here; with the field filter, "-" and "." reach parseDouble and fail
        // there.
        if (b.m_94155_().isEmpty()) return false;
        try { Double.parseDouble(b.m_94155_()); return true; }
        catch (NumberFormatException e) { return false; }
    }
    /**
     * The 0 fallback is never used by saveRow, which checks numOk first.
     */
    private double parse(EditBox b) {
        try { return Double.parseDouble(b.m_94155_()); }
        catch (NumberFormatException e) { return 0; }
    }
    private String fmt(double v) {
        // Whole values drop ".0", so 3.0 shows as "3" and 2.5 as "2.5"; infinities are excluded
        // because floor leaves them unchanged.
        return v == Math.floor(v) && !Double.isInfinite(v)
                ? String.valueOf((int) v) : String.valueOf(v);
    }
    /**
     * Draws a 1-pixel red box from x-1 to x+FW and y-1 to y+15, just outside a field FW wide and
     * 14 high.
     */
    private void markInvalid(GuiGraphics g, EditBox b) {
        if (!numOk(b)) {
            g.m_280656_(b.m_252754_()-1, b.m_252754_()+FW, b.m_252907_()-1, C_ERR);
            g.m_280656_(b.m_252754_()-1, b.m_252754_()+FW, b.m_252907_()+15, C_ERR);
            g.m_280315_(b.m_252754_()-1, b.m_252907_()-1, b.m_252907_()+15, C_ERR);
            g.m_280315_(b.m_252754_()+FW, b.m_252907_()-1, b.m_252907_()+15, C_ERR);
        }
    }
    private void rect(GuiGraphics g, int x, int y, int w, int h, int col) {
        g.m_280656_(x, x+w-1, y,     col); g.m_280656_(x, x+w-1, y+h-1, col);
        g.m_280315_(x, y, y+h-1, col);     g.m_280315_(x+w-1, y, y+h-1, col);
    }
}
