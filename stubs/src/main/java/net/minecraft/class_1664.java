// Stand-in for Minecraft's PlayerModelPart (class_1664): only what this mod calls.
package net.minecraft;

public enum class_1664 {
    field_7559("cape"), field_7564("jacket"), field_7568("left_sleeve"), field_7570("right_sleeve"),
    field_7566("left_pants_leg"), field_7565("right_pants_leg"), field_7563("hat");

    private final String id;

    class_1664(String id) { this.id = id; }

    public int method_7430() { return 1 << ordinal(); }
    public String method_7429() { return id; }
}
