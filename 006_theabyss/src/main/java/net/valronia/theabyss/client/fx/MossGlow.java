/*
 * Spawns small glowing dot particles under living entities that walk over Blaru moss near the
 * camera entity. Each client tick, while a level is loaded and the game is not paused, it scans
 * on-ground living entities in a box around the camera entity. It keeps those moving horizontally
 * over either moss block and passes up to MAX_WALKERS of them to glow. glow scatters a few
 * coloured dots on the top surface of the block under each walker.
 */
package net.valronia.theabyss.client.fx;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.valronia.theabyss.init.TheabyssModBlocks;
import net.valronia.theabyss.init.TheabyssModParticleTypes;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * Walking across Blaru moss leaves faint marks of light under your feet.
 * <p>
 * The effect is cosmetic, so it runs on the client only.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class MossGlow {
    private static final int[] COLOURS = {0x5FF5F0, 0x3AA8FF, 0x46D9F2, 0xBFFFF6};
    private static final double RANGE = 40.0;
    private static final int MAX_WALKERS = 24;

    private MossGlow() {
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        class_310 mc = class_310.method_1551();
        class_638 level = mc.field_1687;
        if (level == null || mc.method_1493() || mc.method_1560() == null) {
            return;
        }
        class_243 eye = mc.method_1560().method_19538();
        int walkers = 0;
        // The search box reaches RANGE blocks along each axis from the camera entity's position,
        // so it is a cube, not a sphere.
        for (class_1297 entity : level.method_8333((class_1297) null, new class_238(eye, eye).method_1014(RANGE),
                e -> e instanceof class_1309 && e.method_24828())) {
            // Only entities that actually glow count toward the cap; skipped entities do not.
            if (walkers >= MAX_WALKERS) {
                break;
            }
            // This is horizontal movement since the last tick; anything under 0.02 blocks per tick
            // counts as standing still.
            double dx = entity.method_23317() - entity.field_6014;
            double dz = entity.method_23321() - entity.field_5969;
            double speed = Math.sqrt(dx * dx + dz * dz);
            if (speed < 0.02) {
                continue;
            }
            // The block is sampled 0.2 below the feet, so an entity standing on a surface finds
            // the block it stands on.
            class_2338 below = class_2338.method_49637(entity.method_23317(), entity.method_23318() - 0.2, entity.method_23321());
            class_2680 ground = level.method_8320(below);
            if (!ground.method_27852(TheabyssModBlocks.BLARU_MOSS.get()) && !ground.method_27852(TheabyssModBlocks.GLOWING_BLARU_MOSS.get())) {
                continue;
            }
            walkers++;
            glow(level, entity, below, speed);
        }
    }

    private static void glow(class_638 level, class_1297 entity, class_2338 below, double speed) {
        class_5819 random = level.method_8409();
        // Dots sit 0.015 above the top of the block's shape so they do not sink into it.
        double top = below.method_10264() + ground(level, below) + 0.015;
        // Dots land within a disc whose radius is half the entity's width plus 0.35.
        double reach = entity.method_17681() * 0.5 + 0.35;
        // At speed 0.1 this is 1 + 0.9, truncated to 1 dot; from speed 0.35 up it is capped at 4.
        // A 30% chance adds one more dot.
        int dots = (int) Math.min(4, 1 + speed * 9) + (random.method_43057() < 0.3F ? 1 : 0);
        for (int i = 0; i < dots; i++) {
            double angle = random.method_43058() * Math.PI * 2;
            // Taking the square root of the random value spreads dots evenly over the disc's area
            // instead of bunching them at the centre.
            double r = reach * Math.sqrt(random.method_43058());
            double x = entity.method_23317() + Math.cos(angle) * r;
            double z = entity.method_23321() + Math.sin(angle) * r;
            int colour = COLOURS[random.method_43048(COLOURS.length)];
            int flags = 68;
            float size = 0.025F + random.method_43057() * 0.02F;
            // Lifetimes run from 30 to 59 and sizes from 0.025 to 0.045.
            int life = 30 + random.method_43048(30);
            level.method_8466(TheabyssModParticleTypes.FX_DOT.get().of(colour, size, life, flags), true, x, top, z, 0.0, 0.0, 0.0);
        }
    }

    /** Height of the block's shape top within its cell; a full block when it has no shape. */
    private static double ground(class_638 level, class_2338 pos) {
        class_265 shape = level.method_8320(pos).method_26220(level, pos);
        return shape.method_1110() ? 1.0 : shape.method_1105(class_2350.class_2351.field_11052);
    }
}
