/*
 * The leaves of the lush azalea tree. Besides being leaves, they keep the chance per animation
 * tick of dropping a leaf particle and the tint colour (ARGB) that the leaf particle and the
 * colour handler use, e.g. 0.01 and -15309190 for both lush azalea leaves.
 */
package net.valronia.theabyss.block.lush;

import net.minecraft.class_4970;
import net.valronia.theabyss.block.flora.AbyssLeavesBlock;

public class LushAzaleaLeavesBlock extends AbyssLeavesBlock {
	private final float leafParticleChance;
	private final int tint;

	public LushAzaleaLeavesBlock(float leafParticleChance, int tint, class_4970.class_2251 properties) {
		super(properties);
		this.leafParticleChance = leafParticleChance;
		this.tint = tint;
	}

	public float leafParticleChance() {
		return leafParticleChance;
	}

	public int tint() {
		return tint;
	}
}
