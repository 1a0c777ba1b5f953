// Stand-in for Minecraft's EntityTypeTest / TypeFilter (class_5575): only what this mod calls.
package net.minecraft;

public interface class_5575<B, T extends B> {
    /** instanceOf(type) */
    static <B, T extends B> class_5575<B, T> method_31795(Class<T> type) {
        return new class_5575<>() {
            @Override
            public T method_31796(B value) {
                return type.isInstance(value) ? type.cast(value) : null;
            }

            @Override
            public Class<? extends B> method_31794() {
                return type;
            }
        };
    }

    /** downcast(value): the value as T, or null. */
    T method_31796(B value);

    /** getBaseClass */
    Class<? extends B> method_31794();
}
