// Stand-in for Minecraft's EntityDataSerializer (class_2941): only what this mod calls.
package net.minecraft;

import java.util.function.UnaryOperator;

/** How a synced value is copied (the stand-in never sends it over a wire). */
public interface class_2941<T> {
    /** copy */
    T method_12714(T value);

    static <T> class_2941<T> of(UnaryOperator<T> copy) {
        return copy::apply;
    }
}
