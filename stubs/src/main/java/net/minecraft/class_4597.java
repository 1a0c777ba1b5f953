// Stand-in for Minecraft's class_4597: only what this mod calls.
package net.minecraft;

public interface class_4597 {
    class_4588 getBuffer(class_1921 renderType);

    /** Hands out one counting buffer per render type; draw flushes them. */
    public static class class_4598 implements class_4597 {
        private final java.util.Map<class_1921, class_287> buffers = new java.util.LinkedHashMap<>();
        private int draws;

        @Override
        public class_4588 getBuffer(class_1921 renderType) {
            return buffers.computeIfAbsent(renderType, t -> new class_287(null, t.method_23033(), t.method_23031()));
        }

        /**
         * Counts each built buffer instead of drawing it; Minecraft uploads and draws the meshes.
         */
        public void method_22993() {
            for (class_287 builder : buffers.values()) {
                class_9801 mesh = builder.method_60794();
                if (mesh != null) draws++;
            }
            buffers.clear();
        }

        public void method_22994(class_1921 renderType) {
            class_287 builder = buffers.remove(renderType);
            if (builder != null && builder.method_60794() != null) draws++;
        }

        public int draws() {
            return draws;
        }
    }
}
