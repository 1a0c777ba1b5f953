/*
 * Draws a glowing field on the walls and ceiling of the 32-by-32 pocket cell the local player is
 * in, and keeps that player inside the cell. onClientTick keeps exactly one PocketBorderFx
 * registered in SpellFx while the client world is the pocket dimension. Because life never runs
 * out, done is what ends the effect once the world changes. onPlayerTick clamps the local player's
 * position and velocity on every tick. draw finds the cell from the eye position and passes each
 * surface to wall or ceiling, which mesh half-block quads lit by light so the glow fades with
 * distance from both the eye and the surface.
 */
package net.valronia.theabyss.client.fx.spell;

import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4608;
import net.minecraft.class_746;
import net.valronia.theabyss.client.renderer.LightTrail;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.tick.PlayerTickEvent;
import net.valronia.theabyss.pocket.PocketCells;

/**
 * The pocket dimension's border: a faint glowing field on the walls and ceiling
 * of the player's cell, fading in with the distance to it. Also keeps the local
 * player inside their cell.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class PocketBorderFx extends Effect {

    private static final class_1921 FIELD = LightTrail.type(
        class_2960.method_60655("theabyss", "textures/entity/pocket_field.png"));
    /**
     * Base RGB colour; vertex scales each channel by the light at that corner.
     */
    private static final int COLOUR = 0x3AB4FF;
    /* Distance from a surface at which it starts to show. */
    private static final double SHOW = 4.5;
    /* Radius in blocks of the drawn patch around the eye. */
    private static final double PATCH = 5.0;
    private static final int FULL_BRIGHT = 0x00F000F0;

    @Override
    public float life() {
        // The effect never expires by age; done is what ends it.
        return Float.MAX_VALUE;
    }

    @Override
    public boolean done() {
        class_310 mc = class_310.method_1551();
        // The effect is also done when there is no client world or the world is not the pocket
        // dimension, so leaving the pocket removes the field.
        return super.done() || mc.field_1687 == null
            || mc.field_1687.method_27983() != PocketCells.DIMENSION;
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null || mc.field_1687.method_27983() != PocketCells.DIMENSION) {
            return;
        }
        // Only one instance is ever added, because the loop returns as soon as one is found
        // registered.
        for (Effect effect : SpellFx.effects()) {
            if (effect instanceof PocketBorderFx) {
                return;
            }
        }
        SpellFx.add(new PocketBorderFx());
    }

    /**
     * The invisible walls: keep the local player inside their pocket cell and
     * below its ceiling.
     */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Only the local player in the pocket dimension is held in; players for whom method_7325
        // is true move freely.
        if (!(event.getEntity() instanceof class_746 player)
            || player.method_37908().method_27983() != PocketCells.DIMENSION
            || player.method_7325()) {
            return;
        }
        int cell = PocketCells.at(player.method_23317(), player.method_23321());
        // A negative cell means the position is not inside any cell, so no clamping happens.
        if (cell < 0) {
            return;
        }
        // The bounds shrink by half the player's width so the whole body stays inside, not just
        // its centre: with boxX 64 and width 0.6, x is held to 64.3..95.7.
        double half = player.method_17681() / 2.0;
        double minX = PocketCells.boxX(cell) + half;
        double maxX = PocketCells.boxX(cell) + 32 - half;
        double minZ = PocketCells.boxZ(cell) + half;
        double maxZ = PocketCells.boxZ(cell) + 32 - half;
        double x = class_3532.method_15350(player.method_23317(), minX, maxX);
        double z = class_3532.method_15350(player.method_23321(), minZ, maxZ);
        // An axis counts as hit only if clamping changed that coordinate.
        boolean hitX = x != player.method_23317();
        boolean hitZ = z != player.method_23321();
        /* The ceiling stops the player's head. */
        double maxY = 99.0 - player.method_17682();
        double y = Math.min(player.method_23318(), maxY);
        boolean hitY = y != player.method_23318();
        /* Stop horizontal drift at a wall, and only upward motion at the
           ceiling. */
        if (hitX || hitZ || hitY) {
            class_243 velocity = player.method_18798();
            // Position is set only when some axis was out of bounds. Velocity along a hit wall
            // axis is zeroed, and at the ceiling upward speed is removed while falling speed is
            // kept.
            player.method_5814(x, y, z);
            player.method_18800(
                hitX ? 0 : velocity.field_1352,
                hitY ? Math.min(0, velocity.field_1351) : velocity.field_1351,
                hitZ ? 0 : velocity.field_1350);
        }
    }

    @Override
    public void draw(Frame frame) {
        class_746 player = frame.mc.field_1724;
        if (player == null) {
            return;
        }
        // The cell is taken from the eye position at the frame's partial tick; outside any cell
        // nothing is drawn.
        class_243 eye = player.method_5836(frame.pt);
        int cell = PocketCells.at(eye.field_1352, eye.field_1350);
        if (cell < 0) {
            return;
        }
        double x0 = PocketCells.boxX(cell);
        double z0 = PocketCells.boxZ(cell);
        double x1 = x0 + 32;
        double z1 = z0 + 32;
        // A gentle pulse around 0.85 scales the strength of every surface.
        float pulse = 0.85f + 0.15f * class_3532.method_15374(age() * 0.15f);
        /* The four side walls, then the ceiling. */
        wall(frame, eye, true, x0, z0, z1, pulse);
        // With alongZ true, the plane sits at a fixed x (x0 or x1) and spans z0..z1.
        wall(frame, eye, true, x1, z0, z1, pulse);
        // With alongZ false, the plane sits at a fixed z and the patch runs along x.
        wall(frame, eye, false, z0, x0, x1, pulse);
        wall(frame, eye, false, z1, x0, x1, pulse);
        ceiling(frame, eye, x0, z0, x1, z1, pulse);
    }

    /** A flat patch at the cell's ceiling, shown when the eye comes near it. */
    private void ceiling(Frame frame, class_243 eye, double x0, double z0, double x1, double z1, float pulse) {
        double at = 99.0;
        // The ceiling is drawn only while the eye is below it and less than SHOW blocks away.
        double distance = at - eye.field_1351;
        if (distance >= SHOW || distance < 0) {
            return;
        }
        // Strength rises as the eye gets closer: at distance 2.25 it is 0.5^1.5, about 0.35, times
        // pulse; at distance 0 it equals pulse.
        float strength = (float) Math.pow(1.0 - distance / SHOW, 1.5) * pulse;
        // Grid indices count half blocks (the coordinate times two), clipped to the cell and to
        // PATCH around the eye: with x0 64 and eye x 70, the columns run from 130 to 150, giving
        // 20 quads of 0.5 blocks.
        int i0 = class_3532.method_15357(Math.max(x0, eye.field_1352 - PATCH) * 2);
        int i1 = class_3532.method_15384(Math.min(x1, eye.field_1352 + PATCH) * 2);
        int j0 = class_3532.method_15357(Math.max(z0, eye.field_1350 - PATCH) * 2);
        int j1 = class_3532.method_15384(Math.min(z1, eye.field_1350 + PATCH) * 2);
        frame.mesh(FIELD, (pose, buffer, camera) -> {
            for (int i = i0; i < i1; i++) {
                for (int j = j0; j < j1; j++) {
                    double wx = i * 0.5;
                    double wz = j * 0.5;
                    float l00 = light(wx, wz, eye.field_1352, eye.field_1350, strength);
                    float l10 = light(wx + 0.5, wz, eye.field_1352, eye.field_1350, strength);
                    float l11 = light(wx + 0.5, wz + 0.5, eye.field_1352, eye.field_1350, strength);
                    float l01 = light(wx, wz + 0.5, eye.field_1352, eye.field_1350, strength);
                    // Quads whose four corners are all dark are skipped.
                    if (l00 + l10 + l11 + l01 <= 0f) {
                        continue;
                    }
                    // Odd and even indices take opposite halves of the texture, so the texture
                    // repeats once per block.
                    float u0 = (i & 1) * 0.5f;
                    float u1 = u0 + 0.5f;
                    float v0 = (j & 1) * 0.5f;
                    float v1 = v0 + 0.5f;
                    // Positions are made relative to the camera before they are written.
                    vertex(buffer, pose, new class_243(wx, at, wz).method_1020(camera), u0, v0, l00);
                    vertex(buffer, pose, new class_243(wx + 0.5, at, wz).method_1020(camera), u1, v0, l10);
                    vertex(buffer, pose, new class_243(wx + 0.5, at, wz + 0.5).method_1020(camera), u1, v1, l11);
                    vertex(buffer, pose, new class_243(wx, at, wz + 0.5).method_1020(camera), u0, v1, l01);
                }
            }
        });
    }

    private void wall(Frame frame, class_243 eye, boolean alongZ, double at, double from, double to,
                      float pulse) {
        // Distance from the eye to the wall plane, measured along the wall's normal axis.
        double distance = Math.abs((alongZ ? eye.field_1352 : eye.field_1350) - at);
        if (distance >= SHOW) {
            return;
        }
        float strength = (float) Math.pow(1.0 - distance / SHOW, 1.5) * pulse;
        double centre = alongZ ? eye.field_1350 : eye.field_1352;
        int a0 = class_3532.method_15357(Math.max(from, centre - PATCH) * 2);
        int a1 = class_3532.method_15384(Math.min(to, centre + PATCH) * 2);
        // The vertical range is not clipped, so the patch can extend above the ceiling or below
        // the floor wherever light still reaches.
        int y0 = class_3532.method_15357((eye.field_1351 - PATCH) * 2);
        int y1 = class_3532.method_15384((eye.field_1351 + PATCH) * 2);
        // An empty horizontal range draws nothing, for example when the eye's patch lies beyond
        // the wall's span.
        if (a1 <= a0) {
            return;
        }
        /* Faces the eye, whichever side of the wall it is on. */
        double side = (alongZ ? eye.field_1352 : eye.field_1350) - at;
        // flip chooses the winding order. For an x wall, an eye on the higher side uses one order;
        // for a z wall, the lower side does. Either way the front face points at the eye.
        boolean flip = alongZ ? side > 0 : side < 0;
        frame.mesh(FIELD, (pose, buffer, camera) -> {
            for (int i = a0; i < a1; i++) {
                for (int j = y0; j < y1; j++) {
                    double along = i * 0.5;
                    double y = j * 0.5;
                    /* Per-corner fade around the eye, so the patch edge tapers
                       to nothing. */
                    float l00 = light(along, y, centre, eye.field_1351, strength);
                    float l10 = light(along + 0.5, y, centre, eye.field_1351, strength);
                    float l11 = light(along + 0.5, y + 0.5, centre, eye.field_1351, strength);
                    float l01 = light(along, y + 0.5, centre, eye.field_1351, strength);
                    if (l00 + l10 + l11 + l01 <= 0f) {
                        continue;
                    }
                    // point maps along and y onto the wall plane and subtracts the camera
                    // position.
                    class_243 p00 = point(alongZ, at, along, y, camera);
                    class_243 p10 = point(alongZ, at, along + 0.5, y, camera);
                    class_243 p11 = point(alongZ, at, along + 0.5, y + 0.5, camera);
                    class_243 p01 = point(alongZ, at, along, y + 0.5, camera);
                    float u0 = (i & 1) * 0.5f;
                    float u1 = u0 + 0.5f;
                    // v counts down from 1 as j rises, so the texture stays upright on the walls.
                    float v1 = 1.0f - (j & 1) * 0.5f;
                    float v0 = v1 - 0.5f;
                    if (flip) {
                        vertex(buffer, pose, p00, u0, v1, l00);
                        vertex(buffer, pose, p01, u0, v0, l01);
                        vertex(buffer, pose, p11, u1, v0, l11);
                        vertex(buffer, pose, p10, u1, v1, l10);
                    } else {
                        vertex(buffer, pose, p00, u0, v1, l00);
                        vertex(buffer, pose, p10, u1, v1, l10);
                        vertex(buffer, pose, p11, u1, v0, l11);
                        vertex(buffer, pose, p01, u0, v0, l01);
                    }
                }
            }
        });
    }

    /** Glow of one corner: strongest nearest the eye, gone at PATCH blocks. */
    private static float light(double along, double y, double centre, double eyeY,
                               float strength) {
        // Distance is measured in the surface's own two axes and scaled so that PATCH becomes 1.
        double dist = Math.sqrt((along - centre) * (along - centre)
            + (y - eyeY) * (y - eyeY)) / PATCH;
        if (dist >= 1.0) {
            return 0f;
        }
        // The falloff is squared: a corner 2.5 blocks away gives dist 0.5 and a light of 0.25
        // times strength.
        double fade = 1.0 - dist;
        return (float) (fade * fade) * strength;
    }

    private static class_243 point(boolean alongZ, double at, double along, double y, class_243 camera) {
        // alongZ walls sit at a fixed x with along on z; the others sit at a fixed z with along on
        // x.
        class_243 point = alongZ ? new class_243(at, y, along) : new class_243(along, y, at);
        return point.method_1020(camera);
    }

    private static void vertex(class_4588 buffer, class_4587.class_4665 pose, class_243 position, float u,
                               float v, float light) {
        // Light is held to 0..1 before it scales the colour.
        float clamped = class_3532.method_15363(light, 0f, 1f);
        // The colour channels are scaled by light while alpha stays at 255, so fading darkens the
        // colour rather than making it transparent. Every vertex, on walls and ceiling alike, gets
        // the same normal (0, 1, 0) and the FULL_BRIGHT packed light.
        buffer.method_56824(pose, (float) position.field_1352, (float) position.field_1351,
                (float) position.field_1350)
            .method_1336(Math.round(((COLOUR >> 16) & 0xFF) * clamped),
                Math.round(((COLOUR >> 8) & 0xFF) * clamped),
                Math.round((COLOUR & 0xFF) * clamped), 255)
            .method_22913(u, v)
            .method_22922(class_4608.field_21444)
            .method_60803(FULL_BRIGHT)
            .method_60831(pose, 0f, 1f, 0f);
    }
}
