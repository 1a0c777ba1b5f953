// Stand-in for Minecraft's RegistryWrapper (class_7225): only what this mod calls.
package net.minecraft;

public interface class_7225<T> {
    public static interface class_7226<T> extends class_7225<T> {
        /** getOptional(key). */
        java.util.Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key);

        /** getOrThrow(key). */
        default class_6880.class_6883<T> method_46747(class_5321<T> key) {
            return method_46746(key).orElseThrow(() -> new IllegalStateException("Missing element " + key));
        }
    }
    public static interface class_7874 {
        /** getOptionalWrapper(registryKey). */
        <T> java.util.Optional<class_7226<T>> method_46759(class_5321<? extends class_2378<? extends T>> registryKey);

        /** getWrapperOrThrow(registryKey). */
        default <T> class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> registryKey) {
            return this.<T>method_46759(registryKey).orElseThrow(() -> new IllegalStateException("Registry " + registryKey.method_29177() + " not found"));
        }

        /** getOps(ops): the format's ops, knowing these registries. */
        default <V> class_6903<V> method_57093(com.mojang.serialization.DynamicOps<V> ops) {
            return class_6903.method_46632(ops, this);
        }
    }
}
