// Stand-in for Minecraft's MobCategory (class_1311): only what this mod calls.
package net.minecraft;

/** Spawn categories with their caps. */
public enum class_1311 {
    /** MONSTER */
    field_6302("monster", 70, false),
    /** CREATURE */
    field_6294("creature", 10, true),
    /** AMBIENT */
    field_6303("ambient", 15, true),
    /** WATER_CREATURE */
    field_24460("water_creature", 5, true),
    /** WATER_AMBIENT */
    field_6300("water_ambient", 20, true),
    /** MISC */
    field_17715("misc", -1, true);

    private final String name;
    private final int max;
    private final boolean isFriendly;

    class_1311(String name, int max, boolean isFriendly) {
        this.name = name;
        this.max = max;
        this.isFriendly = isFriendly;
    }

    /** getName */
    public String method_6133() {
        return this.name;
    }

    /** getMaxInstancesPerChunk */
    public int method_6134() {
        return this.max;
    }

    /** isFriendly */
    public boolean method_6135() {
        return this.isFriendly;
    }
}
