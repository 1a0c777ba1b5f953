// Stand-in for Minecraft's DripstoneThickness (class_5691): only what this mod calls.
package net.minecraft;

public enum class_5691 implements class_3542 {
    field_28064("tip_merge"),
    field_28065("tip"),
    field_28066("frustum"),
    field_28067("middle"),
    field_28068("base");

    private final String name;

    class_5691(String name) { this.name = name; }

    @Override public String method_15434() { return name; }
}
