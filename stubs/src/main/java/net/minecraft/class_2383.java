// Stand-in for Minecraft's HorizontalDirectionalBlock (class_2383): only what this mod calls.
package net.minecraft;

/** A block facing one of the four horizontal directions. */
public abstract class class_2383 extends class_2248 {
    public static final class_2753 field_11177 = class_2741.field_12481;

    protected class_2383(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_28498(field_11177) ? state.method_11657(field_11177, rotation.method_10503(state.method_11654(field_11177))) : state;
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_28498(field_11177) ? state.method_26186(mirror.method_10345(state.method_11654(field_11177))) : state;
    }
}
