// Stand-in for Minecraft's BlockEntityType (class_2591): only what this mod calls.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

import org.jspecify.annotations.Nullable;

/** A kind of block entity: how to make one, and which blocks may carry it. */
public class class_2591<T extends class_2586> {
    public static final class_2591<class_2586> field_11911 = register("sign", new class_2591<>((p, s) -> null, Set.of()));
    public static final class_2591<class_2586> field_40330 = register("hanging_sign", new class_2591<>((p, s) -> null, Set.of()));

    private final class_5559<? extends T> factory;
    private final Set<class_2248> validBlocks;

    public class_2591(class_5559<? extends T> factory, Set<class_2248> validBlocks) {
        this.factory = factory;
        this.validBlocks = new HashSet<>(validBlocks);
    }

    private static <T extends class_2586> class_2591<T> register(String id, class_2591<T> type) {
        return class_2378.method_10226(class_7923.field_41181, id, type);
    }

    public static @Nullable class_2960 method_11033(class_2591<?> type) {
        return class_7923.field_41181.method_10221(type);
    }

    public @Nullable T method_11032(class_2338 pos, class_2680 state) {
        return factory.create(pos, state);
    }

    public boolean method_20526(class_2680 state) {
        return validBlocks.contains(state.method_26204());
    }

    /** The blocks that may carry this type; the loader's add-blocks event adds to it. */
    public Set<class_2248> theabyss$validBlocks() {
        return validBlocks;
    }

    /** NeoForge's extension: one more block may carry this type. */
    public void addSupportedBlock(class_2248 block) {
        validBlocks.add(block);
    }

    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }

    public static final class class_2592<T extends class_2586> {
        private final class_5559<? extends T> factory;
        private final Set<class_2248> validBlocks;

        private class_2592(class_5559<? extends T> factory, Set<class_2248> validBlocks) {
            this.factory = factory;
            this.validBlocks = validBlocks;
        }

        public static <T extends class_2586> class_2592<T> method_20528(class_5559<? extends T> factory, class_2248... blocks) {
            return new class_2592<>(factory, Set.of(blocks));
        }

        public class_2591<T> method_11034(@Nullable Object dataFixerType) {
            return new class_2591<>(factory, validBlocks);
        }
    }
}
