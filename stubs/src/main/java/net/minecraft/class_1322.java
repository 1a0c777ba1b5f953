// Stand-in for Minecraft's AttributeModifier (class_1322): only what this mod calls.
package net.minecraft;

/** A change to an attribute, identified by id. */
public record class_1322(class_2960 comp_2447, double comp_2449, class_1323 comp_2450) {
    /** AttributeModifier.Operation */
    public static enum class_1323 {
        /** ADD_VALUE */
        field_6328,
        /** ADD_MULTIPLIED_BASE */
        field_6330,
        /** ADD_MULTIPLIED_TOTAL */
        field_6331
    }

    /** id */
    public class_2960 method_60718() {
        return this.comp_2447;
    }
}
