/*
 * Sets where the abyss creatures and polar bears may spawn. register gives five abyss monster
 * types one shared rule that replaces their existing one, and adds an OR rule for polar bears that
 * can pass only when the level's key equals FROST. onPositionCheck is subscribed through the
 * annotation and forces the position check to succeed for bears in that same world. Both bear
 * paths compare the level key against FROST, so the two stay tied to one world.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1267;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1456;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3730;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_9169;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.RegisterSpawnPlacementsEvent;
import net.valronia.theabyss.platform.event.entity.living.MobSpawnEvent;

/**
 * Spawn-placement rules for the abyss monsters, plus extra spawn rules for polar bears in the
 * frost world.
 */
@EventBusSubscriber(modid = "theabyss")
public final class SpawnFixes {
    /**
     * Matched with == against the key from method_27983(), so both bear rules pass only when the
     * level reports this same key object.
     */
    private static final class_5321<class_1937> FROST = class_5321.method_29179(class_7924.field_41223,
            class_2960.method_60655("theabyss", "frost_world"));

    /**
     * Only static members are used, so no instances are made.
     */
    private SpawnFixes() {
    }

    /** Registers the spawn placements. */
    public static void register(RegisterSpawnPlacementsEvent event) {
        // Monsters: standard hostile spawn rules (not peaceful, dark enough, normal mob checks).
        monster(event, TheabyssModEntities.INFECTED_WOLF.get());
        monster(event, TheabyssModEntities.POWERED_WOLF.get());
        monster(event, TheabyssModEntities.GLOW_PUG.get());
        monster(event, TheabyssModEntities.HUMMINGBIRD.get());
        // Each monster call registers a separate REPLACE rule, so adding a type here drops
        // whatever predicate that type had before.
        monster(event, TheabyssModEntities.INFECTED_DRAGONFLY.get());

        // Polar bears: also allowed in the frost world when the normal mob checks pass.
        event.register(class_1299.field_6042, null, null,
                (type, level, reason, pos, random) -> level.method_8410().method_27983() == FROST
                        && class_1308.method_20636(type, level, reason, pos, random),
                RegisterSpawnPlacementsEvent.Operation.OR);
    }

    /** Registers the standard monster rule: not peaceful, dark enough, and the normal mob checks. */
    private static <T extends class_1588> void monster(RegisterSpawnPlacementsEvent event, class_1299<T> type) {
        // The && chain short-circuits in order: the difficulty test fails first on peaceful, and
        // only then do method_20679 and method_20636 run.
        event.register(type, class_9169.field_48745, class_2902.class_2903.field_13203,
                (t, level, reason, pos, random) -> level.method_8407() != class_1267.field_5801
                        && class_1588.method_20679(level, pos, random)
                        && class_1308.method_20636(t, level, reason, pos, random),
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
    }

    /** Lets polar bears pass the position check in the frost world for natural and chunk-generation spawns. */
    @SubscribeEvent
    public static void onPositionCheck(MobSpawnEvent.PositionCheck event) {
        // Any entity that is not a class_1456 leaves the event untouched, so its usual check
        // applies.
        if (event.getEntity() instanceof class_1456 bear) {
            // All four conditions must hold: the FROST key, one of the two spawn types, the
            // method_17892 test on the bear, and a false method_22345 on its bounding box.
            if (event.getLevel().method_8410().method_27983() == FROST
                    && (event.getSpawnType() == class_3730.field_16459
                            || event.getSpawnType() == class_3730.field_16472)
                    && event.getLevel().method_17892(bear)
                    && !event.getLevel().method_22345(bear.method_5829())) {
                // This is only ever set to SUCCEED, never to a failure, so a bear that misses any
                // condition still gets the normal check.
                event.setResult(MobSpawnEvent.PositionCheck.Result.SUCCEED);
            }
        }
    }
}
