/*
 * Reads, on the client, the recipes of one type held by the current connection, and returns an
 * empty list when there is no connection.
 */
package net.valronia.theabyss.jei_recipes;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_3956;
import net.minecraft.class_634;
import net.minecraft.class_8786;

// Client-side lookup of workstation recipes known to the current connection.
public final class WorkstationRecipeSync {
    private WorkstationRecipeSync() {
    }

    public static final class Client {
        private Client() {
        }

        public static <T extends AbstractWorkstationRecipe> List<class_8786<T>> recipes(class_3956<T> recipeType) {
            class_634 connection = class_310.method_1551().method_1562();
            if (connection == null) {
                return List.of();
            }
            // List.copyOf returns an unmodifiable snapshot, so later changes on the connection's
            // side are not seen by the caller.
            return List.copyOf(connection.method_2877().method_30027(recipeType));
        }
    }
}
