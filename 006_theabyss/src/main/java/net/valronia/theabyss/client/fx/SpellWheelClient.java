/*
 * Shows a five-slot radial picker for the rings in the held gauntlet as an overlay over the
 * running world. onTick opens it while the wheel key is held and no screen is up, and closes it on
 * release, a number key, an opened screen or losing the gauntlet. Closing with a pick selects the
 * ring locally and sends a GauntletMessage to the server. Each frame, render works out the hover
 * from the pointer and draws the dimmed background, the wheel, the slots, four stat gauges and the
 * centre text, animating from FxClock timestamps. Interaction and scroll events are cancelled
 * while it is open; all state is static and shared between these handlers.
 */
package net.valronia.theabyss.client.fx;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_286;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_5481;
import net.minecraft.class_5944;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_9779;
import net.valronia.theabyss.compat.ARGB;
import net.valronia.theabyss.compat.GuiGraphicsCompat;
import net.valronia.theabyss.init.TheabyssModKeyMappings;
import net.valronia.theabyss.init.TheabyssModSounds;
import net.valronia.theabyss.network.GauntletMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.client.event.InputEvent;
import net.valronia.theabyss.platform.client.event.RegisterShadersEvent;
import net.valronia.theabyss.platform.client.network.ClientPacketDistributor;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.ring.Gauntlet;
import net.valronia.theabyss.ring.SomniumUpgrades;
import net.valronia.theabyss.util.AbyssTooltip;

import org.joml.Matrix4f;
import org.jspecify.annotations.Nullable;

/**
 * Draws the spell wheel for the gauntlet the player is holding while the wheel key is held.
 *
 * <p>It is an overlay, not a screen: the world keeps rendering behind it. Opening and closing
 * animate, and the centre shows the slot being hovered.
 */
@EventBusSubscriber(value = Dist.CLIENT, modid = "theabyss")
public final class SpellWheelClient {

    /** The shader the wheel, its gauges and the dimmed background are drawn with. */
    public static final class_2960 SHADER =
            class_2960.method_60655("theabyss", "spell_wheel");

    /**
     * Filled in by the registerShader callback; until then wheel() draws nothing.
     */
    private static @Nullable class_5944 shader;

    /** The frames atlas: normal and selected, side by side. */
    private static final class_2960 FRAMES =
            class_2960.method_60655(
                    "theabyss", "textures/gui/spell_wheel_frames.png");

    /** Pixels from the centre to each slot — the wheel's radius. */
    private static final int RADIUS = 56;

    /** How much larger each slot's icon and frame are drawn. */
    private static final float ICON_SCALE = 1.14F;

    /** Within this the pointer hovers nothing — a dead zone at the centre. */
    private static final double DEAD_ZONE = 20.0;

    /** How long opening and closing take, in seconds. */
    private static final float OPEN_SECONDS = 0.2F;

    private static final float CLOSE_SECONDS = 0.2F;

    /** Volume of the open and close tones. */
    private static final float VOLUME = 0.15F;

    /** Whether each spell icon texture exists, looked up once per id. */
    private static final Map<class_2960, Boolean> ICONS = new HashMap<>();

    /** Whether the wheel is held open. */
    private static boolean open;

    /** Whether it is closing rather than open — drives the animation. */
    private static boolean closing;

    /** When it opened, for the animation. */
    private static long openNanos;

    /** When it closed, for the closing animation. */
    private static long closeNanos;

    /** The spell the pointer hovers, or -1 for none. */
    private static int hovered = -1;

    /** Whether the scroll wheel set the hover; it holds until the pointer moves. */
    private static boolean scrolled;

    /** The stat gauge under the pointer while the wheel is open (0-3), or -1. */
    private static int gaugeHovered = -1;

    /** The pointer in unscaled wheel coordinates, where a stat's info is drawn. */
    private static double aimX;

    /**
     * Both aim values are in unfitted wheel units, written each open frame in render and read by
     * info().
     */
    private static double aimY;

    /** The last hovered slot, kept for the fade so centre text doesn't flicker off. */
    private static int lastHovered = -1;

    /** A pointer position to use instead of the real one — tests only. */
    private static double[] testAim;

    private SpellWheelClient() {}

    @SubscribeEvent
    public static void registerShader(RegisterShadersEvent event) {
        // Registered with the same vertex format that wheel() builds its quads in: position, UV
        // and colour.
        event.registerShader(SHADER, class_290.field_1575, loaded -> shader = loaded);
    }

    /**
     * Paints a quad with the wheel shader, its UVs running 0-1 across it and the colour carrying
     * the shader's parameters.
     */
    private static void wheel(
            class_332 g, int x, int y, int width, int height, int color) {
        // Copied to a local so the lambda below captures a non-null value.
        var program = shader;
        if (program == null) return;
        RenderSystem.setShader(() -> program);
        GuiGraphicsCompat.beginTranslucent();
        // The current pose matrix is used, so translations and scales pushed in render apply to
        // the quad.
        Matrix4f matrix = g.method_51448().method_23760().method_23761();
        var buffer =
                class_289.method_1348()
                        .method_60827(
                                class_293.class_5596.field_27382,
                                class_290.field_1575);
        // The four corners run counter-clockwise from the top left with UVs from 0,0 to 1,1. Every
        // vertex gets the same colour, which the shader reads as parameters rather than as a tint.
        buffer.method_22918(matrix, x, y, 0).method_22913(0, 0).method_39415(color);
        buffer.method_22918(matrix, x, y + height, 0).method_22913(0, 1).method_39415(color);
        buffer.method_22918(matrix, x + width, y + height, 0).method_22913(1, 1).method_39415(color);
        buffer.method_22918(matrix, x + width, y, 0).method_22913(1, 0).method_39415(color);
        class_286.method_43433(buffer.method_60800());
        GuiGraphicsCompat.endTranslucent();
    }

    /** Whether the wheel is currently shown. */
    public static boolean isOpen() {
        return open;
    }

    /** Supplies a pointer position to hover with instead of the real one — tests only. */
    public static void aimForTest(double[] aim) {
        // The array is kept, not copied; render reads [0] and [1] as offsets from the centre in
        // GUI pixels.
        testAim = aim;
    }

    @SubscribeEvent
    public static void onTick(ClientTickEvent.Pre event) {
        var mc = class_310.method_1551();
        var player = mc.field_1724;
        // Having no player, failing the method_7325 check, or holding no gauntlet in either hand
        // all rule the wheel out.
        boolean wanted = player != null && !player.method_7325() && Gauntlet.hand(player) != null;

        // A forced close picks nothing; returning here keeps it from reopening on the same tick.
        if (open && (mc.field_1755 != null || !wanted)) {
            close(false);
            return;
        }

        boolean want =
                wanted
                        && mc.field_1755 == null
                        && TheabyssModKeyMappings.SPELL_WHEEL.method_1434()
                        && !class_437.method_25443();
        if (!open && want) {
            openWheel();
        } else if (open && !want) {
            close(true);
            return;
        }

        // While it is open the number keys pick as well, so a quick one doesn't need the mouse
        // to have reached the slot first.
        if (open) {
            // Keys 0 to 4 of this array map to slots 0 to 4, checked in order, so the lowest key
            // pressed this tick wins.
            for (int i = 0; i < 5; i++) {
                if (mc.field_1690.field_1852[i].method_1436()) {
                    // Set directly rather than through setHovered, so no hover tick sounds before
                    // the close picks it.
                    hovered = i;
                    close(true);
                    return;
                }
            }
        }
    }

    private static void openWheel() {
        var mc = class_310.method_1551();
        open = true;
        closing = false;
        openNanos = FxClock.nanos();
        hovered = -1;
        scrolled = false;
        // Paired with method_1612 in close(), so the pointer can move over the wheel while it is
        // open.
        mc.field_1729.method_1610();
        mc.method_1483()
                .method_4873(class_1109.method_4757(TheabyssModSounds.SPELL_WHEEL_OPEN.get(), 1.0F, VOLUME));
    }

    /** Closes the wheel, optionally picking the hovered slot. */
    private static void close(boolean pick) {
        var mc = class_310.method_1551();
        open = false;
        closing = true;
        closeNanos = FxClock.nanos();
        // Saved before hovered is cleared so render can keep the picked slot lit during the
        // closing animation; a close without a pick lights nothing.
        lastHovered = pick ? hovered : -1;
        mc.method_1483()
                .method_4873(class_1109.method_4757(TheabyssModSounds.SPELL_WHEEL_CLOSE.get(), 1.0F, VOLUME));
        if (pick && hovered >= 0 && mc.field_1724 != null) {
            class_1799 gauntlet = Gauntlet.held(mc.field_1724);
            // The ring at the hovered index must be non-empty; hovered is always 0 to 4 here, so
            // the gauntlet is expected to hold five rings.
            if (!gauntlet.method_7960() && !Gauntlet.rings(gauntlet).get(hovered).method_7960()) {
                // Selected locally as well as on the server, so the choice shows before the server
                // answers.
                Gauntlet.select(gauntlet, hovered);
                ClientPacketDistributor.sendToServer(new GauntletMessage(1, hovered));
            }
        }
        hovered = -1;
        // When a screen caused the close, the pointer is left to that screen.
        if (mc.field_1755 == null) mc.field_1729.method_1612();
    }

    /**
     * While the wheel is open, clicks don't reach the world; a use click closes it without
     * picking anything.
     */
    @SubscribeEvent
    public static void onInteraction(InputEvent.InteractionKeyMappingTriggered event) {
        if (!open) return;
        // Every interaction key is swallowed while open, with no arm swing; only the use key also
        // closes, and it picks nothing.
        event.setCanceled(true);
        event.setSwingHand(false);
        if (event.isUseItem()) {
            close(false);
        }
    }

    /** The wheel eats the scroll wheel too, and turns it into movement around the ring. */
    @SubscribeEvent
    public static void onScroll(InputEvent.MouseScrollingEvent event) {
        if (!open || class_310.method_1551().field_1724 == null) return;
        event.setCanceled(true);
        class_2371<class_1799> rings =
                Gauntlet.rings(Gauntlet.held(class_310.method_1551().field_1724));
        // Scrolling up steps backwards round the ring. With nothing hovered, start is -1 going
        // forward, so slot 0 is tried first, or 0 going backward, so slot 4 is tried first.
        int step = event.getScrollDeltaY() > 0 ? -1 : 1;
        int start = hovered < 0 ? (step > 0 ? -1 : 0) : hovered;
        // Tries up to five slots, the start slot last, skipping empty rings. From slot 3 going
        // forward it tries 4, 0, 1, 2, 3. If every ring is empty nothing is hovered.
        for (int n = 1; n <= 5; n++) {
            int i = Math.floorMod(start + step * n, 5);
            if (!rings.get(i).method_7960()) {
                scrolled = true;
                setHovered(i);
                return;
            }
        }
    }

    /** Moves the hover, sounding a tick whenever it lands on a new slot. */
    private static void setHovered(int slot) {
        // The tick sounds only on a real change, and never when clearing to -1.
        if (slot == hovered) return;
        hovered = slot;
        if (slot >= 0) {
            class_310.method_1551()
                    .method_1483()
                    .method_4873(class_1109.method_4757(class_3417.field_26980, 1.8F, 0.25F));
        }
    }

    public static void render(class_332 g, class_9779 deltaTracker) {
        var mc = class_310.method_1551();
        var player = mc.field_1724;
        if (player == null || mc.field_1690.field_1842) return;
        class_1799 gauntlet = Gauntlet.held(player);
        // Without a gauntlet nothing is drawn, even mid-animation, and closing stays set until a
        // later frame gets past this check.
        if (gauntlet.method_7960()) return;

        // The partial tick, used to interpolate ring cooldowns between ticks.
        float pt = deltaTracker.method_60637(false);
        class_2371<class_1799> rings = Gauntlet.rings(gauntlet);
        int selected = Gauntlet.selected(gauntlet);

        // Openness goes 0 (closed) to 1 (open), whatever it is doing. The wheel opens slightly
        // small and grows past its size on close; the screen dims behind it.
        float progress;
        if (open) {
            // Clamped to 0..1; 0.1 s after opening, progress is 0.1 / 0.2 = 0.5.
            progress = class_3532.method_15363((FxClock.nanos() - openNanos) / 1_000_000_000F / OPEN_SECONDS, 0, 1);
        } else if (closing) {
            // Not clamped. The frame where it reaches zero clears closing and then returns at the
            // check below, so it draws nothing.
            progress = 1 - (FxClock.nanos() - closeNanos) / 1_000_000_000F / CLOSE_SECONDS;
            if (progress <= 0) closing = false;
        } else {
            progress = 0;
        }
        if (!open && !closing) return;

        // The centre in GUI pixels; everything after the push below is drawn relative to it.
        int cx = g.method_51421() / 2;
        int cy = g.method_51443() / 2;
        // The wheel and its gauges scale down together until they fit on short windows.
        float fit = Math.min(1f,
                Math.min((g.method_51443() / 2f - 50f) / 96f, (g.method_51443() / 2f - 4f) / 136f));

        // While it closes the picked slot stands in for hover, so it stays lit.
        int lit = hovered;
        if (open) {
            // Converts the window-pixel pointer to GUI pixels by the ratio of the two sizes from
            // method_22683, then makes it relative to the centre.
            double mx =
                    testAim != null ? testAim[0]
                            : mc.field_1729.method_1603() * mc.method_22683().method_4486() / mc.method_22683().method_4480() - cx;
            double my =
                    testAim != null ? testAim[1]
                            : mc.field_1729.method_1604() * mc.method_22683().method_4502() / mc.method_22683().method_4507() - cy;
            // Feed back in unfitted units, so the outputs match however small the wheel is drawn.
            if (mx / fit != aimX || my / fit != aimY) scrolled = false;
            aimX = mx / fit;
            // On a GUI 240 pixels high, fit is min((120 - 50) / 96, (120 - 4) / 136), about 0.729.
            // A pointer 41 pixels from the centre then reads as about 56, the slot radius,
            // matching the shrunken drawing.
            aimY = my / fit;
            // This distance is in unfitted units; the angle below uses the fitted values, which
            // give the same angle because the scale is uniform.
            double dist = Math.sqrt(aimX * aimX + aimY * aimY);
            // Clockwise from straight up, to match the slots. The stat gauges sit further out on
            // the diagonals and take the hover within 30 degrees of one.
            double deg = Math.toDegrees(Math.atan2(mx, -my));
            gaugeHovered = -1;
            // The gauge band runs from 86 to 140 units out. Shifting by 45 degrees puts the
            // diagonals at 0, 90, 180 and 270, and corner is the nearest of them. For example, 130
            // degrees gives rel 85, corner 1 and off 5, so gauge 2 is hovered. The 360 - off term
            // handles rel near 360: 350 rounds to corner 4, which wraps to 0, and counts as 10
            // off.
            if (dist > RADIUS + 30 && dist < RADIUS + 84) {
                double rel = Math.floorMod(Math.round(deg - 45), 360L);
                int corner = (int) Math.round(rel / 90) % 4;
                double off = Math.abs(rel - corner * 90);
                // The table maps the upper-right diagonal to stat 1, lower right to 2, lower left
                // to 3 and upper left to 0.
                if (Math.min(off, 360 - off) < 30) gaugeHovered = new int[]{1, 2, 3, 0}[corner];
            }
            if (scrolled) {
                gaugeHovered = -1;    // the scrolled slot keeps the hover until the pointer moves
            } else if (gaugeHovered >= 0) {
                setHovered(-1);    // a gauge and a slot are never hovered together
            } else if (dist < DEAD_ZONE) {
                setHovered(-1);
            } else {
                // Each slot owns 36 degrees either side of its centre, at any distance outside the
                // dead zone. For example, 100 degrees rounds 1.39 to slot 1, while -100 rounds to
                // -1, which floorMod turns into slot 4.
                setHovered(Math.floorMod((int) Math.round(deg / (360.0 / 5)), 5));
            }
            lit = hovered;
        } else {
            // While closing, the pointer is ignored and the slot saved by close() stays lit.
            lit = lastHovered;
        }

        float ease = progress * progress * (3 - 2 * progress);          // smoothstep
        // The slots spread out from the centre as it opens, and drift further out as it closes.
        float spread = open ? 0.55F + 0.45F * ease : 1.35F - 0.35F * ease;
        // Alpha grows faster late in the animation; at progress 0.5 it is 255 × 0.354, about 90.
        // Spread, meanwhile, runs from 0.55 to 1 while opening and from 1 up to 1.35 while
        // closing.
        int alpha = Math.round(255 * (float) Math.pow(progress, 1.5));

        // The screen beneath dims with the wheel, through the same shader.
        int fade = Math.round(255 * progress);
        // A full-screen quad whose colour is black with alpha equal to fade.
        wheel(g, 0, 0, g.method_51421(), g.method_51443(), ARGB.color(0, 0, 0, fade));

        // The wheel itself; its colour tells the shader whether it is open, the lit slot and the
        // selected one.
        g.method_51448().method_22903();
        g.method_51448().method_46416(cx, cy, 0);
        // From here to the matching pop, coordinates are relative to the centre and in unfitted
        // units.
        g.method_51448().method_22905(fit, fit, 1);
        // Alpha is 255 open or 180 closing, red carries lit + 1, green the selected slot and blue
        // the fade. Steps of 255 / 8 survive 8-bit rounding: no slot gives red 0, slot 0 gives 32
        // and slot 4 gives 159.
        int params = ARGB.color(open ? 255 : 180, Math.round((lit + 1) * 255 / 8f),
                Math.round(selected * 255 / 8f), fade);
        wheel(g, -120, -120, 240, 240, params);

        for (int k = 0; k < 5; k++) {
            // Slot k sits 72k degrees clockwise from the top. At spread 1, slot 1 lands at about
            // (53, -17).
            double a = Math.toRadians(360.0 / 5 * k);
            int sx = (int) Math.round(Math.sin(a) * RADIUS * spread);
            int sy = (int) Math.round(-Math.cos(a) * RADIUS * spread);

            class_1799 ring = rings.get(k);
            g.method_51448().method_22903();
            // Each slot gets its own push, popped after its frame, so its translate and scale
            // don't leak into the next slot.
            g.method_51448().method_46416(sx, sy, 0);
            // Icon and frame scale about the slot's centre.
            g.method_51448().method_22905(ICON_SCALE, ICON_SCALE, 1);
            if (!ring.method_7960()) {
                icon(g, ring, -8, -8, alpha);
                float cd = player.method_7357().method_7905(ring.method_7909(), pt);
                if (cd > 0) {                          // drain downward from the top, as vanilla does
                    // The overlay height is 16 × cd + 1, truncated, and it reaches up from the
                    // bottom edge. At cd 0.5 it is 9 pixels, from y -1 to 8, at no more than half
                    // alpha.
                    int h = (int) (16 * cd + 1);
                    g.method_25294(-8, 8 - h, 8, 8, ARGB.color(Math.min(alpha, 128), 255, 255, 255));
                }
            }
            boolean gold = k == selected && !ring.method_7960();    // the equipped spell stays lit
            // Empty slots still show their frame, at a third of the alpha.
            int frameAlpha = ring.method_7960() ? alpha / 3 : alpha;
            // The atlas is 64 × 32: the left 32 pixels are the normal frame and the right 32 the
            // selected one, drawn centred on the slot.
            GuiGraphicsCompat.blit(
                    g,
                    FRAMES,
                    -16,
                    -16,
                    gold ? 32.0F : 0.0F,
                    0.0F,
                    32,
                    32,
                    64,
                    32,
                    ARGB.color(frameAlpha, 255, 255, 255));
            g.method_51448().method_22909();
        }
        // The four stat gauges, drawn by the shader and spread with the slots.
        var stats = stats(player);
        g.method_51448().method_22903();
        // Only spread scales the gauges, on top of the fit scale already pushed.
        g.method_51448().method_22905(spread, spread, 1);
        for (int k = 0; k < stats.length; k++) {
            var s = stats[k];
            // Gauge alpha goes from 64 to 153 as progress rises. Red carries the gauge index,
            // green the stat level and blue the funded fraction times 255. All four are full
            // 240-pixel quads, so the shader must tell them apart by these values.
            int gaugeParams = ARGB.color(Math.round((0.25F + 0.35F * progress) * 255), Math.round((k) * 255 / 8f),
                Math.round(s.level() * 255 / 8f), Math.round(s.left() * 255));
            wheel(g, -120, -120, 240, 240, gaugeParams);
        }
        g.method_51448().method_22909();

        // halfHeight is in unfitted units, so the tooltip's vertical clamp still matches the real
        // screen edges.
        if (open && gaugeHovered >= 0) info(g, mc, stats[gaugeHovered], (int) aimX, (int) aimY, alpha,
                g.method_51443() / 2f / fit);
        // With nothing lit an empty stack is passed, and text() draws nothing.
        text(g, mc, player, lit >= 0 ? rings.get(lit) : class_1799.field_8037, 0, 0, alpha, pt);
        // Pops the centre and fit transform pushed before the wheel was drawn.
        g.method_51448().method_22909();
    }

    /**
     * Indexed both by stat position in stats() and by SomniumUpgrades.Kind ordinal in text().
     */
    private static final int[] COLOURS = {0xFFB437, 0xFF6BE6, 0x5FEFFF, 0xB77BFF};

    /**
     * left is sent to the shader as left × 255, so values from 0 to 1 fill the gauge's channel.
     */
    private record Stat(String key, int colour, int level, float left, int potions, int needed) {}

    /** The gauntlet's stat dials, with however much of the stat's next level is funded so far. */
    private static Stat[] stats(class_746 player) {
        var vars = TheabyssModVariables.getPlayerVariables(player);
        // This order fixes the gauge index each stat gets, and so which diagonal its gauge sits
        // on.
        var kinds = new SomniumUpgrades.Kind[] {
            SomniumUpgrades.Kind.DAMAGE,
            SomniumUpgrades.Kind.COOLDOWN,
            SomniumUpgrades.Kind.USAGE,
            SomniumUpgrades.Kind.REGEN
        };
        var out = new Stat[kinds.length];
        for (int i = 0; i < kinds.length; i++) {
            int level = SomniumUpgrades.level(vars, kinds[i]);
            out[i] = new Stat(
                "gauntlet.theabyss.stat." + kinds[i].id,
                COLOURS[i],
                level,
                SomniumUpgrades.progress(vars, kinds[i]),
                SomniumUpgrades.potions(vars, kinds[i]),
                SomniumUpgrades.needed(level));
        }
        // The array always has four entries, matching the four gauges gaugeHovered can select.
        return out;
    }

    /** A small tooltip naming a stat and how it works. */
    private static void info(class_332 g, class_310 mc, Stat stat, int x, int y, int alpha, float halfHeight) {
        List<class_5481> lines = new ArrayList<>();
        lines.add(
                class_2561.method_43471(stat.key())
                        .method_27694(s -> s.method_36139(stat.colour()))
                        .method_30937());
        // From level 5 up the key receives only the level; below it receives the level, the
        // potions funded, the potions needed and the next level.
        class_2561 level =
                stat.level() >= 5
                        ? class_2561.method_43469(
                                "gauntlet.theabyss.stat.level_max", stat.level())
                        : class_2561.method_43469(
                                "gauntlet.theabyss.stat.level",
                                stat.level(),
                                stat.potions(),
                                stat.needed(),
                                stat.level() + 1);
        lines.add(level.method_27661().method_27692(class_124.field_1068).method_30937());
        // The stat's info text is wrapped at 150 pixels.
        lines.addAll(
                mc.field_1772.method_1728(
                        class_2561.method_43471(stat.key() + ".info")
                                .method_27692(class_124.field_1080),
                        150));
        int w = 0;
        for (var line : lines) w = Math.max(w, mc.field_1772.method_30880(line));
        // Ten pixels per line plus 6 of padding, so three lines make a 36-pixel box.
        int h = lines.size() * 10 + 6;
        // With the pointer at x 40 and w 100, the box starts at 50. At x -40 it starts at -158 and
        // its right edge, at -50, sits 10 pixels left of the pointer.
        int bx = x >= 0 ? x + 10 : x - 10 - w - 8;     // flip to the pointer's own side
        // Keeps the box within 2 pixels of the top and bottom. With halfHeight 164 and h 36, by
        // stays between -162 and 126.
        int by = class_3532.method_15340(y - h / 2, (int) -halfHeight + 2, (int) halfHeight - h - 2);
        g.method_25294(bx, by, bx + w + 8, by + h, ARGB.color(Math.round(alpha * 0.85f), 6, 14, 20));
        // The outline is half as opaque as the text, in the stat's colour.
        g.method_49601(bx, by, w + 8, h, ARGB.color(alpha / 2, stat.colour()));
        int ty = by + 4;
        for (var line : lines) {
            GuiGraphicsCompat.text(g, mc.field_1772, line, bx + 4, ty, ARGB.color(alpha, 255, 255, 255), true);
            ty += 10;
        }
    }

    /** The spell name and everything worth knowing about it, centred above the wheel. */
    private static void text(
            class_332 g, class_310 mc, class_746 player, class_1799 ring, int cx, int cy, int alpha, float pt) {
        if (ring.method_7960() || mc.field_1687 == null) return;

        var spells =
                AbyssTooltip.spells(ring, class_1792.class_9635.method_59528(mc.field_1687));
        // One part per spell: its key, its name and either its costs or the level it needs.
        List<class_2561> parts = new ArrayList<>();
        var vars = TheabyssModVariables.getPlayerVariables(player);
        for (var spell : spells) {
            // A spell is locked only when it names a required kind and the player's level in that
            // kind is below the level it needs.
            boolean locked =
                    spell.requiredKind != null
                            && spell.requiredLevel > SomniumUpgrades.level(
                                            vars, spell.requiredKind);
            var part = class_2561.method_43473();
            if (spell.key != null) part.method_10852(key(spell.key)).method_27693(" ");
            part.method_10852(class_2561.method_43470(spell.name)
                    .method_27692(locked ? class_124.field_1063 : class_124.field_1075));
            if (locked) {
                // A locked spell shows the level it needs, coloured like that kind's stat.
                int colour = COLOURS[spell.requiredKind.ordinal()];
                part.method_27693("  ")
                        .method_10852(
                                class_2561.method_43469(
                                                "tooltip.theabyss.kind_level",
                                                AbyssTooltip.kindName(spell.requiredKind),
                                                spell.requiredLevel)
                                        .method_27694(s -> s.method_36139(colour)));
            } else {
                for (var stat : new class_5250[] {
                    spell.cost, spell.damage, spell.cooldown
                }) {
                    // Stats the spell lacks are null and skipped, along with their spacing.
                    if (stat != null) part.method_27693("  ").method_10852(stat);
                }
            }
            parts.add(part);
        }
        class_2561 joined = null;
        for (var part : parts) {
            // The first part goes through method_27661 before anything is appended, and the rest
            // are joined with a dim separator.
            joined =
                    joined == null
                            ? part.method_27661()
                            : ((class_5250) joined).method_10852(class_2561.method_43470("   |   ")
                                            .method_27692(class_124.field_1063))
                                    .method_10852(part);
        }
        // The spells share one line when it fits, otherwise each gets its own.
        boolean oneLine = joined != null && mc.field_1772.method_27525(joined) <= 300;
        // Above 300 pixels wide, each spell's part becomes its own row.
        List<class_2561> rows = oneLine ? List.of(joined) : parts;

        float cd = player.method_7357().method_7905(ring.method_7909(), pt);
        // With two rows and a cooldown, top is -112 - 20 - 10 = -142. The name goes there, the
        // rows at -130 and -120 and the cooldown line at -110, all above the gauges.
        int top = cy - 112 - rows.size() * 10 - (cd > 0 ? 10 : 0);   // keep clear of the stat gauges
        GuiGraphicsCompat.centeredText(
                g,
                mc.field_1772,
                ring.method_7964(),
                cx,
                top,
                ARGB.color(alpha, 255, 255, 255));

        // Rows start 12 pixels below the name and step 10 pixels each.
        int y = top + 12;
        for (var row : rows) {
            GuiGraphicsCompat.centeredText(g, mc.field_1772, row, cx, y, ARGB.color(alpha, 255, 255, 255));
            y += 10;
        }
        if (cd > 0) {
            GuiGraphicsCompat.centeredText(
                    g,
                    mc.field_1772,
                    class_2561.method_43471("gauntlet.theabyss.cooldown"),
                    cx,
                    y,
                    ARGB.color(alpha, 255, 255, 85));
        }
    }

    /** The spell's key for the tooltip: the bound key's name where it has one, else its glyph. */
    private static class_2561 key(String glyph) {
        // For this glyph, when the method_1427 check on its mapping is false, the bound key's name
        // replaces the glyph, in brackets.
        if (glyph.equals("\uef03") && !TheabyssModKeyMappings.MAIN_MAGIC.method_1427()) {
            return class_2561.method_43470("[")
                    .method_10852(TheabyssModKeyMappings.MAIN_MAGIC.method_16007())
                    .method_27693("]")
                    .method_27692(class_124.field_1068);
        }

        if (glyph.equals("\uef07") && !TheabyssModKeyMappings.ABYSS_ECHOES.method_1427()) {
            return class_2561.method_43470("[")
                .method_10852(TheabyssModKeyMappings.ABYSS_ECHOES.method_16007())
                .method_27693("]")
                .method_27692(class_124.field_1068);
        }

        // A glyph that already starts with a bracket is shown as literal text; any other goes
        // through AbyssTooltip.icon.
        return glyph.startsWith("[")
                ? class_2561.method_43470(glyph)
                        .method_27692(class_124.field_1068)
                : AbyssTooltip.icon(glyph);
    }

    /** The spell's own icon when one exists, otherwise the item itself. */
    private static void icon(class_332 g, class_1799 ring, int x, int y, int alpha) {
        // The item's registry path names its icon texture under spell_icons.
        class_2960 id =
                class_7923.field_41178.method_10221(ring.method_7909());
        class_2960 tex =
                class_2960.method_60655(
                        "theabyss", "textures/gui/spell_icons/" + id.method_12832() + ".png");
        // Whether the texture exists, present or not, is cached per texture id, so the resource
        // lookup runs only once for each.
        boolean has =
                ICONS.computeIfAbsent(
                                tex,
                                t ->
                                        class_310.method_1551()
                                                .method_1478()
                                                .method_14486(t)
                                                .isPresent())
                        .booleanValue();
        if (has) {
            GuiGraphicsCompat.blit(
                    g,
                    tex,
                    x,
                    y,
                    0,
                    0,
                    16,
                    16,
                    16,
                    16,
                    ARGB.color(alpha, 255, 255, 255));
        } else {
            // The fallback draws the item itself without the wheel's alpha.
            g.method_51427(ring, x, y);
        }
    }
}
