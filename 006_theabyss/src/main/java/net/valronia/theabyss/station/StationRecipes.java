/*
 * Finds the first recipe of each workstation type whose ingredients accept the current slot
 * contents, scanning the level's recipe manager in its own order. Arcane recipes fix a centre and
 * accept the eight ring slots in any rotation. Mortar and infuser recipes fix a fifth slot and
 * match the other four in any order through backtracking. Cutter recipes test a single ore. Each
 * lookup returns null when nothing matches.
 */
package net.valronia.theabyss.station;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_3218;
import net.minecraft.class_3956;
import net.minecraft.class_8786;
import net.valronia.theabyss.init.TheabyssModRecipeTypes;
import net.valronia.theabyss.jei_recipes.AbstractWorkstationRecipe;
import net.valronia.theabyss.jei_recipes.ArcaneRecipeTypeRecipe;
import net.valronia.theabyss.jei_recipes.CrystalCutterRecipeTypeRecipe;
import net.valronia.theabyss.jei_recipes.InfuserRecipeTypeRecipe;
import net.valronia.theabyss.jei_recipes.MortarRecipeTypeRecipe;

public final class StationRecipes {
    private StationRecipes() {
    }

    private static <T extends AbstractWorkstationRecipe> Iterable<class_8786<T>> all(
            class_3218 level, class_3956<T> type) {
        return level.method_8433().method_30027(type);
    }

    /**
     * grid[0] is the centre, checked against ingredient 0; grid[1] to grid[8] form the ring,
     * checked against ingredients 1 to 8.
     */
    public static ArcaneRecipeTypeRecipe arcane(class_3218 level, class_1799[] grid) {
        for (class_8786<ArcaneRecipeTypeRecipe> holder : all(level, TheabyssModRecipeTypes.ARCANE_RECIPE_TYPE.get())) {
            List<class_1856> ing = holder.comp_1933().method_8117();
            if (!ing.get(0).method_8093(grid[0])) continue;
            // The eight outer slots may match in any rotation.
            for (int turn = 0; turn < 8; turn++) {
                boolean ok = true;
                for (int i = 0; i < 8 && ok; i++) {
                    // A turn shifts the ring without mirroring it. With turn 2, grid[1] is checked
                    // against ingredient 3 and grid[8] against ingredient 1 + (7 + 2) % 8 = 2.
                    ok = ing.get(1 + ((i + turn) % 8)).method_8093(grid[1 + i]);
                }
                if (ok) return holder.comp_1933();
            }
        }
        return null;
    }

    public static MortarRecipeTypeRecipe mortar(class_3218 level, class_1799[] outer, class_1799 middle) {
        for (class_8786<MortarRecipeTypeRecipe> holder : all(level, TheabyssModRecipeTypes.MORTAR_RECIPE_TYPE.get())) {
            List<class_1856> ing = holder.comp_1933().method_8117();
            // Ingredient 4 must match the middle slot, and ingredients 0 to 3 must each match a
            // different outer stack in any order.
            if (ing.get(4).method_8093(middle) && shapeless(ing.subList(0, 4), outer)) return holder.comp_1933();
        }
        return null;
    }

    public static InfuserRecipeTypeRecipe infuser(class_3218 level, class_1799[] inputs, class_1799 somnium) {
        for (class_8786<InfuserRecipeTypeRecipe> holder : all(level, TheabyssModRecipeTypes.INFUSER_RECIPE_TYPE.get())) {
            List<class_1856> ing = holder.comp_1933().method_8117();
            if (ing.get(4).method_8093(somnium) && shapeless(ing.subList(0, 4), inputs)) return holder.comp_1933();
        }
        return null;
    }

    public static CrystalCutterRecipeTypeRecipe cutter(class_3218 level, class_1799 ore) {
        // An empty ore returns at once, without scanning recipes.
        if (ore.method_7960()) return null;
        for (class_8786<CrystalCutterRecipeTypeRecipe> holder : all(level, TheabyssModRecipeTypes.CRYSTAL_CUTTER_RECIPE_TYPE.get())) {
            if (holder.comp_1933().method_8117().get(0).method_8093(ore)) return holder.comp_1933();
        }
        return null;
    }

    private static boolean shapeless(List<class_1856> ingredients, class_1799[] stacks) {
        // The stack count must equal the ingredient count; otherwise the match fails before any
        // search.
        if (ingredients.size() != stacks.length) return false;
        return assign(ingredients, stacks, 0, new boolean[stacks.length]);
    }

    // Backtracking match of each ingredient to a distinct stack.
    private static boolean assign(List<class_1856> ingredients, class_1799[] stacks, int i, boolean[] used) {
        if (i == ingredients.size()) return true;
        for (int s = 0; s < stacks.length; s++) {
            if (used[s] || !ingredients.get(i).method_8093(stacks[s])) continue;
            used[s] = true;
            if (assign(ingredients, stacks, i + 1, used)) return true;
            used[s] = false;
        }
        return false;
    }
}
