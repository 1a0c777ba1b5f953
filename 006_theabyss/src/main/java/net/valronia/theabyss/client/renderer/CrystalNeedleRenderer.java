/*
 * Draws the needle in three passes built from its velocity, its age and an optional stop tick. The
 * first is a two-layer ribbon streak reaching back along the flight direction. The second is a
 * camera-facing flare at the entity origin. The third, drawn only while the needle is still
 * flying, is a spinning textured quad turned to face along the velocity. The ribbon and the flare
 * are emitted before any pose rotation, so their points are world-aligned offsets from the entity.
 * Only the sprite is drawn inside a push/pop pair, and all three passes share the direction and
 * eye vectors computed at the top of the render call.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;
import net.valronia.theabyss.compat.ARGB;
import net.valronia.theabyss.entity.CrystalNeedleEntity;

/** The needle round: a point sprite that spins along its flight path, dragging a light streak
    of its last flight, and a flare where it stops. Lit full-bright. */
public class CrystalNeedleRenderer extends class_897<CrystalNeedleEntity> {

    private static final class_2960 TEXTURE = class_2960.method_60655("theabyss", "textures/entity/crystal_needle.png");
    private static final class_1921 SPRITE = class_1921.method_23578(TEXTURE);

    /** World-space sprite side, in blocks. */
    private static final float SIZE = 2.5F;
    /** Sprite tint. */
    private static final int TINT = ARGB.color(255, 255, 110, 220);
    /**
     * Colour of the wide outer ribbon and of the flare; CORE colours the narrow inner ribbon drawn
     * over it on the same points.
     */
    private static final int GLOW = 0xFF3FBE;
    private static final int CORE = 0xFFD2F2;
    /** Streak ribbon age span, in ticks. */
    private static final float STREAK_TICKS = 1.8F;
    /**
     * Number of samples along the streak: seven points split the head-to-tail time span into six
     * equal steps.
     */
    private static final int POINTS = 7;

    public CrystalNeedleRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    protected int method_24087(CrystalNeedleEntity entity, class_2338 pos) {
        // Reports the top block light level, 15, so the needle does not darken in unlit spaces.
        return 15;
    }

    @Override
    public void method_3936(CrystalNeedleEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 buffers, int light) {
        class_243 velocity = entity.method_18798();
        // atan2(x, z) gives a yaw of 0 degrees for motion along +Z and 90 for motion along +X.
        // Pitch is atan2 of the vertical part over the horizontal length, so straight up gives 90.
        float yaw = (float) Math.toDegrees(Math.atan2(velocity.field_1352, velocity.field_1350));
        float pitch = (float) Math.toDegrees(Math.atan2(velocity.field_1351, velocity.method_37267()));
        // Fractional age in ticks, so the spin, streak and flare move smoothly between game ticks.
        float age = entity.field_6012 + partialTick;

        /* Spin: a steady tumble around the flight axis. */
        float spin = entity.roll() + age * 40F;

        // A negative stop tick means the needle is still flying; a value of zero or more is the
        // tick it stopped at.
        float stop = entity.stopTick();
        // A near-zero velocity cannot be normalized, so it falls back to +Z to keep the streak
        // offsets finite.
        class_243 dir = velocity.method_1027() < 1.0E-8 ? new class_243(0, 0, 1) : velocity.method_1029();
        /* Camera position relative to the entity, so the ribbon and flare can face it. */
        class_243 eye = field_4676.field_4686.method_19326().method_1020(RenderTicks.position(entity, partialTick));

        /* Once it stops, the live tip is frozen at the hit point and the trail slides head-first
           toward it (receding), so nothing accumulates on the impact spot. */
        boolean stopped = stop >= 0;
        float since = stopped ? age - stop : 0F;
        float head = stopped ? stop : age;
        // The tail lags the current age by 1.8 ticks and never drops below zero. Once a stopped
        // needle is 1.8 ticks past its stop, head no longer exceeds tail and the streak is
        // skipped. Example: stop 10 and age 11 give head 10 and tail 9.2, leaving a 2-block
        // streak.
        float tail = Math.max(0F, age - STREAK_TICKS);
        if (head > tail) {
            class_243[] points = new class_243[POINTS];
            float[] glowWidth = new float[POINTS];
            float[] coreWidth = new float[POINTS];
            float[] glow = new float[POINTS];
            float[] core = new float[POINTS];
            for (int i = 0; i < POINTS; i++) {
                // Point 0 sits at the head time and point 6 at the tail. In flight at age 5, head
                // is 5 and tail is 3.2, so t steps by 0.3. The offsets then run from 0 to -4.5
                // blocks along dir, and freshness falls from 1 to 0.
                float t = head - (head - tail) * i / (POINTS - 1);
                float fresh = Math.max(0F, 1F - (age - t) / STREAK_TICKS);
                /* ~2.5 blocks of rear trail per tick. */
                points[i] = dir.method_1021(-2.5 * (head - t));
                // Widths shrink to a quarter of full at freshness zero rather than vanishing, so
                // the glow tapers from 0.42 to 0.105 blocks and the core from 0.13 to about 0.03.
                glowWidth[i] = 0.42F * (0.25F + 0.75F * fresh);
                coreWidth[i] = 0.13F * (0.25F + 0.75F * fresh);
                /* Steeper than linear: dense and bright near the head, fading to thin wisps. */
                glow[i] = fresh * fresh * 0.85F;
                core[i] = fresh * fresh;
            }
            class_4588 streak = buffers.getBuffer(LightTrail.STREAK);
            // Both ribbons share the points and one buffer; the glow goes first, and the thinner,
            // brighter core is laid over it.
            LightTrail.ribbon(poseStack.method_23760(), streak, points, glowWidth, glow, GLOW, eye);
            LightTrail.ribbon(poseStack.method_23760(), streak, points, coreWidth, core, CORE, eye);
        }

        /* A dim flare in flight; once stopped, it flashes, grows and fades out over five ticks. */
        float flash = stopped ? 1F - since / 5F : 0.55F;
        // After the stop, the flare grows from 0.8 to 2.2 over the first two ticks and then holds.
        // Meanwhile flash falls linearly and reaches zero at five ticks, when the flare stops
        // drawing.
        float flareSize = stopped ? 0.8F + 1.4F * Math.min(1F, since / 2F) : 0.9F;
        if (flash > 0F) {
            // Drawn at the entity origin on the unrotated pose, so it stays on the stop point
            // whatever the sprite's orientation.
            LightTrail.flare(poseStack.method_23760(), buffers.getBuffer(LightTrail.FLARE), class_243.field_1353, flareSize, GLOW, flash, eye);
        }
        // Once stopped the sprite is no longer drawn, leaving only the receding streak and the
        // flare.
        if (!stopped) {
            // The push keeps the yaw, pitch and spin from leaking into the base renderer's draw
            // below.
            poseStack.method_22903();
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(yaw));
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(-pitch));
            // Spin adds 40 degrees per tick on top of the entity's own roll offset, one full turn
            // every nine ticks.
            poseStack.method_22907(class_7833.field_40718.rotationDegrees(spin));
            /* Tilt the sprite quad by 45 degrees. */
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(45F));
            quad(poseStack.method_23760(), buffers.getBuffer(SPRITE));
            poseStack.method_22909();
        }
        super.method_3936(entity, entityYaw, partialTick, poseStack, buffers, light);
    }

    @Override
    public class_2960 method_3931(CrystalNeedleEntity entity) {
        return TEXTURE;
    }

    private static void quad(class_4587.class_4665 pose, class_4588 buffer) {
        // Half the side: with SIZE 2.5 the quad spans -1.25 to 1.25 on both local axes, centred on
        // the entity.
        float h = SIZE * 0.5F;
        int light = 15728880;
        vertex(buffer, pose, -h, -h, 0, 1, light);
        vertex(buffer, pose, h, -h, 1, 1, light);
        vertex(buffer, pose, h, h, 1, 0, light);
        vertex(buffer, pose, -h, h, 0, 0, light);
    }

    private static void vertex(class_4588 buffer, class_4587.class_4665 pose, float y, float z, float u, float v, int light) {
        // Every vertex sits at x = 0, so the quad lies in the local YZ plane with its normal along
        // +X.
        buffer.method_56824(pose, 0, y, z)
                .method_39415(TINT)
                .method_22913(u, v)
                .method_22922(class_4608.field_21444)
                .method_60803(light)
                .method_60831(pose, 1, 0, 0);
    }
}
