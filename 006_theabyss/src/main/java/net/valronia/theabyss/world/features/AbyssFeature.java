/*
 * One generic feature type whose placement is wholly delegated to its configuration. method_13151
 * unpacks the context and calls the config's place, so each Config record carries both its data
 * and its placement logic.
 */
package net.valronia.theabyss.world.features;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2338;
import net.minecraft.class_2794;
import net.minecraft.class_3031;
import net.minecraft.class_3037;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

public final class AbyssFeature<C extends AbyssFeature.Config> extends class_3031<C> {
	public AbyssFeature(MapCodec<C> codec) {
		super(codec.codec());
	}

	@Override
	public boolean method_13151(class_5821<C> context) {
		return context.method_33656().place(context.method_33652(), context.method_33653(), context.method_33654(),
				context.method_33655());
	}

	public interface Config extends class_3037 {
		MapCodec<? extends Config> codec();

		boolean place(class_5281 level, class_2794 chunkGenerator, class_5819 random, class_2338 origin);
	}
}
