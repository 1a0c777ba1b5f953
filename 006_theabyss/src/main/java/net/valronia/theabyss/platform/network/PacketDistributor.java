/*
 * Static helpers that route network payloads through Platform.get(), with one method per audience:
 * a single player, a dimension, every player, an entity's trackers, or those trackers plus the
 * entity. Each method sends the required payload first and then each extra in array order, making
 * one platform call per payload.
 */
package net.valronia.theabyss.platform.network;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.valronia.theabyss.platform.Platform;

/** Sends payloads to connected players. */
public final class PacketDistributor {

    /**
     * The constructor is private because the class holds only static methods and is never
     * instantiated.
     */
    private PacketDistributor() {}

    /** Sends a payload (and any extras) to a single player. */
    public static void sendToPlayer(class_3222 player, class_8710 payload, class_8710... payloads) {
        // The required payload always goes first. With no extras the varargs array is empty and
        // the loop does nothing. For example, sendToPlayer(p, a, b, c) makes three calls: for a,
        // then b, then c.
        Platform.get().sendToPlayer(player, payload);
        for (class_8710 extra : payloads) {
            Platform.get().sendToPlayer(player, extra);
        }
    }

    /** Sends a payload (and any extras) to every player in the given dimension. */
    public static void sendToPlayersInDimension(
            class_3218 level, class_8710 payload, class_8710... payloads) {
        // Platform.get() is called again for each payload rather than kept in a local.
        Platform.get().sendToPlayersInDimension(level, payload);
        for (class_8710 extra : payloads) {
            Platform.get().sendToPlayersInDimension(level, extra);
        }
    }

    /** Sends a payload (and any extras) to every connected player. */
    public static void sendToAllPlayers(class_8710 payload, class_8710... payloads) {
        Platform.get().sendToAllPlayers(payload);
        for (class_8710 extra : payloads) {
            Platform.get().sendToAllPlayers(extra);
        }
    }

    /** Sends a payload (and any extras) to every player tracking the given entity. */
    public static void sendToPlayersTrackingEntity(
            class_1297 entity, class_8710 payload, class_8710... payloads) {
        Platform.get().sendToPlayersTrackingEntity(entity, payload);
        for (class_8710 extra : payloads) {
            Platform.get().sendToPlayersTrackingEntity(entity, extra);
        }
    }

    /** Sends a payload (and any extras) to every player tracking the entity, and to the entity itself. */
    public static void sendToPlayersTrackingEntityAndSelf(
            class_1297 entity, class_8710 payload, class_8710... payloads) {
        Platform.get().sendToPlayersTrackingEntityAndSelf(entity, payload);
        for (class_8710 extra : payloads) {
            Platform.get().sendToPlayersTrackingEntityAndSelf(entity, extra);
        }
    }
}
