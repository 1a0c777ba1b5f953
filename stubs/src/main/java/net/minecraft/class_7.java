// Stand-in for Minecraft's PathType (class_7): only what this mod calls.
package net.minecraft;

/** Kinds of path cells, each with its default malus (negative: never entered). */
public enum class_7 {
    /** BLOCKED */
    field_22(-1.0F),
    /** OPEN */
    field_7(0.0F),
    /** WALKABLE */
    field_12(0.0F),
    /** DANGER_FIRE */
    field_3(8.0F),
    /** DAMAGE_FIRE */
    field_14(16.0F),
    /** WATER */
    field_18(8.0F),
    /** WATER_BORDER */
    field_4(8.0F),
    /** LAVA */
    field_10(-1.0F),
    /** DANGER_OTHER */
    field_17(8.0F),
    /** DANGER_POWDER_SNOW / pointed dripstone */
    field_43351(-1.0F);

    private final float malus;

    class_7(float malus) {
        this.malus = malus;
    }

    /** getMalus */
    public float method_12() {
        return this.malus;
    }
}
