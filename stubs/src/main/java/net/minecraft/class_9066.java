// Stand-in for Minecraft's EntityAttachments (class_9066): only what this mod calls.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_9066 {
    private final Map<class_9064, class_243> points;

    private class_9066(Map<class_9064, class_243> points) {
        this.points = points;
    }

    /** builder */
    public static class_9067 method_55673() {
        return new class_9067();
    }

    /** The point of an attachment, or null when it has none. */
    public class_243 point(class_9064 attachment) {
        return points.get(attachment);
    }

    public static class class_9067 {
        private final Map<class_9064, class_243> points = new EnumMap<>(class_9064.class);

        /** attach(type, point) */
        public class_9067 method_55683(class_9064 attachment, class_243 point) {
            points.put(attachment, point);
            return this;
        }

        public class_9066 build() {
            return new class_9066(Map.copyOf(points));
        }
    }
}
