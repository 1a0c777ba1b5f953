// Stand-in for JEI's RecipeType: a category's id and the class of its recipes.
package mezz.jei.api.recipe;

import net.minecraft.class_2960;
import net.minecraft.class_8786;

/**
 * Unlike JEI's RecipeType, no equals or hashCode is defined, so same-uid types compare unequal.
 */
public final class RecipeType<T> {
    private final class_2960 uid;
    private final Class<? extends T> recipeClass;

    public RecipeType(class_2960 uid, Class<? extends T> recipeClass) {
        this.uid = uid;
        this.recipeClass = recipeClass;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <R extends net.minecraft.class_1860<?>> RecipeType<class_8786<R>> createRecipeHolderType(class_2960 uid) {
        return new RecipeType(uid, class_8786.class);
    }

    public class_2960 getUid() {
        return uid;
    }

    public Class<? extends T> getRecipeClass() {
        return recipeClass;
    }

    @Override
    public String toString() {
        return "RecipeType[" + uid + "]";
    }
}
