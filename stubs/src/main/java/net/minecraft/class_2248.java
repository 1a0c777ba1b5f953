// Stand-in for Minecraft's Block (class_2248): only what this mod calls.
package net.minecraft;

import java.util.List;
import java.util.function.Function;

import com.mojang.serialization.MapCodec;

import org.jspecify.annotations.Nullable;

/**
 * A block type. Its states are built at construction from the properties method_9515 adds; its
 * behaviour hooks live in class_4970.
 */
public class class_2248 extends class_4970 implements net.neoforged.neoforge.common.extensions.IBlockExtension, class_1935 {
    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 properties) {
        super(properties);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        this.field_10647 = builder.method_11668(class_2680::new);
        method_9590(field_10647.method_11664());
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    public class_2689<class_2248, class_2680> method_9595() {
        return field_10647;
    }

    public final class_2680 method_9564() {
        return defaultState;
    }

    protected final void method_9590(class_2680 state) {
        this.defaultState = state;
    }

    /** A box in pixels (0..16), as a block-unit shape. */
    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) {
        return class_259.method_1081(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }

    /** A codec for a block made only from its settings. */
    public static <B extends class_2248> MapCodec<B> method_54094(Function<class_4970.class_2251, B> factory) {
        return MapCodec.unit(() -> factory.apply(class_4970.class_2251.method_9637()));
    }

    protected MapCodec<? extends class_2248> method_53969() {
        return method_54094(class_2248::new);
    }

    public @Nullable class_2680 method_9605(class_1750 context) {
        return method_9564();
    }

    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
    }

    public class_2680 method_9576(class_1937 level, class_2338 pos, class_2680 state, class_1657 player) {
        return state;
    }

    public void method_9568(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
    }

    public class_1799 method_9574(class_4538 level, class_2338 pos, class_2680 state) {
        return new class_1799(this);
    }

    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
    }

    public void method_9591(class_1937 level, class_2338 pos, class_2680 state, class_1297 entity) {
    }

    public void method_9554(class_1937 level, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance) {
    }

    public float method_9520() {
        return field_23155.field_10660;
    }

    public float method_9499() {
        return field_23155.field_10668;
    }

    public float method_23349() {
        return field_23155.field_23157;
    }

    public float method_23350() {
        return field_23155.field_23158;
    }

    /** The item placing this block, or air when it has none. */
    @Override
    public class_1792 method_8389() {
        class_1792 item = class_1747.field_8003.get(this);
        return item != null ? item : class_1802.field_8162;
    }

    public String method_9539() {
        return class_156.method_646("block", class_7923.field_41175.method_10221(this));
    }

    public class_5250 method_9518() {
        return class_2561.method_43471(method_9539());
    }

    /** Drops stack as an item entity at the centre of pos. */
    public static void method_9577(class_1937 level, class_2338 pos, class_1799 stack) {
        if (level.method_8608() || stack.method_7960())
            return;
        class_1542 item = new class_1542(level, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack);
        item.method_6988();
        level.method_8649(item);
    }

    @Override
    public String toString() {
        return "Block{" + class_7923.field_41175.method_10221(this) + "}";
    }
    /** pushEntitiesUp: the new state, after lifting entities that would end up inside it. */
    public static class_2680 method_9582(class_2680 oldState, class_2680 newState, class_1936 level, class_2338 pos) {
        return newState;
    }
}
