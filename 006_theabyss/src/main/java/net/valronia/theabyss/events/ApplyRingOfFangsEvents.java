/*
 * Opens a RingCast, then wears the ring, sets the cooldown and charges, all before any spike
 * exists. Spikes are made only when the world is a class_3218 and the caster a class_1309. Eight
 * waves from WAVES are laid at the cast point's height, the first at once and the rest through
 * TheabyssMod.queueServerWork. One extra spike also goes under each unspared class_1309 within
 * RANGE. Every spike carries one per-fang damage worked out at cast time.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.entity.NightbladeSpikeEntity;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.ring.RingCast;
import net.valronia.theabyss.ring.RingDamage;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.util.RingMode;

/**
 * Fangs: eight waves of spikes erupt in rings around the cast point, a
 * quarter of a second apart, and one spike rises under every enemy in
 * range.
 */
public final class ApplyRingOfFangsEvents {

    /**
     * Passed to RingCast.start and to charge below.
     */
    private static final double COST = 50;
    private static final int COOLDOWN = 140;

    /** Radius around the cast point in which enemies get a spike of their own. */
    private static final double RANGE = 17.5;

    // The wave shapes, as x/z offsets from the cast point.
    // A — cross at distance 2.
    private static final double[][] RING_A = { { 2, 0 }, { -2, 0 }, { 0, 2 }, { 0, -2 } };
    // B — diagonals at distance 1.
    private static final double[][] RING_B = { { -1, -1 }, { 1, -1 }, { 1, 1 }, { -1, 1 } };
    // C — cross at distance 3 plus diagonals at distance 2.
    private static final double[][] RING_C = { { 3, 0 }, { -3, 0 }, { 0, 3 }, { 0, -3 }, { 2, -2 }, { 2, 2 }, { -2, 2 },
            { -2, -2 } };
    // D — twelve points around radius 4.
    private static final double[][] RING_D = {
        { 4, -1 }, { 4, 1 }, { 3, 3 }, { 1, 4 }, { -1, 4 }, { -3, 3 }, { -4, 1 }, { -4, -1 },
        { -3, -3 }, { -1, -4 }, { 1, -4 }, { 3, -3 }
    };
    // E — cross at distance 5.
    private static final double[][] RING_E = { { -5, 0 }, { 5, 0 }, { 0, 5 }, { 0, -5 } };
    // Wave order; B, C and D repeat after E.
    private static final double[][][] WAVES = { RING_A, RING_B, RING_C, RING_D, RING_E, RING_B, RING_C, RING_D };
    // Ticks before each wave rises.
    private static final int[] WAVE_DELAYS = { 0, 5, 10, 15, 20, 25, 30, 35 };

    private ApplyRingOfFangsEvents() {
    }

    public static void execute(class_1936 world, double x, double y, double z, class_1297 entity, class_1799 itemstack) {
        RingCast cast = RingCast.start(world, entity, itemstack, COST, new class_243(x, y, z));
        if (cast == null)
            return;

        // Wear, cooldown and charge come before the world and caster check, so a cast that spawns
        // no spikes still costs COST and wears the ring.
        cast.durability(TheabyssModItems.RING_OF_FANGS.get(), 1)
                .cooldown(COOLDOWN);
        cast.charge(COST);

        if (world instanceof class_3218 serverLevel && entity instanceof class_1309 caster) {
            class_243 centre = new class_243(x, y, z);
            // Worked out once here; every queued wave captures this float, so later waves keep the
            // damage from the moment of casting.
            float perFang = (float) RingDamage.CRYSTAL_FANGS.at(cast.vars().ManaDamage);

            RingVisuals.fangs(serverLevel, centre);

            // The first wave rises at once, the rest are scheduled.
            for (int i = 0; i < WAVES.length; i++) {
                // WAVES and WAVE_DELAYS are indexed together, so they must stay the same length or
                // reading WAVE_DELAYS fails. The local copy gives each queued lambda its own wave.
                final double[][] wave = WAVES[i];
                int delay = WAVE_DELAYS[i];
                // Wave 0 has delay 0 and rises now. Wave 4, RING_E, waits 20 ticks.
                if (delay <= 0) {
                    summonRing(serverLevel, centre, wave, caster, perFang);
                }
                else {
                    // The lambda captures serverLevel, centre, caster and perFang as they were at
                    // casting.
                    TheabyssMod.queueServerWork(delay, () -> summonRing(serverLevel, centre, wave, caster, perFang));
                }
            }

            // One immediate spike under every enemy in range.
            for (class_1309 e : serverLevel.method_8390(class_1309.class,
                    new class_238(centre, centre).method_1014(RANGE),
                    target -> target != caster && !RingMode.spares(caster, target))) {
                // The spike goes at the target's own coordinates, y included, unlike the waves,
                // which use the cast point's height. The search box is grown by 17.5 per side, a
                // 35-wide cube.
                summonFang(serverLevel, e.method_23317(), e.method_23318(), e.method_23321(), caster, perFang);
            }
        }
    }

    /**
     * One wave. The offsets are x/z offsets from the centre, at the
     * centre's height.
     */
    private static void summonRing(class_3218 level, class_243 centre, double[][] wave, class_1309 caster, float perFang) {
        // With centre (10, 64, 10), RING_A puts spikes at (12, 64, 10), (8, 64, 10), (10, 64, 12)
        // and (10, 64, 8).
        for (double[] o : wave) {
            summonFang(level, centre.field_1352 + o[0], centre.field_1351, centre.field_1350 + o[1], caster, perFang);
        }
    }

    private static void summonFang(class_3218 level, double x, double y, double z, class_1309 caster, float perFang) {
        // A null from method_5883 skips that one spike without any message.
        NightbladeSpikeEntity spike = TheabyssModEntities.NIGHTBLADE_SPIKE.get()
                .method_5883(level);
        if (spike != null) {
            spike.method_5814(x, y, z);
            // setupRing gets caster, 4, perFang and a value from the caster's
            // method_59922().method_43058() times 360, drawn fresh for each spike.
            spike.setupRing(caster, 4, perFang, (float) (caster.method_59922().method_43058() * 360));
            level.method_8649(spike);
        }
    }
}
