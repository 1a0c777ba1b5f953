/*
 * Records every eligible online player's dimension, position and facing once per server tick into
 * a newest-first deque capped at KEEP entries. `cast` walks that deque back up to BACK ticks,
 * stopping at the first entry from another dimension, and teleports the player to the oldest entry
 * it collected. Before teleporting it broadcasts the path as an effect, and afterwards it clears
 * the history. History lives only in memory and is dropped on logout, so a rewind needs at least
 * ten ticks recorded since login, since the last rewind, or since the last dimension change.
 */
package net.valronia.theabyss.ring.secondary;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerEvent;
import net.valronia.theabyss.platform.event.tick.ServerTickEvent;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.ring.fx.RingFx;
import net.valronia.theabyss.util.AbyssTeleport;
import net.valronia.theabyss.util.FallGuard;

/** RING OF TIME alt: snap back along your recent path, up to five seconds. */
@EventBusSubscriber(modid = "theabyss")
public final class Rewind {
    /**
     * Because `cast` loops while i <= BACK, it collects up to 101 moments, and the oldest is
     * exactly 100 ticks before the newest.
     */
    public static final int BACK = 100; // ticks a rewind reaches back
    /**
     * Kept larger than BACK, so a full rewind never runs short of history; the extra 20 entries
     * are never read by `cast`.
     */
    private static final int KEEP = 120; // ticks of history per player
    /**
     * Every third moment becomes a path point: for 101 moments, indices 0, 3, … 99 give 34 points,
     * and index 100 is appended as the 35th.
     */
    private static final int STEP = 3; // particle thinning
    private static final Map<UUID, Deque<Moment>> HISTORY = new HashMap<>();

    private record Moment(class_5321<class_1937> dimension, class_243 pos, float yaw, float pitch) {}

    private Rewind() {}

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        for (class_3222 player : event.getServer().method_3760().method_14571()) {
            // Players for whom this check is true are not recorded, the same check
            // `Secondary.cast` uses to refuse casting.
            if (player.method_7325()) continue;
            Deque<Moment> history = HISTORY.computeIfAbsent(player.method_5667(), k -> new ArrayDeque<>());
            // Newest at the front, so iterating from the start walks backwards in time.
            history.addFirst(new Moment(player.method_37908().method_27983(), player.method_19538(),
                    player.method_36454(), player.method_36455()));
            while (history.size() > KEEP) history.removeLast();
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        HISTORY.remove(event.getEntity().method_5667());
    }

    static boolean cast(class_3222 player, class_1799 ring, TheabyssModVariables.PlayerVariables vars) {
        class_3218 level = player.method_51469();
        // Null when the player has not been ticked since login; the path then stays empty and the
        // cast is refused.
        Deque<Moment> history = HISTORY.get(player.method_5667());
        List<Moment> path = new ArrayList<>();
        if (history != null) {
            Iterator<Moment> it = history.iterator();
            for (int i = 0; it.hasNext() && i <= BACK; i++) {
                Moment m = it.next();
                // Since the walk runs newest to oldest, everything older than the latest dimension
                // change is ignored.
                if (m.dimension() != level.method_27983()) break; // never drag you through a portal
                path.add(m);
            }
        }
        // need at least half a second of road to rewind; "you haven't moved" counts too
        if (path.size() < 10 || path.get(path.size() - 1).pos().method_1025(player.method_19538()) < 0.25) {
            player.method_7353(class_2561.method_43471("ring.theabyss.time.no_past"), true);
            return false;
        }
        // The destination is the oldest collected moment, at most BACK ticks ago.
        Moment then = path.get(path.size() - 1);
        class_243 from = player.method_19538();
        List<class_243> points = new ArrayList<>();
        for (int i = 0; i < path.size(); i += STEP) points.add(path.get(i).pos());
        // This is a reference check: with 101 moments the last sampled index is 99, so moment 100
        // is appended; with exactly 100 moments index 99 is both sampled and final, and nothing is
        // added.
        if (points.get(points.size() - 1) != then.pos()) points.add(then.pos()); // arc ends at the destination
        List<Double> data = new ArrayList<>();
        // Payload layout for effect 6: the target yaw, then the target pitch, then the flattened
        // path points.
        data.add((double) then.yaw());
        data.add((double) then.pitch());
        data.addAll(SpellFxMessage.points(points.toArray(new class_243[0])));
        SpellFxMessage.around(level, from, 6, List.of(player.method_5628()), data, 30);
        if (player.method_5765()) player.method_5848();
        AbyssTeleport.to(player, then.pos().field_1352, then.pos().field_1351, then.pos().field_1350);
        // Facing is set on the entity and also passed to the connection teleport below, so the
        // restored view matches the recorded one.
        player.method_36456(then.yaw());
        player.method_36457(then.pitch());
        player.method_5847(then.yaw());
        AbyssTeleport.connection(player, then.pos().field_1352, then.pos().field_1351, then.pos().field_1350, then.yaw(), then.pitch());
        player.method_18799(class_243.field_1353);
        player.method_38785();
        player.method_5646();
        FallGuard.protect(player, 60);
        // `history` is non-null here because the path was not empty, and clearing it means the
        // next rewind must wait for ten fresh ticks.
        history.clear(); // history restarts from here
        RingFx.wave(level, from.method_1031(0.0, 0.1, 0.0), 5.0f, 16, 0xFFE45C);
        RingFx.wave(level, then.pos().method_1031(0.0, 0.1, 0.0), 5.0f, 16, 0x7FE8FF);
        // Played only if the sound id resolves in the registry.
        class_3414 time = class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:spell_of_time"));
        if (time != null) RingVisuals.sound(level, then.pos(), time, 1.0f, 1.4f);
        RingVisuals.sound(level, from, class_3417.field_19344, 1.4f, 1.8f);
        RingVisuals.sound(level, then.pos(), class_3417.field_43154, 1.6f, 0.6f);
        RingVisuals.sound(level, then.pos(), class_3417.field_14738, 1.0f, 1.5f);
        return true;
    }
}
