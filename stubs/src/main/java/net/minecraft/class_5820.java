// Stand-in for Minecraft's LegacyRandomSource (class_5820): only what this mod calls.
package net.minecraft;

public class class_5820 extends class_5819 {
    public class_5820(long seed) {
        super(seed);
    }
}
