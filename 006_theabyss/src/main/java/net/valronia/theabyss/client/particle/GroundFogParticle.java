/*
 * Renders drifting ground-fog wisps, each made by the nested provider and added to a static list
 * shared by every instance. Each tick moves a wisp horizontally at its spawn velocity, refreshes
 * its tint from ScreenFx, records the level time and recomputes a life fade. A wisp is ended once
 * it passes its lifetime or is more than 52 blocks from the camera horizontally. Rendering
 * multiplies that fade by range, view-angle and nearness factors and emits one camera-relative
 * quad, or two opposite-wound quads for a flat layer. alive prunes and counts the shared list,
 * using the lastTick that each tick writes.
 */
package net.valronia.theabyss.client.particle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3940;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.valronia.theabyss.client.fx.ScreenFx;
import net.valronia.theabyss.compat.ARGB;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * A single wisp of the abyss ground fog, drifting horizontally around the camera.
 *
 * <p>Each wisp is one of two kinds. A flat layer lies in the horizontal plane,
 * is drawn double-sided and only shows when looking down or up at it. A band
 * faces the camera and only shows when looking roughly level at it.
 *
 * <p>Opacity fades in and out over the wisp's life and toward the edge of the
 * fog's range, and wisps that drift too far from the camera are removed.
 */
public class GroundFogParticle extends class_4003 {
    /** Every wisp created; pruned in {@link #alive}. */
    private static final List<GroundFogParticle> LIVE = new ArrayList<>();

    /**
     * Horizontal distance at which the edge fade reaches zero, so wisps between 48 blocks and the
     * 52-block removal distance stay alive but draw nothing.
     */
    private static final float RANGE = 48F;
    /**
     * Width of the fade band inside RANGE: opacity falls linearly from full at 36 blocks to none
     * at 48.
     */
    private static final float EDGE = 12F;

    /** Extra size per block of distance, added to a base of 1. */
    private static final float DISTANCE_SCALING = 0.08F;

    /** How far a band is lifted above its line of sight. */
    private static final float BAND_TOP = 0.35F;
    /**
     * Per-block growth of the band lift: at 20 blocks the lift is 0.35 * (1 + 20 * 0.05) = 0.7.
     */
    private static final float BAND_GROWTH = 0.05F;
    /**
     * Serves as the pitch cut-off for bands and, doubled, as the quarter turn that lays flat
     * layers horizontal.
     */
    private static final float QUARTER_PI = (float) (Math.PI / 4);

    /**
     * Picked at random once per wisp, and read by both the alpha factors and the geometry.
     */
    private final boolean band;
    /**
     * A whole multiple of a quarter turn, applied only to flat layers within their own plane.
     */
    private final float spin;
    private final float peakAlpha;

    /** 1 at the middle of their life, 0 at both ends, so they never pop in. */
    private float fade;
    /**
     * Level time of the last tick or of construction; alive drops wisps whose value lags the level
     * by more than 5.
     */
    private long lastTick;

    public static GroundFogParticleProvider provider(class_4002 spriteSet) {
        return new GroundFogParticleProvider(spriteSet);
    }

    /**
     * The first sprite call is replaced at once by a random sprite. vy is ignored, so wisps keep
     * their spawn height. Alpha starts at 0 until render computes it, and the wisp stays in LIVE
     * until alive prunes it.
     */
    protected GroundFogParticle(class_638 level, double x, double y, double z, double vx, double vy, double vz,
            class_4002 sprites) {
        super(level, x, y, z);
        method_18141(sprites.method_18138(0, 1));
        method_18141(sprites.method_18139(field_3840));
        // Lifetime in ticks is 200 plus a random offset, so wisps spawned together do not all
        // expire together.
        field_3847 = 200 + field_3840.method_43048(100);
        field_3844 = 0F;
        field_3862 = false;
        field_3852 = vx;
        field_3869 = 0.0;
        field_3850 = vz;
        band = field_3840.method_43056();
        spin = field_3840.method_43048(4) * (float) (Math.PI / 2);
        // Base size before distance scaling. It is the quad's half-width, since vertex offsets run
        // from -1 to 1.
        field_17867 = 1.7F + field_3840.method_43057() * 0.6F;
        peakAlpha = 0.3F + field_3840.method_43057() * 0.12F;
        field_3841 = 0F;
        updateColour();
        // Seeding lastTick means alive does not drop a wisp as stale before its first tick.
        lastTick = level.method_8510();
        LIVE.add(this);
    }

    /**
     * How many wisps are alive in this level.
     *
     * <p>Wisps that were removed, belong to another level or have not been
     * ticked for more than five game ticks are dropped from the list first.
     */
    public static int alive(class_638 level) {
        long now = level.method_8510();
        // Pruning runs on every call, and entries from other levels are discarded rather than kept
        // for later.
        LIVE.removeIf(fog -> !fog.method_3086() || fog.field_3851 != level
                || Math.abs(now - fog.lastTick) > 5L);
        return LIVE.size();
    }

    @Override
    public void method_3070() {
        // Recorded before the lifetime check, so the final tick still counts as recent for alive.
        lastTick = field_3851.method_8510();
        // Saves the current position as the previous one, which render interpolates from with
        // partialTick.
        field_3858 = field_3874;
        field_3838 = field_3854;
        field_3856 = field_3871;
        // The age is compared before it grows, so a lifetime of 250 gives 250 moving ticks and the
        // wisp ends on the next call.
        if (field_3866++ >= field_3847) {
            method_3085();
            return;
        }
        // Constant horizontal drift with no vertical motion; the velocity is never damped.
        method_3069(field_3852, 0.0, field_3850);
        updateColour();

        class_4184 view = class_310.method_1551().field_1773.method_19418();
        class_243 eye = view.method_19326();
        double dx = field_3874 - eye.field_1352;
        double dz = field_3871 - eye.field_1350;
        // The distance is compared squared to avoid a square root: 52 * 52 = 2704, so a wisp 50
        // blocks east and 15 north (2725) is ended.
        if (dx * dx + dz * dz > 52 * 52) {
            // Drifted too far from the camera horizontally.
            method_3085();
            return;
        }

        // Fades in over 40 ticks and out over the last 60. With lifetime 250, age 20 gives 0.5 * 1
        // = 0.5. fade stays 0 until this first runs, so a wisp is invisible before its first tick.
        float fadeIn = Math.min(1F, field_3866 / 40F);
        float fadeOut = Math.min(1F, (field_3847 - field_3866) / 60F);
        fade = fadeIn * fadeOut;
    }

    /** Tints the wisp with a brightened version of the current fog colour. */
    private void updateColour() {
        int fog = ScreenFx.fogColour();
        method_3084(lift(ARGB.red(fog)), lift(ARGB.green(fog)), lift(ARGB.blue(fog)));
    }

    /** Doubles a colour channel, adds a small floor and clamps it to 1. */
    private static float lift(int channel) {
        // A channel of 64 gives 64 / 255 * 2 + 0.06 ≈ 0.56, and any channel of 120 or more clamps
        // to 1.
        return Math.min(1F, channel / 255F * 2F + 0.06F);
    }

    @Override
    public void method_3074(class_4588 buffer, class_4184 camera, float partialTick) {
        class_243 eye = camera.method_19326();
        // Interpolated position minus the eye, so every vertex is emitted relative to the camera.
        float dx = (float) (class_3532.method_16436(partialTick, field_3858, field_3874) - eye.field_1352);
        float dy = (float) (class_3532.method_16436(partialTick, field_3838, field_3854) - eye.field_1351);
        float dz = (float) (class_3532.method_16436(partialTick, field_3856, field_3871) - eye.field_1350);

        float horizontal = (float) Math.sqrt(dx * dx + dz * dz);
        float distance = (float) Math.sqrt(horizontal * horizontal + dy * dy);
        // A base size of 2 at 10 blocks becomes 2 * (1 + 10 * 0.08) = 3.6.
        float size = field_17867 * (1F + distance * DISTANCE_SCALING);
        // Zero when the wisp is level with the eye, approaching half pi straight above or below;
        // the sign of dy is dropped.
        float pitch = (float) Math.atan2(Math.abs(dy), horizontal);

        // Fade out over the last EDGE blocks of the range.
        float edge = class_3532.method_15363((RANGE - horizontal) / EDGE, 0F, 1F);

        // Bands show when looked at level and fade out close to the camera;
        // flat layers show when looked at from above or below.
        float view;
        float near;
        if (band) {
            // Full at a level view, zero from pi/4 up; a pitch of pi/8 gives 0.5.
            view = 1F - Math.min(pitch, QUARTER_PI) / QUARTER_PI;
            // Hidden within 1 block and full from 4 blocks; at 2.5 blocks this is 0.5.
            near = class_3532.method_15363((distance - 1F) / 3F, 0F, 1F);
        } else {
            // Zero at a level view, full from 0.4 radians; 0.2 radians gives 0.5.
            view = Math.min(pitch, 0.4F) / 0.4F;
            near = 1F;
        }

        // The factors multiply, so any one of them at zero hides the wisp.
        field_3841 = peakAlpha * fade * edge * view * near;
        if (field_3841 <= 0.004F) {
            return;
        }

        Quaternionf orientation = new Quaternionf();
        float y = dy;
        if (band) {
            class_3940.class_8981.field_47458.setRotation(orientation, camera, partialTick);
            // Lift the band above its line of sight, more the farther it is,
            // and hang it down by about half its size.
            y = dy + BAND_TOP * (1F + distance * BAND_GROWTH) - size * 0.55F;
        } else {
            // Turns the unit quad from the vertical XY plane into the horizontal plane after
            // spinning it by spin within that plane.
            orientation.rotationX(-QUARTER_PI * 2).rotateZ(spin);
        }

        // Fullbright.
        int light = method_3068(partialTick);

        quad(buffer, orientation, dx, y, dz, size, light, false);
        if (!band) {
            // Flat layers are double-sided so they show from above and below.
            quad(buffer, orientation, dx, y, dz, size, light, true);
        }
    }

    private void quad(class_4588 buffer, Quaternionf orientation, float x, float y, float z, float size, int light,
            boolean back) {
        float u0 = method_18133();
        float u1 = method_18134();
        float v0 = method_18135();
        float v1 = method_18136();
        // The back face uses the reverse winding of the front face.
        if (back) {
            vertex(buffer, orientation, x, y, z, -1, -1, size, u0, v1, light);
            vertex(buffer, orientation, x, y, z, -1, 1, size, u0, v0, light);
            vertex(buffer, orientation, x, y, z, 1, 1, size, u1, v0, light);
            vertex(buffer, orientation, x, y, z, 1, -1, size, u1, v1, light);
        } else {
            vertex(buffer, orientation, x, y, z, 1, -1, size, u1, v1, light);
            vertex(buffer, orientation, x, y, z, 1, 1, size, u1, v0, light);
            vertex(buffer, orientation, x, y, z, -1, 1, size, u0, v0, light);
            vertex(buffer, orientation, x, y, z, -1, -1, size, u0, v1, light);
        }
    }

    /**
     * The unit offset is rotated and then scaled by size before the centre is added, so size 2
     * gives a 4-block square. Colour comes from updateColour and alpha from render.
     */
    private void vertex(class_4588 buffer, Quaternionf orientation, float x, float y, float z, float offsetX,
            float offsetY, float size, float u, float v, int light) {
        Vector3f corner = new Vector3f(offsetX, offsetY, 0F).rotate(orientation).mul(size).add(x, y, z);
        buffer.method_22912(corner.x(), corner.y(), corner.z()).method_22913(u, v)
                .method_22915(field_3861, field_3842, field_3859, field_3841).method_60803(light);
    }

    @Override
    public int method_3068(float partialTick) {
        return 0xF000F0;
    }

    @Override
    public class_3999 method_18122() {
        return AbyssParticleRenderTypes.SOFT;
    }

    /**
     * Ignores the particle type argument; every wisp shares this provider's sprite set.
     */
    public static class GroundFogParticleProvider implements class_707<class_2400> {
        private final class_4002 spriteSet;

        public GroundFogParticleProvider(class_4002 spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 level, double x, double y, double z, double vx,
                double vy, double vz) {
            return new GroundFogParticle(level, x, y, z, vx, vy, vz, this.spriteSet);
        }
    }
}
