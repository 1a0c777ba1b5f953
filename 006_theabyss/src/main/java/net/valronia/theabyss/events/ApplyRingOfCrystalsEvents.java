/*
 * Two ring abilities share this class: a slash projectile and a needle volley that stays locked
 * until the Somnium DAMAGE upgrade reaches NEEDLES_LEVEL. Both open a RingCast at the eyes, draw a
 * spell circle, swing the arm chosen by hand, spawn entities on the server level, and then wear
 * the ring one step and charge their cost. The slash uses the RingCast cooldown. The volley keeps
 * its own ready time per wielder UUID in NEEDLES_READY, a static map shared across all calls. fire
 * does the aiming: a block ray, then the nearest living entity on that ray, then five needles on a
 * circle around the eyes.
 */
package net.valronia.theabyss.events;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.valronia.theabyss.entity.CrystalNeedleEntity;
import net.valronia.theabyss.entity.CrystalSlashEntity;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.ring.Gauntlet;
import net.valronia.theabyss.ring.RingCast;
import net.valronia.theabyss.ring.RingDamage;
import net.valronia.theabyss.ring.SomniumUpgrades;
import net.valronia.theabyss.ring.fx.SpellCircle;

public class ApplyRingOfCrystalsEvents {

    /** Slash's fixed somnium cost. */
    public static final double SLASH_COST = 12;

    /** Needle volley's somnium cost. */
    public static final double NEEDLES_COST = 15;

    /**
     * Given to cast.cooldown for the slash only. The volley never calls cooldown on its cast.
     */
    public static final int SLASH_COOLDOWN = 10;

    /** Needle volley fires every second. */
    public static final int NEEDLES_COOLDOWN = 20;

    /** Fraction of the base slash scaling that the slash deals. */
    private static final double WEAKER = 0.45;

    /** Needle range cap, in blocks. */
    private static final double RANGE = 32;

    /** Needles per volley. */
    private static final int NEEDLES = 5;

    /**
     * Needles stay locked until the wielder has 3 levels in the
     * Somnium damage upgrade.
     */
    public static final int NEEDLES_LEVEL = 3;

    /**
     * Per-wielder needle cooldowns: the game time at which the volley
     * is ready again.
     */
    private static final Map<UUID, Long> NEEDLES_READY = new HashMap<>();

    private ApplyRingOfCrystalsEvents() {
    }

    /**
     * Rounds to a whole number of hit points, never below one.
     */
    private static float halfHearts(double hp) {
        // Math.round on a float rounds half up to an int, and max lifts zero or negative results
        // to 1. For example, 2.6 becomes 3 and 0.4 becomes 1.
        return Math.max(1, Math.round((float) (hp)));
    }

    /**
     * Slash damage: 45% of the base slash scaling, rounded to whole
     * hit points.
     */
    public static float slashDamage(double manaDamage) {
        // With manaDamage 2, 0.45 * (6 + 4) = 4.5, which rounds to 5. With manaDamage 0 it gives
        // 2.7, which rounds to 3.
        return halfHearts(WEAKER * (6.0 + 2.0 * manaDamage));
    }

    /**
     * Needle damage: the volley scaling read from the content file.
     */
    public static float needleDamage(double manaDamage) {
        // Unlike slashDamage, the result is neither rounded nor lifted to at least one; it is the
        // CRYSTAL_NEEDLES value narrowed to float.
        return (float) RingDamage.CRYSTAL_NEEDLES.at(manaDamage);
    }

    /**
     * Slash: launches a crystal slash from just below the wielder's
     * eyes in the direction they look.
     */
    public static void slash(class_1936 world, class_1297 entity, class_1799 itemstack) {
        // Anything that is not a class_1309 returns before a cast is opened, so nothing is worn or
        // charged.
        if (!(entity instanceof class_1309 player))
            return;

        // The eye position from method_33571 is the cast point. A null cast means the slash is
        // refused and nothing below runs.
        RingCast cast = RingCast.start(world, player, itemstack, SLASH_COST, player.method_33571());
        if (cast == null)
            return;
        class_3218 level = cast.server();
        // When cast.server() is null there is no circle, projectile, swing or sound, yet the ring
        // is still worn, the cooldown set and the cost charged below.
        if (level != null) {
            class_243 eye = player.method_33571();
            SpellCircle.on(level, 4, player, 0xB49CFF, 1.2f, 12);
            // If method_5883 returns null, only the projectile is skipped; the swing, both sounds
            // and the charge still go ahead.
            CrystalSlashEntity slash = TheabyssModEntities.CRYSTAL_SLASH.get()
                    .method_5883(level);
            if (slash != null) {
                // The start point is 0.25 below the eye and 0.8 along the look vector.
                slash.method_33574(eye.method_1031(0, -0.25, 0).method_1019(player.method_5720().method_1021(0.8)));
                // The velocity is the look vector scaled by 1.0. Damage is fixed at launch from
                // the ManaDamage the cast holds now.
                slash.launch(player, player.method_5720().method_1021(1.0), slashDamage(cast.vars().ManaDamage));
                level.method_8649(slash);
            }

            // hand receives the very stack that was cast, so its identity checks can match a hand
            // directly.
            player.method_23667(hand(player, itemstack), true);
            level.method_43128(null, eye.field_1352, eye.field_1351, eye.field_1350, class_3417.field_14706,
                    class_3419.field_15248, 1.2f, 1.3f);
            level.method_43128(null, eye.field_1352, eye.field_1351, eye.field_1350, class_3417.field_43154,
                    class_3419.field_15248, 1.2f, 1.6f);
        }

        // Slash wears the ring one step.
        cast.durability(TheabyssModItems.RING_OF_CRYSTALS.get(), 1)
                .cooldown(SLASH_COOLDOWN)
                .charge(SLASH_COST);
    }

    /** The hand holding the ring; its arm swings for the cast. */
    private static class_1268 hand(class_1309 player, class_1799 ring) {
        // The check uses ==, so it matches only the identical stack object, not an equal copy; any
        // other stack falls through to the gauntlet rule below.
        if (player.method_6047() == ring)
            return class_1268.field_5808;
        if (player.method_6079() == ring)
            return class_1268.field_5810;
        // A displaced ring, such as one cast from a gauntlet, swings the gauntlet's arm: the off
        // hand when only it holds a gauntlet, otherwise the main hand.
        return Gauntlet.is(player.method_6079()) && !Gauntlet.is(player.method_6047())
                ? class_1268.field_5810
                : class_1268.field_5808;
    }

    /**
     * The ring the wielder actually holds: main hand first, then
     * offhand. The empty stack when no ring is held.
     */
    public static class_1799 heldRing(class_1309 player) {
        // method_31574 matches by item, so any Ring of Crystals stack counts. The main hand wins
        // when both hands hold one.
        if (player.method_6047().method_31574(TheabyssModItems.RING_OF_CRYSTALS.get()))
            return player.method_6047();
        if (player.method_6079().method_31574(TheabyssModItems.RING_OF_CRYSTALS.get()))
            return player.method_6079();
        // Never returns null: with no ring in either hand this fallback stack is returned instead.
        return class_1799.field_8037;
    }

    /**
     * Fires the needle volley with the ring the player holds.
     */
    public static void needles(class_3222 player) {
        // Overload for callers that have only the player; heldRing resolves the stack.
        needles(player, heldRing(player));
    }

    /**
     * Needle volley: five shards spawned in a circle around the
     * wielder's head and thrown at whatever the look lands on.
     */
    public static void needles(class_3222 player, class_1799 itemstack) {
        // The guards run in order: stack and method_7325, then the upgrade lock, then the
        // per-player ready time, then RingCast.start. Each refusal returns before the ready time
        // is stored or any charge below.
        if (itemstack.method_7960() || player.method_7325())
            return;

        // Below NEEDLES_LEVEL a translated message carrying the required level is shown, and the
        // volley stops here.
        if (SomniumUpgrades.level(TheabyssModVariables.getPlayerVariables(player), SomniumUpgrades.Kind.DAMAGE) < NEEDLES_LEVEL) {
            player.method_7353(class_2561.method_43469("ring.theabyss.crystals.needles_locked", NEEDLES_LEVEL), true);
            return;
        }

        class_3218 level = player.method_51469();
        // This is game time in ticks, the same clock the stored ready times use; the division by
        // 20.0 below turns it into seconds.
        long now = level.method_8510();
        Long ready = NEEDLES_READY.get(player.method_5667());
        // With no entry, the wielder has no ready time yet. The map is private and only put into,
        // never removed from, so it keeps one Long per wielder who has ever fired.
        if (ready != null && now < ready) {
            // The time left is shown in whole seconds, rounded up. With 25 ticks left, 25 / 20.0 =
            // 1.25, which shows as 2.
            player.method_7353(class_2561.method_43469("ring.theabyss.crystals.needles_cooldown",
                    (int) Math.ceil((ready - now) / 20.0)), true);
            return;
        }

        RingCast cast = RingCast.start(level, player, itemstack, NEEDLES_COST, player.method_33571());
        if (cast == null)
            return;
        // The volley cooldown scales with the wielder's mana cooldown multiplier.
        double mul = cast.vars().ManaCooldown;
        // The ready time is stored as soon as the cast opens, before the needles fly. A multiplier
        // of 0.73 gives 20 * 0.73 = 14.6, and the cast to long drops the fraction to 14 ticks.
        NEEDLES_READY.put(player.method_5667(), now + (long) (NEEDLES_COOLDOWN * mul));

        SpellCircle.on(level, 4, player, 0xB49CFF, 1.2f, 12);

        player.method_23667(hand(player, itemstack), true);

        // ManaDamage is narrowed to float here; fire turns it into per-needle damage once for all
        // five needles.
        fire(level, player, (float) cast.vars().ManaDamage);

        // There is no cooldown call here, because the volley's timing lives only in NEEDLES_READY.
        cast.durability(TheabyssModItems.RING_OF_CRYSTALS.get(), 1)
                .charge(NEEDLES_COST);
    }

    /**
     * Aims and spawns the whole volley within one call. damageUpgrade is the raw ManaDamage, not
     * yet converted into damage.
     */
    private static void fire(class_3218 level, class_1309 caster, float damageUpgrade) {
        // Volley: if the look lands on an enemy, the shards converge on
        // it; otherwise they fly where the gaze points.
        class_243 eye = caster.method_33571();
        class_243 look = caster.method_5720();

        // The ray runs from the eyes RANGE blocks along the look, with the caster passed as the context
        // entity.
        class_239 blockHit = level.method_17742(new class_3959(eye, eye.method_1019(look.method_1021(RANGE)),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, caster));
        // When the hit type is field_1333, the full-range point is used; any other type uses the
        // hit location. That endpoint also bounds the entity search below.
        class_243 endpoint = blockHit.method_17783() == class_239.class_240.field_1333
                ? eye.method_1019(look.method_1021(RANGE))
                : blockHit.method_17784();
        // aim starts at the endpoint, so if no entity crosses the line the needles converge on the
        // block or range point.
        class_243 aim = endpoint;
        double bestDist = Double.MAX_VALUE;
        // Candidates come from the ray's box grown by 1 and are filtered to class_1309 entities
        // that pass method_5805 and fail method_7325; the caster itself is excluded.
        for (class_1297 e : level.method_8333(caster, new class_238(eye, endpoint).method_1014(1.0),
                x -> x instanceof class_1309 l && l.method_5805() && !x.method_7325())) {
            // Each box is grown by 0.3 before the segment test, so a near miss still counts.
            // bestDist holds squared distances from method_1025, which order targets the same as
            // true distances.
            Optional<class_243> hit = e.method_5829().method_1014(0.3).method_992(eye, endpoint);
            if (hit.isPresent() && eye.method_1025(hit.get()) < bestDist) {
                bestDist = eye.method_1025(hit.get());
                // The aim is set to the target's box centre, not to the point where the ray hit
                // it.
                aim = e.method_5829().method_1005();
            }
        }

        float perDamage = needleDamage(damageUpgrade);
        // Yaw and pitch are converted from degrees to radians for the rotations below.
        float yaw = caster.method_36454() * ((float) Math.PI / 180f);
        float pitch = caster.method_36455() * ((float) Math.PI / 180f);
        for (int i = 0; i < NEEDLES; i++) {
            // Needles sit 72° apart on a circle around the look axis.
            float spread = -36f + i * 72f;
            // For i = 0 to 4, spread is -36, 36, 108, 180 and 252 degrees, a full turn in steps of
            // 72. The offset of 1.5 is rotated by spread, then by -pitch, then by -yaw, in that
            // order.
            class_243 origin = eye.method_1019(new class_243(0, 1.5, 0)
                    .method_31033((float) Math.toRadians(spread))
                    .method_1037(-pitch)
                    .method_1024(-yaw));
            // Each needle aims from its own origin at the shared target, so the five paths
            // converge. The direction is normalised and then scaled to 2.5.
            class_243 dir = aim.method_1020(origin).method_1029().method_1021(2.5);
            CrystalNeedleEntity needle = TheabyssModEntities.CRYSTAL_NEEDLE.get()
                    .method_5883(level);
            if (needle != null) {
                needle.method_33574(origin);
                // spread is passed to launch as well as being used to place the origin.
                needle.launch(caster, dir, perDamage, spread);
                level.method_8649(needle);
            }
        }

        level.method_43128(null, eye.field_1352, eye.field_1351, eye.field_1350, class_3417.field_43154,
                class_3419.field_15248, 1.4f, 1.4f);
        level.method_43128(null, eye.field_1352, eye.field_1351, eye.field_1350, class_3417.field_26945,
                class_3419.field_15248, 1.0f, 0.8f);
    }
}
