// Stand-in for Minecraft's RecipeInput (class_9695): only what this mod calls.
package net.minecraft;

/** The stacks a recipe is matched against. */
public interface class_9695 {
    class_1799 method_59984(int index);

    int method_59983();

    default boolean method_59987() {
        for (int i = 0; i < method_59983(); i++)
            if (!method_59984(i).method_7960())
                return false;
        return true;
    }
}
