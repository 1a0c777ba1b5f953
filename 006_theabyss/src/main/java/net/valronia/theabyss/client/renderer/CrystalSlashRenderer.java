/*
 * Renders a slash projectile in one rotated frame: yaw and pitch come from the velocity, with a
 * slow sway added. Inside that frame it draws a flat band trailing behind, then two animated
 * crescent quads. Each crescent is drawn once with a translucent frame type and once with its
 * additive glow twin. A single life value, driven by age in flight or by time since the stop tick,
 * fades every pass together; at zero, only the base renderer's draw runs. The sweep width comes
 * from CrystalSlashEntity.halfWidth at the current or stop time for the crescents, and at each
 * row's own time for the trail.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1059;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;
import net.valronia.theabyss.compat.ARGB;
import net.valronia.theabyss.entity.CrystalSlashEntity;

/** A crystal slash: two crossed crescent sweeps, each with an additive glow twin, trailing a
    light band along its flight path. It fades out after it stops or as it ages out. */
public class CrystalSlashRenderer extends class_897<CrystalSlashEntity> {

    /** Trail age span, in ticks. */
    private static final float TRAIL_TICKS = 5F;
    /** Rows along that span. */
    private static final int ROWS = 12;
    /** The eight sweep frames and their additive glow twins, built once at load. */
    private static final class_1921[] FRAMES = new class_1921[8];
    /**
     * Indexed by the same frame number as FRAMES, so each crescent's glow matches its sprite.
     */
    private static final class_1921[] GLOW_FRAMES = new class_1921[8];

    static {
        for (int i = 0; i < FRAMES.length; i++) {
            // The sweep textures come from the default namespace, numbered 0 to 7 to match the
            // array indices.
            class_2960 sweep = class_2960.method_60656("textures/particle/sweep_" + i + ".png");
            FRAMES[i] = class_1921.method_23580(sweep);
            /* Additive twin with the same UVs. */
            GLOW_FRAMES[i] = LightTrail.type(sweep);
        }
    }

    /** Crescent tint. */
    private static final int TINT = 0xFF82E1;
    /** The trail's light: GLOW at the old end, CORE at the fresh end. */
    private static final int GLOW = 0xFF3FBE;
    private static final int CORE = 0xFFD2F2;

    public CrystalSlashRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    protected int method_24087(CrystalSlashEntity entity, class_2338 pos) {
        // Reports the top block light level so the slash keeps its brightness in the dark.
        return 15;
    }

    @Override
    public void method_3936(CrystalSlashEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 buffers, int light) {
        class_243 velocity = entity.method_18798();
        float yaw = (float) Math.toDegrees(Math.atan2(velocity.field_1352, velocity.field_1350));
        float pitch = (float) Math.toDegrees(Math.atan2(velocity.field_1351, velocity.method_37267()));
        float age = entity.field_6012 + partialTick;
        float stop = entity.stopTick();
        // Once the slash stops, the crescent width is frozen at its value at the stop tick.
        float half = (float) CrystalSlashEntity.halfWidth(stop >= 0 ? stop : age);
        /* A slow sway, offset per entity id. */
        float sway = ((entity.method_5628() % 30) - 15) * class_3532.method_15374(age * 0.045F);
        boolean stopped = stop >= 0;
        // In flight, life stays at 1 until age 19 and then falls to 0 at age 25, so age 22 gives
        // 0.5. After a stop it falls from 1 to 0 over six ticks instead.
        float life = stopped
                ? 1F - (age - stop) / 6F   /* fades over six ticks after stopping */
                : class_3532.method_15363((25F - age) / 6F, 0F, 1F);
        if (life <= 0F) {   /* faded out: nothing of its own left to draw */
            // The base draw still runs even when nothing of the slash itself is drawn.
            super.method_3936(entity, entityYaw, partialTick, poseStack, buffers, light);
            return;
        }
        poseStack.method_22903();
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(yaw));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(-pitch));
        // Sway amplitude in degrees is the entity id mod 30 minus 15, so id 47 gives 2 and id 3
        // gives -12. sin(age * 0.045) completes one cycle in about 140 ticks.
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(sway));
        // The trail is drawn inside the yaw, pitch and sway rotations, so its negative z offsets
        // point straight back along the flight path.
        trail(age, stop, poseStack, buffers, life);
        int frame = (int) (age * 0.5F);   /* ~10 fps */
        // Life 0.5 gives the crescent sprites an alpha of 128.
        int alpha = Math.round(255 * life);
        /* Two crescents at crossed angles, half a frame cycle apart. */
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(-15F));
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(-10F));
        // The first crescent shows the frame four ahead, half of the eight-frame cycle.
        crescent(poseStack, buffers, (frame + 4) % FRAMES.length, half, alpha, life);
        // These rotations stack on the previous ones, so the second crescent ends at +15 degrees
        // yaw and +10 roll, mirroring the first.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(30F));
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(20F));
        crescent(poseStack, buffers, frame % FRAMES.length, half, alpha, life);
        poseStack.method_22909();
        super.method_3936(entity, entityYaw, partialTick, poseStack, buffers, light);
    }

    @Override
    public class_2960 method_3931(CrystalSlashEntity entity) {
        // The crescents and the trail bind their own render types, so they do not sample this
        // texture.
        return class_1059.field_5275;
    }

    private void crescent(class_4587 poseStack, class_4597 buffers, int frame, float half,
                          int alpha, float life) {
        quad(poseStack.method_23760(), buffers.getBuffer(FRAMES[frame]), half, ARGB.color(alpha, TINT));
        /* Additive glow over the sprite, dimming with life. */
        int light = scale(GLOW, 0.7F * life);
        // The twin keeps full alpha and fades by scaling its colour, since additive blending adds
        // colour rather than covering. It is 4% wider so its edge shows around the sprite.
        quad(poseStack.method_23760(), buffers.getBuffer(GLOW_FRAMES[frame]), half * 1.04F, ARGB.color(255, light));
    }

    /** The slash's flight path, drawn as a band that follows its width and dims with age. */
    private void trail(float age, float stop, class_4587 poseStack, class_4597 buffers,
                       float life) {
        // The head is pinned at the stop tick after a stop while the tail keeps advancing, so the
        // band recedes and vanishes five ticks after stopping. At age 0 head equals tail and
        // nothing is drawn.
        float head = stop >= 0 ? stop : age;
        float tail = Math.max(0F, age - TRAIL_TICKS);
        if (head <= tail) {
            return;
        }
        class_243[] left = new class_243[ROWS];
        class_243[] right = new class_243[ROWS];
        float[] light = new float[ROWS];
        int[] rgb = new int[ROWS];
        for (int i = 0; i < ROWS; i++) {
            // Twelve rows split the span into eleven steps. In flight at age 10, head is 10 and
            // tail is 5, so rows are about 0.45 ticks apart and the band reaches 5 blocks back.
            float t = head - (head - tail) * i / (ROWS - 1);
            float fresh = Math.max(0F, 1F - (age - t) / TRAIL_TICKS);
            float z = (float) (-1.0 * (head - t));   /* one block of rear trail per tick */
            // Each row uses the width the slash had at that row's time, narrowed to 95%.
            float half = (float) CrystalSlashEntity.halfWidth(t) * 0.95F;
            // Both edges sit 0.1 below the origin, the same height as the crescent quads.
            left[i] = new class_243(-half, -0.1, z);
            right[i] = new class_243(half, -0.1, z);
            /* Age sets the light intensity, falling a little faster than linear. */
            light[i] = (float) Math.pow(fresh, 1.2) * life;
            // Blending by freshness squared makes mid-age rows lean toward GLOW: freshness 0.5
            // blends only a quarter of the way to CORE. The alpha byte is masked off because
            // intensity travels separately in the light array.
            rgb[i] = ARGB.srgbLerp(fresh * fresh, GLOW, CORE) & 0xFFFFFF;
        }
        LightTrail.band(poseStack.method_23760(), buffers.getBuffer(LightTrail.SHEET),
                left, right, light, rgb);
    }

    private static int scale(int rgb, float k) {
        // Each channel is multiplied and rounded on its own, so GLOW at k = 0.7 gives 179, 44 and
        // 133. The result carries no alpha byte, and k here never exceeds 0.7, so no channel
        // overflows.
        return Math.round((rgb >> 16 & 0xFF) * k) << 16
                | Math.round((rgb >> 8 & 0xFF) * k) << 8
                | Math.round((rgb & 0xFF) * k);
    }

    /** One flat quad in the XZ plane, just below the entity's origin. */
    private static void quad(class_4587.class_4665 pose, class_4588 buffer, float half, int color) {
        // The corners go around a square of side 2 × half, with texture coordinates spanning the
        // full 0 to 1 range.
        vertex(buffer, pose, -half, -half, 0.0F, 1.0F, color);
        vertex(buffer, pose, half, -half, 1.0F, 1.0F, color);
        vertex(buffer, pose, half, half, 1.0F, 0.0F, color);
        vertex(buffer, pose, -half, half, 0.0F, 0.0F, color);
    }

    private static void vertex(class_4588 buffer, class_4587.class_4665 pose, float x, float z, float u, float v, int color) {
        // Height is fixed at -0.1 and the normal points up along +Y, matching the flat XZ quad.
        buffer.method_56824(pose, x, -0.1F, z)
                .method_39415(color)
                .method_22913(u, v)
                .method_22922(class_4608.field_21444)
                .method_60803(15728880)
                .method_60831(pose, 0, 1, 0);
    }
}
