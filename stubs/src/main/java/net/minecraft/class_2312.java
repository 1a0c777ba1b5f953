// Stand-in for Minecraft's DiodeBlock / AbstractRedstoneGateBlock (class_2312): only what this mod calls.
package net.minecraft;

public abstract class class_2312 extends class_2383 {
    protected class_2312(class_4970.class_2251 properties) {
        super(properties);
    }
}
