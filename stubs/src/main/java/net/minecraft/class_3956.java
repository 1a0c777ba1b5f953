// Stand-in for Minecraft's RecipeType (class_3956): only what this mod calls.
package net.minecraft;

/** A kind of recipe; identity only. */
public interface class_3956<T extends class_1860<?>> {
    class_3956<class_1860<?>> field_17545 = method_17726("crafting");
    class_3956<class_3861> field_17546 = method_17726("smelting");

    static <T extends class_1860<?>> class_3956<T> method_17726(String name) {
        return class_2378.method_10230(class_7923.field_41188, class_2960.method_60656(name), new class_3956<T>() {
            @Override
            public String toString() {
                return name;
            }
        });
    }
}
