/*
 * Ambient glow over infused lava: every few client ticks, while a level is loaded and the game is
 * not paused, it samples random spots around the camera entity (the way the game picks blocks for
 * their ambient animation) and lets a faint teal mote rise from each infused lava surface it finds.
 */
package net.valronia.theabyss.client.fx;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3610;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.valronia.theabyss.init.TheabyssModFluids;
import net.valronia.theabyss.init.TheabyssModParticleTypes;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;

@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class InfusedMagmaGlow {
    /** The colours of infused lava's light, from deep teal to its pale crest. */
    private static final int[] COLOURS = {0x00D6C6, 0x25585B, 0xECFFFD};
    private static final int RANGE = 16;
    private static final int SAMPLES = 48;
    private static final int PERIOD = 4;
    private static int ticks;

    private InfusedMagmaGlow() {
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        class_310 mc = class_310.method_1551();
        class_638 level = mc.field_1687;
        if (level == null || mc.method_1493() || mc.method_1560() == null || ++ticks % PERIOD != 0) {
            return;
        }
        class_243 eye = mc.method_1560().method_19538();
        class_5819 random = level.method_8409();
        for (int i = 0; i < SAMPLES; i++) {
            class_2338 pos = class_2338.method_49637(eye.field_1352 + random.method_43048(RANGE * 2) - RANGE,
                    eye.field_1351 + random.method_43048(RANGE) - RANGE / 2, eye.field_1350 + random.method_43048(RANGE * 2) - RANGE);
            if (isInfusedLava(level.method_8316(pos)) && level.method_8320(pos.method_10084()).method_26215()) {
                glow(level, random, pos);
            }
        }
    }

    static boolean isInfusedLava(class_3610 fluid) {
        return !fluid.method_15769() && fluid.method_15772().method_15780(TheabyssModFluids.INFUSED_LAVA.get());
    }

    private static void glow(class_638 level, class_5819 random, class_2338 pos) {
        double x = pos.method_10263() + random.method_43058();
        double y = pos.method_10264() + 1.0;
        double z = pos.method_10260() + random.method_43058();
        int colour = COLOURS[random.method_43048(COLOURS.length)];
        float size = 0.03F + random.method_43057() * 0.03F;
        int life = 40 + random.method_43048(40);
        level.method_8466(TheabyssModParticleTypes.FX_DOT.get().of(colour, size, life, 68), true, x, y, z,
                0.0, 0.01 + random.method_43058() * 0.01, 0.0);
    }
}
