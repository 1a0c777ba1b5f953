// Stand-in for Minecraft's BlockGetter (class_1922): only what this mod calls.
package net.minecraft;

public interface class_1922 extends class_5539 {
    /** getHeight: from the bottom to the top of the build range. */
    @Override
    default int method_31605() { return method_31600() - method_31607(); }
    class_2680 method_8320(class_2338 pos);
    class_3610 method_8316(class_2338 pos);
    @org.jspecify.annotations.Nullable class_2586 method_8321(class_2338 pos);
    int method_31607();
    int method_31600();
    default boolean method_31606(class_2338 pos) { return method_31601(pos.method_10264()); }
    default boolean method_31601(int y) { return y < method_31607() || y >= method_31600(); }
}
