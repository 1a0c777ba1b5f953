/*
 * Draws and drives a two-page Codex book screen whose content comes from CodexBook. There are four
 * kinds of place: the landing spread, a category or cross-category index list, and an entry's
 * pages. Each is a Place value with a spread number, and a history stack lets the player go back.
 * Every frame, rendering clears and rebuilds the clickable targets and the hovered item or
 * tooltip, and the click handler reads those targets. So input only hits what was last drawn.
 * Entry text too long for its page is split into continuation pages once per entry, and those
 * pages are cached. Place and history are copied to static fields so a new screen can resume
 * there.
 */
package net.valronia.theabyss.client.codex;

import com.google.gson.JsonObject;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1109;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.valronia.theabyss.client.gui.GuiPicture;
import net.valronia.theabyss.compat.ARGB;
import net.valronia.theabyss.compat.GuiGraphicsCompat;
import net.valronia.theabyss.lore.ChronicleData;
import net.valronia.theabyss.util.AbyssTooltip;

/**
 * The Codex: a two-page book of categories and entries loaded from {@link CodexBook}.
 */
public class CodexScreen extends class_437 {

    /**
     * Book size in pixels; every background and sprite blit measures from a 512×256 texture.
     */
    static final int W = 328, H = 216, PAGE_W = 144, PAGE_H = 188;
    /** Page origins in book coordinates and the text line height. */
    static final int LEFT = 15, RIGHT = 169, TOP = 18, LINE = 9;
    /** Horizontal centre of a page and the margin kept from its edge. */
    static final int CX = PAGE_W / 2, PAD = 14;
    /** Sprite sheet for page parts such as item frames. */
    static final class_2960 PARTS = class_2960.method_60655("theabyss", "textures/gui/codex_parts.png");

    /**
     * Font id given to codex text styles when the book asks for the "uniform" font.
     */
    static final class_2960 UNIFORM_FONT = class_2960.method_60656("uniform");
    /**
     * Arrow and back-button positions in book coordinates; PREV_X works out to -4 and NEXT_X to
     * 314, both on row 210 of the 216-high book.
     */
    private static final int PREV_X = LEFT - 19, NEXT_X = RIGHT + 145, BACK_X = 155, ARROW_Y = 210;
    /** Entry rows on the first spread's right page, and per column on later spreads. */
    private static final int FIRST_ROWS = 15, ROWS = 17;

    /**
     * Chosen once in the constructor; every styled text run and the line wrapping in lineRanges
     * use it, so measured and drawn widths agree.
     */
    private class_2960 UNIFORM = UNIFORM_FONT;

    /**
     * INDEX is the alphabetical list of unlocked entries drawn from every category.
     */
    private enum Kind { LANDING, CATEGORY, INDEX, ENTRY }
    /**
     * Spread is zero-based; category and entry are null when the kind does not need them, and
     * entry places opened from a list carry a null category.
     */
    private record Place(Kind kind, CodexBook.Category category, CodexBook.Entry entry, int spread) {}

    /** Where the book was left, kept for the session so reopening returns there. */
    private static Place lastPlace;
    /**
     * Copied from history by method_25432 and rebuilt entry by entry in the constructor.
     */
    private static final Deque<Place> lastHistory = new ArrayDeque<>();
    private final CodexBook book;
    /**
     * Never null once the constructor finishes; every navigation step replaces it with a new
     * Place.
     */
    private Place place;
    /**
     * Used as a stack: go pushes the place being left and back pops it.
     */
    private final Deque<Place> history = new ArrayDeque<>();
    /** Top-left corner of the book on screen, and the tick counter. */
    private int left, top, ticks;
    /**
     * Reset to the empty stack each frame and set by itemAt when the mouse is over a drawn item.
     */
    private class_1799 hovered = class_1799.field_8037;
    private class_2561 tooltip;
    /** Clickable targets rebuilt per frame: category buttons and index rows. */
    private final List<Target> targets = new ArrayList<>();
    private record Target(int x, int y, int w, int h, Place place) {}
    /** Pages of each entry after splitting overlong text, computed once per entry. */
    private final Map<CodexBook.Entry, List<CodexBook.Page>> laidOut = new IdentityHashMap<>();

    /**
     * A fresh CodexBook is loaded for each instance, so saved places from an earlier screen must
     * be matched back onto it by id.
     */
    public CodexScreen() {
        super(class_2561.method_43471("codex.theabyss.screen"));
        this.book = CodexBook.load();
        this.UNIFORM = "uniform".equals(book.font) ? UNIFORM_FONT : class_2583.field_24359;
        // A saved place that no longer resolves becomes null here and is turned into the landing
        // page two lines down.
        this.place = lastPlace != null && lastPlace.kind() != Kind.LANDING ? resolve(lastPlace) : new Place(Kind.LANDING, null, null, 0);
        // History is restored only for a non-landing place, and saved steps that no longer resolve
        // are dropped rather than kept as stale objects.
        if (place != null && place.kind() != Kind.LANDING) { for (Place p : lastHistory) { Place r = resolve(p); if (r != null) history.add(r); } }
        if (place == null) place = new Place(Kind.LANDING, null, null, 0);
    }

    /* == Entry points ================================================================ */

    public static void open() { class_310.method_1551().method_1507(new CodexScreen()); }

    /**
     * If no category id matches, the screen opens wherever the constructor put it; with duplicate
     * ids the last match wins because the loop does not stop.
     */
    public static void openCategory(String categoryId) {
        CodexScreen screen = new CodexScreen();
        for (CodexBook.Category c : screen.book.categories)
            if (c.id().equals(categoryId)) {
                // History is replaced by a single landing step, so back always leads to the
                // landing page.
                screen.history.clear();
                screen.history.push(new Place(Kind.LANDING, null, null, 0));
                screen.place = new Place(Kind.CATEGORY, c, null, 0);
            }
        class_310.method_1551().method_1507(screen);
    }

    /** Opens an entry at the given spread, unless the entry is locked. */
    public static void openEntry(String entryId, int spread) {
        // Locked entries are passed over, so asking for one leaves the constructor's place in
        // effect.
        CodexScreen screen = new CodexScreen();
        for (CodexBook.Category c : screen.book.categories)
            for (CodexBook.Entry e : c.entries())
                if (e.id().equals(entryId) && !locked(e)) {
                    // Back from the entry goes to its category list, whatever the player had open
                    // before.
                    screen.history.clear();
                    screen.history.push(new Place(Kind.CATEGORY, c, null, 0));
                    screen.place = new Place(Kind.ENTRY, c, e, spread);
                }
        class_310.method_1551().method_1507(screen);
    }

    /** Forwards a click in book coordinates to the open Codex, if any. */
    public static boolean clickBook(int x, int y, boolean right) {
        // Adding 0.5 keeps the int cast in the click handler from landing a pixel off: x=10 with
        // left=100 gives 110.5, then 110, then mx=10.
        if (class_310.method_1551().field_1755 instanceof CodexScreen screen)
            return screen.method_25402(screen.left + x + 0.5, screen.top + y + 0.5, right ? 1 : 0);
        return false;
    }

    /**
     * Entries match on both id and category, so equal entry ids in two categories are kept apart;
     * the spread is carried over unchanged.
     */
    private Place resolve(Place p) {
        CodexBook.Category category = null;
        CodexBook.Entry entry = null;
        for (CodexBook.Category c : book.categories) {
            if (p.category() != null && c.id().equals(p.category().id())) category = c;
            for (CodexBook.Entry e : c.entries())
                if (p.entry() != null && e.id().equals(p.entry().id()) && e.category().equals(p.entry().category())) entry = e;
        }
        // Returns null only when the kind needs a category or entry that the reloaded book lacks;
        // landing and index places always resolve.
        if ((p.kind() == Kind.CATEGORY && category == null) || (p.kind() == Kind.ENTRY && entry == null)) return null;
        return new Place(p.kind(), category, entry, p.spread());
    }

    @Override
    protected void method_25426() {
        // Recomputes the book's screen corner from the current size; every draw and hit test adds
        // left and top.
        this.left = field_22789 / 2 - W / 2;
        this.top = field_22790  / 2 - H / 2;
    }

    @Override public boolean method_25421() { return false; }
    /**
     * Ticks drive tag-icon cycling in stack().
     */
    @Override public void method_25393() { ticks++; }

    @Override
    public void method_25432() {
        // Stores the current state in the static fields so the next CodexScreen can resume it.
        lastPlace = place;
        lastHistory.clear();
        lastHistory.addAll(history);
    }

    /* == Pagination ================================================================ */

    /** The number of spreads the current place paginates to. */
    private int spreads() {
        return switch (place.kind()) {
            case LANDING -> 1;
            // The first spread's right page lists 15 rows and each later spread lists 34, so 50
            // entries give 1 + ceil(35/34) = 3 spreads, and 15 or fewer give 1.
            case CATEGORY, INDEX -> 1 + (int) Math.ceil(Math.max(0, entries().size() - FIRST_ROWS) / (double) (ROWS * 2));
            // Two pages per spread, rounded up: 3 laid-out pages give 2 spreads, and an entry with
            // no pages still gets one.
            case ENTRY -> Math.max(1, (pages(place.entry()).size() + 1) / 2);
        };
    }

    /**
     * A category list keeps locked entries so they show as sealed rows, while the index leaves
     * them out.
     */
    private List<CodexBook.Entry> entries() {
        if (place.kind() == Kind.CATEGORY) return place.category().entries();
        List<CodexBook.Entry> all = new ArrayList<>();
        for (CodexBook.Category c : book.categories)
            for (CodexBook.Entry e : c.entries())
                if (!locked(e)) all.add(e);
        // The index is rebuilt and sorted by plain String order on every call, and spreads() calls
        // it every frame.
        all.sort((a, b) -> a.name().compareTo(b.name()));
        return all;
    }

    /* == Navigation ================================================================ */

    private void go(Place next) {
        // The place being left goes on the stack so back() can return to it.
        history.push(place);
        place = next;
        flipSound();
    }

    private void back(boolean toLanding) {
        // With an empty history nothing changes and no sound plays.
        if (history.isEmpty()) return;
        // Going to landing discards all history, so the back button then disappears.
        if (toLanding) { history.clear(); place = new Place(Kind.LANDING, null, null, 0); }
        else place = history.pop();
        flipSound();
    }

    private void turn(int delta) {
        int spread = place.spread() + delta;
        // Out-of-range turns are ignored without a sound, so scrolling past either end does
        // nothing.
        if (spread < 0 || spread >= spreads()) return;
        place = new Place(place.kind(), place.category(), place.entry(), spread);
        flipSound();
    }

    private void flipSound() {
        // Each flip plays with a random factor between 0.7 and 1.0 so repeated turns vary.
        class_310.method_1551().method_1483().method_4873(class_1109.method_4758(class_3417.field_17481, 0.7f + (float) Math.random() * 0.3f));
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Mouse position converted to book coordinates, the same space the arrows and targets use.
        int mx = (int) mouseX - left, my = (int) mouseY - top;
        switch (button) {
            case 0 -> {
                // Arrow hit boxes are only live when their arrow is drawn, using the same
                // rectangles as the render.
                if (place.spread() > 0 && in(mx, my, PREV_X, ARROW_Y, 18, 10)) { turn(-1); return true; }
                if (place.spread() + 1 < spreads() && in(mx, my, NEXT_X, ARROW_Y, 18, 10)) { turn(1); return true; }
                // The result of method_25442 is passed as toLanding, choosing between one step
                // back and a jump to the landing page.
                if (!history.isEmpty() && in(mx, my, BACK_X, ARROW_Y + 1, 18, 9)) { back(method_25442()); return true; }
                // Targets come from the most recent frame, so the first drawn target under the
                // cursor wins.
                for (Target t : targets)
                    if (in(mx, my, t.x(), t.y(), t.w(), t.h())) { go(t.place()); return true; }
            }
            // Right click is always consumed, even when history is empty and back does nothing.
            case 1 -> { back(method_25442()); return true; }
            case 3 -> { turn(-1); return true; }
            case 4 -> { turn(1); return true; }
            default -> {}
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double x, double y, double scrollX, double scrollY) {
        // Scrolling up turns back a spread and scrolling down turns forward.
        if (scrollY != 0) { turn(scrollY > 0 ? -1 : 1); return true; }
        return super.method_25401(x, y, scrollX, scrollY);
    }

    @Override
    public boolean method_25404(int key, int scanCode, int modifiers) {
        // When bit 0 of the modifiers is set, back jumps to the landing page instead of one step.
        if (key == 259) { back((modifiers & 1) != 0); return true; } // backspace
        // These two key codes turn back a spread; the pair below turns forward.
        if (key == 263 || key == 266) { turn(-1); return true; }
        if (key == 262 || key == 267) { turn(1); return true; }
        // A key matching this options key binding closes the screen.
        if (class_310.method_1551().field_1690.field_1822.method_1417(key, scanCode)) { method_25419(); return true; }
        return super.method_25404(key, scanCode, modifiers);
    }

    private static boolean in(int mx, int my, int x, int y, int w, int h) {
        // Right and bottom edges are exclusive, so a 20-wide box at x=5 covers 5 through 24.
        return mx >= x && my >= y && mx < x + w && my < y + h;
    }

    /* == Drawing =================================================================== */

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        // Per-frame state is reset after the superclass draw and before any page content, so the
        // click handler only sees this frame's targets.
        super.method_25394(g, mouseX, mouseY, partialTick);
        hovered = class_1799.field_8037;
        tooltip = null;
        targets.clear();
        int mx = mouseX - left, my = mouseY - top;

        // The page drawer runs after the background and before the arrows, so the arrows draw over
        // page content.
        blit(g, book.background, 0, 0, 0, 0, W, H, 512, 256);
        switch (place.kind()) {
            case LANDING -> drawLanding(g, mx, my);
            case CATEGORY, INDEX -> drawList(g, mx, my);
            case ENTRY -> drawEntry(g, mx, my);
        }
        /* Page navigation arrows and the back button. */
        if (place.spread() > 0)
            blit(g, book.texture, PREV_X, ARROW_Y, 272 + (in(mx, my, PREV_X, ARROW_Y, 18, 10) ? 18 : 0), 10, 18, 10, 512, 256);
        // The hovered arrow frame sits 18 pixels right on the sheet; the back arrow is at v 10 and
        // the forward arrow at v 0.
        if (place.spread() + 1 < spreads())
            blit(g, book.texture, NEXT_X, ARROW_Y, 272 + (in(mx, my, NEXT_X, ARROW_Y, 18, 10) ? 18 : 0), 0, 18, 10, 512, 256);
        if (!history.isEmpty())
            blit(g, book.texture, BACK_X, ARROW_Y + 1, 308 + (in(mx, my, BACK_X, ARROW_Y + 1, 18, 9) ? 18 : 0), 0, 18, 9, 512, 256);

        // Tooltips are drawn last so they lie over everything; a text tooltip takes precedence
        // over a hovered item's.
        if (tooltip != null) g.method_51438(field_22793, tooltip, mouseX, mouseY);
        else if (!hovered.method_7960()) g.method_51446(field_22793, hovered, mouseX, mouseY);
    }

    /**
     * The landing spread has the title, edition and landing text on the left and a grid of
     * category buttons plus the index button on the right.
     */
    private void drawLanding(class_332 g, int mx, int my) {
        /* Title plate. */
        blit(g, book.texture, -8, TOP - 6, 0, 180, 140, 31, 512, 256);
        // Text calls take screen coordinates, so left and top are added here, unlike blit which
        // adds them itself.
        GuiGraphicsCompat.text(g, field_22793, book.title, left + LEFT - 2, top + TOP - 2, book.nameplateColor, false);
        GuiGraphicsCompat.text(g, field_22793, class_2561.method_43470(book.edition).method_27694(s -> s.method_27704(UNIFORM)), left + LEFT + 9, top + TOP + 6, book.nameplateColor, false);

        textBlock(g, book.landingText, LEFT, TOP + 25, PAGE_W, book.textColor);

        /* Right page: category buttons, then the index. */
        header(g, AbyssTooltip.tr("codex.theabyss.categories"), RIGHT + CX, TOP);
        separator(g, RIGHT, TOP + 12);
        int i = 0;
        for (CodexBook.Category c : book.categories) {
            // Buttons fill rows of four, 24 pixels apart in both directions, starting 26 pixels
            // into the right page.
            categoryButton(g, mx, my, RIGHT + 26 + i % 4 * 24, TOP + 25 + i / 4 * 24, item(c.icon()), c.name(), new Place(Kind.CATEGORY, c, null, 0));
            i++;
        }
        // The index button takes the grid slot after the last category.
        categoryButton(g, mx, my, RIGHT + 26 + i % 4 * 24, TOP + 25 + i / 4 * 24, item("theabyss:the_abyss_guide"), AbyssTooltip.tr("codex.theabyss.index"), new Place(Kind.INDEX, null, null, 0));
        // Counts rows including the index button's row; with 5 categories the index sits in slot 5
        // (row 1), giving rows=2 and a separator at TOP+85, 16 pixels below the last button.
        int rows = i / 4 + 1;
        separator(g, RIGHT, TOP + 37 + 24 * rows);
    }

    /**
     * Each button registers a 20×20 target at its book position for the click handler.
     */
    private void categoryButton(class_332 g, int mx, int my, int x, int y, class_1799 icon, String name, Place target) {
        boolean hover = in(mx, my, x, y, 20, 20);
        g.method_51427(icon, left + x + 2, top + y + 2);
        if (!hover) {
            /* Unhovered icons are faded by drawing the page background over them at half opacity. */
            g.method_51448().method_22903();
            // The overlay is lifted along z so it covers the item icon just drawn.
            g.method_51448().method_46416(0, 0, 200);
            blit(g, book.background, x, y, x, y, 20, 20, 512, 256, ARGB.color(0x80, 255, 255, 255));
            g.method_51448().method_22909();
        } else if (tooltip == null) tooltip = class_2561.method_43470(name);
        targets.add(new Target(x, y, 20, 20, target));
    }

    /**
     * The first spread shows the title and description on the left and up to 15 rows on the right;
     * later spreads use two columns of 17 rows.
     */
    private void drawList(class_332 g, int mx, int my) {
        List<CodexBook.Entry> entries = entries();
        int spread = place.spread();
        if (spread == 0) {
            String title = place.kind() == Kind.INDEX ? AbyssTooltip.tr("codex.theabyss.index") : place.category().name();
            String description = place.kind() == Kind.INDEX ? AbyssTooltip.tr("codex.theabyss.index.description") : place.category().description();
            // In the "chronicles" category, when a player exists, the player's chronicle count and
            // 20 are appended to the description through a translation.
            if (place.kind() == Kind.CATEGORY && "chronicles".equals(place.category().id()) && class_310.method_1551().field_1724 != null)
                description += " " + AbyssTooltip.tr("codex.theabyss.pages_written", ChronicleData.of(class_310.method_1551().field_1724).count(), 20);
            header(g, title, LEFT + PAGE_W / 2, TOP);
            separator(g, LEFT, TOP + 12);
            textBlock(g, description, LEFT, TOP + 22, PAGE_W, book.textColor);
            header(g, AbyssTooltip.tr("codex.theabyss.chapters"), RIGHT + CX, TOP);
            separator(g, RIGHT, TOP + 12);
            // Rows are 11 pixels apart from TOP+20, so the 15th row starts at TOP+174.
            for (int i = 0; i < FIRST_ROWS && i < entries.size(); i++)
                entryButton(g, mx, my, RIGHT, TOP + 20 + i * 11, entries.get(i));
            if (entries.isEmpty()) GuiGraphicsCompat.centeredText(g, field_22793, AbyssTooltip.tr("codex.theabyss.no_entries"), left + RIGHT + PAGE_W / 2, top + TOP + 42, 0xFF333333);
        } else {
            /* Later spreads list two columns of ROWS entries each. */
            int start = FIRST_ROWS + (spread - 1) * (ROWS * 2);
            for (int i = 0; i < ROWS * 2 && start + i < entries.size(); i++) {
                // Items 0 to 16 go down the left page and 17 to 33 down the right, each column
                // restarting at TOP.
                int x = i < ROWS ? LEFT : RIGHT, row = i % ROWS;
                entryButton(g, mx, my, x, TOP + row * 11, entries.get(start + i));
            }
        }
    }

    /** Entries tied to a chronicle stay sealed until the player has that chronicle. */
    static boolean locked(CodexBook.Entry entry) {
        class_310 mc = class_310.method_1551();
        // Entries with chronicle 0 or less are never locked; with no player present every
        // chronicle entry is.
        return entry.chronicle() > 0 && (mc.field_1724 == null || !ChronicleData.of(mc.field_1724).has(entry.chronicle()));
    }

    /**
     * A locked entry draws its chronicle number and "???" in a muted colour and adds no target, so
     * it cannot be clicked.
     */
    private void entryButton(class_332 g, int mx, int my, int x, int y, CodexBook.Entry entry) {
        if (locked(entry)) {
            GuiGraphicsCompat.text(g, field_22793, class_2561.method_43470(entry.chronicle() + ". ???").method_27694(s -> s.method_27704(UNIFORM)), left + x + 12, top + y + 1, 0xFF8C8270, false);
            return;
        }
        if (in(mx, my, x, y, PAGE_W, 10)) g.method_25294(left + x, top + y, left + x + PAGE_W, top + y + 10, 0x22000000);
        g.method_51448().method_22903();
        g.method_51448().method_46416(left + x + 1, top + y + 1, 0);
        // The icon is halved to 8 pixels so it fits the 10-pixel row before the name at x+12.
        g.method_51448().method_22905(0.5f, 0.5f, 1);
        GuiPicture.item(g, item(entry.icon()), 0, 0);
        g.method_51448().method_22909();
        GuiGraphicsCompat.text(g, field_22793, class_2561.method_43470(entry.name()).method_27694(s -> s.method_27704(UNIFORM)), left + x + 12, top + y + 1, book.textColor, false);
        // The target spans the whole page width; its place has no category, so resolve later
        // matches the entry alone.
        targets.add(new Target(x, y, PAGE_W, 10, new Place(Kind.ENTRY, null, entry, 0)));
    }

    private void drawEntry(class_332 g, int mx, int my) {
        CodexBook.Entry entry = place.entry();
        List<CodexBook.Page> pages = pages(entry);
        // Spread s shows laid-out pages 2s on the left and 2s+1 on the right.
        int first = place.spread() * 2;
        for (int side = 0; side < 2; side++) {
            int index = first + side;
            int px = side == 0 ? LEFT : RIGHT;
            // A missing left page draws nothing, and only a missing right page gets filler art.
            if (index < pages.size())
                CodexPages.draw(this, g, entry, pages.get(index), index, px, TOP, mx, my);
            else if (side == 1) {
                /* Filler art on an empty right-hand page. */
                blit(g, book.filler, px + PAGE_W / 2 - 64, TOP + 30, 0, 0, 128, 128, 128, 128);
            }
        }
    }

    /** The laid-out pages, computed on first use. */
    List<CodexBook.Page> pages(CodexBook.Entry entry) { return laidOut.computeIfAbsent(entry, this::layout); }

    /** Splits pages whose text does not fit below their content into continuation pages. */
    private List<CodexBook.Page> layout(CodexBook.Entry entry) {
        // Pages with no text, or with a type that textStart does not reflow, are copied through
        // unchanged.
        List<CodexBook.Page> out = new ArrayList<>();
        for (CodexBook.Page page : entry.pages()) {
            String text = page.string("text");
            // The position passed is the count of laid-out pages so far, so continuation pages
            // shift which text page counts as the first.
            int y = textStart(page, out.size());
            if (text == null || y == Integer.MIN_VALUE) { out.add(page); continue; }

            // At least one line is kept so the cut below always has a line to index. An item page
            // starts at 40, giving (188-40)/9 = 16 lines.
            int fit = Math.max(1, (PAGE_H - y) / LINE);
            List<int[]> lines = lineRanges(text);
            if (lines.size() <= fit) { out.add(page); continue; }

            // Cuts at the end of the last line that fits: with 20 wrapped lines and a fit of 16,
            // the first page keeps 16 lines and a continuation gets the other 4.
            int cut = lines.get(fit - 1)[1];
            out.add(withText(page, text.substring(0, cut).trim()));
            String rest = text.substring(cut).trim();
            /* Continuation pages start at the top and hold a full page of lines. */
            int full = PAGE_H / LINE;
            while (!rest.isEmpty()) {
                lines = lineRanges(rest);
                // The remainder is re-wrapped on each pass because trimming at the cut can change
                // where lines break.
                if (lines.size() <= full) { out.add(continuation(rest)); break; }
                cut = lines.get(full - 1)[1];
                out.add(continuation(rest.substring(0, cut).trim()));
                rest = rest.substring(cut).trim();
            }
        }
        return out;
    }

    /** Where a page's text begins, or {@link Integer#MIN_VALUE} for pages whose text is not reflowed. */
    private static int textStart(CodexBook.Page page, int pageNum) {
        return switch (page.type()) {
            // The first laid-out page's text starts at TOP+4 (18 lines fit); later titled text
            // pages use TOP-6 (19 lines), untitled ones 0 (20 lines).
            case "text" -> pageNum == 0 ? TOP + 4 : (page.string("title") != null ? TOP - 6 : 0);
            case "item" -> TOP + 22;
            case "image" -> TOP + 102;
            case "crafting" -> TOP + 51;
            case "block" -> TOP + 97;
            default -> Integer.MIN_VALUE;
        };
    }

    /** Character ranges of each wrapped line at page width. */
    private List<int[]> lineRanges(String text) { return lineRanges(text, PAGE_W); }

    private List<int[]> lineRanges(String text, int width) {
        List<int[]> lines = new ArrayList<>();
        // Wraps in the uniform style so measured widths match the drawn text; each callback adds
        // one line's start and end offsets into the string.
        field_22793.method_27527().method_27485(text, width, class_2583.field_24360.method_27704(UNIFORM), true, (style, start, end) -> lines.add(new int[]{start, end}));
        return lines;
    }

    /** A copy of the page with its text replaced. */
    private static CodexBook.Page withText(CodexBook.Page page, String text) {
        // The page JSON is copied deeply, so the entry's own page keeps its full text.
        JsonObject json = page.json().deepCopy();
        json.addProperty("text", text);
        return new CodexBook.Page(page.type(), json);
    }

    /**
     * Continuation pages are bare text pages with no title or other fields from the page they
     * continue.
     */
    private static CodexBook.Page continuation(String text) {
        JsonObject json = new JsonObject();
        json.addProperty("type", "text");
        json.addProperty("text", text);
        return new CodexBook.Page("text", json);
    }

    /* == Shared primitives for the page renderers ================================ */

    CodexBook book() { return book; }
    int ticks() { return ticks; }

    /**
     * Converts book coordinates to screen ones; all page renderers draw through it.
     */
    void blit(class_332 g, class_2960 texture, int x, int y, int u, int v, int w, int h, int texW, int texH) {
        GuiGraphicsCompat.blit(g, texture, left + x, top + y, u, v, w, h, texW, texH);
    }

    /** As {@link #blit(class_332, class_2960, int, int, int, int, int, int, int, int)}, but
     * tinted with the given ARGB color. */
    void blit(class_332 g, class_2960 texture, int x, int y, int u, int v, int w, int h, int texW, int texH, int color) {
        GuiGraphicsCompat.blit(g, texture, left + x, top + y, u, v, w, h, texW, texH, color);
    }

    void header(class_332 g, String text, int x, int y) {
        // Centres the text on x using its width in the default font style.
        GuiGraphicsCompat.text(g, field_22793, text, left + x - field_22793.method_1727(text) / 2, top + y, book.headerColor, false);
    }

    /** The ruled line under a heading, drawn slightly transparent. */
    void separator(class_332 g, int pageX, int y) {
        // The 110-pixel rule is centred on the page by starting 55 pixels left of its centre.
        blit(g, book.texture, pageX + CX - 55, y, 140, 180, 110, 3, 512, 256, ARGB.color(0xCC, 255, 255, 255));
    }

    /** Draws wrapped text, shrinking it until it fits the rest of the page height
     * (down to a quarter of its size). */
    void textBlock(class_332 g, String text, int x, int y, int width, int color) {
        if (text == null || text.isEmpty()) return;
        // Room runs from y to the page bottom at PAGE_H + TOP, so a description at TOP+22 gets 166
        // pixels.
        int room = PAGE_H + TOP - y;
        int virtualWidth = width;
        List<int[]> lines = lineRanges(text, virtualWidth);
        // Widens the wrap width 4 pixels at a time until the scaled height fits within room + 2.
        // For example, 20 lines at 144 need 180 > 168; if 156 wraps to 18 lines, 18×9×144/156 ≈
        // 150 fits.
        while ((float) (lines.size() * LINE * width) / virtualWidth > room + 2 && virtualWidth < width * 4) {
            virtualWidth += 4;
            lines = lineRanges(text, virtualWidth);
        }
        // Wrapping at the wider width and then scaling by width/virtualWidth makes the lines fill
        // exactly the given width.
        float scale = (float) width / virtualWidth;
        g.method_51448().method_22903();
        g.method_51448().method_46416(left + x, top + y, 0);
        g.method_51448().method_22905(scale, scale, 1);
        for (int i = 0; i < lines.size(); i++) {
            String part = text.substring(lines.get(i)[0], lines.get(i)[1]);
            GuiGraphicsCompat.text(g, field_22793, class_2561.method_43470(part).method_27694(st -> st.method_27704(UNIFORM)), 0, i * LINE, color, false);
        }
        g.method_51448().method_22909();
    }

    /** @param framed whether to draw a slot frame behind the item */
    void itemAt(class_332 g, class_1799 stack, int x, int y, boolean framed, int mx, int my) {
        // The 26-pixel frame starts 5 pixels up and left so the 16-pixel item sits in its centre.
        if (framed) blit(g, PARTS, x - 5, y - 5, 0, 64, 26, 26, 128, 128);
        // Empty stacks get only the frame and never set the hovered item.
        if (stack.method_7960()) return;
        g.method_51427(stack, left + x, top + y);
        if (in(mx, my, x, y, 16, 16)) hovered = stack;
    }

    /** Draws an item scaled about the given centre. */
    void bigItem(class_332 g, class_1799 stack, int centreX, int centreY, float scale) {
        g.method_51448().method_22903();
        // Offsets by 8×scale because the 16-pixel item is drawn from its corner, so the scaled
        // icon centres on the point: at scale 2 it shifts 16 pixels.
        g.method_51448().method_46416(left + centreX - 8 * scale, top + centreY - 8 * scale, 0);
        g.method_51448().method_22905(scale, scale, 1);
        GuiPicture.item(g, stack, 0, 0);
        g.method_51448().method_22909();
    }

    /** A single item, or the members of an item tag ("#" prefix) cycling once a second. */
    class_1799 stack(String id) {
        if (id == null || id.isEmpty()) return class_1799.field_8037;
        if (id.startsWith("#")) {
            List<class_1792> items = new ArrayList<>();
            // Every item in the tag is collected; a tag with no members gives the empty stack.
            class_7923.field_41178.method_40286(class_6862.method_40092(class_7924.field_41197, class_2960.method_60654(id.substring(1)))).forEach(h -> items.add(h.comp_349()));
            // The index advances every 20 ticks and wraps: with 3 items, tick 65 shows item 3 % 3
            // = 0.
            return items.isEmpty() ? class_1799.field_8037 : new class_1799(items.get((ticks / 20) % items.size()));
        }
        return item(id);
    }

    static class_1799 item(String id) {
        // An id that fails to parse gives null here, and one naming no registered item falls to
        // the empty stack below.
        class_2960 key = class_2960.method_12829(id);
        if (key == null) return class_1799.field_8037;
        return class_7923.field_41178.method_17966(key).map(class_1799::new).orElse(class_1799.field_8037);
    }

    class_327 font() { return field_22793; }
}
