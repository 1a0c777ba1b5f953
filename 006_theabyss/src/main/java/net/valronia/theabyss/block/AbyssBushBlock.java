/*
 * Base of the mod's bushes. A bush stands on any ground that vanilla bushes accept, and also on
 * every block in the theabyss:supports_vegetation tag (AbyssPlantSupport). Subclasses add their
 * own ground blocks and give their codec.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_1922;
import net.minecraft.class_2261;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public abstract class AbyssBushBlock extends class_2261 {
	protected AbyssBushBlock(class_4970.class_2251 properties) {
		super(properties);
	}

	@Override
	protected boolean method_9695(class_2680 ground, class_1922 level, class_2338 pos) {
		return AbyssPlantSupport.supportsVegetation(ground) || super.method_9695(ground, level, pos);
	}
}
