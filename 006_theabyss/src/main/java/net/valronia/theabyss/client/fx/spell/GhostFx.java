/*
 * Draws afterimages of a player figure at a list of earlier positions. The constructor unpacks a
 * colour and blocks of x, y, z and yaw from the message data, and looks up the skin of the entity
 * named by the first id. draw renders every ghost in one textured mesh call using one of two
 * player models that all instances share. Because the models are shared, each ghost is posed,
 * rendered and then reset before the next. The whole set fades over most of the life, the first
 * ghost in the list is fainter than the last, and ghosts close to the camera drop out.
 */
package net.valronia.theabyss.client.fx.spell;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1068;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4608;
import net.minecraft.class_5599;
import net.minecraft.class_5602;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_640;
import net.minecraft.class_7833;
import net.minecraft.class_8685;
import net.valronia.theabyss.compat.ARGB;
import net.valronia.theabyss.network.SpellFxMessage;

/**
 * Afterimage ghosts: tinted copies of the caster's skin left at earlier
 * positions, fading over the effect's life.
 */
final class GhostFx extends Effect {

    /**
     * One afterimage: a world position and a yaw in degrees, which draw turns into a rotation.
     */
    private record Ghost(class_243 at, float yaw) {}

    private final List<Ghost> ghosts = new ArrayList<>();
    private final class_2960 skin;
    private final boolean slimArms;
    private final int colour;
    private final int life;

    GhostFx(SpellFxMessage m) {
        // The data holds numbers as Double: index 0 is the colour, then blocks of four entries (x,
        // y, z, yaw). The casts throw if an entry has another type.
        colour = m.data().get(0).intValue();
        // Integer division drops a leftover partial block; e.g. 13 entries give (13 - 1) / 4 = 3
        // blocks, of which 2 become ghosts. With fewer than 5 entries trail is 0, count is -1, and
        // the loop adds nothing.
        int trail = (m.data().size() - 1) / 4;
        // a single entry yields one ghost; otherwise the last entry is skipped
        int count = trail == 1 ? 1 : trail - 1;
        for (int i = 0; i < count; i++) {
            // k points at the x of block i: 1, 5, 9 and so on.
            int k = 1 + i * 4;
            ghosts.add(new Ghost(
                    new class_243(m.data().get(k).doubleValue(),
                            m.data().get(k + 1).doubleValue(),
                            m.data().get(k + 2).doubleValue()),
                    m.data().get(k + 3).floatValue()));
        }
        life = m.ticks();

        // With no ids, -1 is looked up instead of reading past the end of the list.
        int who = m.ids().isEmpty() ? -1 : m.ids().get(0);
        class_8685 sk = skinOf(who);
        skin = sk.comp_1626();
        // Only this one skin model type selects the slim model in model(); every other type uses
        // the wide one.
        slimArms = sk.comp_1629() == class_8685.class_7920.field_41122;
    }

    /**
     * Resolves a skin for an entity id. With no level, or no entity under that id, it builds a
     * fallback skin whose model type is the one the constructor maps to slim arms. Otherwise it
     * prefers the player-list entry for the entity's UUID, and falls back to a skin derived from
     * that UUID.
     */
    static class_8685 skinOf(int id) {
        class_310 mc = class_310.method_1551();
        class_1297 e = mc.field_1687 == null ? null : mc.field_1687.method_8469(id);
        if (e == null) {
            return new class_8685(class_1068.method_4649(), null, null, null, class_8685.class_7920.field_41122, true);
        }
        class_640 info = mc.method_1562() != null ? mc.method_1562().method_2871(e.method_5667()) : null;
        return info != null ? info.method_52810() : class_1068.method_4648(e.method_5667());
    }

    /**
     * Built on first use and shared by every GhostFx instance. The roots are kept so resetPose can
     * walk every part of the matching model.
     */
    private static class_591<class_1309> wide, slim;
    private static class_630 wideRoot, slimRoot;

    static class_591<class_1309> model(boolean slimArms) {
        // Both models are built in the same step, so a null check on wide alone covers slim as
        // well.
        if (wide == null) {
            class_5599 set = class_310.method_1551().method_31974();
            wideRoot = set.method_32072(class_5602.field_27577);
            slimRoot = set.method_32072(class_5602.field_27581);
            wide = new class_591<>(wideRoot, false);
            slim = new class_591<>(slimRoot, true);
        }
        return slimArms ? slim : wide;
    }

    static void renderFigure(class_591<class_1309> model, class_4587 ps, class_4588 buffer, int colour) {
        // keep the outer skin layers in line with the posed parts
        model.field_3394.method_17138(model.field_3398);
        model.field_3483.method_17138(model.field_3391);
        model.field_3484.method_17138(model.field_27433);
        model.field_3486.method_17138(model.field_3401);
        model.field_3482.method_17138(model.field_3397);
        model.field_3479.method_17138(model.field_3392);
        // The light value is a fixed constant, so ghosts do not take on the world lighting at
        // their position; the alpha comes from colour.
        model.method_2828(ps, buffer, 0xF000F0, class_4608.field_21444, colour);
    }

    /** Restores every part the ghost pose touched (the model instances are shared). */
    static void resetPose(class_591<class_1309> model) {
        // An identity comparison picks the cached root, and any model other than the slim one
        // resets the wide tree.
        var root = model == GhostFx.slim ? slimRoot : wideRoot;
        if (root != null) {
            // Every part under the root is reset, so the limb angles set by stride don't carry
            // over to the next ghost.
            root.method_32088().forEach(class_630::method_41923);
        }
    }

    @Override
    public float life() {
        return life;
    }

    @Override
    public void draw(Frame f) {
        // The fade runs over the first 80% of the life, leaving the last 20% with nothing drawn
        // once fade nears zero.
        float fade = fade(0, life * 0.8f);
        if (fade <= 0.02f || ghosts.isEmpty()) {
            return;
        }
        class_591<class_1309> model = model(slimArms);
        // Lightened 60% toward white; e.g. 0x204060 becomes channels 165, 178, 191.
        int tint = lighten(colour, 0.6f);
        int n = ghosts.size();
        // camera-relative positions
        List<class_243> rel = new ArrayList<>();
        // Positions are converted before the mesh callback, so the lambda only reads this list.
        for (Ghost g : ghosts) {
            rel.add(f.rel(g.at));
        }

        f.mesh(class_1921.method_23580(skin), (pose, buffer, camera) -> {
            class_4587 ps = new class_4587();
            // Copying the pose matrices into a fresh stack lets each ghost push and pop from the
            // same starting pose.
            ps.method_23760().method_23761().set(pose.method_23761());
            ps.method_23760().method_23762().set(pose.method_23762());
            for (int i = 0; i < n; i++) {
                Ghost g = ghosts.get(i);
                // With 3 ghosts, age is 0.35, 0.675 and 1.0; a single ghost gets 1.
                float age = n == 1 ? 1f : 0.35f + 0.65f * i / (n - 1);
                class_243 at = rel.get(i);
                // fade out ghosts that are close to the camera
                float near = (float) Math.max(0.0, Math.min(1.0, at.method_1031(0.0, 1.0, 0.0).method_1033() - 1.0));
                // Alpha peaks at 140; e.g. fade 1, age 0.35 and near 1 give 49. near is 0 when the
                // point one block above the ghost is within 1 block of the camera, and 1 from 2
                // blocks away.
                int alpha = Math.round(140 * fade * age * near);
                // Ghosts too faint to see are skipped, and so are never posed or drawn.
                if (alpha < 4) {
                    continue;
                }
                ps.method_22903();
                ps.method_22904(at.field_1352, at.field_1351, at.field_1350);
                // The figure is turned by its stored yaw and then tilted 12 degrees.
                ps.method_22907(class_7833.field_40716.rotationDegrees(180 - g.yaw));
                ps.method_22907(class_7833.field_40714.rotationDegrees(-12));
                // player-model scale, flipped as in entity rendering
                ps.method_22905(-0.9375f, -0.9375f, 0.9375f);
                // Applied after the negative scale, so the figure is shifted within the flipped
                // model space.
                ps.method_46416(0, -1.501f, 0);
                // Pose, render and reset must stay in this order, because the next ghost reuses
                // the same model instance.
                stride(model, i);
                renderFigure(model, ps, buffer, ARGB.color(alpha, tint));
                resetPose(model);
                ps.method_22909();
            }
        });
    }

    /** Alternates the stride phase between successive ghosts. */
    private static void stride(class_591<class_1309> model, int i) {
        // Even-indexed ghosts take one stride and odd ones the mirror image. The first two parts
        // swing ±0.9 and the last two ±0.8, each pair with opposite signs.
        float s = i % 2 == 0 ? 1f : -1f;
        model.field_3401.field_3654 = 0.9f * s;
        model.field_27433.field_3654 = -0.9f * s;
        model.field_3392.field_3654 = -0.8f * s;
        model.field_3397.field_3654 = 0.8f * s;
    }

    /**
     * Moves each RGB channel the given fraction toward 255, truncating, and drops any alpha bits
     * of the input.
     */
    private static int lighten(int colour, float amount) {
        int r = (colour >> 16) & 0xFF, g = (colour >> 8) & 0xFF, b = colour & 0xFF;
        r += (int) ((255 - r) * amount);
        g += (int) ((255 - g) * amount);
        b += (int) ((255 - b) * amount);
        return (r << 16) | (g << 8) | b;
    }
}
