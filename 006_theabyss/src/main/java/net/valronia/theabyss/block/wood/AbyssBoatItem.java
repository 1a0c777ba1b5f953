/*
 * Places a boat entity of a supplied type where the player's look ray hits. It refuses when the
 * ray misses, when the player's eye point lies inside a nearby entity's grown box, or when the new
 * boat's box is obstructed, checked in that order by method_7836, which then calls getBoat to
 * build and position the entity.
 */
package net.valronia.theabyss.block.wood;

import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1301;
import net.minecraft.class_1657;
import net.minecraft.class_1690;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3468;
import net.minecraft.class_3959;
import net.minecraft.class_5712;

import org.jspecify.annotations.Nullable;

public class AbyssBoatItem extends class_1792 {
    /**
     * Filter for the nearby-entity scan: an entity must pass both field_6155 and its own
     * method_5863 test.
     */
    private static final Predicate<class_1297> ENTITY_PREDICATE = class_1301.field_6155.and(class_1297::method_5863);

    /**
     * Held as a Supplier and resolved only inside getBoat, so the entity type is looked up at each
     * use rather than at construction.
     */
    private final Supplier<? extends class_1299<? extends class_1690>> entityType;

    public AbyssBoatItem(Supplier<? extends class_1299<? extends class_1690>> entityType, class_1793 properties) {
        super(properties);
        this.entityType = entityType;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 itemStack = player.method_5998(hand);
        class_239 hitResult = method_7872(level, player, class_3959.class_242.field_1347);
        // A ray result of field_1333 returns early with a pass result, before any entity scan.
        if (hitResult.method_17783() == class_239.class_240.field_1333) {
            return class_1271.method_22430(itemStack);
        }

        // Refuse placement when an entity stands between the player's eyes and the target
        class_243 viewVector = player.method_5828(1.0f);
        // Search box is the player's box stretched 5 blocks along the view vector, then grown by 1
        // on every side; looking straight along +x, it reaches 5 further along x plus 1 more in
        // each direction.
        List<class_1297> entities = level.method_8333(
                player,
                player.method_5829().method_18804(viewVector.method_1021(5.0d)).method_1014(1.0d),
                ENTITY_PREDICATE
        );
        if (!entities.isEmpty()) {
            class_243 from = player.method_33571();
            for (class_1297 entity : entities) {
                // Each candidate's box is grown by its own method_5871 margin; if the eye point
                // from method_33571 lies inside any one of them, placement stops with a pass
                // result.
                class_238 box = entity.method_5829().method_1014(entity.method_5871());
                if (box.method_1006(from)) {
                    return class_1271.method_22430(itemStack);
                }
            }
        }

        // Only field_1332 hits go on to build a boat; any other non-miss result also passes.
        if (hitResult.method_17783() != class_239.class_240.field_1332) {
            return class_1271.method_22430(itemStack);
        }

        class_1690 boat = getBoat(level, hitResult, itemStack, player);
        if (boat == null) {
            // A null entity, like an obstructed box below, returns method_22431 with the stack
            // unchanged.
            return class_1271.method_22431(itemStack);
        }
        boat.method_36456(player.method_36454());
        if (!level.method_8587(boat, boat.method_5829())) {
            return class_1271.method_22431(itemStack);
        }
        // Spawning, the game event and the stack decrement happen only when method_8608 is false,
        // while the stat below is recorded on both branches.
        if (!level.method_8608()) {
            level.method_8649(boat);
            level.method_43275(player, class_5712.field_28738, hitResult.method_17784());
            itemStack.method_57008(1, player);
        }
        player.method_7259(class_3468.field_15372.method_14956(this));
        return class_1271.method_29237(itemStack, level.method_8608());
    }

    private @Nullable class_1690 getBoat(class_1937 level, class_239 hitResult, class_1799 itemStack, class_1657 player) {
        class_1690 boat = this.entityType.get().method_5883(level);
        if (boat != null) {
            class_243 location = hitResult.method_17784();
            boat.method_5814(location.field_1352, location.field_1351, location.field_1350);
            // The previous-position fields are set to the hit point too, so previous and current
            // positions match at spawn.
            boat.field_6014 = location.field_1352;
            boat.field_6036 = location.field_1351;
            boat.field_5969 = location.field_1350;
            // The configurator built from the stack and player is applied only for class_3218
            // levels; other levels get the bare positioned entity.
            if (level instanceof class_3218 serverLevel) {
                class_1299.method_48009(
                        serverLevel,
                        itemStack,
                        player
                ).accept(boat);
            }
        }

        return boat;
    }
}
