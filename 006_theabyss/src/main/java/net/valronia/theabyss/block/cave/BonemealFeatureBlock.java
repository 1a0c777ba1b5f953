/*
 * A block that grows a configured feature on itself when bonemealed (lush moss grows a moss patch,
 * as vanilla moss does). Bonemeal works while the block above is air; the feature is looked up in
 * the level's registries by key and placed at the block above, and a missing feature does nothing.
 */
package net.valronia.theabyss.block.cave;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2256;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2975;
import net.minecraft.class_3218;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_7924;

public class BonemealFeatureBlock extends class_2248 implements class_2256 {
	private final class_5321<class_2975<?, ?>> feature;

	public BonemealFeatureBlock(class_5321<class_2975<?, ?>> feature, class_4970.class_2251 properties) {
		super(properties);
		this.feature = feature;
	}

	public class_5321<class_2975<?, ?>> feature() {
		return feature;
	}

	@Override
	public boolean method_9651(class_4538 level, class_2338 pos, class_2680 state) {
		return level.method_8320(pos.method_10084()).method_26215();
	}

	@Override
	public boolean method_9650(class_1937 level, class_5819 random, class_2338 pos, class_2680 state) {
		return true;
	}

	@Override
	public void method_9652(class_3218 level, class_5819 random, class_2338 pos, class_2680 state) {
		level.method_30349().method_30530(class_7924.field_41239).method_40264(feature)
				.ifPresent(holder -> holder.comp_349().method_12862(level, level.method_14178().method_12129(), random, pos.method_10084()));
	}
}
