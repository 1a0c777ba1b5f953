/*
 * Builds the arcane station's menu on the shared crafting-station base: nine grid slots over
 * container indices 0–8, one result slot, then the player inventory. Whenever the base asks for a
 * result, computeResult first checks ArcanePower at the block position and stores the answer in a
 * synced integer. Only when powered does it look up an arcane recipe from the grid. After the
 * result is taken, consume spends one item from each grid slot.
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
import net.minecraft.class_3915;
import net.minecraft.class_9129;
import net.valronia.theabyss.init.TheabyssModMenus;
import net.valronia.theabyss.jei_recipes.ArcaneRecipeTypeRecipe;
import net.valronia.theabyss.station.ArcanePower;
import net.valronia.theabyss.station.StationRecipes;

import org.jspecify.annotations.Nullable;

/**
 * The arcane crafting station: a 3x3 grid whose result only appears while the station has arcane power.
 */
public class ArcaneMenu extends CraftingStationMenu {

	/**
	 * Synced flag read by powered(), where 1 means powered and 0 means not. It starts at 1 on both
	 * sides until the value computed on the server arrives.
	 */
	private final class_3915 powered = class_3915.method_17403();

	public ArcaneMenu(int id, class_1661 inventory, @Nullable class_9129 buffer) {
		this(id, inventory, readPos(buffer));
	}

	public ArcaneMenu(int id, class_1661 inventory, @Nullable class_2338 pos) {
		// Container size 10: indices 0–8 are the grid, and index 9 is the old result index that
		// the base empties back to the player on opening.
		super(TheabyssModMenus.ARCANE.get(), id, inventory, pos, 10, 9);

		// the 3x3 input grid (screen x,y per slot)
		int[][] at = {{44, 43}, {8, 43}, {17, 16}, {44, 7}, {71, 16}, {80, 43}, {71, 70}, {44, 79}, {17, 70}};
		// Slot i shows grid index i. The coordinates put index 0 in the centre at (44,43) with the
		// rest around it, so recipe matching sees that order rather than a row-by-row layout.
		for (int i = 0; i < 9; i++)
			addCustomSlot(new class_1735(internal, i, at[i][0], at[i][1]));
		addResultSlot(152, 43);

		this.addPlayerInventory(inventory, 101);

		this.powered.method_17404(1);
		this.method_17362(powered);
	}

	/** Whether the station has arcane power; synced to the client. */
	public boolean powered() {
		return this.powered.method_17407() != 0;
	}

	private class_1799[] grid() {
		class_1799[] grid = new class_1799[9];
		for (int i = 0; i < 9; i++)
			grid[i] = item(i);
		return grid;
	}

	@Override
	protected class_1799 computeResult(class_3218 level) {
		// Power is checked at the station's own block coordinates on every computation. The flag
		// is written before the early return, so the client also learns when power is lost and no
		// result is offered.
		boolean power = ArcanePower.powered(level, new class_2338(this.x, this.y, this.z));
		this.powered.method_17404(power ? 1 : 0);
		if (!power)
			return class_1799.field_8037; // no power, no result

		ArcaneRecipeTypeRecipe recipe = StationRecipes.arcane(level, grid());
		// No matching recipe gives an empty result; otherwise the recipe's output is built with
		// data supplied by the level.
		return recipe == null ? class_1799.field_8037 : recipe.method_8110(level.method_30349());
	}

	@Override
	protected void consume(class_1657 player) {
		// All nine grid slots are spent by one each; useOne skips slots that are empty.
		for (int i = 0; i < 9; i++)
			useOne(i);
	}

	@Override
	protected class_3414 craftSound() {
		return class_3417.field_15119;
	}
}
