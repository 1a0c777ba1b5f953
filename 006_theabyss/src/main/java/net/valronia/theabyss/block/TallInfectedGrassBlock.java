/*
 * Declares a class_2320 tall grass block whose only behaviour is the fixed property chain applied
 * in its constructor, using sound type field_28696 and method_51371.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_2320;
import net.minecraft.class_2498;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;

public class TallInfectedGrassBlock extends class_2320 {
	public TallInfectedGrassBlock(class_4970.class_2251 properties) {
		super(properties.method_31710(class_3620.field_16004).method_9626(class_2498.field_28696).method_9618().method_9634().method_51371()
				.method_49229(class_4970.class_2250.field_10657).method_50012(class_3619.field_15971));
	}
}
