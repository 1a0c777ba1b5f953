// Stand-in for Minecraft's BackgroundRenderer / FogRenderer (class_758): only what this mod calls.
package net.minecraft;

public class class_758 {
    /** levelFogColor: sets GL fog colour; drawing does nothing here. */
    public static void method_3212() { }
    /** setupNoFog: GL state; drawing does nothing here. */
    public static void method_23792() { }
    /** Which fog is being set up: the sky's or the terrain's. */
    public enum class_4596 {
        field_20945, field_20946
    }
}
