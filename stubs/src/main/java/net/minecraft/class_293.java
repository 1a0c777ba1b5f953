// Stand-in for Minecraft's VertexFormat (class_293): only what this mod calls.
package net.minecraft;

public class class_293 {
    private final String name;
    private final int vertexSize;
    private final class_296[] elements;

    public class_293(String name, int vertexSize, class_296... elements) {
        this.name = name;
        this.vertexSize = vertexSize;
        this.elements = elements;
    }

    /** getOffset(element): the element's byte offset in a vertex, or -1 when the format lacks it. */
    public int method_60835(class_296 element) {
        int offset = 0;
        for (class_296 e : elements) {
            if (e == element) return offset;
            offset += e.size();
        }
        return -1;
    }

    public int method_1362() {
        return vertexSize;
    }

    @Override
    public String toString() {
        return name;
    }

    /** How vertices join into primitives. */
    public enum class_5596 {
        field_27377(2), field_29344(2), field_27378(1), field_27379(3), field_27380(3), field_27381(3), field_27382(4);

        public final int field_27384;

        class_5596(int size) {
            this.field_27384 = size;
        }
    }
}
