// Stand-in for Minecraft's Tool (class_9424): only what this mod calls.
package net.minecraft;

public record class_9424(java.util.List<class_9425> comp_2498, float comp_2499, int comp_2500) {
    /** A mining rule: blocks of a tag, the speed on them and whether they drop. */
    public record class_9425(class_6862<class_2248> comp_2501, java.util.Optional<Float> comp_2502, java.util.Optional<Boolean> comp_2503) {
        /** overrideSpeed(tag, speed). */
        public static class_9425 method_58433(class_6862<class_2248> tag, float speed) {
            return new class_9425(tag, java.util.Optional.of(speed), java.util.Optional.empty());
        }
    }
}
