/*
 * Plays a client-side frost burst at the origin carried by a SpellFxMessage. Spark motion advances
 * one fixed step per whole unit of age() inside draw, and the fractional age blends each spark's
 * previous and current state, so drawing and simulation share the Spark objects and the steps
 * counter. Nothing is drawn before BURST_TIME. On the first frame after that, the client level is
 * scanned once for the ground height and the crater cells, and each later frame draws the crater,
 * glow, sparks and flash and adds a light. Size curves are cubic Hermite keyframes and fades are
 * linear ramps, each driven by a 0–1 fraction of one element's life.
 */
package net.valronia.theabyss.client.fx.spell;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_3610;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.valronia.theabyss.client.fx.MagicLights;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.RegisterShadersEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * Frost burst effect: a short flash, a ground-masked glow, a crater decal laid over the scanned
 * block surfaces around the origin, and a set of simulated sparks that are stepped at a fixed rate
 * and interpolated between steps when drawn.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class FreezeBurstFx extends Effect {
    static final float FLASH_TINT = 2.3773587F;
    static final float GLOW_TINT = 1.0F;
    static final float SPARK_TINT = 6.3479204F;
    private static final float CRATER_TINT = 4.0000005F;

    /**
     * Each render type pairs a texture under textures/fx/freeze with one of the tints above, named
     * with a shared prefix plus the texture name.
     */
    private static final class_1921 FLASH = type(FLASH_TINT, "flash");
    private static final class_1921 GLOW = type(GLOW_TINT, "glow");
    static final class_1921 SPARK = type(SPARK_TINT, "spark");
    static final class_1921 CRATER = type(CRATER_TINT, "crater");

    /** Simulated seconds per fixed step. */
    private static final float STEP = 0.025F;
    /**
     * Both spark groups spawn at this simulated time, and the flash, glow and light timelines are
     * measured from it.
     */
    private static final float BURST_TIME = 0.15F;
    /**
     * The crater decal starts 0.14 s after the burst.
     */
    private static final float CRATER_TIME = 0.29F;
    /**
     * 0.1 s is four fixed steps. The sizes below are the full side length of the camera-facing
     * quad in blocks.
     */
    private static final float FLASH_LIFE = 0.1F;
    private static final float FLASH_SIZE = 3.0f;
    private static final float GLOW_LIFE = 1.2F;
    private static final float GLOW_SIZE = 8.0f;
    private static final float GLOW_ALPHA = 0.29803923F;
    private static final float CRATER_LIFE = 1.2F;
    private static final double CRATER_SIZE = 8d;
    private static final double CRATER_REACH = 4d;
    /**
     * Fraction of a quad's size by which it is moved toward the camera, capped at half the camera
     * distance.
     */
    private static final float PIVOT = 0.25F;
    /**
     * Alpha is set per vertex, so splitting the glow into a 6×6 grid lets the ground fade change
     * across it instead of only at its corners.
     */
    private static final int GLOW_CELLS = 6;
    private static final int SPARKS = 20;
    /**
     * One late spark spawns every LATE_INTERVAL, so the last spawns at 0.15 + 24 × 0.04 = 1.11 s.
     */
    private static final int LATE_SPARKS = 25;
    private static final float LATE_INTERVAL = 0.04F;
    private static final double LATE_RADIUS = 3.0d;
    private static final float SPARK_LENGTH = 2.0f;
    private static final float SPARK_STRETCH = 0.1f;
    private static final float LATE_LENGTH = 3.0f;
    /**
     * Each step, these factors scale only the part of a spark's speed above the current limit.
     * Late sparks keep more of their excess speed.
     */
    private static final double SPARK_DAMPING = Math.pow(0.83d, 0.7500000111758709d);
    private static final double LATE_DAMPING = Math.pow(0.95d, 0.7500000111758709d);

    /**
     * Measured in age units: 88 × STEP = 2.2 simulated seconds. The last late spark ends by 1.11 +
     * 1.0 = 2.11 s.
     */
    private static final float TOTAL_LIFE = 88.0f;

    private static final double DECAL_LIFT = 0.02d;
    /**
     * surface examines nine blocks: the starting block and eight below it.
     */
    private static final int SCAN_DEPTH = 8;
    private static final double MAX_STEP = 1.25d;
    private static final double LOW_COVER = 0.5d;

    private static final class_243 UP = new class_243(0d, 1d, 0d);
    /**
     * Packed as 0xRRGGBB with no alpha. pack ORs the alpha byte in at draw time.
     */
    private static final int FLASH_RGB = rgb(0.07843137F, 0.2867299F, 1.0F);
    private static final int GLOW_RGB = rgb(0.062745094F, 0.36876726F, 1.0F);
    private static final int SPARK_RGB = rgb(0.02128871F, 0.03799522F, 0.122641504F);
    private static final int CRATER_RGB = rgb(0.11210393F, 0.40748855F, 0.8867924F);
    /**
     * Late spark colour: red stays fixed, green falls to 27% and blue to zero as the fade runs
     * from 0 to 1.
     */
    private static final float LATE_R = 0.09170522F;
    private static final float LATE_G = 0.21585593F;
    private static final float LATE_B = 0.5283019F;
    /**
     * Together with the 0.7735256 divisor in drawSparks, the fade reaches exactly 1 at t = 1,
     * because the two numbers sum to 1.
     */
    private static final float LATE_FADE_START = 0.2264744F;

    /**
     * Hermite keys are {time, value, inTangent, outTangent}. Here t = 0.5 gives 0.75, so the flash
     * is 2.25 blocks wide at half its life.
     */
    private static final float[][] FLASH_SIZE_CURVE = {
            {0f, 0f, 2f, 2f},
            {1f, 1f, 0f, 0f}
    };
    private static final float[][] GLOW_SIZE_CURVE = {
            {0f, 0f, 9.1414f, 9.1414f},
            {0.2023f, 0.8719f, 0.6952f, 0.6952f},
            {1f, 1f, 0f, 0f}
    };
    /**
     * The spark size rises to 1 by t = 0.1758, holds until 0.5, then falls to 0 at the end of
     * life.
     */
    private static final float[][] SPARK_SIZE_CURVE = {
            {0f, 0f, 0f, 0f},
            {0.1758f, 1f, 0f, 0f},
            {0.5f, 1f, 0f, 0f},
            {1f, 0f, -3.8708f, -3.8708f}
    };
    private static final float[][] LATE_SIZE_CURVE = {{0f, 1f, 0f, 0f}, {1f, 0f, -2f, -2f}};
    /**
     * The speed limit starts at 1 at spawn and falls to 0 at the end of life.
     */
    private static final float[][] SPEED_LIMIT_CURVE = {{0f, 1f, -2f, -2f}, {1f, 0f, 0f, 0f}};
    /**
     * Ramp keys are {time, value} pairs interpolated linearly.
     */
    private static final float[][] FLASH_ALPHA = {
            {0f, 0f},
            {0.2F, 1f},
            {0.90588236F, 1f},
            {1f, 0f}
    };
    private static final float[][] GLOW_FADE = {
            {0f, 0f},
            {0.10000763F, 1f},
            {0.31764707F, 0.902F},
            {0.5499962F, 0.573F},
            {0.7647059F, 0.255F},
            {1f, 0f}
    };
    /**
     * Given to MagicLights as is, without going through pack.
     */
    private static final int LIGHT_RGB = 0x5CFF;
    private static final float LIGHT_RANGE = 10f;
    private static final float LIGHT_LIFE = 1f;
    /**
     * The light peaks at 13.6% of its one-second life.
     */
    private static final float[][] LIGHT_FADE = {{0f, 0f}, {0.136f, 1f}, {1f, 0f}};
    private static final float[][] CRATER_ALPHA = {{0f, 0f}, {0.21765469F, 1f}, {1f, 0f}};

    /**
     * World-space centre of the effect. Frame.rel converts it to camera-relative coordinates for
     * drawing.
     */
    private final class_243 origin;
    private final float flashAngle;
    private final float craterAngle;
    /**
     * The burst sparks fill indices 0–19 and the late sparks fill 20–44.
     */
    private final Spark[] sparks = new Spark[SPARKS + LATE_SPARKS];
    /**
     * Number of fixed steps run so far. draw keeps it one ahead of the whole part of age.
     */
    private int steps;
    /**
     * NaN until prepare runs. After that it holds the scanned ground height, or the origin's Y
     * when that column had no surface.
     */
    private double groundY = Double.NaN;
    /**
     * Stays null until the first drawn frame, so it also marks whether prepare has run.
     */
    private List<Cell> cells;

    public FreezeBurstFx(SpellFxMessage m) {
        this.origin = SpellFx.vec(m, 0);
        class_5819 random = class_5819.method_43047();
        this.flashAngle = random.method_43057() * 6.2831855F;
        this.craterAngle = random.method_43057() * 6.2831855F;
        for (int i = 0; i < SPARKS; i++) {
            // Taking the absolute Y keeps every burst spark in the upper hemisphere.
            class_243 direction = sphere(random);
            direction = new class_243(direction.field_1352, Math.abs(direction.field_1351), direction.field_1350);
            // Burst sparks live 0.4–1 s, are 0.05–0.15 wide, fall with gravity −4 to −2, and leave
            // the origin at 10–30 blocks per second.
            sparks[i] = new Spark(false, BURST_TIME, range(random, 0.4f, 1f), range(random, 0.05f, 0.15f),
                    range(random, -4f, -2f), origin, direction.method_1021(range(random, 10f, 30f)));
        }
        for (int i = 0; i < LATE_SPARKS; i++) {
            // The square root of a uniform radius spreads late spawn points evenly over the area
            // of a disc of radius 3 at the origin's height.
            double angle = random.method_43058() * Math.PI * 2d;
            double radius = LATE_RADIUS * Math.sqrt(random.method_43058());
            // Late sparks start in turn 0.04 s apart, drift at 0.5–2 in a random direction, and
            // have no gravity.
            sparks[SPARKS + i] = new Spark(true, BURST_TIME + i * LATE_INTERVAL,
                    range(random, 0.4f, 1f), range(random, 0.05f, 0.1f), 0f,
                    origin.method_1031(Math.cos(angle) * radius, 0d, Math.sin(angle) * radius),
                    sphere(random).method_1021(range(random, 0.5f, 2f)));
        }
    }

    private static class_1921 type(float tint, String texture) {
        return SpellRenderTypes.unlit("theabyss_freeze_burst_" + texture,
                class_2960.method_60655("theabyss", "textures/fx/freeze/" + texture + ".png"), tint);
    }

    /**
     * The annotations subscribe this to client events, and it forwards shader registration to
     * SpellRenderTypes.
     */
    @SubscribeEvent
    public static void registerShaders(RegisterShadersEvent event) {
        SpellRenderTypes.registerShaders(event);
    }

    @Override
    public float life() {
        return TOTAL_LIFE;
    }

    @Override
    public void draw(Frame frame) {
        float age = age();
        // Simulated seconds. Age 6 gives 6 × 0.025 = 0.15, the burst time.
        float sim = age * STEP;
        int whole = (int) age;
        // Catches up every step owed, even several after a stall. Each step saves the previous
        // state, so blend below interpolates from that step to the current one.
        while (steps <= whole) {
            step();
        }
        float blend = age - whole;
        // Stepping still runs before this return, but no spark has started before BURST_TIME, so
        // those steps change nothing.
        if (sim < BURST_TIME) {
            return;
        }
        if (cells == null) {
            prepare(frame.level);
        }
        // The light sits 1.1 above the scanned ground. After one second the ramp returns its last
        // key, 0.
        MagicLights.add(origin.field_1352, groundY + 1.1d, origin.field_1350, LIGHT_RGB, LIGHT_RANGE,
                ramp(LIGHT_FADE, (sim - BURST_TIME) / LIGHT_LIFE));
        class_243 centre = frame.rel(origin);
        // Draw order: crater, glow, sparks, then flash.
        drawCrater(frame, sim);
        drawGlow(frame, centre, sim);
        drawSparks(frame, sim, blend);
        drawFlash(frame, centre, sim);
    }

    private void step() {
        // Reads the step's start time before the increment. The first step runs at time 0.
        float now = steps * STEP;
        steps++;
        for (Spark s : sparks) {
            float t = (now - s.spawn) / s.life;
            // A spark moves only while its life fraction is within 0–1, so it stays still before
            // it spawns and after it expires.
            if (t >= 0f && t <= 1f) {
                s.advance(t);
            }
        }
    }

    private void drawCrater(Frame frame, float sim) {
        float t = (sim - CRATER_TIME) / CRATER_LIFE;
        if (t < 0f || t > 1f || cells.isEmpty()) {
            return;
        }
        // Every vertex in a frame shares one colour, so the crater fades as a whole.
        int colour = pack(CRATER_RGB, ramp(CRATER_ALPHA, t));
        double cos = Math.cos(craterAngle);
        double sin = Math.sin(craterAngle);
        Mesh mesh = new Mesh(cells.size());
        for (Cell c : cells) {
            // Lifted 0.02 above the surface so the decal sits over the block face rather than in
            // it.
            double y = c.top + DECAL_LIFT;
            decal(mesh, frame.camera, c.x, y, c.z, cos, sin, colour);
            decal(mesh, frame.camera, c.x + 1d, y, c.z, cos, sin, colour);
            decal(mesh, frame.camera, c.x + 1d, y, c.z + 1d, cos, sin, colour);
            decal(mesh, frame.camera, c.x, y, c.z + 1d, cos, sin, colour);
        }
        mesh.submit(frame, CRATER);
    }

    private void decal(Mesh mesh, class_243 camera, double x, double y, double z, double cos, double sin, int colour) {
        // Rotates the offset from the origin by craterAngle and maps 8 blocks onto the texture.
        // With an angle of 0, a corner 4 blocks east gives u = 1 and v = 0.5.
        double dx = x - origin.field_1352;
        double dz = z - origin.field_1350;
        double lx = dx * cos + dz * sin;
        double lz = dz * cos - dx * sin;
        mesh.vertex(x - camera.field_1352, y - camera.field_1351, z - camera.field_1350,
                (float) (0.5d + lx / CRATER_SIZE), (float) (0.5d - lz / CRATER_SIZE), colour);
    }

    private void drawGlow(Frame frame, class_243 centre, float sim) {
        float t = (sim - BURST_TIME) / GLOW_LIFE;
        if (t < 0f || t > 1f) {
            return;
        }
        Mesh mesh = new Mesh(GLOW_CELLS * GLOW_CELLS);
        // The ground is passed camera-relative, so soften can compare it with camera-relative
        // vertex heights.
        facing(mesh, centre, GLOW_SIZE * curve(GLOW_SIZE_CURVE, t), 0f,
                GLOW_RGB, GLOW_ALPHA * ramp(GLOW_FADE, t), GLOW_CELLS, groundY - frame.camera.field_1351);
        mesh.submit(frame, GLOW);
    }

    private void drawFlash(Frame frame, class_243 centre, float sim) {
        float t = (sim - BURST_TIME) / FLASH_LIFE;
        if (t < 0f || t > 1f) {
            return;
        }
        Mesh mesh = new Mesh(1);
        // A NaN ground turns off ground fading for the flash.
        facing(mesh, centre, FLASH_SIZE * curve(FLASH_SIZE_CURVE, t), flashAngle,
                FLASH_RGB, ramp(FLASH_ALPHA, t), 1, Double.NaN);
        mesh.submit(frame, FLASH);
    }

    private void drawSparks(Frame frame, float sim, float blend) {
        Mesh mesh = new Mesh(sparks.length);
        for (Spark s : sparks) {
            float t = (sim - s.spawn) / s.life;
            if (t < 0f || t > 1f) {
                continue;
            }
            // Velocity and position are interpolated between the last two steps by blend, which
            // keeps motion smooth between fixed steps.
            double vx = class_3532.method_16436(blend, s.oldVx, s.vx);
            double vy = class_3532.method_16436(blend, s.oldVy, s.vy);
            double vz = class_3532.method_16436(blend, s.oldVz, s.vz);
            double speed = Math.sqrt(vx * vx + vy * vy + vz * vz);
            // A near-zero velocity has no direction to orient the streak along.
            if (speed < 1.0e-5d) {
                continue;
            }
            float size = s.size * curve(s.late ? LATE_SIZE_CURVE : SPARK_SIZE_CURVE, t);
            int rgb = SPARK_RGB;
            if (s.late) {
                float fade = Math.max(0f, (t - LATE_FADE_START) / 0.7735256F);
                rgb = rgb(LATE_R, LATE_G * class_3532.method_16439(fade, 1f, 0.27f), LATE_B * (1f - fade));
            } else {
                // Burst sparks also shrink once slower than one block per second.
                size *= (float) Math.min(speed, 1d);
            }
            if (size <= 0f) {
                continue;
            }
            class_243 axis = new class_243(vx / speed, vy / speed, vz / speed);
            // A burst spark of size 0.1 moving at 20 gives 2 × 0.1 + 20 × 0.1 = 2.2 blocks. The
            // streak extends back from the head against its motion.
            double length = s.late ? size * LATE_LENGTH : SPARK_LENGTH * size + speed * SPARK_STRETCH;
            class_243 head = new class_243(
                    class_3532.method_16436(blend, s.oldX, s.x) - frame.camera.field_1352,
                    class_3532.method_16436(blend, s.oldY, s.y) - frame.camera.field_1351,
                    class_3532.method_16436(blend, s.oldZ, s.z) - frame.camera.field_1350);
            // The cross product with the camera-to-head vector is perpendicular to both the motion
            // and the view ray, so the ribbon faces the camera. A spark moving straight along the
            // view ray gives zero and is skipped.
            class_243 side = axis.method_1036(head);
            if (side.method_1027() < 1.0e-8d) {
                continue;
            }
            // Half the size on each side, so the ribbon is size wide.
            side = side.method_1029().method_1021(size * 0.5d);
            class_243 tail = head.method_1020(axis.method_1021(length));
            int colour = pack(rgb, 1f);
            // Corners go head+side, head−side, tail−side, tail+side, with u across the ribbon and
            // v from head (0) to tail (1).
            mesh.vertex(head.method_1019(side), 1f, 0f, colour);
            mesh.vertex(head.method_1020(side), 0f, 0f, colour);
            mesh.vertex(tail.method_1020(side), 0f, 1f, colour);
            mesh.vertex(tail.method_1019(side), 1f, 1f, colour);
        }
        mesh.submit(frame, SPARK);
    }

    /** Builds a camera-facing square split into cells x cells quads, each corner faded by {@link #soften}. */
    private static void facing(Mesh mesh, class_243 centre, float size, float angle, int rgb, float alpha, int cells,
                               double ground) {
        // centre is camera-relative, so its length is the camera's distance from the effect.
        double distance = centre.method_1033();
        if (distance < 1.0e-3d || size <= 0f || alpha <= 0f) {
            return;
        }
        class_243 toCamera = centre.method_1021(-1d / distance);
        // A glow of size 8 is pulled 2 blocks toward the camera, but only 1.5 blocks when the
        // camera is 3 away.
        class_243 middle = centre.method_1019(toCamera.method_1021(Math.min(size * PIVOT, distance * 0.5d)));
        // When looking almost straight up or down, this cross product vanishes, so the X axis is
        // used instead.
        class_243 right = toCamera.method_1036(UP);
        right = right.method_1027() < 1.0e-6d ? new class_243(1d, 0d, 0d) : right.method_1029();
        class_243 up = right.method_1036(toCamera);
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        // Rotating right and up by the angle gives the quad's edge vectors, each of full length
        // size.
        class_243 axisU = right.method_1021(cos * size).method_1019(up.method_1021(sin * size));
        class_243 axisV = up.method_1021(cos * size).method_1020(right.method_1021(sin * size));
        float cell = 1f / cells;
        for (int i = 0; i < cells; i++) {
            for (int j = 0; j < cells; j++) {
                float u0 = i * cell;
                float v0 = j * cell;
                float u1 = u0 + cell;
                float v1 = v0 + cell;
                corner(mesh, middle, axisU, axisV, u0, v0, rgb, alpha, ground);
                corner(mesh, middle, axisU, axisV, u1, v0, rgb, alpha, ground);
                corner(mesh, middle, axisU, axisV, u1, v1, rgb, alpha, ground);
                corner(mesh, middle, axisU, axisV, u0, v1, rgb, alpha, ground);
            }
        }
    }

    private static void corner(Mesh mesh, class_243 middle, class_243 axisU, class_243 axisV, float u, float v,
                               int rgb, float alpha, double ground) {
        // v runs downward (0.5 − v), so v = 0 is the top edge of the quad.
        class_243 p = middle.method_1019(axisU.method_1021(u - 0.5d)).method_1019(axisV.method_1021(0.5d - v));
        mesh.vertex(p, u, v, pack(rgb, alpha * soften(p, ground)));
    }

    /**
     * Fades camera-relative points that dip below the ground level while the camera is above it.
     * A NaN ground disables the fade.
     */
    private static float soften(class_243 p, double ground) {
        // A point is faded only when both the ground and the point lie below the camera.
        if (Double.isNaN(ground) || ground >= 0d || p.field_1351 >= 0d) {
            return 1f;
        }
        if (p.field_1351 <= ground) {
            return 0f;
        }
        // The view ray through p meets the ground plane at a distance of |p|·ground/p.y, so this
        // is the distance left from p to the ground, capped at 1. With ground −2, p.y −1.9 and |p|
        // = 5, the result is 5 × (2/1.9 − 1) ≈ 0.26.
        return (float) Math.min(1d, p.method_1033() * (ground / p.field_1351 - 1d));
    }

    private void prepare(class_638 level) {
        class_2338.class_2339 pos = new class_2338.class_2339();
        int cx = class_3532.method_15357(origin.field_1352);
        int cz = class_3532.method_15357(origin.field_1350);
        // The ground under the origin feeds the light height and the glow's ground fade.
        double top = surface(level, pos, cx, cz, origin.field_1351);
        groundY = Double.isNaN(top) ? origin.field_1351 : top;
        cells = new ArrayList<>();
        // Scans a 9×9 block square (reach 4) around the origin's column.
        int reach = class_3532.method_15384(CRATER_REACH);
        for (int x = cx - reach; x <= cx + reach; x++) {
            for (int z = cz - reach; z <= cz + reach; z++) {
                // Clamping the origin into the column's square gives that column's nearest point.
                // Columns whose nearest point lies more than 4 away are skipped.
                double nx = class_3532.method_15350(origin.field_1352, x, x + 1d) - origin.field_1352;
                double nz = class_3532.method_15350(origin.field_1350, z, z + 1d) - origin.field_1350;
                if (nx * nx + nz * nz > CRATER_REACH * CRATER_REACH) {
                    continue;
                }
                // Columns without a surface in range add no cell, so the crater has holes where
                // the ground drops away or rises too high.
                double y = surface(level, pos, x, z, origin.field_1351);
                if (!Double.isNaN(y)) {
                    cells.add(new Cell(x, z, y));
                }
            }
        }
    }

    /**
     * Scans a column downwards for its top surface: fluid returns its surface height, shapes without
     * collision are passed through unless their outline is at most half a block tall, and a surface
     * more than {@code MAX_STEP} above the feet gives NaN.
     */
    static double surface(class_638 level, class_2338.class_2339 pos, int x, int z, double feet) {
        // Starts one block above the feet. With feet at 64.0 this checks y = 65 down to 57.
        int start = class_3532.method_15357(feet + 1d);
        for (int y = start; y >= start - SCAN_DEPTH; y--) {
            pos.method_10103(x, y, z);
            class_2680 state = level.method_8320(pos);
            class_3610 fluid = state.method_26227();
            if (!fluid.method_15769()) {
                // Fluids stop the scan at their surface height, whatever lies below.
                return y + fluid.method_15763(level, pos);
            }
            // Blocks with no collision shape are judged by their outline. They are skipped only
            // when the outline is empty or taller than half a block, so a low outline still counts
            // as a surface.
            class_265 shape = state.method_26220(level, pos);
            if (shape.method_1110()) {
                shape = state.method_26218(level, pos);
                if (shape.method_1110() || shape.method_1105(class_2350.class_2351.field_11052) > LOW_COVER) {
                    continue;
                }
            }
            double top = y + shape.method_1105(class_2350.class_2351.field_11052);
            // A surface above the step height ends the scan with NaN rather than looking lower.
            // With feet at 64.0, a full block at 64 gives 65, but one at 65 gives 66, which is
            // over 65.25.
            return top <= feet + MAX_STEP ? top : Double.NaN;
        }
        return Double.NaN;
    }

    private static class_243 sphere(class_5819 random) {
        // A uniform Y together with a uniform angle gives points spread evenly over the unit
        // sphere. The max guards the square root against rounding below zero.
        double y = random.method_43058() * 2d - 1d;
        double angle = random.method_43058() * Math.PI * 2d;
        double radius = Math.sqrt(Math.max(0d, 1d - y * y));
        return new class_243(Math.cos(angle) * radius, y, Math.sin(angle) * radius);
    }

    private static float range(class_5819 random, float min, float max) {
        return min + random.method_43057() * (max - min);
    }

    private static int rgb(float r, float g, float b) {
        // Channels are expected within 0–1, so each byte stays within 0–255.
        return Math.round(r * 255f) << 16 | Math.round(g * 255f) << 8 | Math.round(b * 255f);
    }

    /** Packs an RGB colour with the square root of the clamped alpha into ARGB. */
    static int pack(int rgb, float alpha) {
        // An alpha of 0.25 becomes sqrt 0.5, which gives byte 128.
        int alphaByte = Math.round((float) Math.sqrt(class_3532.method_15363(alpha, 0f, 1f)) * 255f);
        return (alphaByte << 24) | rgb;
    }

    private static float curve(float[][] keys, float t) {
        for (int i = 0; i + 1 < keys.length; i++) {
            float[] lo = keys[i];
            float[] hi = keys[i + 1];
            // The first segment whose end time is at or past t is used. Times before the first key
            // clamp k to 0, giving the first value.
            if (t <= hi[0]) {
                float span = hi[0] - lo[0];
                float k = Math.max(0f, t - lo[0]) / span;
                float k2 = k * k;
                float k3 = k2 * k;
                // Hermite basis terms use the lower key's out tangent and the upper key's in
                // tangent, each scaled by the segment span.
                return (2f * k3 - 3f * k2 + 1f) * lo[1]
                        + (k3 - 2f * k2 + k) * span * lo[3]
                        + (3f * k2 - 2f * k3) * hi[1]
                        + (k3 - k2) * span * hi[2];
            }
        }
        return keys[keys.length - 1][1];
    }

    private static float ramp(float[][] keys, float t) {
        for (int i = 0; i + 1 < keys.length; i++) {
            float[] lo = keys[i];
            float[] hi = keys[i + 1];
            if (t <= hi[0]) {
                // GLOW_FADE at t = 0.2 falls in the 0.1–0.3176 segment: k ≈ 0.46 gives about
                // 0.955.
                return class_3532.method_16439(Math.max(0f, t - lo[0]) / (hi[0] - lo[0]), lo[1], hi[1]);
            }
        }
        return keys[keys.length - 1][1];
    }

    /** One ground-covering frost cell.  {@code top} is the surface height of the column. */
    private record Cell(int x, int z, double top) {}

    /**
     * One simulated particle.  The {@code old*} fields hold the previous step so rendering can
     * interpolate position and velocity.
     */
    private static final class Spark {
        final boolean late;
        /**
         * Spawn time and life are in simulated seconds, and gravity is added to vy per second.
         */
        final float spawn;
        final float life;
        final float size;
        final float gravity;
        double x;
        double y;
        double z;
        double oldX;
        double oldY;
        double oldZ;
        double vx;
        double vy;
        double vz;
        double oldVx;
        double oldVy;
        double oldVz;

        Spark(boolean late, float spawn, float life, float size, float gravity, class_243 at, class_243 velocity) {
            this.late = late;
            this.spawn = spawn;
            this.life = life;
            this.size = size;
            this.gravity = gravity;
            this.x = this.oldX = at.field_1352;
            this.y = this.oldY = at.field_1351;
            this.z = this.oldZ = at.field_1350;
            this.vx = this.oldVx = velocity.field_1352;
            this.vy = this.oldVy = velocity.field_1351;
            this.vz = this.oldVz = velocity.field_1350;
        }

        /**
         * The caller passes t, the spark's life fraction, which selects the speed limit.
         */
        void advance(float t) {
            // Saves the pre-step state, which drawSparks blends from.
            oldX = x;
            oldY = y;
            oldZ = z;
            oldVx = vx;
            oldVy = vy;
            oldVz = vz;
            vy += gravity * STEP;
            double speed = Math.sqrt(vx * vx + vy * vy + vz * vz);
            float limit = curve(SPEED_LIMIT_CURVE, t);
            // A speed of 20 over a limit of 1 with SPARK_DAMPING ≈ 0.87 becomes 1 + 19 × 0.87 ≈
            // 17.5. The direction is kept.
            if (speed > limit && speed > 0d) {
                double scale = (limit + (speed - limit)
                        * (late ? LATE_DAMPING : SPARK_DAMPING)) / speed;
                vx *= scale;
                vy *= scale;
                vz *= scale;
            }
            // Explicit Euler: the position moves with the velocity already damped this step.
            x += vx * STEP;
            y += vy * STEP;
            z += vz * STEP;
        }
    }

    /** Compact position, texture and colour emitter for generated particle geometry. */
    static final class Mesh {
        /**
         * Five floats per vertex (x, y, z, u, v) and one ARGB colour per vertex, with four
         * vertices per quad.
         */
        private float[] floats;
        private int[] colours;
        private int vertices;

        Mesh(int quads) {
            // At least one quad of room, so the doubling growth below never doubles zero.
            this.floats = new float[Math.max(1, quads) * 20];
            this.colours = new int[Math.max(1, quads) * 4];
        }

        void vertex(class_243 v, float u, float w, int colour) {
            vertex(v.field_1352, v.field_1351, v.field_1350, u, w, colour);
        }

        void vertex(double x, double y, double z, float u, float w, int colour) {
            // Grows both arrays together whenever the vertex count reaches capacity, keeping their
            // 5:1 ratio.
            if (vertices == colours.length) {
                floats = Arrays.copyOf(floats, floats.length * 2);
                colours = Arrays.copyOf(colours, colours.length * 2);
            }
            int i = vertices * 5;
            floats[i] = (float) x;
            floats[i + 1] = (float) y;
            floats[i + 2] = (float) z;
            floats[i + 3] = u;
            floats[i + 4] = w;
            colours[vertices++] = colour;
        }

        void submit(Frame frame, class_1921 type) {
            if (vertices > 0) {
                // Empty meshes register nothing. Otherwise emit runs later and reads whatever
                // vertices are stored when it is called.
                frame.add(type, this::emit);
            }
        }

        void emit(class_4587.class_4665 pose, class_4588 buffer) {
            for (int n = 0; n < vertices; n++) {
                int i = n * 5;
                int c = colours[n];
                // Positions go through the pose. The alpha comes from the colour's top byte via an
                // unsigned shift.
                buffer.method_56824(pose, floats[i], floats[i + 1], floats[i + 2])
                        .method_22913(floats[i + 3], floats[i + 4])
                        .method_1336((c >> 16) & 255, (c >> 8) & 255, c & 255, c >>> 24);
            }
        }
    }
}
