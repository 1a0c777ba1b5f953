// Stand-in for Minecraft's ComparatorBlock (class_2286): only what this mod calls.
package net.minecraft;

public class class_2286 extends class_2312 {
    public class_2286(class_4970.class_2251 properties) {
        super(properties);
    }
}
