// Stand-in for Minecraft's WallBlock (class_2544): only what this mod calls.
package net.minecraft;

/** A wall post: a narrow column that blocks jumping over (1.5 blocks high). */
public class class_2544 extends class_2248 {
    private static final class_265 POST = class_2248.method_9541(4.0, 0.0, 4.0, 12.0, 16.0, 12.0);
    private static final class_265 COLLISION = class_2248.method_9541(4.0, 0.0, 4.0, 12.0, 24.0, 12.0);

    public class_2544(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return POST;
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return COLLISION;
    }
}
