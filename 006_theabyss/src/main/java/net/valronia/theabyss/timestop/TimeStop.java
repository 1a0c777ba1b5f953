/*
 * Runs the server side of the time-stop ability: a ring cast or a totem pulse applies slowness and
 * the irator effect to every living entity in a cube around the source, and gives the caster a
 * marker effect. Ring casts are recorded in RING_CASTS with their start tick, scaled cooldown and
 * weak references to their victims. A cast ends when the player uses the ring again or when
 * onServerTick finds the caster's marker effect gone. endRingCast then unfreezes the surviving
 * victims and puts the unexpired part of the cooldown on the ring. For non-player entities,
 * FROZEN_POSES holds a recorded pose, which restorePose reapplies each tick while the irator
 * effect lasts.
 */
package net.valronia.theabyss.timestop;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.init.TheabyssModMobEffects;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.tick.EntityTickEvent;
import net.valronia.theabyss.platform.event.tick.ServerTickEvent;
import net.valronia.theabyss.ring.RingWear;
import net.valronia.theabyss.ring.SomniumUpgrades;
import net.valronia.theabyss.ring.fx.RingAccent;
import net.valronia.theabyss.ring.fx.SpellCircle;

/**
 * The Time Stop ability: the ring cast and the totem pulse, both built on freezeAround.
 *
 * Frozen entities get slowness at a reserved amplifier (FREEZE_AMPLIFIER) plus the irator
 * marker effect. On unfreeze only slowness at that exact amplifier is removed, so other
 * slowness effects are left alone. Non-player entities also have their pose held while
 * frozen; players are not pinned.
 *
 * A ring cast stays in RING_CASTS until the caster's effect ends or the ring is used again;
 * the part of the cooldown that has not yet run out is then put on the ring item.
 */
@EventBusSubscriber(modid = "theabyss")
public final class TimeStop {
    /**
     * The base cost; useRing multiplies it by SomniumUpgrades.costFactor, so a factor of 0.5 needs
     * and spends 40 Mana.
     */
    public static final double RING_SOMNIUM_COST = 80.0;
    public static final int RING_DURATION = 400; // 20 seconds
    public static final double RING_RADIUS = 200.0;
    public static final int RING_DURABILITY_COST = 4;
    /**
     * Counted from the cast's start tick and scaled by the player's ManaCooldown; for example,
     * 2000 * 0.75 gives 1500 ticks.
     */
    public static final int RING_COOLDOWN = 2000; // 100 seconds

    public static final int TOTEM_DURATION = 200; // 10 seconds
    public static final double TOTEM_RADIUS = 20.0;

    /**
     * Acts as a tag: unfreeze removes slowness only when its amplifier equals this value.
     */
    private static final int FREEZE_AMPLIFIER = 40;

    private static final class_2960 SPELL_SOUND = class_2960.method_60655("theabyss", "spell_of_time");
    /**
     * frozen uses weak references, so a pending cast does not keep its victims in memory.
     */
    private static final record RingCast(long startTick, int cooldown, List<WeakReference<class_1309>> frozen) {
    }

    /**
     * Keyed by player UUID, so each player has at most one cast; endRingCast and the offline check
     * in onServerTick are the only removals.
     */
    private static final Map<UUID, RingCast> RING_CASTS = new HashMap<>();
    /**
     * Weak keys drop the entry once an entity is no longer referenced, even if freezeEnded is
     * never called.
     */
    private static final Map<class_1309, float[]> FROZEN_POSES = new WeakHashMap<>();

    private TimeStop() {
    }

    public static boolean useRing(class_3222 player, class_1799 ring) {
        // A second use while a cast is live ends it early instead of casting again, and reports
        // success without charging Mana.
        if (RING_CASTS.containsKey(player.method_5667())) {
            endRingCast(player);
            return true;
        }
        TheabyssModVariables.PlayerVariables vars = TheabyssModVariables.getPlayerVariables(player);
        double cost = RING_SOMNIUM_COST * SomniumUpgrades.costFactor(vars);
        if (vars.Mana < cost) {
            player.method_7353(class_2561.method_43471("ring.theabyss.low_energy"), true);
            return false;
        }
        class_3218 level = player.method_51469();
        // The marker effect lasts RING_DURATION ticks; onServerTick ends the cast once it is gone.
        player.method_6092(casterEffect(RING_DURATION));
        // With FriendMode on, every player is spared, not only allies.
        List<class_1309> frozen = freezeAround(player, RING_RADIUS, RING_DURATION, vars.FriendMode);
        List<WeakReference<class_1309>> tracked = new ArrayList<>(frozen.size());
        frozen.forEach(entity -> tracked.add(new WeakReference<>(entity)));
        RingAccent.send(level, 24, player.method_19538(), player, frozen);
        SpellCircle.on(level, 2, player, 0xFFD36A, 3.0f, 60);
        // The start tick comes from the server tick counter, which endRingCast later subtracts to
        // find elapsed ticks.
        RING_CASTS.put(player.method_5667(),
                new RingCast(level.method_8503().method_3780(), (int) (RING_COOLDOWN * vars.ManaCooldown), tracked));
        RingWear.wear(ring, level, player, RING_DURABILITY_COST);
        class_3414 sound = class_7923.field_41172.method_10223(SPELL_SOUND);
        if (sound != null)
            level.method_8396(null, player.method_24515(), sound, class_3419.field_15254, 1.0f, 1.0f);
        // Uses the Mana value read before the cast, so the spend is applied once, as an absolute
        // value.
        double spent = vars.Mana - cost;
        TheabyssModVariables.updatePlayerVariables(player, data -> {
            data.Mana = spent;
            data.syncPlayerVariables(player);
        });
        return true;
    }

    public static boolean isStoppingTime(class_1657 player) {
        return RING_CASTS.containsKey(player.method_5667());
    }

    /**
     * Returns quietly when no cast is recorded, so calling it twice is harmless.
     */
    private static void endRingCast(class_3222 player) {
        RingCast cast = RING_CASTS.remove(player.method_5667());
        if (cast == null)
            return;
        player.method_6016(TheabyssModMobEffects.TIME_STOP_POTION_EFFECT.getDelegate());
        for (WeakReference<class_1309> ref : cast.frozen) {
            class_1309 entity = ref.get();
            // Victims that were collected, have died or were removed are skipped.
            if (entity != null && entity.method_5805())
                unfreeze(entity);
        }
        // Example: cooldown 2000 and 300 ticks elapsed leave 1700 ticks on the ring; past 2000
        // ticks nothing is set.
        int elapsed = (int) (player.method_37908().method_8503().method_3780() - cast.startTick);
        int remaining = cast.cooldown - elapsed;
        if (remaining > 0) {
            player.method_7357().method_7906(TheabyssModItems.RING_OF_TIME.get(), remaining);
        }
    }

    /**
     * Runs once per server tick and is skipped entirely while no casts are live.
     */
    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        if (RING_CASTS.isEmpty())
            return;
        MinecraftServer server = event.getServer();
        // Finished players are collected first because endRingCast removes from RING_CASTS, which
        // would break this iterator.
        List<class_3222> done = new ArrayList<>();
        for (Iterator<Map.Entry<UUID, RingCast>> it = RING_CASTS.entrySet().iterator(); it.hasNext();) {
            Map.Entry<UUID, RingCast> entry = it.next();
            class_3222 player = server.method_3760().method_14602(entry.getKey());
            // A caster who is no longer in the player list loses the record without any unfreeze
            // or cooldown; victims keep their effects until those expire.
            if (player == null) {
                it.remove();
            } else if (!player.method_6059(TheabyssModMobEffects.TIME_STOP_POTION_EFFECT.getDelegate())) {
                done.add(player);
            }
        }
        done.forEach(TimeStop::endRingCast);
    }

    /**
     * The totem never spares players, and it gives the marker effect only when at least one entity
     * was frozen.
     */
    public static void totemActivated(class_1309 player) {
        List<class_1309> frozen = freezeAround(player, TOTEM_RADIUS, TOTEM_DURATION, false);
        if (!frozen.isEmpty())
            player.method_6092(casterEffect(TOTEM_DURATION));
    }

    public static List<class_1309> freezeAround(class_1309 source, double radius, int duration, boolean spareFriends) {
        class_243 center = source.method_19538();
        // The search area is an axis-aligned cube with half-width radius, so corners reach radius
        // * sqrt(3) from the centre.
        List<class_1309> victims = source.method_37908().method_8390(class_1309.class,
                new class_238(center, center).method_1014(radius),
                entity -> entity != source && (!spareFriends || !(entity instanceof class_1657)));
        for (class_1309 entity : victims) {
            // Both effects are applied with their last two flags set to false.
            entity.method_6092(new class_1293(class_1294.field_5909, duration, FREEZE_AMPLIFIER, false, false));
            entity.method_6092(new class_1293(TheabyssModMobEffects.TIME_STOP_POTION_IRATOR.getDelegate(), duration, FREEZE_AMPLIFIER, false, false));
        }
        return victims;
    }

    /**
     * Only slowness at FREEZE_AMPLIFIER is removed, so slowness that reached the entity from
     * another source at a different amplifier remains.
     */
    private static void unfreeze(class_1309 entity) {
        entity.method_6016(TheabyssModMobEffects.TIME_STOP_POTION_IRATOR.getDelegate());
        class_1293 slow = entity.method_6112(class_1294.field_5909);
        if (slow != null && slow.method_5578() == FREEZE_AMPLIFIER)
            entity.method_6016(class_1294.field_5909);
    }

    /** Marks the time stopper itself. */
    public static class_1293 casterEffect(int duration) {
        return new class_1293(TheabyssModMobEffects.TIME_STOP_POTION_EFFECT.getDelegate(), duration, 0);
    }

    // Records the pose the moment the freeze begins; onEntityTicked then holds it.
    // Players are not pinned.
    public static void freezeStarted(class_1309 entity) {
        if (!(entity instanceof class_1657))
            FROZEN_POSES.put(entity, new float[] {
                    entity.method_36454(), entity.method_36455(), entity.method_5791(), entity.field_6283 });
    }

    public static void freezeEnded(class_1309 entity) {
        FROZEN_POSES.remove(entity);
    }

    /**
     * Slows the entity as if stuck in a block, zeroes its motion, then snaps its
     * pose back to the freeze pose.
     */
    public static void holdStill(class_1309 entity) {
        // Motion is zeroed after the block slowdown and the pose is restored last, so the entity
        // ends the call unmoved and facing its recorded direction.
        entity.method_5844(class_2246.field_10124.method_9564(), new class_243(0.25, 0.05, 0.25));
        entity.method_18799(class_243.field_1353);
        restorePose(entity);
    }

    /**
     * Acts only on the server and only for entities that have a recorded pose, so players are
     * never pinned here.
     */
    @SubscribeEvent
    public static void onEntityTicked(EntityTickEvent.Post event) {
        if (!(event.getEntity() instanceof class_1309 entity))
            return;
        if (entity.method_37908().method_8608() || !FROZEN_POSES.containsKey(entity))
            return;
        if (entity.method_6059(TheabyssModMobEffects.TIME_STOP_POTION_IRATOR.getDelegate())) {
            restorePose(entity);
        } else {
            // Freeze ended; stop holding the pose.
            FROZEN_POSES.remove(entity);
        }
    }

    /**
     * Does nothing when no pose is recorded; otherwise it writes the four stored angles in the
     * order freezeStarted captured them.
     */
    private static void restorePose(class_1309 entity) {
        float[] pose = FROZEN_POSES.get(entity);
        if (pose == null)
            return;
        entity.method_36456(pose[0]);
        entity.method_36457(pose[1]);
        entity.method_5847(pose[2]);
        entity.method_5636(pose[3]);
        // The second group of fields is given the same four angles, so both copies of each value
        // agree.
        entity.field_5982 = pose[0];
        entity.field_6004 = pose[1];
        entity.field_6259 = pose[2];
        entity.field_6220 = pose[3];
    }
}
