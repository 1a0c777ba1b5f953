/*
 * Fires a horizontal fan of BOLTS flame projectiles from just below the player's eye. Each bolt is
 * turned by a fixed angle around the look direction, and every other bolt is nudged slightly
 * upward. After spawning, the bolts' entity ids are sent in one effect message, then a circle,
 * muzzle bursts and a sound play. The method always returns true and never charges somnium or
 * starts a cooldown itself.
 */
package net.valronia.theabyss.ring.secondary;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.valronia.theabyss.entity.RingOfFireStrikeAttackProjectileEntity;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModSounds;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.ring.RingDamage;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.ring.fx.RingFx;
import net.valronia.theabyss.ring.fx.SpellCircle;

/** RING OF FIRE alt: a short fan of flame bolts. */
public final class ScatterShot {
    public static final int BOLTS = 5;
    /**
     * Centred on the look direction: for i = 0..4 the offsets are -18, -9, 0, 9 and 18 degrees.
     */
    public static final float SPREAD = 9.0f; // degrees between bolts
    public static final float SPEED = 2.4f;

    private ScatterShot() {}

    public static double damage(double upgrade) {
        return RingDamage.SCATTER_SHOT.at(upgrade);
    }

    static boolean cast(class_3222 player, class_1799 ring, TheabyssModVariables.PlayerVariables vars) {
        class_3218 level = player.method_51469();
        class_243 look = player.method_5720();
        class_243 eye = player.method_33571().method_1023(0.0, 0.1, 0.0);
        // The spec damage is divided by SPEED, less 0.01, before being set on each bolt: a damage
        // of 12 gives 12 / 2.4 - 0.01 = 4.99.
        double base = damage(vars.ManaDamage) / SPEED - 0.01;
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < BOLTS; i++) {
            float yaw = (i - (BOLTS - 1) / 2.0f) * SPREAD;
            // 0.017453292 converts degrees to radians; odd-numbered bolts get a 0.035 upward nudge
            // before normalising, so neighbouring bolts separate slightly in height.
            class_243 dir = look.method_1024(yaw * 0.017453292F).method_1031(0.0, i % 2 == 0 ? 0.0 : 0.035, 0.0).method_1029();
            RingOfFireStrikeAttackProjectileEntity bolt = new RingOfFireStrikeAttackProjectileEntity(
                    TheabyssModEntities.RING_OF_FIRE_STRIKE_ATTACK_PROJECTILE.get(), level);
            bolt.method_7432(player);
            bolt.method_7438(base);
            bolt.method_5803(true);
            bolt.method_5639(100.0f);
            bolt.method_5780("theabyss_scatter");
            // Spawned 0.6 along its own direction, so side bolts start offset in their fan
            // direction.
            bolt.method_33574(eye.method_1019(dir.method_1021(0.6))); // just ahead of the eye
            bolt.method_7485(dir.field_1352, dir.field_1351, dir.field_1350, SPEED, 0.0f);
            level.method_8649(bolt);
            // The ids are collected so one effect message can follow all five bolts.
            ids.add(bolt.method_5628());
        }
        SpellCircle.at(level, 5, player.method_19538(), 0xFF5A3C, 1.4f, 12);
        SpellFxMessage.around(level, eye, 14, ids, List.of(16734780.0, 16757051.0), 60);
        class_243 hand = RingVisuals.hand(player);
        class_243 muzzle = hand.method_1019(look.method_1021(2.2));
        RingFx.burst(level, RingVisuals.sparkle(0xFFB13B, 0.1f, 16).gravity(0.04f).flags(18), muzzle, 12, 0.15, 0.2);
        RingFx.burst(level, RingVisuals.flame(0xFF5A3C, 0.22f, 8).drag(0.8f), muzzle, 5, 0.1, 0.08);
        RingVisuals.sound(level, eye, TheabyssModSounds.SPELL_OF_FIRE_SHOOT.get(), 1.0f, RingVisuals.castPitch(player.method_59922()));
        // Success does not depend on any bolt; the caller decides cost and cooldown.
        return true;
    }
}
