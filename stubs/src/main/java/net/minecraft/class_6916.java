// Stand-in for Minecraft's DensityFunctions (class_6916): only what this mod calls.
package net.minecraft;

public final class class_6916 {
    private class_6916() {
    }

    /** zero */
    public static class_6910 method_40479() {
        return method_40480(0.0D);
    }

    /** constant */
    public static class_6910 method_40480(double value) {
        return context -> value;
    }
}
