/*
 * Runs the life of one temporary duel platform. create looks for open air above the boss and its
 * target, lays a disc of SHADOW_PLATFORM blocks, teleports the fighters onto it and announces it
 * with NightbladeArenaMessage. The owner then calls tick once per game tick. After duration ticks,
 * end sends everyone back to the positions stored in origins, and the disc shrinks from the rim
 * inward over DISSOLVE_TICKS. cancel is the abrupt alternative exit. floor lists only blocks this
 * arena placed, so teardown never removes anything that was already there.
 */
package net.valronia.theabyss.boss.nightblade;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.valronia.theabyss.init.TheabyssModBlocks;
import net.valronia.theabyss.init.TheabyssModParticleTypes;
import net.valronia.theabyss.network.NightbladeArenaMessage;
import net.valronia.theabyss.network.NightbladeImpactMessage;
import net.valronia.theabyss.util.AbyssTeleport;

/**
 * One duel, one arena. Everything here is placed RELATIVE to the duel pair:
 * a temporary platform raised in open air above the boss and its target.
 */
final class NightbladeArena {

    /* Radius of the platform disc. */
    static final double RADIUS = 9.5D;
    private static final double SPACING = 4.0D;
    /**
     * Ticks the disc takes to shrink from full radius to nothing once end has run.
     */
    private static final int DISSOLVE_TICKS = 20;

    /**
     * Horizontal midpoint of the pair at the found air height; the floor sits one block below its
     * y.
     */
    private final class_243 centre;
    private final int duration;
    /**
     * True only in phase 3, and passed unchanged to every NightbladeArenaMessage this arena sends.
     */
    private final boolean red;
    private final List<class_2338> floor = new ArrayList<>();
    /**
     * Insertion order is kept, so returnAll moves entities in the order they were lifted; lifting
     * the same entity again keeps only its latest origin.
     */
    private final Map<class_1309, class_243> origins = new LinkedHashMap<>();
    /**
     * Entities that already got the fall effect; a false result from add stops a repeat.
     */
    private final Set<class_1309> caught = new HashSet<>();
    private int age;
    /**
     * Stays -1 while the arena stands; end sets it to age, after which tick only dissolves.
     */
    private int dissolveStart = -1;

    private NightbladeArena(class_243 centre, int duration, boolean red) {
        this.centre = centre;
        this.duration = duration;
        this.red = red;
    }

    /**
     * Raises the platform and lines the fighters up on it. Returns null when
     * no clear space can be found above the pair.
     */
    static NightbladeArena create(NightbladeCombat combat, class_3218 level, class_1309 target) {
        class_243 bossAt = combat.boss.method_19538();
        class_243 targetAt = target.method_19538();
        // The higher y is used so the search starts above both fighters. For example, y 64.3 and
        // 70.9 give ground 70.9, and the first height tried is floor(70.9)+10 = 80.
        double ground = Math.max(bossAt.field_1351, targetAt.field_1351);
        class_243 middle = new class_243((bossAt.field_1352 + targetAt.field_1352) * 0.5D, ground,
                (bossAt.field_1350 + targetAt.field_1350) * 0.5D);
        // Search 10 to 26 blocks above the higher of the two for open air.
        double top = Double.NaN;
        for (int up = 10; up <= 26 && Double.isNaN(top); up++)
            if (clear(level, middle.field_1352, Math.floor(ground) + up, middle.field_1350)) top = Math.floor(ground) + up;
        if (Double.isNaN(top)) return null;
        // Later phases hold the arena longer.
        int duration = combat.phase() == 1 ? 240 : combat.phase() == 2 ? 280 : 320;
        // Any phase other than 1 or 2 gets 320 ticks, but only phase 3 makes the arena red.
        NightbladeArena arena = new NightbladeArena(new class_243(middle.field_1352, top, middle.field_1350), duration,
                combat.phase() == 3);
        // build runs before pull so the floor already exists under the fighters when they are
        // teleported.
        arena.build(level);
        arena.pull(combat, level, target);
        NightbladeArenaMessage.around(level, arena.centre, (float) RADIUS, duration, arena.red);
        return arena;
    }

    private static boolean clear(class_3218 level, double x, double top, double z) {
        // There are 13 samples: indices 0 to 11 spaced 30 degrees apart, plus index 12 at the
        // centre. For example, i=3 sits at 90 degrees with radius 4.75.
        for (int i = 0; i < 13; i++) {
            double angle = i * Math.PI * 2.0D / 12.0D;
            // Samples alternate between the rim and half the radius; the last
            // sample checks the middle.
            double radius = i == 12 ? 0.0D : i % 2 == 0 ? RADIUS : RADIUS / 2.0D;
            class_2338 column = class_2338.method_49637(x + Math.cos(angle) * radius, top, z + Math.sin(angle) * radius);
            // Each column must be air from one block below top, where the floor goes, to three
            // above; a single solid block rejects the whole height.
            for (int dy = -1; dy <= 3; dy++)
                if (!level.method_8320(column.method_10086(dy)).method_26215()) return false;
        }
        return true;
    }

    private void build(class_3218 level) {
        // reach of 10 bounds a square loop that the distance test trims to a disc. For example,
        // (6,7) gives 85 ≤ 90.25 and is kept, while (7,7) gives 98 and is skipped.
        int reach = (int) Math.ceil(RADIUS);
        class_2338 base = class_2338.method_49637(centre.field_1352, centre.field_1351 - 1.0D, centre.field_1350);
        for (int dx = -reach; dx <= reach; dx++)
            for (int dz = -reach; dz <= reach; dz++) {
                if (dx * dx + dz * dz > RADIUS * RADIUS) continue;
                class_2338 pos = base.method_10069(dx, 0, dz);
                // Only air is filled; existing blocks are never replaced.
                if (!level.method_8320(pos).method_26215()) continue;
                level.method_8652(pos, TheabyssModBlocks.SHADOW_PLATFORM.get().method_9564(), 2);
                // Only positions actually placed are recorded, and these are all that dissolve and
                // cancel later remove.
                floor.add(pos);
            }
    }

    private void pull(NightbladeCombat combat, class_3218 level, class_1309 target) {
        // Horizontal direction from the boss to the target, with y zeroed.
        class_243 axis = target.method_19538().method_1020(combat.boss.method_19538()).method_18805(1.0D, 0.0D, 1.0D);
        // When the two nearly overlap (squared length under 1e-4), +x is used instead of
        // normalising a near-zero vector.
        axis = axis.method_1027() < 1.0e-4D ? new class_243(1.0D, 0.0D, 0.0D) : axis.method_1029();
        // Horizontal perpendicular to axis, used to shift extra players sideways.
        class_243 side = new class_243(-axis.field_1350, 0.0D, axis.field_1352);
        List<class_1309> foes = new ArrayList<>();
        foes.add(target);
        // Only other players within 20 blocks join; non-player enemies stay where they are.
        for (class_1309 enemy : combat.enemiesAround(20.0D))
            if (enemy instanceof class_1657 && enemy != target) foes.add(enemy);
        // Nightblade stands at the back, the target in front of it, other
        // players fanned out to either side.
        lift(level, combat.boss, centre.method_1020(axis.method_1021(SPACING)), axis);
        // The boss lands 4 blocks behind centre facing along axis, and each foe 4 blocks ahead
        // facing back, so the two sides face each other 8 blocks apart.
        for (int i = 0; i < foes.size(); i++) {
            // Integer division gives offsets of 0, +1.8, -1.8, +3.6 and -3.6 for i = 0 to 4.
            double offset = i == 0 ? 0.0D : (i % 2 == 1 ? 1 : -1) * 1.8D * ((i + 1) / 2);
            lift(level, foes.get(i), centre.method_1019(axis.method_1021(SPACING)).method_1019(side.method_1021(offset)),
                    axis.method_1021(-1.0D));
        }
        combat.shake(level, 32.0D, 1.6F, 0.6F);
        level.method_43128(null, centre.field_1352, centre.field_1351, centre.field_1350,
                class_3417.field_23117.comp_349(), class_3419.field_15251, 1.6F, 0.6F);
        level.method_43128(null, centre.field_1352, centre.field_1351, centre.field_1350, class_3417.field_14879,
                class_3419.field_15251, 1.4F, 0.5F);
    }

    private void lift(class_3218 level, class_1309 entity, class_243 to, class_243 facing) {
        class_243 from = entity.method_19538();
        // Remembered for the return trip.
        origins.put(entity, from);
        // atan2(-x, z) turns the facing vector into a yaw in degrees. For example, facing +z gives
        // 0 and facing +x gives -90.
        float yaw = (float) Math.toDegrees(Math.atan2(-facing.field_1352, facing.field_1350));
        teleport(level, entity, to, yaw);
        // Departure particles use the position read before the teleport; arrival particles appear
        // at to.
        level.method_14199(class_2398.field_11237, from.field_1352, from.field_1351 + 1.0D, from.field_1350,
                20, 0.3D, 1.0D, 0.3D, 0.05D);
        level.method_14199(class_2398.field_23190, from.field_1352, from.field_1351 + 1.0D, from.field_1350,
                30, 0.3D, 1.0D, 0.3D, 0.3D);
        level.method_14199(TheabyssModParticleTypes.END_SWORD_PT.get(),
                to.field_1352, to.field_1351 + 1.0D, to.field_1350, 16, 0.4D, 0.8D, 0.4D, 0.05D);
    }

    private void teleport(class_3218 level, class_1309 entity, class_243 to, float yaw) {
        // Server players move through AbyssTeleport, keep their own pitch and receive
        // NightbladeImpactMessage. Other entities are moved directly, with yaw, head and body
        // rotation all set.
        if (entity instanceof class_3222 player) {
            AbyssTeleport.level(player, level, to.field_1352, to.field_1351, to.field_1350, yaw, player.method_36455());
            NightbladeImpactMessage.send(player, false);
        } else {
            entity.method_5859(to.field_1352, to.field_1351, to.field_1350);
            entity.method_36456(yaw);
            entity.method_5847(yaw);
            entity.method_5636(yaw);
        }
        // Velocity is zeroed and method_38785 is called after every move, both when lifting and
        // when returning.
        entity.method_18799(class_243.field_1353);
        entity.method_38785();
    }

    /** True once the platform has fully dissolved. */
    boolean tick(NightbladeCombat combat, class_3218 level) {
        age++;
        if (dissolveStart < 0) {
            // Particles along the rim so the edge of the platform is visible.
            if (age % 3 == 0) {
                // The rim point is picked at a random angle from the boss's random source, three
                // particle bursts every nine ticks on average.
                double angle = combat.boss.method_59922().method_43058() * Math.PI * 2.0D;
                double x = centre.field_1352 + Math.cos(angle) * RADIUS;
                double z = centre.field_1350 + Math.sin(angle) * RADIUS;
                level.method_14199(class_2398.field_11251, x, centre.field_1351 - 0.2D, z, 3, 0.2D, 0.05D, 0.2D, 0.01D);
                level.method_14199(class_2398.field_22246, x, centre.field_1351 + 0.1D, z, 1, 0.1D, 0.05D, 0.1D, 0.0D);
            }
            // Anything that drops below the platform gets the effect, once.
            for (class_1309 entity : origins.keySet())
                if (entity.method_5805() && entity.method_23318() < centre.field_1351 - 2.0D && caught.add(entity))
                    entity.method_6092(new class_1293(class_1294.field_5906, 200, 0, false, false));
            // end runs once, because it sets dissolveStart and every later tick takes the dissolve
            // branch; this call still returns false.
            if (age >= duration) end(level);
            return false;
        }
        int step = age - dissolveStart;
        // keep shrinks linearly, so step 5 gives 9.5 × 0.75 = 7.125.
        double keep = RADIUS * (1.0D - step / (double) DISSOLVE_TICKS);
        floor.removeIf(pos -> {
            double dx = pos.method_10263() + 0.5D - centre.field_1352;
            double dz = pos.method_10260() + 0.5D - centre.field_1350;
            // Distance is measured from the block's centre, and blocks strictly inside keep
            // survive this tick.
            if (dx * dx + dz * dz < keep * keep) return false;
            removeBlock(level, pos);
            return true;
        });
        // At step 20 keep is 0, so no block passes the < test and all remaining blocks are
        // removed, which makes the result true.
        return floor.isEmpty() || step >= DISSOLVE_TICKS;
    }

    private void end(class_3218 level) {
        // The first dissolve tick therefore has step 1.
        dissolveStart = age;
        NightbladeArenaMessage.around(level, centre, (float) RADIUS, 0, red);
        returnAll(level);
        level.method_43128(null, centre.field_1352, centre.field_1351, centre.field_1350, class_3417.field_14879,
                class_3419.field_15251, 1.4F, 0.7F);
    }

    private void returnAll(class_3218 level) {
        for (Map.Entry<class_1309, class_243> entry : origins.entrySet()) {
            class_1309 entity = entry.getKey();
            // Dead entities and those in another level are skipped, not returned, yet still
            // dropped from origins below.
            if (!entity.method_5805() || entity.method_37908() != level) continue;
            class_243 at = entity.method_19538();
            level.method_14199(class_2398.field_11237, at.field_1352, at.field_1351 + 1.0D, at.field_1350,
                    16, 0.3D, 0.8D, 0.3D, 0.05D);
            // The entity keeps its current yaw on the way back.
            teleport(level, entity, entry.getValue(), entity.method_36454());
            // Clear the effect handed out to those who fell.
            entity.method_6016(class_1294.field_5906);
        }
        // After clearing, a second returnAll moves no one, and tick's fall check no longer covers
        // anyone.
        origins.clear();
    }

    /** Teardown for an aborted duel: the floor goes at once, without dissolving. */
    void cancel(class_3218 level) {
        // If end already ran, everyone was returned, so only the floor remains to remove.
        if (dissolveStart < 0) {
            NightbladeArenaMessage.around(level, centre, (float) RADIUS, 0, red);
            returnAll(level);
        }
        // Unlike dissolving, every remaining block goes in a single pass.
        for (class_2338 pos : floor) removeBlock(level, pos);
        floor.clear();
    }

    /** Only clears positions that still hold the shadow platform. */
    private void removeBlock(class_3218 level, class_2338 pos) {
        if (level.method_8320(pos).method_27852(TheabyssModBlocks.SHADOW_PLATFORM.get()))
            level.method_8650(pos, false);
    }
}
