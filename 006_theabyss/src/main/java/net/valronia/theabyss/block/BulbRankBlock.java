/*
 * Blossom column built with givesLight false, so every segment's light level is 0.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_4970;

/**
 * A {@link BlossomRankBlock} column that gives off no light.
 */
public class BulbRankBlock extends BlossomRankBlock {
	public BulbRankBlock(class_4970.class_2251 properties) {
		super(properties, false);
	}

}
