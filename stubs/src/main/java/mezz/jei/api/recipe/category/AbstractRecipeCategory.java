// Stand-in for JEI's AbstractRecipeCategory: only what this mod calls.
package mezz.jei.api.recipe.category;

public class AbstractRecipeCategory {
}
