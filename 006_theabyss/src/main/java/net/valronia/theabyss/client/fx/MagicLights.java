/*
 * Collects coloured point lights for one rendered frame and packs them into a one-row dynamic
 * texture registered under TEXTURE. A frame runs begin, then any number of add calls, then finish.
 * begin resets the list and records the camera. finish adds one light per tracked bolt, ranks the
 * lights when more are queued than fit, and writes them out. onClientTick refreshes BOLTS once per
 * client tick, so every frame drawn in that tick shares the same bolts. active reports whether the
 * last finish uploaded any lights, and the config flag gates both collecting and flushing.
 */
package net.valronia.theabyss.client.fx;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1043;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.valronia.theabyss.configuration.ConfigConfiguration;
import net.valronia.theabyss.entity.RingOfBlackStrikeAttackProjectileEntity;
import net.valronia.theabyss.entity.RingOfFireStrikeAttackProjectileEntity;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * A buffer of world points that light the surrounding terrain.
 * <p>
 * Each frame the points are packed into a 49x1 texture, keeping every point's 16-bit
 * position relative to the camera.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class MagicLights {
    public static final class_2960 EFFECT = class_2960.method_60655("theabyss", "magic_light");
    private static final class_2960 TEXTURE = class_2960.method_60655("theabyss", "textures/effect/magic_lights.png");

    /** However many fit in the texture. */
    private static final int MAX_LIGHTS = 16;
    /**
     * Pixel 1+3i holds x and y as 16-bit pairs, the next pixel holds z plus the reach and strength
     * bytes, and the third holds the colour. Pixel 0 holds the light count.
     */
    private static final int PIXELS_PER_LIGHT = 3;
    /**
     * One header pixel plus three per light: 1 + 3 * 16 = 49 pixels.
     */
    private static final int WIDTH = 1 + PIXELS_PER_LIGHT * MAX_LIGHTS;

    /** Closer than this and two lights are the same light. */
    private static final double MERGE_DISTANCE_SQR = 1.5 * 1.5;

    /**
     * Reach is multiplied by REACH_BOOST and by this, then rounded and clamped to 1..255 to fit a
     * byte; a bolt's reach of 6 becomes round(6 * 1.4 * 8) = 67.
     */
    private static final float REACH_SCALE = 8.0F;

    private static final float REACH_BOOST = 1.4F;

    /** Reach and strength of the light a player's bolt gives off. */
    private static final float BOLT_REACH = 6.0F;
    private static final float BOLT_STRENGTH = 0.8F;

    /**
     * One candidate light. strength can be raised by a later merge, and finish writes score for
     * ranking.
     */
    private static final class Light {
        final double x;
        final double y;
        final double z;
        final int rgb;
        final float reach;
        float strength;
        double score;

        Light(double x, double y, double z, int rgb, float reach, float strength) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.rgb = rgb;
            this.reach = reach;
            this.strength = strength;
        }
    }

    /**
     * Cleared only by begin, or by finish while disabled, so begin has to open every frame or
     * lights pile up.
     */
    private static final List<Light> LIGHTS = new ArrayList<>();
    /** Every player bolt alive this tick, however far away it is. */
    private static final List<class_1676> BOLTS = new ArrayList<>();
    /**
     * Null until finish first calls prepareTexture.
     */
    private static class_1043 texture;
    private static class_243 camera = class_243.field_1353;
    private static boolean live;
    /**
     * Set once a non-empty frame has been written, so an empty frame only blanks the texture when
     * something is on it.
     */
    private static boolean uploaded;

    private MagicLights() {
    }

    /** Reads as disabled while the config is not loaded yet. */
    public static boolean enabled() {
        try {
            return ConfigConfiguration.IMMERSIVE_MAGIC.get();
        } catch (IllegalStateException notLoadedYet) {
            return false;
        }
    }

    /**
     * True once this frame's points have been uploaded.
     */
    public static boolean active() {
        return live;
    }

    /** Starts a frame. Everything after this is an offset from {@code cameraPosition}. */
    public static void begin(class_243 cameraPosition) {
        camera = cameraPosition;
        LIGHTS.clear();
    }

    public static void add(class_243 at, int rgb, float reach, float strength) {
        add(at.field_1352, at.field_1351, at.field_1350, rgb, reach, strength);
    }

    public static void add(double x, double y, double z, int rgb, float reach, float strength) {
        // Near-zero strengths, and every light while the effect is disabled, are dropped before
        // any other work.
        if (strength <= 0.01F || !enabled()) {
            return;
        }
        // Channels are unpacked from 0xRRGGBB; any top byte is ignored.
        int r = (rgb >> 16) & 0xFF;
        int g = (rgb >> 8) & 0xFF;
        int b = rgb & 0xFF;
        // For example, 0x808080 has max 128 and spread 0, so it is skipped below, while 0x2040A0
        // has max 160 and is kept.
        int max = Math.max(r, Math.max(g, b));
        int min = Math.min(r, Math.min(g, b));
        // Colours that are both dim and nearly grey are skipped.
        if (max < 160 && max - min < 48) {
            return;
        }

        // Points this close together are one light; keep the stronger of the two.
        for (Light other : LIGHTS) {
            double dx = other.x - x;
            double dy = other.y - y;
            double dz = other.z - z;
            if (dx * dx + dy * dy + dz * dz < MERGE_DISTANCE_SQR) {
                // Only strength is merged. The earlier light keeps its position, colour and reach,
                // and the new strength is capped at 1 like a fresh light's.
                other.strength = Math.max(other.strength, Math.min(strength, 1.0F));
                return;
            }
        }

        // Scale the colour so its brightest channel is full.
        float k = 255.0F / Math.max(max, 1);
        // For 0x804020, k = 255 / 128 ≈ 1.992, giving channels 255, 128 and 64, so the stored
        // colour is 0xFF8040.
        int normalised = Math.round(r * k) << 16 | Math.round(g * k) << 8 | Math.round(b * k);
        LIGHTS.add(new Light(x, y, z, normalised, reach, Math.min(strength, 1.0F)));
    }

    /**
     * Collects the bolts of player-owned strike projectiles; their lights are added when the
     * frame is finished.
     */
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // Cleared first, so a tick without a level or with the effect disabled leaves no stale
        // bolts for finish.
        BOLTS.clear();
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null || !enabled()) {
            return;
        }
        // Every entity in the client level is scanned, with no distance limit.
        for (class_1297 e : mc.field_1687.method_18112()) {
            if (!(e instanceof RingOfBlackStrikeAttackProjectileEntity)
                    && !(e instanceof RingOfFireStrikeAttackProjectileEntity)) {
                continue;
            }
            // Only bolts whose owner is a player are kept.
            if (((class_1676) e).method_24921() instanceof class_1657) {
                BOLTS.add((class_1676) e);
            }
        }
    }

    /**
     * Flushes the buffer to the texture.
     */
    public static void finish(class_310 mc, float partialTick) {
        // While disabled or with no level, the frame's lights are thrown away and active reports
        // false; the texture itself is left unchanged.
        if (mc.field_1687 == null || !enabled()) {
            LIGHTS.clear();
            live = false;
            return;
        }

        for (class_1676 bolt : BOLTS) {
            // Bolts removed since the tick are skipped. The rest are placed at their position
            // interpolated by partialTick.
            if (bolt.method_31481()) {
                continue;
            }
            class_243 at = bolt.method_30950(partialTick);
            // Bolt lights go through add like any other light, so they can merge with a nearby
            // light and still obey the colour filter.
            add(at,
                    bolt instanceof RingOfBlackStrikeAttackProjectileEntity ? 0xE040FF : 0xFF5A3C,
                    BOLT_REACH, BOLT_STRENGTH);
        }

        if (LIGHTS.isEmpty()) {
            live = false;
            // Blanked rather than left holding last frame's points.
            if (uploaded) {
                // texture is non-null here because uploaded is only set after prepareTexture.
                // Zeroing the header pixel sets the light count to 0.
                texture.method_4525().method_4305(0, 0, 0);
                texture.method_4524();
                uploaded = false;
            }
            return;
        }

        for (Light l : LIGHTS) {
            // A light's score weighs strength and reach against its distance from the camera: a
            // bolt (0.8 * 6) scores 0.4 at 12 blocks and 2.4 at 2 blocks.
            double dx = l.x - camera.field_1352;
            double dy = l.y - camera.field_1351;
            double dz = l.z - camera.field_1350;
            // Floored at a block so a point right at the camera is brightest, not infinite.
            l.score = l.strength * l.reach / Math.max(1.0,
                    Math.sqrt(dx * dx + dy * dy + dz * dz));
        }
        // The list is sorted, highest score first, only when some lights must be dropped;
        // otherwise insertion order is kept.
        if (LIGHTS.size() > MAX_LIGHTS) {
            LIGHTS.sort(Comparator.comparingDouble(l -> -l.score));
        }

        prepareTexture(mc);

        // Lights past the first 16 are never written.
        int count = Math.min(LIGHTS.size(), MAX_LIGHTS);
        // The header pixel's red channel carries the count.
        texture.method_4525().method_4305(0, 0, pixel(count, 0, 0, 0xFF));
        for (int i = 0; i < count; i++) {
            Light l = LIGHTS.get(i);
            int p = 1 + i * PIXELS_PER_LIGHT;
            // Offsets are taken from the camera passed to begin, so begin and finish need to agree
            // on the frame.
            int x = packed(l.x - camera.field_1352);
            int y = packed(l.y - camera.field_1351);
            int z = packed(l.z - camera.field_1350);
            // Each 16-bit value is split into a high byte and a low byte across two channels.
            texture.method_4525().method_4305(p, 0, pixel(x >> 8, x & 0xFF, y >> 8, y & 0xFF));
            // add capped strength at 1, so its byte never exceeds 255.
            texture.method_4525().method_4305(p + 1, 0, pixel(z >> 8, z & 0xFF,
                    class_3532.method_15340(Math.round(l.reach * REACH_BOOST * REACH_SCALE), 1, 255),
                    Math.round(l.strength * 255.0F)));
            texture.method_4525().method_4305(p + 2, 0, pixel(l.rgb >> 16 & 0xFF, l.rgb >> 8 & 0xFF, l.rgb & 0xFF, 0xFF));
        }
        // The texture is uploaded once per frame, after every pixel is written.
        texture.method_4524();
        uploaded = true;
        live = true;
    }

    /** A camera-relative coordinate as 16 bits, covering 128 blocks either side. */
    private static int packed(double relative) {
        // Maps -128..128 onto 0..65535, about 0.004 blocks per step. A relative value of 0 gives
        // round(32767.5) = 32768, and anything past 128 blocks clamps to an end.
        return class_3532.method_15340((int) Math.round((relative + 128.0) / 256.0 * 65535.0), 0, 65535);
    }

    /** NativeImage stores the value 0xAABBGGRR. */
    private static int pixel(int r, int g, int b, int a) {
        // Example: pixel(0x12, 0x34, 0x56, 0xFF) returns 0xFF563412.
        return a << 24 | b << 16 | g << 8 | r;
    }

    /** Creates and registers the texture on first use. */
    public static void prepareTexture(class_310 mc) {
        if (texture == null) {
            texture = new class_1043(WIDTH, 1, true);
            // Registered under TEXTURE so it can be found by that id, then uploaded once right
            // away.
            mc.method_1531().method_4616(TEXTURE, texture);
            texture.method_4524();
        }
    }
}
