/*
 * Keeps one recall mark per player in the player's persistent NBT under KEY, and `cast` picks one
 * of three paths from the sneak state and whether that mark exists: wipe it, create it, or
 * teleport to it. The recall path refuses marks from another dimension and keeps its own cooldown
 * in a static map keyed by player UUID, kept in memory apart from the NBT. It charges somnium
 * through `RingCast` only after the teleport. The login and dimension-change handlers re-send the
 * mark's long-lived pillar effect a second later, and only when the mark belongs to the dimension
 * the player is now in.
 */
package net.valronia.theabyss.ring.secondary;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_7923;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.compat.NbtCompat;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.PersistentData;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerEvent;
import net.valronia.theabyss.ring.RingCast;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.ring.fx.RingFx;
import net.valronia.theabyss.util.AbyssTeleport;
import net.valronia.theabyss.util.FallGuard;

/** RING OF HOME alt: the first cast marks a point, the next spends 30 somnium to return to it; sneak-cast clears the mark. */
@EventBusSubscriber(modid = "theabyss")
public final class RecallPoint {
    public static final double COST = 30.0;
    /**
     * Scaled by the player's `ManaCooldown` when stored: with a multiplier of 0.8 the recall is
     * ready again 240 ticks after use.
     */
    public static final int COOLDOWN = 300; // ticks
    private static final String KEY = "theabyss_recall_point";
    /**
     * At 20 ticks per second the marker pillar lasts an hour, unless it is re-sent on login or
     * world change.
     */
    private static final int BEACON = 72000; // ticks the marker pillar lasts
    /**
     * Game time at which each player's recall can be used again; only the recall branch writes or
     * checks it, so marking and clearing never wait.
     */
    private static final Map<UUID, Long> READY = new HashMap<>();

    private RecallPoint() {}

    /**
     * Returns true whenever something happened (cleared, marked or recalled) and false when the
     * player was refused, in which case no somnium is charged and the mark stays.
     */
    static boolean cast(class_3222 player, class_1799 ring, TheabyssModVariables.PlayerVariables vars) {
        class_3218 level = player.method_51469();
        class_2487 data = PersistentData.get(player);
        class_2487 mark = NbtCompat.getCompoundOrEmpty(data, KEY);
        // Only the "x" entry decides whether a mark exists; a stored compound without it counts as
        // no mark.
        boolean marked = mark.method_10545("x");
        // Sneaking without a mark skips this branch and falls through to making a new mark.
        if (player.method_5715() && marked) { // sneak-cast to wipe the mark
            data.method_10551(KEY);
            // Re-sends the beacon's effect id 21 with no points and a zero lifetime.
            SpellFxMessage.around(level, player.method_19538(), 21, List.of(player.method_5628()), List.of(), 0);
            player.method_7353(class_2561.method_43471("ring.theabyss.home.cleared"), true);
            RingVisuals.sound(level, player.method_19538(), class_3417.field_19344, 0.8f, 1.4f);
            return true;
        }
        if (!marked) { // first cast: make the mark
            class_2487 put = new class_2487();
            // The dimension is stored as its identifier string, and the recall and showMark
            // compare against it as a string.
            put.method_10582("dim", level.method_27983().method_29177().toString());
            put.method_10549("x", player.method_23317());
            put.method_10549("y", player.method_23318());
            put.method_10549("z", player.method_23321());
            put.method_10548("yaw", player.method_36454());
            put.method_10548("pitch", player.method_36455());
            data.method_10566(KEY, put);
            beacon(level, player, player.method_19538());
            RingFx.pillar(level, player.method_19538(), 6.0f, 20, 0x5AD7FF, 0.6f);
            player.method_7353(class_2561.method_43471("ring.theabyss.home.marked"), true);
            RingVisuals.sound(level, player.method_19538(), class_3417.field_14703, 1.0f, 1.4f);
            RingVisuals.sound(level, player.method_19538(), class_3417.field_26980, 1.4f, 0.8f);
            return true;
        }
        // recall
        if (!NbtCompat.getStringOr(mark, "dim", "").equals(level.method_27983().method_29177().toString())) {
            player.method_7353(class_2561.method_43471("ring.theabyss.home.other_world"), true);
            return false;
        }
        long now = level.method_8510();
        Long ready = READY.get(player.method_5667());
        if (ready != null && now < ready) {
            player.method_7353(class_2561.method_43469("ring.theabyss.secondary.cooldown",
                    class_2561.method_43471("tooltip.theabyss.ring_of_home.secondary.ability"),
                    (int) Math.ceil((ready - now) / 20.0)), true);
            return false;
        }
        RingCast cast = RingCast.start(level, player, ring, COST, player.method_19538());
        // A null cast means `RingCast` refused it, so nothing is spent and the mark survives for
        // another try.
        if (cast == null) return false;
        class_243 from = player.method_19538();
        // Missing coordinates fall back to the player's current position, turning the teleport
        // into a jump in place.
        class_243 to = new class_243(NbtCompat.getDoubleOr(mark, "x", from.field_1352), NbtCompat.getDoubleOr(mark, "y", from.field_1351),
                NbtCompat.getDoubleOr(mark, "z", from.field_1350));
        float yaw = NbtCompat.getFloatOr(mark, "yaw", player.method_36454());
        float pitch = NbtCompat.getFloatOr(mark, "pitch", player.method_36455());
        // teleport effect for everyone watching
        SpellFxMessage.around(level, from, to, new SpellFxMessage(22, List.of(player.method_5628()),
                SpellFxMessage.points(from, to), 30));
        RingVisuals.teleportDepart(level, from, player.method_17682());
        if (player.method_5765()) player.method_5848();
        AbyssTeleport.to(player, to.field_1352, to.field_1351, to.field_1350);
        AbyssTeleport.connection(player, to.field_1352, to.field_1351, to.field_1350, yaw, pitch);
        player.method_38785();
        FallGuard.protect(player, 60);
        // Removed only after a successful teleport, so the next cast starts a fresh mark rather
        // than recalling again.
        data.method_10551(KEY); // the mark is spent on the way home
        RingFx.pillar(level, to, 8.0f, 24, 0x5AD7FF, 1.0f);
        RingFx.wave(level, to.method_1031(0.0, 0.1, 0.0), 5.0f, 16, 0x5AD7FF);
        RingVisuals.teleportArrive(level, to);
        RingVisuals.sound(level, from, class_3417.field_14891, 1.2f, 0.6f);
        RingVisuals.sound(level, to, class_3417.field_14879, 1.0f, 0.8f);
        // The sound is looked up by id at cast time; if the registry returns null it is simply not
        // played.
        class_3414 home = class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:spell_of_teleport"));
        if (home != null) RingVisuals.sound(level, to, home, 1.0f, 0.8f);
        // The cooldown starts only on the recall path and only after the teleport went through.
        READY.put(player.method_5667(), now + (long) (COOLDOWN * vars.ManaCooldown));
        // Durability and somnium are taken last, so every earlier refusal leaves the ring and the
        // player's somnium untouched.
        cast.durability(ring.method_7909(), 1).charge(COST);
        return true;
    }

    /** The marked spot for everyone's eyes: a pillar that stays up for BEACON ticks. */
    private static void beacon(class_3218 level, class_3222 player, class_243 at) {
        // Points at the mark with the BEACON lifetime, sent to players around `at` and tied to the
        // caster's entity id.
        SpellFxMessage.around(level, at, 21, List.of(player.method_5628()), SpellFxMessage.points(at), BEACON);
    }

    /** A second after joining or changing world: show this dimension's mark again. */
    private static void showMark(class_3222 player) {
        class_2487 mark = NbtCompat.getCompoundOrEmpty(PersistentData.get(player), KEY);
        // Returns quietly unless there is a mark and its stored dimension equals the one the
        // player is in now.
        if (!mark.method_10545("x") || !NbtCompat.getStringOr(mark, "dim", "").equals(
                player.method_37908().method_27983().method_29177().toString())) return;
        class_243 at = new class_243(NbtCompat.getDoubleOr(mark, "x", 0.0), NbtCompat.getDoubleOr(mark, "y", 0.0),
                NbtCompat.getDoubleOr(mark, "z", 0.0));
        // Waits 20 ticks and reads the player's level when the task runs, not when it is queued.
        TheabyssMod.queueServerWork(20, () -> beacon(player.method_51469(), player, at));
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side players are handled; other entities from the event are ignored.
        if (event.getEntity() instanceof class_3222 player) showMark(player);
    }

    @SubscribeEvent
    public static void onChangeWorld(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof class_3222 player) showMark(player);
    }
}
