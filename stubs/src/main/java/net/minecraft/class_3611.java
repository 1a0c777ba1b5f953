// Stand-in for Minecraft's Fluid (class_3611): only what this mod calls.
package net.minecraft;

import org.jspecify.annotations.Nullable;

/** A fluid type. Its states are built at construction from the properties method_15775 adds. */
public abstract class class_3611 implements net.neoforged.neoforge.common.extensions.IFluidExtension {
    protected final class_2689<class_3611, class_3610> field_15904;
    private class_3610 defaultFluidState;

    protected class_3611() {
        class_2689.class_2690<class_3611, class_3610> builder = new class_2689.class_2690<>(this);
        method_15775(builder);
        this.field_15904 = builder.method_11668(class_3610::new);
        method_15781(field_15904.method_11664());
    }

    protected void method_15775(class_2689.class_2690<class_3611, class_3610> builder) {
    }

    public class_2689<class_3611, class_3610> method_15783() { return field_15904; }

    protected final void method_15781(class_3610 state) { this.defaultFluidState = state; }

    public final class_3610 method_15785() { return defaultFluidState; }

    public abstract class_1792 method_15774();

    protected void method_15776(class_1937 level, class_2338 pos, class_3610 state, class_5819 random) {
    }

    /** Scheduled fluid tick at pos. */
    protected void method_15778(class_1937 level, class_2338 pos, class_3610 state) {
    }

    protected @Nullable class_2394 method_15787() { return null; }

    public boolean method_15780(class_3611 fluid) { return fluid == this; }

    public boolean method_15791(class_6862<class_3611> tag) {
        return class_7923.field_41173.method_47983(this).method_40220(tag);
    }

    /**
     * Every fluid answers false here, the empty one included, whereas Minecraft's EmptyFluid
     * overrides this to return true.
     */
    protected boolean method_15794() { return false; }

    public abstract boolean method_15793(class_3610 state);

    public abstract int method_15779(class_3610 state);

    public abstract float method_15788(class_3610 state, class_1922 level, class_2338 pos);

    public abstract float method_20784(class_3610 state);

    protected abstract class_243 method_15782(class_1922 level, class_2338 pos, class_3610 state);

    public abstract int method_15789(class_4538 level);

    protected abstract float method_15784();

    protected abstract class_2680 method_15790(class_3610 state);

    public class_265 method_17775(class_3610 state, class_1922 level, class_2338 pos) {
        return state.method_15769() ? class_259.method_1073() : class_259.method_1081(0, 0, 0, 1, method_15788(state, level, pos), 1);
    }

    @Override
    public String toString() {
        return "Fluid{" + class_7923.field_41173.method_10221(this) + "}";
    }
}
