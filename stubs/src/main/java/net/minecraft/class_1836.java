// Stand-in for Minecraft's TooltipFlag (class_1836): only what this mod calls.
package net.minecraft;

public interface class_1836 {
    class_1836 field_41070 = () -> false;
    class_1836 field_41071 = () -> true;

    /** Whether advanced tooltips (F3+H) are on. */
    boolean method_8035();
}
