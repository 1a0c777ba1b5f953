// Stand-in for Minecraft's FlowerBlock (class_2356): only what this mod calls.
package net.minecraft;

/** A small flower; it keeps the effect a suspicious stew made from it gives. */
public class class_2356 extends class_2261 {
    private static final class_265 SHAPE = class_2248.method_9541(5.0, 0.0, 5.0, 11.0, 10.0, 11.0);
    private final class_6880<class_1291> effect;
    private final float seconds;

    public class_2356(class_6880<class_1291> effect, float seconds, class_4970.class_2251 properties) {
        super(properties);
        this.effect = effect;
        this.seconds = seconds;
    }

    public class_6880<class_1291> theabyss$effect() { return effect; }

    public float theabyss$seconds() { return seconds; }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_243 offset = state.method_26226(level, pos);
        return SHAPE.method_1096(offset.field_1352, offset.field_1351, offset.field_1350);
    }
}
