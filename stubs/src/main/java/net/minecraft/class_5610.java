// Stand-in for Minecraft's ModelPartData / PartDefinition (class_5610): a tree of part definitions.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_5610 {
    private final List<float[]> cuboids;
    private final class_5603 transform;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    class_5610(List<float[]> cuboids, class_5603 transform) {
        this.cuboids = cuboids;
        this.transform = transform;
    }

    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
        class_5610 child = new class_5610(builder.cuboids, transform);
        children.put(name, child);
        return child;
    }

    public class_5610 method_32116(String name) {
        return children.get(name);
    }

    public class_630 method_32112(int textureWidth, int textureHeight) {
        List<class_630.class_628> boxes = new ArrayList<>();
        // Keeps only box corners, dropping the texture offset, mirror flag and texture size that
        // Minecraft uses to build textured faces.
        for (float[] c : cuboids) boxes.add(new class_630.class_628(c[0], c[1], c[2], c[3], c[4], c[5]));
        Map<String, class_630> parts = new LinkedHashMap<>();
        children.forEach((n, d) -> parts.put(n, d.method_32112(textureWidth, textureHeight)));
        class_630 part = new class_630(boxes, parts);
        part.method_41920(transform);
        part.method_32085(transform);
        return part;
    }
}
