/*
 * A single-block ground plant of TheabyssModFlora (dusk coral, hookleaf). It grows on whatever a
 * bush accepts plus the theabyss:supports_vegetation blocks, and its outline is a 12-pixel column.
 */
package net.valronia.theabyss.block.flora;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.valronia.theabyss.block.AbyssBushBlock;
import net.valronia.theabyss.block.AbyssShapes;

public class AbyssPlantBlock extends AbyssBushBlock {
	public static final MapCodec<AbyssPlantBlock> CODEC = method_54094(AbyssPlantBlock::new);
	private static final class_265 SHAPE = AbyssShapes.column(12D, 0D, 13D);

	public AbyssPlantBlock(class_4970.class_2251 properties) {
		super(properties);
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
		return SHAPE;
	}

	@Override
	protected MapCodec<AbyssPlantBlock> method_53969() {
		return CODEC;
	}
}
