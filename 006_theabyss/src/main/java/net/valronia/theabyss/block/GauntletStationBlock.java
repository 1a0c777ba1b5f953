/*
 * Block with a three-part pedestal outline that opens GauntletStationMenu when used. Only the
 * server-side player type opens the menu; the menu gets the window id and inventory from the
 * opening call plus a context bound to this level and position. The returned result is chosen from
 * whether the level reports itself as client-side, on both sides alike.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3914;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_747;
import net.valronia.theabyss.world.inventory.GauntletStationMenu;

public class GauntletStationBlock extends class_2248 {

	/**
	 * Union of three boxes in 1/16 units: a full 16 by 16 base 2 high, a 6 by 6 column from y 2 to
	 * 13 (5 to 11), and a 10 by 10 top from y 13 to 16 (3 to 13).
	 */
	private static final class_265 SHAPE = class_259.method_17786(
			class_2248.method_9541(0, 0, 0, 16, 2, 16),
			class_2248.method_9541(5, 2, 5, 11, 13, 11),
			class_2248.method_9541(3, 13, 3, 13, 16, 13));

	public GauntletStationBlock(class_4970.class_2251 properties) {
		super(properties.method_51368(class_2766.field_12653).method_9626(class_2498.field_11544)
				.method_9629(1f, 10f).method_22488().method_26236((bs, br, bp) -> false));
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		return SHAPE;
	}

	protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player,
			class_3965 hit) {
		// On the client the pattern match fails, so no menu is opened there, but the same result
		// call below still runs.
		if (player instanceof class_3222 serverPlayer) {
			// menuPlayer is unused; the context passed in is what ties the menu to this station's
			// level and position.
			serverPlayer.method_17355(new class_747((id, inventory, menuPlayer) -> new GauntletStationMenu(id, inventory,
					class_3914.method_17392(level, pos)), class_2561.method_43471("block.theabyss.gauntlet_station")));
		}
		return class_1269.method_29236(level.method_8608());
	}

}
