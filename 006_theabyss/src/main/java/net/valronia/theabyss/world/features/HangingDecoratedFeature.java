/*
 * Wraps another configured feature: place runs that feature first and adds decoration only when it
 * reports success. Hanging plant columns are then tried from every position in a box radius blocks
 * wide on each side, from one below the origin up to height above it. The optional GroundCover
 * then scatters its state over matching blocks within the same horizontal radius. The registry
 * entry hanging_decorated in the theabyss namespace exposes this as an AbyssFeature built from
 * CODEC.
 */
package net.valronia.theabyss.world.features;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_2975;
import net.minecraft.class_3031;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_6895;
import net.minecraft.class_7924;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredRegister;

/**
 * Places a configured feature, then decorates the surrounding box with the given
 * {@link HangingPlants} and an optional ground cover.
 */
public record HangingDecoratedFeature(
		class_6880<class_2975<?, ?>> feature,
		Optional<HangingPlants> hanging,
		int radius,
		int height,
		Optional<HangingDecoratedFeature.GroundCover> cover
) implements AbyssFeature.Config {

	/**
	 * Scatters a block state on top of matching blocks around the placed feature, by chance.
	 */
	public record GroundCover(class_2680 state, float chance, class_6885<class_2248> on, int below, int above) {

		/**
		 * chance is limited to 0..1, and below and above to 0..16 each, so the cover box spans at
		 * most 33 layers.
		 */
		public static final Codec<GroundCover> CODEC = RecordCodecBuilder.create(i -> i.group(
				class_2680.field_24734.fieldOf("state").forGetter(GroundCover::state),
				Codec.floatRange(0.0F, 1.0F).fieldOf("chance").forGetter(GroundCover::chance),
				class_6895.method_40340(class_7924.field_41254).fieldOf("on").forGetter(GroundCover::on),
				Codec.intRange(0, 16).fieldOf("below").forGetter(GroundCover::below),
				Codec.intRange(0, 16).fieldOf("above").forGetter(GroundCover::above)
		).apply(i, GroundCover::new));

		/**
		 * For each block in the on tag, the state goes onto the block directly above it, but only
		 * if that spot is air, method_26184 accepts the state there, and the chance roll passes;
		 * the same mutable lid is reused for every check.
		 */
		void place(class_5281 level, class_5819 random, class_2338 at, int horizontal) {
			class_2338.class_2339 lid = new class_2338.class_2339();
			for (class_2338 pos : class_2338.method_10094(at.method_10263() - horizontal, at.method_10264() - this.below, at.method_10260() - horizontal, at.method_10263() + horizontal, at.method_10264() + this.above, at.method_10260() + horizontal)) {
				if (!level.method_8320(pos).method_40143(this.on)) {
					continue;
				}

				lid.method_25504(pos, 0, 1, 0);
				if (level.method_8320(lid).method_26215() && this.state.method_26184(level, lid) && random.method_43057() < this.chance) {
					level.method_8652(lid, this.state, 2);
				}
			}
		}
	}

	/**
	 * Decoding enforces radius 0..16 and height 1..64; hanging and ground_cover may be omitted.
	 */
	public static final MapCodec<HangingDecoratedFeature> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
			class_2975.field_24833.fieldOf("feature").forGetter(HangingDecoratedFeature::feature),
			HangingPlants.CODEC.optionalFieldOf("hanging").forGetter(HangingDecoratedFeature::hanging),
			Codec.intRange(0, 16).fieldOf("radius").forGetter(HangingDecoratedFeature::radius),
			Codec.intRange(1, 64).fieldOf("height").forGetter(HangingDecoratedFeature::height),
			GroundCover.CODEC.optionalFieldOf("ground_cover").forGetter(HangingDecoratedFeature::cover)
	).apply(i, HangingDecoratedFeature::new));

	public static final DeferredRegister<class_3031<?>> REGISTRY = DeferredRegister.create(class_7924.field_41267, "theabyss");
	public static final DeferredHolder<class_3031<?>, AbyssFeature<HangingDecoratedFeature>> HANGING_DECORATED = REGISTRY.register("hanging_decorated", () -> new AbyssFeature<>(CODEC));

	@Override
	public MapCodec<HangingDecoratedFeature> codec() {
		return CODEC;
	}

	/**
	 * Delegates to the wrapped feature's method_30648, so the listed features come from the inner
	 * feature.
	 */
	public Stream<class_2975<?, ?>> method_30649() {
		return this.feature.comp_349().method_30648();
	}

	@Override
	public boolean place(class_5281 level, class_2794 generator, class_5819 random, class_2338 pos) {
		// If the inner feature places nothing, no decoration is added and the whole placement
		// returns false.
		if (!this.feature.comp_349().method_12862(level, generator, random, pos)) {
			return false;
		}

		// Every position in the box is offered as an anchor; HangingPlants applies the attachTo,
		// air and chance tests to each one.
		this.hanging.ifPresent(plants -> plants.decorate(level, random, class_2338.method_10094(pos.method_10263() - this.radius, pos.method_10264() - 1, pos.method_10260() - this.radius, pos.method_10263() + this.radius, pos.method_10264() + this.height, pos.method_10260() + this.radius)));
		// Ground cover uses radius horizontally but its own below and above vertically.
		this.cover.ifPresent(ground -> ground.place(level, random, pos, this.radius));
		return true;
	}

}
