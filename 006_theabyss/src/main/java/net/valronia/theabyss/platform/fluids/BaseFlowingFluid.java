/*
 * A flowing fluid built from Properties: its still and flowing variants, its bucket and block and
 * its FluidType come from suppliers, read when the game asks, so registration order is free.
 */
package net.valronia.theabyss.platform.fluids;

import java.util.function.Supplier;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2404;
import net.minecraft.class_2680;
import net.minecraft.class_3609;
import net.minecraft.class_3610;
import net.minecraft.class_3611;

import org.jspecify.annotations.Nullable;

public abstract class BaseFlowingFluid extends class_3609 {
	private final Supplier<? extends FluidType> fluidType;
	private final Supplier<? extends class_3611> still;
	private final Supplier<? extends class_3611> flowing;
	/**
	 * Null when Properties.bucket was never called; method_15774 checks for that case.
	 */
	private final @Nullable Supplier<? extends class_1792> bucket;
	private final @Nullable Supplier<? extends class_2404> block;
	private final float explosionResistance;

	/**
	 * The constructor copies each field from the builder rather than keeping the builder, so
	 * calling Properties setters after this point does not change this fluid. None of the
	 * suppliers is called here.
	 */
	protected BaseFlowingFluid(Properties properties) {
		this.fluidType = properties.fluidType;
		this.still = properties.still;
		this.flowing = properties.flowing;
		this.bucket = properties.bucket;
		this.block = properties.block;
		this.explosionResistance = properties.explosionResistance;
	}

	/** The fluid's loader-neutral type. */
	public Supplier<? extends FluidType> abyssTypeSupplier() {
		return fluidType;
	}

	/**
	 * Calls the supplier on every call; nothing is cached here.
	 */
	public FluidType abyssType() {
		return fluidType.get();
	}

	/** getFlowing. */
	public class_3611 method_15751() {
		return flowing.get();
	}

	/** getStill. */
	public class_3611 method_15750() {
		return still.get();
	}

	/** getBucketItem. */
	public class_1792 method_15774() {
		// With no bucket supplier this returns class_1802.field_8162 rather than null.
		return bucket != null ? bucket.get() : class_1802.field_8162;
	}

	/** getBlastResistance. */
	protected float method_15784() {
		return explosionResistance;
	}

	/** matchesType. */
	public boolean method_15780(class_3611 fluid) {
		// Compares by identity against both variants, so the still and flowing fluids of one pair
		// match each other and nothing else does.
		return fluid == still.get() || fluid == flowing.get();
	}

	/** toBlockState. */
	protected class_2680 method_15790(class_3610 state) {
		// Without a block supplier every fluid state maps to the default state of
		// class_2246.field_10124.
		if (block == null)
			return class_2246.field_10124.method_9564();
		// The block's level: 0 for a source, 8 - amount for flowing fluid, plus 8 when falling.
		int level = state.method_15771() ? 0 : 8 - Math.min(state.method_15761(), 8) + (state.method_11654(field_15902) ? 8 : 0);
		// Worked example: a falling flowing state of amount 3 gives 8 - 3 + 8 = 13, and a still
		// state gives 0. Math.min clamps amounts above 8, so the part before the falling bonus
		// stays between 0 and 8.
		return block.get().method_9564().method_11657(class_2404.field_11278, level);
	}

	/**
	 * Builder passed to the constructor. The three suppliers are required up front, bucket and
	 * block stay null unless they are set, and explosion resistance defaults to 1.0F.
	 */
	public static class Properties {
		private final Supplier<? extends FluidType> fluidType;
		private final Supplier<? extends class_3611> still;
		private final Supplier<? extends class_3611> flowing;
		private @Nullable Supplier<? extends class_1792> bucket;
		private @Nullable Supplier<? extends class_2404> block;
		private float explosionResistance = 1.0F;

		public Properties(Supplier<? extends FluidType> fluidType, Supplier<? extends class_3611> still, Supplier<? extends class_3611> flowing) {
			this.fluidType = fluidType;
			this.still = still;
			this.flowing = flowing;
		}

		public Properties bucket(Supplier<? extends class_1792> bucket) {
			this.bucket = bucket;
			return this;
		}

		public Properties block(Supplier<? extends class_2404> block) {
			this.block = block;
			return this;
		}

		public Properties explosionResistance(float explosionResistance) {
			this.explosionResistance = explosionResistance;
			return this;
		}
	}
}
