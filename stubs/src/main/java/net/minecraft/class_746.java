// Stand-in for Minecraft's ClientPlayerEntity / LocalPlayer (class_746): only what this mod calls.
package net.minecraft;

public class class_746 extends class_742 {
    public class_746(class_638 world) {
        super(world);
    }

    public class_744 field_3913 = new class_744();
    private float underwaterVisibility = 1.0F;

    public float method_3140() {
        return underwaterVisibility;
    }
}
