// Stand-in for Minecraft's FireBlock (class_2358): only what this mod calls.
package net.minecraft;

public class class_2358 extends class_2248 {
    public class_2358(class_4970.class_2251 properties) {
        super(properties.method_9634());
    }
}
