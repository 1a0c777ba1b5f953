// Stand-in for Minecraft's AbstractCauldronBlock (class_2275): only what this mod calls.
package net.minecraft;

public abstract class class_2275 extends class_2248 {
    protected class_2275(class_4970.class_2251 properties) {
        super(properties);
    }

    /** Whether the cauldron can take a drip of fluid from dripstone above. */
    protected boolean method_32765(class_3611 fluid) {
        return false;
    }

    /** Receives a drip of fluid from stalactite above. */
    protected void method_9734(class_2680 state, class_1937 level, class_2338 pos, class_3611 fluid) {
    }
}
