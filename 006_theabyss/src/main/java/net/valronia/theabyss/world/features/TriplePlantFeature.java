/*
 * Places a triple plant at the exact given position, refusing the whole placement unless the
 * configured state is a TriplePlantBlock that can survive there with air in the next two cells up.
 * The three-cell write itself is left to TriplePlantBlock.placeAt.
 */
package net.valronia.theabyss.world.features;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_3031;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_7924;
import net.valronia.theabyss.block.flora.TriplePlantBlock;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredRegister;

// Triple Plant - places a three-block-tall TriplePlantBlock. Survival and the two air blocks
// above are checked first; placement is all-or-nothing.
public record TriplePlantFeature(class_2680 state) implements AbyssFeature.Config {

	/**
	 * The state field is required and is not checked against TriplePlantBlock until place runs, so
	 * a mismatching state decodes but never places.
	 */
	public static final MapCodec<TriplePlantFeature> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
		class_2680.field_24734.fieldOf("state").forGetter(TriplePlantFeature::state)
	).apply(i, TriplePlantFeature::new));

	public static final DeferredRegister<class_3031<?>> REGISTRY = DeferredRegister.create(class_7924.field_41267, "theabyss");

	/**
	 * Registered as triple_plant in this class's own DeferredRegister; the supplier builds an
	 * AbyssFeature that decodes configs with CODEC.
	 */
	public static final DeferredHolder<class_3031<?>, AbyssFeature<TriplePlantFeature>> TRIPLE_PLANT =
		REGISTRY.register("triple_plant", () -> new AbyssFeature<>(CODEC));

	@Override
	public MapCodec<TriplePlantFeature> codec() {
		return CODEC;
	}

	@Override
	public boolean place(class_5281 level, class_2794 generator, class_5819 random, class_2338 pos) {
		if (!(this.state.method_26204() instanceof TriplePlantBlock)
			|| !this.state.method_26184(level, pos)
			|| !level.method_8320(pos.method_10084()).method_26215()
			|| !level.method_8320(pos.method_10086(2)).method_26215()) {
			return false;
		}
		// The same flag 2 used for block writes in these features is passed straight on to
		// placeAt.
		TriplePlantBlock.placeAt(level, this.state, pos, 2);
		return true;
	}
}
