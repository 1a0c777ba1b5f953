// Stand-in for Minecraft's AzaleaBlock (class_5800): only what this mod calls.
package net.minecraft;

/** An azalea bush; bone meal may grow it into a tree (the subclass supplies the tree). */
public class class_5800 extends class_2261 implements class_2256 {
    private static final class_265 SHAPE = class_259.method_1084(class_2248.method_9541(0.0, 8.0, 0.0, 16.0, 16.0, 16.0), class_2248.method_9541(6.0, 0.0, 6.0, 10.0, 8.0, 10.0));

    public class_5800(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    protected boolean method_9695(class_2680 ground, class_1922 level, class_2338 pos) {
        return ground.method_27852(class_2246.field_10460) || super.method_9695(ground, level, pos);
    }

    @Override
    public boolean method_9651(class_4538 level, class_2338 pos, class_2680 state) {
        return level.method_8316(pos.method_10084()).method_15769();
    }

    @Override
    public boolean method_9650(class_1937 level, class_5819 random, class_2338 pos, class_2680 state) {
        return level.method_8409().method_43057() < 0.45F;
    }

    @Override
    public void method_9652(class_3218 level, class_5819 random, class_2338 pos, class_2680 state) {
    }
}
