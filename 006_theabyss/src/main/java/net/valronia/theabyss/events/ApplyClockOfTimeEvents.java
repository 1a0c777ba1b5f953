/*
 * execute's first call, when ClockActive is false, stores position, health and food in the player
 * variables and the dimension in persistent data, and starts a Track. The next call charges
 * Somnium, sends the sampled path to the client and schedules finish after REWIND_TICKS.
 * onPlayerTick fills the Track every SAMPLE_EVERY ticks while a mark stands. onIncomingDamage
 * cancels damage for players in REWINDING. finish restores the saved values, moves the player,
 * across dimensions if needed, clears the mark and plays the arrival effects. TRACKS and
 * REWINDING, keyed by player UUID, are the state these entry points share.
 */
package net.valronia.theabyss.events;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8103;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.compat.NbtCompat;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.init.TheabyssModSounds;
import net.valronia.theabyss.network.ClockRewindMessage;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.PersistentData;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingIncomingDamageEvent;
import net.valronia.theabyss.platform.event.tick.PlayerTickEvent;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.ring.SomniumUpgrades;
import net.valronia.theabyss.ring.fx.RingFx;
import net.valronia.theabyss.util.AbyssTeleport;
import net.valronia.theabyss.util.FallGuard;

/**
 * Clock of Time: the first use sets a time-mark, the next use spends Somnium and rewinds the
 * player to it. The path walked since the mark is sampled so the rewind can be played back.
 */
@EventBusSubscriber(modid = "theabyss")
public final class ApplyClockOfTimeEvents {
    /**
     * Base Somnium per rewind, scaled by costFactor; the same amount must be held, though it is
     * not charged, to set a mark.
     */
    private static final double COST = 50.0;
    /**
     * Persistent-data key holding the mark's dimension id as a string, read back by savedLevel.
     */
    private static final String DIMENSION_KEY = "theabyss_clock_dimension";

    /** ticks of recent path kept for the playback */
    private static final int TRACK_TICKS = 100;
    /**
     * onPlayerTick samples on ticks where field_6012 is a multiple of this.
     */
    private static final int SAMPLE_EVERY = 2;
    /**
     * 100 / 2 = 50, the cap on both the opening and the recent sample lists.
     */
    private static final int SAMPLES = TRACK_TICKS / SAMPLE_EVERY;
    /** delay before the rewind lands */
    private static final int REWIND_TICKS = 22;
    /**
     * Item lock in ticks after setting a mark.
     */
    private static final int SAVE_LOCK = 20;
    /**
     * Ticks of FallGuard protection after arrival.
     */
    private static final int ARRIVAL_FALL_GUARD = 40;
    /**
     * Item lock in ticks after starting a rewind, longer than REWIND_TICKS.
     */
    private static final int RECALL_LOCK = 32;

    private ApplyClockOfTimeEvents() {
    }

    /** The opening stretch of the path in the start dimension, plus the latest samples. */
    private static final class Track {
        /**
         * Dimension the mark was made in; first only grows while the player is there.
         */
        final class_5321<class_1937> startDimension;
        /**
         * Opening stretch of the path, starting at the mark, capped at SAMPLES.
         */
        final List<ClockRewindMessage.Sample> first = new ArrayList<>();
        /**
         * Sliding window of the latest SAMPLES samples, all from recentDimension.
         */
        final ArrayDeque<ClockRewindMessage.Sample> recent = new ArrayDeque<>();
        /**
         * Dimension of the samples in recent; a change empties recent.
         */
        class_5321<class_1937> recentDimension;
        /**
         * Becomes false for good once the player leaves startDimension or first fills, which
         * freezes first.
         */
        boolean firstOpen = true;

        /**
         * Seeding first with the checkpoint makes the opening stretch begin exactly at the mark.
         */
        Track(class_5321<class_1937> dimension, ClockRewindMessage.Sample checkpoint) {
            startDimension = dimension;
            recentDimension = dimension;
            first.add(checkpoint);
        }
    }

    /**
     * A player in REWINDING is ignored, so a second use during a pending rewind does nothing.
     */
    public static void execute(class_1936 world, class_1297 entity, class_1799 itemstack) {
        if (!(entity instanceof class_3222 player) || !(world instanceof class_3218 level) || REWINDING.contains(player.method_5667()))
            return;
        TheabyssModVariables.PlayerVariables vars = TheabyssModVariables.getPlayerVariables(player);
        // Checked on both uses; for example, with a costFactor of 0.5, 25 Somnium is needed.
        if (vars.Mana < COST * SomniumUpgrades.costFactor(vars)) {
            player.method_7353(class_2561.method_43471("ring.theabyss.low_energy"), true);
            return;
        }

        // Only a Clock of Time stack takes 1 durability, and the break callback does nothing.
        if (itemstack.method_31574(TheabyssModItems.CLOCK_OF_TIME.get()))
            itemstack.method_7956(1, level, null, broken -> {
            });

        // First use: set the mark.
        if (!vars.ClockActive) {
            // The exact coordinates are stored, so x = 10.6 is saved as 10.6 and the rewind
            // lands there.
            vars.ClockX = player.method_23317();
            vars.ClockY = player.method_23318();
            vars.ClockZ = player.method_23321();
            // Health is stored exactly, so 7.5 is saved as 7.5.
            vars.SaveHP = player.method_6032();
            vars.SaveFD = Math.round(player.method_7344().method_7586());
            vars.ClockActive = true;
            vars.syncPlayerVariables(player);

            // The dimension goes to persistent data instead of the synced variables.
            PersistentData.get(player).method_10582(DIMENSION_KEY, player.method_37908().method_27983().method_29177().toString());

            // Replaces any earlier Track for this UUID.
            TRACKS.put(player.method_5667(), new Track(player.method_37908().method_27983(), sample(player)));
            player.method_7357().method_7906(itemstack.method_7909(), SAVE_LOCK);
            player.method_7353(class_2561.method_43471("ring.theabyss.timestamp"), true);
            player.method_43496(class_2561.method_43471("ring.theabyss.timestamp"));
            return;
        }

        // spend Somnium only on the rewind itself: setting a new mark is free
        vars.Mana -= COST * SomniumUpgrades.costFactor(vars);
        // Syncs the new Mana before the rewind effects start.
        vars.syncPlayerVariables(player);

        // The Track can be missing, so both lists fall back to empty.
        Track track = TRACKS.get(player.method_5667());
        // The recent window is kept only if it was sampled in the dimension the player now stands
        // in; otherwise playback starts from the current spot.
        boolean sameDimension = track != null && track.recentDimension == player.method_37908().method_27983();
        List<ClockRewindMessage.Sample> recent = sameDimension ? new ArrayList<>(track.recent) : new ArrayList<>();
        // Appending the current sample makes the playback end where the player stands now.
        recent.add(sample(player));
        List<ClockRewindMessage.Sample> first = track != null ? new ArrayList<>(track.first) : new ArrayList<>();
        ClockRewindMessage.send(player, recent, first);
        class_243 from = player.method_19538();
        // The trail is drawn newest first, walking back from the departure point.
        trail(level, reversed(recent), player.method_5751());
        RingFx.wave(level, from.method_1031(0.0, 0.1, 0.0), 5.0F, 16, GOLD);
        RingVisuals.sound(level, from, class_3417.field_19344, 1.4F, 1.8F);
        player.method_7357().method_7906(itemstack.method_7909(), RECALL_LOCK);

        // Added before scheduling so damage is blocked and execute ignores the player until finish
        // runs.
        REWINDING.add(player.method_5667());
        TheabyssMod.queueServerWork(REWIND_TICKS, () -> finish(player));
    }

    /**
     * Lifetime passed to each SpellFxMessage trail.
     */
    private static final int FX_TICKS = 30;

    /**
     * REWINDING is cleared first, so a player who left or died is not kept there; in that case the
     * mark, Track and ClockActive stay as they are.
     */
    private static void finish(class_3222 player) {
        REWINDING.remove(player.method_5667());
        if (player.method_31481() || !player.method_5805())
            return;
        // Restore the saved food, health and position.
        TheabyssModVariables.PlayerVariables vars = TheabyssModVariables.getPlayerVariables(player);
        // SaveFD is cast back to int for the food value.
        player.method_7344().method_7580((int) vars.SaveFD);
        player.method_6033((float) vars.SaveHP);
        // savedLevel falls back to the current level when the stored dimension cannot be resolved.
        class_3218 destination = savedLevel(player);
        // Reference comparison picks a same-level move or a cross-level move that keeps yaw and
        // pitch.
        if (destination == player.method_37908()) {
            AbyssTeleport.to(player, vars.ClockX, vars.ClockY, vars.ClockZ);
        } else {
            AbyssTeleport.level(player, destination, vars.ClockX, vars.ClockY, vars.ClockZ,
                    player.method_36454(), player.method_36455());
        }
        player.method_18799(class_243.field_1353);
        player.method_38785();
        // Guards against fall damage for ARRIVAL_FALL_GUARD ticks after landing.
        FallGuard.protect(player, ARRIVAL_FALL_GUARD);
        // Clearing ClockActive also makes onPlayerTick drop any Track that is re-created later.
        vars.ClockActive = false;
        vars.syncPlayerVariables(player);
        PersistentData.get(player).method_10551(DIMENSION_KEY);

        // Removed here; the arrival trail replays the opening stretch reversed, so it ends at the
        // mark.
        Track track = TRACKS.remove(player.method_5667());
        class_3218 level = player.method_51469();
        class_243 at = player.method_19538();
        if (track != null)
            trail(level, reversed(track.first), player.method_5751());
        // Cyan marks arrival, gold marks departure.
        RingFx.wave(level, at.method_1031(0.0, 0.1, 0.0), 5.0F, 16, CYAN);
        RingVisuals.sound(level, at, TheabyssModSounds.SPELL_OF_TIME.get(), 1.0F, 1.4F);
        RingVisuals.sound(level, at, class_3417.field_43154, 1.6F, 0.6F);
        RingVisuals.sound(level, at, class_3417.field_14738, 1.0F, 1.5F);
    }

    /** The player cannot be hurt while a rewind is pending, save by damage that bypasses that. */
    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        if (event.getEntity() instanceof class_3222 player
                && REWINDING.contains(player.method_5667())
                && !event.getSource().method_48789(class_8103.field_42242)) {
            event.setCanceled(true);
        }
    }

    /** Samples the player's path every few ticks while a mark is set. */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Non-class_3222 players are not tracked.
        if (!(event.getEntity() instanceof class_3222 player))
            return;
        Track track = TRACKS.get(player.method_5667());
        // Sampling pauses while a rewind is pending and on ticks that are not multiples of
        // SAMPLE_EVERY.
        if (track == null || REWINDING.contains(player.method_5667()) || player.field_6012 % SAMPLE_EVERY != 0)
            return;
        // The mark was cleared elsewhere, so the stale Track is dropped.
        if (!TheabyssModVariables.getPlayerVariables(player).ClockActive) {
            TRACKS.remove(player.method_5667());
            return;
        }
        class_5321<class_1937> dimension = player.method_37908().method_27983();
        ClockRewindMessage.Sample now = sample(player);
        // Opening samples stop for good on the first sample taken outside startDimension or once
        // 50 are held.
        if (track.firstOpen) {
            if (dimension == track.startDimension && track.first.size() < SAMPLES)
                track.first.add(now);
            else
                track.firstOpen = false;
        }
        // A dimension change empties the window, so recent never mixes dimensions.
        if (dimension != track.recentDimension) {
            track.recent.clear();
            track.recentDimension = dimension;
        }
        track.recent.addLast(now);
        // Keeps at most 50 samples, about the last 100 ticks.
        while (track.recent.size() > SAMPLES)
            track.recent.removeFirst();
    }

    /**
     * Reverses a copy, leaving the Track's lists untouched.
     */
    private static List<ClockRewindMessage.Sample> reversed(List<ClockRewindMessage.Sample> path) {
        List<ClockRewindMessage.Sample> copy = new ArrayList<>(path);
        Collections.reverse(copy);
        return copy;
    }

    /**
     * Fewer than two samples give no trail.
     */
    private static void trail(class_3218 level, List<ClockRewindMessage.Sample> path, float eyeHeight) {
        // One walk per trail, not a packet of particles per step.
        if (path.size() < 2)
            return;
        // Eye positions become feet positions by subtracting the current eye height from each
        // sample.
        class_243[] feet = new class_243[path.size()];
        for (int i = 0; i < feet.length; i++) {
            ClockRewindMessage.Sample sample = path.get(i);
            feet[i] = sample.eye().method_1023(0.0, eyeHeight, 0.0);
        }
        List<Double> data = new ArrayList<>();
        // The payload starts with the yaw and pitch of the final sample, followed by the points.
        data.add((double) path.get(feet.length - 1).yaw());
        data.add((double) path.get(feet.length - 1).pitch());
        data.addAll(SpellFxMessage.points(feet));
        // The first and last feet positions bound the area passed to around; the message uses kind
        // 6.
        SpellFxMessage.around(level, feet[0], feet[feet.length - 1],
                new SpellFxMessage(6, List.of(), data, FX_TICKS));
    }

    /**
     * Captures eye position, yaw and pitch, the same fields that trail reads back.
     */
    private static ClockRewindMessage.Sample sample(class_3222 player) {
        return new ClockRewindMessage.Sample(player.method_33571(), player.method_36454(), player.method_36455());
    }

    /** The dimension the mark was made in, or the current one if it cannot be found. */
    private static class_3218 savedLevel(class_3222 player) {
        // An empty default leaves id null, so nothing stored means the current level.
        String stored = NbtCompat.getStringOr(PersistentData.get(player), DIMENSION_KEY, "");
        class_2960 id = stored.isEmpty() ? null : class_2960.method_12829(stored);
        class_3218 level = id == null ? null
                : player.method_37908().method_8503().method_3847(class_5321.method_29179(class_7924.field_41223, id));
        // A dimension the server cannot find also falls back to the current level.
        return level != null ? level : player.method_51469();
    }

    /**
     * Colour of the departure wave.
     */
    private static final int GOLD = 0xFFD36A;

    /**
     * Colour of the arrival wave.
     */
    private static final int CYAN = 0x7FE8FF;

    /**
     * Live Track per player UUID, created by the first use and removed by finish or onPlayerTick.
     */
    private static final Map<UUID, Track> TRACKS = new ConcurrentHashMap<>();

    /**
     * Players whose rewind is scheduled but not yet finished.
     */
    private static final Set<UUID> REWINDING = ConcurrentHashMap.newKeySet();
}
