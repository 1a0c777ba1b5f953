// Stand-in for Minecraft's GrowingPlantBlock (class_4863): only what this mod calls.
package net.minecraft;

import org.jspecify.annotations.Nullable;

/** A plant of a head segment and body segments that grows along one direction. */
public abstract class class_4863 extends class_2248 {
    protected final class_2350 field_22507;
    protected final boolean field_22508;
    protected final class_265 field_22509;

    protected class_4863(class_4970.class_2251 properties, class_2350 growthDirection, class_265 shape, boolean scheduleFluidTicks) {
        super(properties);
        this.field_22507 = growthDirection;
        this.field_22509 = shape;
        this.field_22508 = scheduleFluidTicks;
    }

    protected abstract class_4865 method_24945();

    protected abstract class_2248 method_24946();

    protected class_2680 method_24948(class_1936 level) {
        return method_9564();
    }

    @Override
    public @Nullable class_2680 method_9605(class_1750 context) {
        class_2680 next = context.method_8045().method_8320(context.method_8037().method_10093(field_22507));
        return !next.method_27852(method_24945()) && !next.method_27852(method_24946()) ? method_24948(context.method_8045()) : method_24946().method_9564();
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
        class_2680 attached = level.method_8320(pos.method_10093(field_22507.method_10153()));
        // Any non-air block without fluid can carry the plant here, unlike Minecraft, which needs
        // a full sturdy face toward the plant on a block it can attach to.
        return attached.method_27852(method_24945()) || attached.method_27852(method_24946()) || !attached.method_26215() && attached.method_26227().method_15769();
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        if (!state.method_26184(level, pos))
            level.method_22352(pos, true);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return field_22509;
    }
}
