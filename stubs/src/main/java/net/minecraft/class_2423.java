// Stand-in for Minecraft's NetherPortalBlock (class_2423): only what this mod calls.
package net.minecraft;

/** A portal pane along the X or Z axis. */
public class class_2423 extends class_2248 implements class_9797 {
    public static final class_2754<class_2350.class_2351> field_11310 = class_2754.method_11849("axis", class_2350.class_2351.class,
            axis -> axis != class_2350.class_2351.field_11052);
    private static final class_265 X = class_2248.method_9541(0.0, 0.0, 6.0, 16.0, 16.0, 10.0);
    private static final class_265 Z = class_2248.method_9541(6.0, 0.0, 0.0, 10.0, 16.0, 16.0);

    public class_2423(class_4970.class_2251 properties) {
        super(properties);
        method_9590(method_9564().method_11657(field_11310, class_2350.class_2351.field_11048));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11310);
    }

    /** The vanilla nether portal leads nowhere in the stand-in (it has no nether level). */
    @Override
    public @org.jspecify.annotations.Nullable class_5454 method_60770(class_3218 level, class_1297 entity, class_2338 portalEntryPos) {
        return null;
    }

    /** entityInside: an entity that may use portals is taken by this one. */
    @Override
    protected void method_9548(class_2680 state, class_1937 level, class_2338 pos, class_1297 entity) {
        if (entity.method_5822(false)) entity.theabyss$usePortal(this, pos);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return state.method_11654(field_11310) == class_2350.class_2351.field_11051 ? Z : X;
    }
}
