/*
 * A bush block built on AbyssBushBlock. The constructor chains fixed settings onto the caller's
 * class_4970.class_2251 before passing it to super. method_9695 widens the inherited ground test
 * with two extra blocks. The static CODEC is built once from the constructor reference, and
 * method_53969 hands it back.
 */
package net.valronia.theabyss.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.valronia.theabyss.init.TheabyssModBlocks;

public class ShroomlandBushBlock extends AbyssBushBlock {

	public static final MapCodec<ShroomlandBushBlock> CODEC = method_54094(ShroomlandBushBlock::new);

	public ShroomlandBushBlock(final class_4970.class_2251 properties) {
		super(properties.method_31710(class_3620.field_16004).method_51371().method_9634().method_9618().method_9626(class_2498.field_11535)
				.method_50013().method_50012(class_3619.field_15971));
	}

	@Override
	protected boolean method_9695(class_2680 ground, class_1922 level, class_2338 pos) {
		// Returns true for the SHROOMLAND_MOSS or DIRT block, and otherwise defers to
		// AbyssBushBlock's test, so any ground the parent accepts still passes. Both suppliers are
		// resolved on every call rather than cached.
		return ground.method_27852(TheabyssModBlocks.SHROOMLAND_MOSS.get())
				|| ground.method_27852(TheabyssModBlocks.DIRT.get())
				|| super.method_9695(ground, level, pos);
	}

	@Override
	protected MapCodec<ShroomlandBushBlock> method_53969() {
		return CODEC;
	}
}
