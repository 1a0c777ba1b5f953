/*
 * Creating the static fields registers two ranged attributes in the attribute registry when the
 * class initializes, and bootstrap exists only to trigger that. The two lookups read an entity's
 * current value and fall back to a neutral result when the entity has no instance of the
 * attribute.
 */
package net.valronia.theabyss.fabric.server;

import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_1329;
import net.minecraft.class_1657;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/**
 * Attributes registered statically on the Fabric side.
 */
public final class FabricAttributes {
    /**
     * Defaults to 1.0 and is clamped to the range 0 to 1024; entities without it are treated as
     * having 1.0 by swimSpeed.
     */
    public static final class_6880<class_1320> SWIM_SPEED = class_2378.method_47985(
        class_7923.field_41190,
        class_2960.method_60655("theabyss", "swim_speed"),
        new class_1329("theabyss.swim_speed", 1.0, 0.0, 1024.0).method_26829(true));

    /**
     * Flight attribute: a positive value lets the player fly.
     */
    public static final class_6880<class_1320> CREATIVE_FLIGHT = class_2378.method_47985(
        class_7923.field_41190,
        class_2960.method_60655("theabyss", "creative_flight"),
        new class_1329("theabyss.creative_flight", 0.0, 0.0, 1.0).method_26829(true));

    private FabricAttributes() {}

    /**
     * Ensures the class is loaded, i.e. the attributes are registered.
     */
    public static void bootstrap() {}

    /**
     * The entity's swim speed; {@code 1.0} when the entity lacks the
     * attribute.
     */
    public static double swimSpeed(class_1309 entity) {
        class_1324 instance = entity.method_5996(SWIM_SPEED);
        return instance == null ? 1.0 : instance.method_6194();
    }

    /**
     * Whether the player earns the flight ability through the attribute.
     */
    public static boolean attributeFlight(class_1657 player) {
        class_1324 instance = player.method_5996(CREATIVE_FLIGHT);
        // Any value strictly above 0 grants flight. With a range of 0 to 1, the default of 0 means
        // off, and 0.5 or 1.0 means on.
        return instance != null && instance.method_6194() > 0.0;
    }
}
