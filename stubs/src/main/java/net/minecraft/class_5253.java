// Stand-in for Minecraft's ColorHelper (class_5253): only what this mod calls.
package net.minecraft;

public class class_5253 {
    /** Colours packed alpha-blue-green-red, as native images store them. */
    public static class class_8045 {
        public static int method_48342(int abgr) {
            return abgr >>> 24;
        }

        public static int method_48345(int abgr) {
            return abgr & 255;
        }

        public static int method_48346(int abgr) {
            return abgr >> 8 & 255;
        }

        public static int method_48347(int abgr) {
            return abgr >> 16 & 255;
        }

        /** ARGB to ABGR: swaps the red and blue bytes. */
        public static int method_60675(int argb) {
            return argb & 0xFF00FF00 | (argb & 0xFF0000) >> 16 | (argb & 0xFF) << 16;
        }
    }
}
