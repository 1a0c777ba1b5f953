// Stand-in for Minecraft's Attributes (class_5134): only what this mod calls.
package net.minecraft;

/** The attributes entities use, as holders. */
public final class class_5134 {
    /** MAX_HEALTH */
    public static final class_6880<class_1320> field_23716 = register("generic.max_health", 20.0, 1.0, 1024.0);
    /** FOLLOW_RANGE */
    public static final class_6880<class_1320> field_23717 = register("generic.follow_range", 32.0, 0.0, 2048.0);
    /** KNOCKBACK_RESISTANCE */
    public static final class_6880<class_1320> field_23718 = register("generic.knockback_resistance", 0.0, 0.0, 1.0);
    /** MOVEMENT_SPEED */
    public static final class_6880<class_1320> field_23719 = register("generic.movement_speed", 0.7, 0.0, 1024.0);
    /** FLYING_SPEED */
    public static final class_6880<class_1320> field_23720 = register("generic.flying_speed", 0.4, 0.0, 1024.0);
    /** ATTACK_DAMAGE */
    public static final class_6880<class_1320> field_23721 = register("generic.attack_damage", 2.0, 0.0, 2048.0);
    /** ATTACK_KNOCKBACK */
    public static final class_6880<class_1320> field_23722 = register("generic.attack_knockback", 0.0, 0.0, 5.0);
    /** ATTACK_SPEED */
    public static final class_6880<class_1320> field_23723 = register("generic.attack_speed", 4.0, 0.0, 1024.0);
    /** ARMOR */
    public static final class_6880<class_1320> field_23724 = register("generic.armor", 0.0, 0.0, 30.0);
    /** ARMOR_TOUGHNESS */
    public static final class_6880<class_1320> field_23725 = register("generic.armor_toughness", 0.0, 0.0, 20.0);
    /** JUMP_STRENGTH */
    public static final class_6880<class_1320> field_23728 = register("generic.jump_strength", 0.42, 0.0, 32.0);
    /** SCALE */
    public static final class_6880<class_1320> field_47760 = register("generic.scale", 1.0, 0.0625, 16.0);
    /** STEP_HEIGHT */
    public static final class_6880<class_1320> field_47761 = register("generic.step_height", 0.6, 0.0, 10.0);
    /** GRAVITY */
    public static final class_6880<class_1320> field_49078 = register("generic.gravity", 0.08, -1.0, 1.0);
    /** SAFE_FALL_DISTANCE */
    public static final class_6880<class_1320> field_49079 = register("generic.safe_fall_distance", 3.0, -1024.0, 1024.0);
    /** OXYGEN_BONUS */
    public static final class_6880<class_1320> field_51583 = register("generic.oxygen_bonus", 0.0, 0.0, 1024.0);
    /** BLOCK_INTERACTION_RANGE */
    public static final class_6880<class_1320> field_47758 = register("player.block_interaction_range", 4.5, 0.0, 64.0);
    /** ENTITY_INTERACTION_RANGE */
    public static final class_6880<class_1320> field_47759 = register("player.entity_interaction_range", 3.0, 0.0, 64.0);

    private class_5134() {
    }

    private static class_6880<class_1320> register(String id, double defaultValue, double min, double max) {
        // The holder is built straight from the attribute and is not registered in the attribute
        // registry, unlike Minecraft, which registers each attribute and returns its registry
        // holder.
        return class_6880.method_40223(new class_1320("attribute.name." + id, defaultValue, min, max));
    }
}
