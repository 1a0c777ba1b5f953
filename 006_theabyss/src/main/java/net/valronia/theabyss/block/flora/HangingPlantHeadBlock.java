/*
 * Defines the growing tip of the same plant, paired with a body block that is supplied lazily. The
 * growth direction picks its shape: upward gives the standing shape and any other direction the
 * hanging one. Growth length and the growth-target test come from the shared vine helper. Whenever
 * placement or a neighbour update yields the body block instead of the head, the result goes
 * through HangingPlantBodyBlock.withTop, so its TOP flag is right from the start.
 */
package net.valronia.theabyss.block.flora;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.minecraft.class_1750;
import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_4865;
import net.minecraft.class_4949;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.valronia.theabyss.block.AbyssShapes;

import org.jspecify.annotations.Nullable;

public class HangingPlantHeadBlock extends class_4865 {
	private static final class_265 HANGING = AbyssShapes.column(8D, 9D, 16D);
	private static final class_265 STANDING = AbyssShapes.column(8D, 0D, 15D);
	private final Supplier<? extends class_2248> body;

	public HangingPlantHeadBlock(class_4970.class_2251 properties, Supplier<? extends class_2248> body) {
		this(properties, body, class_2350.field_11033);
	}

	public HangingPlantHeadBlock(class_4970.class_2251 properties, Supplier<? extends class_2248> body, class_2350 growthDirection) {
		// 0.1 is passed as the growth chance the parent uses on random ticks.
		super(properties, growthDirection, growthDirection == class_2350.field_11036 ? STANDING : HANGING, false, 0.1D);
		this.body = body;
	}

	@Override
	protected int method_26376(class_5819 random) {
		// The random growth length comes from the shared vine helper, as does the growth-target
		// test in method_24949.
		return class_4949.method_26381(random);
	}

	@Override
	protected class_2248 method_24946() {
		return body.get();
	}

	/** Read-only view of the private body reference. */
	public class_2248 body() {
		return body.get();
	}

	/** Read-only view of the growth direction. */
	public class_2350 growth() {
		return this.field_22507;
	}

	@Override
	protected boolean method_24949(class_2680 state) {
		return class_4949.method_25961(state);
	}

	@Nullable
	@Override
	public class_2680 method_9605(class_1750 context) {
		class_2680 state = super.method_9605(context);
		// The parent may return the body state when the plant is placed against an existing
		// segment. That state's default TOP is false, so it is recomputed here. A null state
		// passes through unchanged.
		return state != null && state.method_26204() instanceof HangingPlantBodyBlock
				? HangingPlantBodyBlock.withTop(state, context.method_8045(), context.method_8037())
				: state;
	}

	/** An update may turn the head into a body segment; give that state its top flag. */
	@Override
	protected class_2680 method_9559(class_2680 state, class_2350 directionToNeighbour, class_2680 neighbourState, class_1936 level, class_2338 pos, class_2338 neighbourPos) {
		class_2680 updated = super.method_9559(state, directionToNeighbour, neighbourState, level, pos, neighbourPos);
		return updated.method_26204() instanceof HangingPlantBodyBlock
				? HangingPlantBodyBlock.withTop(updated, level, pos) : updated;
	}

	@Override
	protected MapCodec<? extends class_4865> method_53969() {
		return MapCodec.unit(this);
	}
}
