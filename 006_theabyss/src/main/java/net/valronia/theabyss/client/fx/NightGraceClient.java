/*
 * Tracks timed graces by entity id on the client and drives their sound and screen cues. start
 * records a grace in game-time ticks and plays a notice sound. Each client tick then advances the
 * beat, plays one strike sound shortly before the end, and drops graces whose mob is gone or whose
 * fade is over. Every beat sets the shared pulse to 1, and the pulse then decays. render draws one
 * edge glow per grace on the screen border, in the mob's direction, sized and tinted by progress
 * and pulse.
 */
package net.valronia.theabyss.client.fx;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1109;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.minecraft.class_746;
import net.minecraft.class_9779;
import net.valronia.theabyss.client.fx.spell.NightMarkFx;
import net.valronia.theabyss.client.fx.spell.SpellFx;
import net.valronia.theabyss.compat.ARGB;
import net.valronia.theabyss.compat.GuiGraphicsCompat;
import net.valronia.theabyss.init.TheabyssModSounds;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * The client half of a mob's night grace.
 * <p>
 * While a grace runs, the mob gives off a beat that quickens as the grace runs out, and a
 * glow on the screen edge points toward it.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class NightGraceClient {
    /** Beat period, in ticks, at the start and at the end of a grace. */
    private static final int SLOW_BEAT = 24;
    private static final int FAST_BEAT = 6;
    /** The strike sounds this many ticks before the grace ends, and the glow fades out over STRIKE_FADE after it. */
    private static final int STRIKE_LEAD = 16;
    private static final int STRIKE_FADE = 12;
    /** The glow fades in over this many ticks. */
    private static final int FADE_IN = 5;

    private static final class_2960 EDGE_GLOW =
            class_2960.method_60655("theabyss", "textures/gui/night/edge_glow.png");
    /** Size of the glow along and across the screen edge. */
    private static final int GLOW_ALONG = 110;
    private static final int GLOW_ACROSS = 44;
    /** Glow colour, from dark to light by the beat's strength. */
    private static final int GLOW_DARK = 0x8A45FF;
    private static final int GLOW_LIGHT = 0xC9A2FF;

    private static final class_5819 RANDOM = class_5819.method_43047();

    /**
     * Times are level game-time ticks. x and z keep the mob's last seen position for render when
     * the mob is not loaded.
     */
    private static final class Grace {
        final long start;
        final long until;
        long nextBeat;
        boolean striking;
        double x;
        double z;

        Grace(long start, long until) {
            this.start = start;
            this.until = until;
            // The first beat falls 12 ticks after the start.
            nextBeat = start + 12L;
        }

        float progress(float gameTime) {
            // The fraction of the grace elapsed, clamped to 0..1; the divisor is floored at 1 so a
            // zero-length grace does not divide by zero. Example: start 100, until 300, time 200
            // gives 0.5.
            return class_3532.method_15363((gameTime - start) / Math.max(1L, until - start), 0.0F, 1.0F);
        }
    }

    /** Keyed by entity id. */
    private static final Map<Integer, Grace> GRACES = new ConcurrentHashMap<>();

    /**
     * Strength of the last beat, 1 on the beat and decaying every tick.
     */
    private static float pulse;

    private NightGraceClient() {
    }

    /**
     * Starts a grace for the entity, lasting the given number of ticks.
     */
    public static void start(int entityId, int ticks) {
        class_310 mc = class_310.method_1551();
        // Without a level, nothing is recorded and no effect is added.
        if (mc.field_1687 == null) {
            return;
        }
        long now = mc.field_1687.method_8510();
        Grace grace = new Grace(now, now + ticks);
        // If the mob is not loaded, the grace is still stored without a position or notice sound,
        // and the next tick removes it unless the mob is then loaded and alive.
        class_1297 mob = mc.field_1687.method_8469(entityId);
        if (mob != null) {
            grace.x = mob.method_23317();
            grace.z = mob.method_23321();
            play(mob, TheabyssModSounds.NIGHT_NOTICE.get(), 1.0F, 0.92F + RANDOM.method_43057() * 0.12F);
        }
        // A new grace for the same id replaces the old one, which resets its timing and its
        // strike.
        GRACES.put(entityId, grace);
        SpellFx.add(new NightMarkFx(entityId, ticks));
    }

    /** The current beat strength. */
    public static float pulse() {
        return pulse;
    }

    /** Plays the sound at the mob's eyes. */
    private static void play(class_1297 mob, class_3414 sound, float volume, float pitch) {
        class_310.method_1551().method_1483().method_4873(new class_1109(sound,
                class_3419.field_15251, volume, pitch, RANDOM,
                mob.method_23317(), mob.method_23320(), mob.method_23321()));
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        class_310 mc = class_310.method_1551();
        // The pulse decays before the level and pause checks, so it fades while paused too; ten
        // ticks bring 1 down to about 0.11.
        pulse *= 0.8F;
        if (mc.field_1687 == null || mc.field_1724 == null) {
            // Leaving the level forgets every grace.
            GRACES.clear();
            return;
        }
        if (mc.method_1493()) {
            return;
        }
        long now = mc.field_1687.method_8510();
        var graces = GRACES.entrySet().iterator();
        while (graces.hasNext()) {
            var entry = graces.next();
            Grace grace = entry.getValue();
            class_1297 mob = mc.field_1687.method_8469(entry.getKey());

            // Kept while the mob lives out its grace, and through the fade after it ends.
            if (now < grace.until + STRIKE_FADE && (mob != null && mob.method_5805() || now >= grace.until)) {
                // Position, strike and beats only update while the grace runs and the mob is
                // loaded; during the fade nothing changes.
                if (mob != null && now < grace.until) {
                    grace.x = mob.method_23317();
                    grace.z = mob.method_23321();

                    // The striking flag makes the strike sound play only once, within 16 ticks of
                    // the end.
                    if (!grace.striking && now >= grace.until - STRIKE_LEAD) {
                        grace.striking = true;
                        play(mob, TheabyssModSounds.NIGHT_STRIKE.get(), 1.0F, 0.95F + RANDOM.method_43057() * 0.1F);
                    }

                    float progress = grace.progress(now);
                    if (now >= grace.nextBeat) {
                        // Volume rises from 0.55 to 1.0 and pitch from 0.8 to 1.0 as the grace
                        // runs.
                        play(mob, class_3417.field_38068, 0.55F + 0.45F * progress, 0.8F + 0.2F * progress);
                        // The gap to the next beat shrinks from 24 to 6 ticks with progress; at
                        // progress 0.5 it is 15 ticks.
                        grace.nextBeat = now + Math.round(class_3532.method_16439(progress, SLOW_BEAT, FAST_BEAT));
                        pulse = 1.0F;
                    }
                }
                continue;
            }
            graces.remove();
        }
    }

    public static void render(class_332 g, class_9779 deltaTracker) {
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null || mc.field_1687 == null || GRACES.isEmpty() || mc.field_1690.field_1842) {
            return;
        }
        float partial = deltaTracker.method_60637(false);
        float now = mc.field_1687.method_8510() + partial;
        class_243 eye = player.method_5836(partial);
        float yaw = player.method_5705(partial);

        float halfW = g.method_51421() * 0.5F;
        float halfH = g.method_51443() * 0.5F;

        for (var entry : GRACES.entrySet()) {
            Grace grace = entry.getValue();
            class_1297 mob = mc.field_1687.method_8469(entry.getKey());
            // Follows the mob while it is loaded, else its last known position.
            double mx = mob != null ? class_3532.method_16436(partial, mob.field_6014, mob.method_23317()) : grace.x;
            double mz = mob != null ? class_3532.method_16436(partial, mob.field_5969, mob.method_23321()) : grace.z;
            // The bearing from the eye to the mob uses the same degree convention as the player's
            // yaw. Their difference, wrapped to -180..180 and turned into radians, is the mob's
            // angle off the view direction.
            float worldYaw = (float) Math.toDegrees(Math.atan2(-(mx - eye.field_1352), mz - eye.field_1350));
            float relative = class_3532.method_15393(worldYaw - yaw) * 0.017453292F;

            float alpha;
            float scale;
            float heat;
            if (now < grace.until) {
                float progress = grace.progress(now);
                float in = class_3532.method_15363((now - grace.start) / (float) FADE_IN, 0.0F, 1.0F);
                // Alpha fades in over FADE_IN ticks, then goes from 0.45 to 0.75 with progress,
                // plus up to 0.25 from the pulse. The pulse is shared, so one beat brightens every
                // grace's glow.
                alpha = in * (0.45F + 0.30F * progress + 0.25F * pulse);
                scale = 0.75F + 0.15F * in + 0.15F * progress + 0.08F * pulse;
                heat = class_3532.method_15363(0.3F * progress + 0.7F * pulse, 0.0F, 1.0F);
            } else {
                // After the end, k runs from 0 to 1 over STRIKE_FADE ticks. Alpha drops as 1 - k²,
                // scale grows from 1.05 to 1.25, and heat falls from 1 to 0.
                float k = class_3532.method_15363((now - grace.until) / (float) STRIKE_FADE, 0.0F, 1.0F);
                alpha = 1.0F - k * k;
                scale = 1.05F + 0.2F * k;
                heat = 1.0F - k;
            }
            if (alpha <= 0.01F) {
                continue;
            }

            // Placed where a ray from the screen centre toward the mob meets the screen edge.
            float dx = class_3532.method_15374(relative);
            // A mob straight ahead points up, at (0, -1); one behind points down; one at +90
            // degrees points right.
            float dy = -class_3532.method_15362(relative);
            float reachX = Math.abs(dx) > 0.0001F ? halfW / Math.abs(dx) : Float.MAX_VALUE;
            float reachY = Math.abs(dy) > 0.0001F ? halfH / Math.abs(dy) : Float.MAX_VALUE;
            // The nearer edge along the ray wins. On a 400 by 200 screen, a mob at +90 degrees
            // gives reachX 200 and reachY the maximum, so the glow centres at (400, 100) on the
            // right edge. The 0.0001 guard avoids dividing by a zero component.
            float reach = Math.min(reachX, reachY);
            float ex = halfW + dx * reach;
            float ey = halfH + dy * reach;

            // Never rotated: the texture's long axis is laid along the edge it sits on.
            int along = Math.round(GLOW_ALONG * scale);
            int across = Math.round(GLOW_ACROSS * scale);
            // On the top or bottom edge (reachY won), the long side runs horizontally; on the left
            // or right edge it runs vertically.
            int w = reachY <= reachX ? along : across;
            int h = reachY <= reachX ? across : along;

            // Opacity tops out at 170 of 255.
            int colour = ARGB.color(Math.round(170.0F * alpha), ARGB.srgbLerp(heat, GLOW_DARK, GLOW_LIGHT));

            GuiGraphicsCompat.blit(g, EDGE_GLOW,
                    Math.round(ex - w * 0.5F), Math.round(ey - h * 0.5F), 0.0F, 0.0F,
                    w, h, w, h, colour);
        }
    }
}
