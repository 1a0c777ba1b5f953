// Stand-in for Minecraft's SingleRecipeInput (class_9696): only what this mod calls.
package net.minecraft;

public record class_9696(class_1799 comp_2675) implements class_9695 {
    @Override
    public class_1799 method_59984(int index) {
        if (index != 0)
            throw new IllegalArgumentException("No item for index " + index);
        return comp_2675;
    }

    @Override
    public int method_59983() {
        return 1;
    }
}
