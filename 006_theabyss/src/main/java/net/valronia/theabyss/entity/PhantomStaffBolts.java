/*
 * Runs player-fired venom bolts in one static list for all levels. fire starts a bolt just ahead
 * of the player's eyes and sends the phantom bolt's visual, and each level's post-tick handler
 * steps only the bolts from that level. step uses PhantomHazards' speed, damage and life, looks up
 * the owner by UUID every tick and uses it as attacker and raycast entity. The list is emptied
 * when the server stops.
 */
package net.valronia.theabyss.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_7923;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.server.ServerStoppedEvent;
import net.valronia.theabyss.platform.event.tick.LevelTickEvent;
import net.valronia.theabyss.util.RingMode;

/**
 * Venom bolts fired by players, using the same bolt rules as the infected
 * phantom's. Bolts are tracked server-side and advanced every level tick; a
 * hit, a block or the end of the bolt's life ends it.
 */
@EventBusSubscriber(modid = "theabyss")
public final class PhantomStaffBolts {

    /**
     * Holds bolts from every level; each keeps its own level, so a level's tick moves only its own
     * bolts.
     */
    private static final List<Bolt> BOLTS = new ArrayList<>();
    /**
     * One counter for all players, so each player's ids step by the shared count.
     */
    private static int next;

    private PhantomStaffBolts() {}

    private static final class Bolt {
        final class_3218 level;
        /**
         * Stored as a UUID and looked up each step, not held as an entity reference.
         */
        final UUID owner;
        final int id;
        final class_243 velocity;
        class_243 pos;
        int age;

        Bolt(class_3218 level, UUID owner, int id, class_243 pos, class_243 velocity) {
            this.level = level;
            this.owner = owner;
            this.id = id;
            this.pos = pos;
            this.velocity = velocity;
        }
    }

    /** The player throws a bolt along their look. */
    public static void fire(class_3222 player) {
        class_3218 level = player.method_51469();
        class_243 look = player.method_5828(1.0F).method_1029();
        // Starts 0.6 blocks ahead along the look and 0.15 below the eyes.
        class_243 from = player.method_33571().method_1019(look.method_1021(0.6D)).method_1023(0.0D, 0.15D, 0.0D);
        // Same id scheme as the phantom's: entity id × 64 plus the counter mod 64.
        int id = player.method_5628() * 64 + (next++ & 63);
        Bolt bolt = new Bolt(level, player.method_5667(), id, from, look.method_1021(PhantomHazards.BOLT_SPEED));
        BOLTS.add(bolt);
        SpellFxMessage.around(level, from, 25, List.of(id),
                SpellFxMessage.points(from, bolt.velocity), PhantomHazards.BOLT_LIFE);
        class_3414 snap = class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:phantom_attack"));
        // An unregistered sound id gives null, and the sound is skipped.
        if (snap != null) level.method_43128(null, player.method_23317(), player.method_23318() + 1.0D, player.method_23321(), snap, class_3419.field_15248, 1.0F, 1.2F);
    }

    /** What a bolt may hit: not the owner, spectators, or anything
     *  {@link RingMode} spares for the owner. */
    private static boolean victim(class_1297 owner, class_1309 e) {
        // Unlike the phantom's bolts, any living mob can be hit here, not just players and a
        // target.
        return e != owner && e.method_5805() && !e.method_7325() && !RingMode.spares(owner, e);
    }

    @SubscribeEvent
    public static void onLevelTick(LevelTickEvent.Post event) {
        if (BOLTS.isEmpty() || !(event.getLevel() instanceof class_3218 level)) return;
        // A copy is iterated so bolts can be removed from BOLTS during the loop.
        for (Bolt bolt : List.copyOf(BOLTS)) {
            if (bolt.level != level) continue;
            if (!step(level, bolt)) BOLTS.remove(bolt);
        }
    }

    /** Drop all pending bolts when the server stops. */
    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        BOLTS.clear();
    }

    /** @return whether the bolt lives on. */
    private static boolean step(class_3218 level, Bolt bolt) {
        // Searched only in this level; if the owner has left it, the bolt fizzles at its current
        // position.
        class_1297 owner = level.method_14190(bolt.owner);
        if (owner == null) {
            // Owner gone from this level: the bolt fizzles out.
            SpellFxMessage.around(level, bolt.pos, 26, List.of(bolt.id),
                    SpellFxMessage.points(bolt.pos), 1);
            return false;
        }

        class_243 from = bolt.pos;
        class_243 to = from.method_1019(bolt.velocity);
        // The owner is the raycast context entity.
        class_3965 block = level.method_17742(new class_3959(from, to, class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348, owner));
        class_243 end = block.method_17783() == class_239.class_240.field_1333 ? to : block.method_17784();

        class_1309 hit = null;
        class_243 hitAt = null;
        double best = Double.MAX_VALUE;
        // The owner is captured in the filter so victim can exclude them and apply RingMode.
        for (class_1309 e : level.method_8390(class_1309.class,
                new class_238(from, end).method_1014(0.8D), e1 -> victim(owner, e1))) {
            class_238 box = e.method_5829().method_1014(0.25D);
            Optional<class_243> clip = box.method_1006(from) ? Optional.of(from) : box.method_992(from, end);
            if (clip.isPresent() && from.method_1025(clip.get()) < best) {
                best = from.method_1025(clip.get());
                hit = e;
                hitAt = clip.get();
            }
        }

        if (hit != null) {
            // The owner is both source and attacker of the damage.
            class_1282 source = level.method_48963().method_48815(owner, owner);
            if (hit.method_5643(source, PhantomHazards.BOLT_DAMAGE)) {
                hit.method_37222(new class_1293(class_1294.field_5899, 60, 0), owner);
            }
            PhantomHazards.splash(level, hitAt, bolt.id);
            return false;
        }
        if (block.method_17783() != class_239.class_240.field_1333) {
            PhantomHazards.splash(level, end, bolt.id);
            return false;
        }
        bolt.pos = to;
        // A bolt makes the same 36 moves as a phantom bolt before it fizzles.
        if (++bolt.age >= PhantomHazards.BOLT_LIFE) {
            SpellFxMessage.around(level, to, 26, List.of(bolt.id),
                    SpellFxMessage.points(to), 1);
            return false;
        }
        return true;
    }
}
