/*
 * The chest entity of the Abyss wood chests. It is a vanilla chest entity (27 slots, lid animation,
 * viewer counting) under the ABYSS_CHEST type, and its menu uses the mod's ABYSS_CHEST menu type
 * so AbyssChestScreen draws it. Double chests get their menu from AbyssChestBlock.
 */
package net.valronia.theabyss.block.entity;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.valronia.theabyss.block.AbyssChestBlock;
import net.valronia.theabyss.init.TheabyssModBlockEntities;
import net.valronia.theabyss.init.TheabyssModMenus;

public class AbyssChestBlockEntity extends class_2595 {
	public AbyssChestBlockEntity(class_2338 pos, class_2680 state) {
		super(TheabyssModBlockEntities.ABYSS_CHEST.get(), pos, state);
	}

	@Override
	protected class_2561 method_17823() {
		return method_11010().method_26204() instanceof AbyssChestBlock chest
				? class_2561.method_43471("block.theabyss." + chest.wood() + "_chest")
				: super.method_17823();
	}

	@Override
	protected class_1703 method_5465(int id, class_1661 inventory) {
		return new class_1707(TheabyssModMenus.ABYSS_CHEST.get(), id, inventory, this, 3);
	}
}
