// Stand-in for Minecraft's GrowingPlantBodyBlock (class_4864): only what this mod calls.
package net.minecraft;

/** A body segment of a growing plant; it becomes the head again when the tip is broken off. */
public abstract class class_4864 extends class_4863 implements class_2256 {
    protected class_4864(class_4970.class_2251 properties, class_2350 growthDirection, class_265 shape, boolean scheduleFluidTicks) {
        super(properties, growthDirection, shape, scheduleFluidTicks);
    }

    @Override
    protected class_2248 method_24946() {
        return this;
    }

    protected class_2680 method_38232(class_2680 from, class_2680 to) {
        return to;
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level, class_2338 pos,
            class_2338 neighborPos) {
        if (direction == field_22507.method_10153() && !state.method_26184(level, pos))
            level.method_39279(pos, this, 1);
        class_4865 head = method_24945();
        if (direction == field_22507 && !neighborState.method_27852(this) && !neighborState.method_27852(head))
            return method_38232(state, head.method_24948(level));
        // No fluid tick is scheduled here, even when scheduleFluidTicks was set, unlike Minecraft,
        // which schedules one in that case.
        return state;
    }

    @Override
    public boolean method_9651(class_4538 level, class_2338 pos, class_2680 state) {
        class_2338 tip = pos.method_10093(field_22507);
        while (level.method_8320(tip).method_27852(this)) tip = tip.method_10093(field_22507);
        class_2680 head = level.method_8320(tip);
        return head.method_27852(method_24945()) && method_24945().method_9651(level, tip, head);
    }

    @Override
    public boolean method_9650(class_1937 level, class_5819 random, class_2338 pos, class_2680 state) {
        return true;
    }

    @Override
    public void method_9652(class_3218 level, class_5819 random, class_2338 pos, class_2680 state) {
        class_2338 tip = pos.method_10093(field_22507);
        while (level.method_8320(tip).method_27852(this)) tip = tip.method_10093(field_22507);
        class_2680 head = level.method_8320(tip);
        if (head.method_27852(method_24945()))
            method_24945().method_9652(level, random, tip, head);
    }
}
