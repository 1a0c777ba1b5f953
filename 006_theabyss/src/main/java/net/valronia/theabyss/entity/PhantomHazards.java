/*
 * Keeps the phantom's bolts in flight and its active miasma clouds, and moves them only when tick
 * is called; fire and cloud just add entries. Each tick a bolt's path is cut short at the first
 * block, the nearest allowed entity along it is struck, otherwise a block hit splashes, otherwise
 * the bolt moves on and fizzles when its life runs out. Clouds top up poison every 10 ticks until
 * they expire. victim picks who the bolts, the clouds and the attack goal's burst may hurt.
 */
package net.valronia.theabyss.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.valronia.theabyss.network.SpellFxMessage;

/**
 * The two hazards of the infected phantom: <b>venom bolts</b> and lingering
 * <b>miasma clouds</b>. Visuals are sent with {@link SpellFxMessage} effect ids;
 * all damage is server-side.
 */
final class PhantomHazards {

    /** Venom bolt speed, blocks per tick. */
    static final double BOLT_SPEED = 1.15D;
    /** Bolt lifetime in ticks before it fizzles. */
    static final int BOLT_LIFE = 36;
    /** Bolt damage on hit. */
    static final float BOLT_DAMAGE = 4.0F;

    /** Miasma cloud lifetime in ticks and horizontal radius; it poisons every
     *  10 ticks within a box 2.5 blocks up and down. */
    static final int CLOUD_TICKS = 70;
    /**
     * Compared squared against XZ distance, so the cloud's area is a circle inside its search box.
     */
    static final double CLOUD_RADIUS = 4.0D;

    /**
     * Used as the attacker for damage and effects, as the entity for raycasts, and as the base of
     * bolt ids.
     */
    private final InfectedPhantomEntity phantom;

    /**
     * Velocity is fixed when the bolt is fired; tick changes only pos and age.
     */
    private static final class Bolt {
        final int id;
        final class_243 velocity;
        class_243 pos;
        int age;

        Bolt(int id, class_243 pos, class_243 velocity) {
            this.id = id;
            this.pos = pos;
            this.velocity = velocity;
        }
    }

    private static final class Cloud {
        final class_243 at;
        int age;

        Cloud(class_243 at) {
            this.at = at;
        }
    }

    /**
     * Entries are removed only through iterators inside tick.
     */
    private final List<Bolt> bolts = new ArrayList<>();
    private final List<Cloud> clouds = new ArrayList<>();
    /**
     * Counts bolts fired; only its low 6 bits go into ids.
     */
    private int next;

    PhantomHazards(InfectedPhantomEntity phantom) {
        this.phantom = phantom;
    }

    /** Who the hazards may hurt: players outside creative and spectator mode,
     *  and the phantom's current target. Never the phantom or its kind. */
    boolean victim(class_1309 e) {
        // Never hurts itself, dead entities or any infected phantom.
        if (e == this.phantom || !e.method_5805() || e instanceof InfectedPhantomEntity) return false;
        // Players count whether or not they are the target, unless in creative or spectator mode.
        if (e instanceof class_1657 player) return !player.method_7337() && !player.method_7325();
        // Any other entity counts only while it is the phantom's current target.
        return e == this.phantom.method_5968();
    }

    /** Spawn a venom bolt along {@code direction} from {@code from}. */
    void fire(class_3218 level, class_243 from, class_243 direction) {
        // Entity id × 64 plus the counter mod 64. Example: entity 10 firing with next at 69 gives
        // 640 + 5 = 645; ids repeat after 64 bolts and stay within this entity's block of 64.
        int id = this.phantom.method_5628() * 64 + (this.next++ & 63);
        Bolt bolt = new Bolt(id, from, direction.method_1029().method_1021(BOLT_SPEED));
        this.bolts.add(bolt);
        // Effect 25 sends the start point and velocity, for BOLT_LIFE ticks.
        SpellFxMessage.around(level, from, 25, List.of(id),
                SpellFxMessage.points(from, bolt.velocity), BOLT_LIFE);
    }

    /** Add a lingering miasma cloud at {@code at}. */
    void cloud(class_3218 level, class_243 at) {
        // A new cloud starts at age 0, so its first poison pulse comes 10 ticks later.
        this.clouds.add(new Cloud(at));
    }

    /** A splash effect and impact sounds at {@code at}, for a struck bolt or
     *  the rend's hit. */
    static void splash(class_3218 level, class_243 at, int linked) {
        // Duration 0 marks a splash, while fizzles send the same effect with 1; linked is the
        // bolt's id, or -1 for the rend.
        SpellFxMessage.around(level, at, 26, List.of(linked),
                SpellFxMessage.points(at), 0);
        level.method_43128(null, at.field_1352, at.field_1351, at.field_1350, class_3417.field_15148,
                class_3419.field_15251, 1.0F, 1.3F);
        level.method_43128(null, at.field_1352, at.field_1351, at.field_1350, class_3417.field_15065,
                class_3419.field_15251, 0.8F, 0.9F);
    }

    /** Server tick: advance bolts (block hit / first victim / life-out all end a
     *  bolt) and apply clouds. */
    void tick(class_3218 level) {
        Iterator<Bolt> bolts = this.bolts.iterator();
        while (bolts.hasNext()) {
            Bolt bolt = bolts.next();
            class_243 from = bolt.pos;
            class_243 to = from.method_1019(bolt.velocity);
            class_3965 block = level.method_17742(new class_3959(from, to, class_3959.class_3960.field_17558,
                    class_3959.class_242.field_1348, this.phantom));
            // The segment stops at the first block, so entities behind a wall are out of reach.
            class_243 end = block.method_17783() == class_239.class_240.field_1333 ? to : block.method_17784();

            class_1309 hit = null;
            class_243 hitAt = null;
            double best = Double.MAX_VALUE;
            // Candidates come from the segment's box grown by 0.8, filtered through victim.
            for (class_1309 e : level.method_8390(class_1309.class,
                    new class_238(from, end).method_1014(0.8D), this::victim)) {
                class_238 box = e.method_5829().method_1014(0.25D);
                // Each box is grown by 0.25; a bolt already inside one hits at its start,
                // otherwise the segment is clipped against the box, and the nearest clip point by
                // squared distance wins.
                Optional<class_243> clip = box.method_1006(from) ? Optional.of(from) : box.method_992(from, end);
                if (clip.isPresent() && from.method_1025(clip.get()) < best) {
                    best = from.method_1025(clip.get());
                    hit = e;
                    hitAt = clip.get();
                }
            }

            if (hit != null) {
                // Poison at amplifier 0 for 60 ticks is applied only if the damage went through;
                // the bolt ends either way.
                if (hit.method_5643(this.phantom.method_48923().method_48815(this.phantom, this.phantom), BOLT_DAMAGE)) {
                    hit.method_37222(new class_1293(class_1294.field_5899, 60, 0), this.phantom);
                }
                splash(level, hitAt, bolt.id);
                bolts.remove();
                continue;
            }
            // An entity hit is taken before a block hit, since the entity search ends where the
            // block was hit.
            if (block.method_17783() != class_239.class_240.field_1333) {
                splash(level, end, bolt.id);
                bolts.remove();
                continue;
            }
            bolt.pos = to;
            // Age counts after the move, so a bolt makes 36 moves, about 41.4 blocks, before it
            // fizzles.
            if (++bolt.age >= BOLT_LIFE) {
                // Fizzle out at the end of its life.
                SpellFxMessage.around(level, to, 26, List.of(bolt.id),
                        SpellFxMessage.points(to), 1);
                bolts.remove();
            }
        }

        Iterator<Cloud> clouds = this.clouds.iterator();
        while (clouds.hasNext()) {
            Cloud cloud = clouds.next();
            // Pre-increment pulses at ages 10, 20 … 70, seven in all; the cloud is removed right
            // after the last one.
            if (++cloud.age % 10 == 0) {
                // A box 4 blocks out on X and Z and 2.5 up and down, with the round check below.
                class_238 box = new class_238(cloud.at, cloud.at).method_1009(CLOUD_RADIUS, 2.5D, CLOUD_RADIUS);
                for (class_1309 e : level.method_8390(class_1309.class, box, this::victim)) {
                    double dx = e.method_23317() - cloud.at.field_1352;
                    double dz = e.method_23321() - cloud.at.field_1350;
                    class_1293 poison = e.method_6112(class_1294.field_5899);
                    // Poison is reapplied only when absent or with under 15 ticks left, so it tops
                    // up 50 ticks without cutting short a longer poison from a bolt or burst.
                    if (dx * dx + dz * dz <= CLOUD_RADIUS * CLOUD_RADIUS
                            && (poison == null || poison.method_5584() < 15)) {
                        e.method_37222(new class_1293(class_1294.field_5899, 50, 0), this.phantom);
                    }
                }
            }
            if (cloud.age >= CLOUD_TICKS) clouds.remove();
        }
    }
}
