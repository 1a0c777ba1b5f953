// Stand-in for Minecraft's NoteBlockInstrument (class_2766): only what this mod calls.
package net.minecraft;

public enum class_2766 implements class_3542 {
    field_12648("harp"),
    field_12653("basedrum"),
    field_12651("bass"),
    field_12650("flute");

    private final String name;

    class_2766(String name) { this.name = name; }

    @Override public String method_15434() { return name; }
}
