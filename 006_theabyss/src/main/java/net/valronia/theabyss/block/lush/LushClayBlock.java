/*
 * Provides a plain block that acts as lush soil through PlantSoilBlock: it answers TRUE for
 * class_5800 or class_7115 plants on its top face and DEFAULT for everything else.
 */
package net.valronia.theabyss.block.lush;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5800;
import net.minecraft.class_7115;
import net.valronia.theabyss.block.hooks.PlantSoilBlock;
import net.valronia.theabyss.compat.TriState;

public class LushClayBlock extends class_2248 implements PlantSoilBlock {
	public LushClayBlock(class_4970.class_2251 properties) {
		super(properties);
	}

	@Override
	public TriState sustainsPlant(class_2680 blockState, class_1922 level, class_2338 soilPosition, class_2350 facing, class_2680 plant) {
		// Only the upward face counts, so a matching plant type checked against a side or bottom
		// face still gets DEFAULT.
		if(facing == class_2350.field_11036 && (plant.method_26204() instanceof class_5800 || (Object) plant.method_26204() instanceof class_7115)) return TriState.TRUE;
		return TriState.DEFAULT;
	}

}
