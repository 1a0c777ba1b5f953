/*
 * Builds the mortar's menu: container index 0 is the old result index that the base empties,
 * indices 1–4 are the outer ingredients and 5 is the middle one. The recipe lookup receives the
 * outer items in index order and the middle item separately. Taking the result spends one from
 * each of the five.
 */
package net.valronia.theabyss.world.inventory;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_9129;
import net.valronia.theabyss.init.TheabyssModMenus;
import net.valronia.theabyss.jei_recipes.MortarRecipeTypeRecipe;
import net.valronia.theabyss.station.StationRecipes;

import org.jspecify.annotations.Nullable;

/**
 * The mortar: four outer ingredients around a middle one.
 */
public class MortarMenu extends CraftingStationMenu {

	private static final int MIDDLE = 5;
	/**
	 * Container indices of the outer ingredients, in the order the recipe lookup receives them.
	 */
	private static final int[] OUTER = {1, 2, 3, 4};

	public MortarMenu(int id, class_1661 inventory, @Nullable class_9129 buffer) {
		this(id, inventory, readPos(buffer));
	}

	public MortarMenu(int id, class_1661 inventory, @Nullable class_2338 pos) {
		// Old result index 0: on the server, anything left at container index 0 is handed to the
		// player on opening, and no slot uses that index now.
		super(TheabyssModMenus.MORTAR.get(), id, inventory, pos, 6, 0);

		// The result slot belongs to the separate result container, not to container index 0.
		this.addResultSlot(134, 43);
		this.addCustomSlot(new class_1735(internal, 1, 26, 43));
		this.addCustomSlot(new class_1735(internal, 2, 44, 25));
		this.addCustomSlot(new class_1735(internal, 3, 62, 43));
		this.addCustomSlot(new class_1735(internal, 4, 44, 61));
		this.addCustomSlot(new class_1735(internal, MIDDLE, 44, 43));

		this.addPlayerInventory(inventory, 101);
	}

	@Override
	protected class_1799 computeResult(class_3218 level) {
		class_1799[] outer = new class_1799[OUTER.length];
		for (int i = 0; i < OUTER.length; i++)
			outer[i] = item(OUTER[i]);

		// Null means no recipe matches, which gives an empty result.
		MortarRecipeTypeRecipe recipe = StationRecipes.mortar(level, outer, item(MIDDLE));
		return recipe == null ? class_1799.field_8037 : recipe.method_8110(level.method_30349());
	}

	@Override
	protected void consume(class_1657 player) {
		// Outer slots are spent before the middle one; useOne skips empty slots.
		for (int outer : OUTER)
			useOne(outer);
		useOne(MIDDLE);
	}

	@Override
	protected class_3414 craftSound() {
		return class_3417.field_16865;
	}
}
