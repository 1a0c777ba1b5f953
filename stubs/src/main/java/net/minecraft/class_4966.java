// Stand-in for Minecraft's NoiseColumn (class_4966): only what this mod calls.
package net.minecraft;

public class class_4966 {
    private final int minY;
    private final class_2680[] column;

    public class_4966(int minY, class_2680[] column) {
        this.minY = minY;
        this.column = column;
    }

    /** The block at a height, air outside the column. */
    public class_2680 method_32892(int y) {
        int i = y - minY;
        return i >= 0 && i < column.length ? column[i] : class_2246.field_10124.method_9564();
    }
}
