// Stand-in for Minecraft's Difficulty (class_1267): only what this mod calls.
package net.minecraft;

/** The game difficulties. */
public enum class_1267 {
    /** PEACEFUL */
    field_5801(0, "peaceful"),
    /** EASY */
    field_5805(1, "easy"),
    /** NORMAL */
    field_5802(2, "normal"),
    /** HARD */
    field_5807(3, "hard");

    private final int id;
    private final String key;

    class_1267(int id, String key) {
        this.id = id;
        this.key = key;
    }

    /** getId */
    public int method_5461() {
        return this.id;
    }

    /** getKey */
    public String method_5460() {
        return this.key;
    }

    /** byId */
    public static class_1267 method_5462(int id) {
        return values()[Math.floorMod(id, values().length)];
    }
}
