/*
 * The six-slot container behind a Mortar and Pestle: four outer ingredients, the middle one and the
 * result (MortarMenu binds to it by position). Its contents are saved with the block, dropped when
 * the block goes, and read by comparators.
 */
package net.valronia.theabyss.block.entity;

import net.minecraft.class_1262;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2621;
import net.minecraft.class_2680;
import net.minecraft.class_7225;
import net.valronia.theabyss.init.TheabyssModBlockEntities;
import net.valronia.theabyss.world.inventory.MortarMenu;

public class MortarAndPestleBlockEntity extends class_2621 {
	public static final int SIZE = 6;
	private class_2371<class_1799> stacks = class_2371.method_10213(SIZE, class_1799.field_8037);

	public MortarAndPestleBlockEntity(class_2338 pos, class_2680 state) {
		super(TheabyssModBlockEntities.MORTAR_AND_PESTLE.get(), pos, state);
	}

	@Override
	protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
		super.method_11014(tag, registries);
		stacks = class_2371.method_10213(SIZE, class_1799.field_8037);
		class_1262.method_5429(tag, stacks, registries);
	}

	@Override
	protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
		super.method_11007(tag, registries);
		class_1262.method_5426(tag, stacks, registries);
	}

	@Override
	public int method_5439() {
		return SIZE;
	}

	@Override
	protected class_2371<class_1799> method_11282() {
		return stacks;
	}

	@Override
	protected void method_11281(class_2371<class_1799> stacks) {
		this.stacks = stacks;
	}

	@Override
	protected class_2561 method_17823() {
		return class_2561.method_43471("block.theabyss.mortar_and_pestle");
	}

	@Override
	protected class_1703 method_5465(int id, class_1661 inventory) {
		return new MortarMenu(id, inventory, field_11867);
	}
}
