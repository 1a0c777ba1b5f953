// Stand-in for Minecraft's Weight (class_6012): a non-negative weight.
package net.minecraft;

public record class_6012(int value) {
    /** of(weight). */
    public static class_6012 method_34977(int weight) {
        if (weight < 0) throw new IllegalArgumentException("Weight should be >= 0");
        return new class_6012(weight);
    }

    /** asInt. */
    public int method_34976() {
        return value;
    }
}
