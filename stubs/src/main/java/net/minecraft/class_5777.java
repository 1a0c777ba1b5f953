// Stand-in for Minecraft's GlowLichenBlock (class_5777): only what this mod calls.
package net.minecraft;

import java.util.function.ToIntFunction;

/** A thin glowing growth on the faces of blocks. */
public class class_5777 extends class_2248 {
    private static final class_265 SHAPE = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 1.0, 16.0);

    public class_5777(class_4970.class_2251 properties) {
        super(properties.method_9634());
    }

    /** Light level emission: the given level for every state. */
    public static ToIntFunction<class_2680> method_37364(int light) {
        return state -> light;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPE;
    }
}
