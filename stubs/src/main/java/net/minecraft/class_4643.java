// Stand-in for Minecraft's TreeConfiguration (class_4643): only what this mod calls.
package net.minecraft;

/** A tree feature's settings; the stand-in keeps the trunk placer. */
public class class_4643 implements class_3037 {
    public final class_5141 field_24136;

    public class_4643(class_5141 trunkPlacer) {
        this.field_24136 = trunkPlacer;
    }
}
