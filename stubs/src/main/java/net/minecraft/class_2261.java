// Stand-in for Minecraft's BushBlock (class_2261): only what this mod calls.
package net.minecraft;

/** A plant that stands on dirt-like ground and breaks when that ground goes. */
public class class_2261 extends class_2248 {
    public class_2261(class_4970.class_2251 properties) {
        super(properties);
    }

    protected boolean method_9695(class_2680 ground, class_1922 level, class_2338 pos) {
        class_2248 b = ground.method_26204();
        return ground.method_26164(class_3481.field_29822) || b == class_2246.field_10566 || b == class_2246.field_10219 || b instanceof class_2344;
    }

    /**
     * This stub asks only method_9695 about the block below; NeoForge first lets the ground
     * block's plant-sustaining hook decide.
     */
    @Override
    protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
        class_2338 below = pos.method_10074();
        return method_9695(level.method_8320(below), level, below);
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level, class_2338 pos,
            class_2338 neighborPos) {
        return !state.method_26184(level, pos) ? class_2246.field_10124.method_9564() : super.method_9559(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    protected boolean method_9579(class_2680 state, class_1922 level, class_2338 pos) {
        return state.method_26227().method_15769();
    }
}
