/*
 * Tries to grow one hanging plant column at the feature position, using the block above it as the
 * ceiling anchor. place requires the position itself to be air and the ceiling's downward face to
 * be sturdy, then passes that single anchor to HangingPlants.decorate. It returns true once these
 * checks pass, even if the chance or attachTo test in decorate then places nothing.
 */
package net.valronia.theabyss.world.features;

import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2794;
import net.minecraft.class_3031;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_7924;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredRegister;

/**
 * Places a single hanging plant column below a ceiling block whose underside is sturdy.
 */
public record HangingPlantFeature(HangingPlants hanging) implements AbyssFeature.Config {

	/**
	 * Reads and writes the record as a single hanging field.
	 */
	public static final MapCodec<HangingPlantFeature> CODEC = HangingPlants.CODEC.fieldOf("hanging").xmap(HangingPlantFeature::new, HangingPlantFeature::hanging);
	public static final DeferredRegister<class_3031<?>> REGISTRY = DeferredRegister.create(class_7924.field_41267, "theabyss");
	public static final DeferredHolder<class_3031<?>, AbyssFeature<HangingPlantFeature>> HANGING_PLANT = REGISTRY.register("hanging_plant", () -> new AbyssFeature<>(CODEC));

	@Override
	public MapCodec<HangingPlantFeature> codec() {
		return CODEC;
	}

	@Override
	public boolean place(class_5281 level, class_2794 generator, class_5819 random, class_2338 pos) {
		class_2338 anchor = pos.method_10084();
		if (!level.method_8320(pos).method_26215() || !level.method_8320(anchor).method_26206(level, anchor, class_2350.field_11033)) {
			return false;
		}

		this.hanging.decorate(level, random, List.of(anchor));
		return true;
	}

}
