// Stand-in for Minecraft's SmeltingRecipe (class_3861): only what this mod calls.
package net.minecraft;

/** A furnace recipe: one ingredient, one result. */
public class class_3861 implements class_1860<class_9696> {
    private final class_1856 ingredient;
    private final class_1799 result;

    /**
     * The stub keeps only the ingredient and the result, while Minecraft's recipe also stores the
     * group, experience and cooking time.
     */
    public class_3861(String group, class_1856 ingredient, class_1799 result, float experience, int cookingTime) {
        this.ingredient = ingredient;
        this.result = result;
    }

    @Override
    public boolean method_8115(class_9696 input, class_1937 level) {
        return ingredient.method_8093(input.comp_2675());
    }

    @Override
    public class_1799 method_8116(class_9696 input, class_7225.class_7874 registries) {
        return result.method_7972();
    }

    /** assemble, as the cooking recipes name it. */
    public class_1799 method_59982(class_9696 input, class_7225.class_7874 registries) {
        return method_8116(input, registries);
    }

    @Override
    public boolean method_8113(int width, int height) {
        return true;
    }

    @Override
    public class_1799 method_8110(class_7225.class_7874 registries) {
        return result;
    }

    @Override
    public class_2371<class_1856> method_8117() {
        return class_2371.method_10212(class_1856.field_9017, ingredient);
    }

    @Override
    public class_1865<?> method_8119() {
        // The stub returns null here, while Minecraft returns the smelting serializer.
        return null;
    }

    @Override
    public class_3956<?> method_17716() {
        return class_3956.field_17546;
    }
}
