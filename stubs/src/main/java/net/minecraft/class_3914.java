// Stand-in for Minecraft's ContainerLevelAccess (class_3914): only what this mod calls.
package net.minecraft;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

/** Where a menu's block is, when it has one. */
public interface class_3914 {
    class_3914 field_17304 = new class_3914() {
        @Override
        public <T> Optional<T> method_17395(BiFunction<class_1937, class_2338, T> function) {
            return Optional.empty();
        }
    };

    static class_3914 method_17392(class_1937 level, class_2338 pos) {
        return new class_3914() {
            @Override
            public <T> Optional<T> method_17395(BiFunction<class_1937, class_2338, T> function) {
                // In the stub a null result gives an empty Optional, and so the fallback of
                // method_17396, while Minecraft uses Optional.of, which throws on null.
                return Optional.ofNullable(function.apply(level, pos));
            }
        };
    }

    <T> Optional<T> method_17395(BiFunction<class_1937, class_2338, T> function);

    default <T> T method_17396(BiFunction<class_1937, class_2338, T> function, T fallback) {
        return method_17395(function).orElse(fallback);
    }

    default void method_17393(BiConsumer<class_1937, class_2338> consumer) {
        method_17395((level, pos) -> {
            consumer.accept(level, pos);
            return Optional.empty();
        });
    }
}
