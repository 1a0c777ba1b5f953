/*
 * Defines the body segments of a plant that grows away from an anchor, downward unless another
 * direction is given, and marks the segment next to the anchor with the TOP flag. withTop
 * recomputes that flag on neighbour updates here. The head block calls the same helper when
 * placement or an update yields a body. The head is reached through a supplier and resolved only
 * when needed.
 */
package net.valronia.theabyss.block.flora;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_4864;
import net.minecraft.class_4865;
import net.minecraft.class_4970;
import net.valronia.theabyss.block.AbyssShapes;

public class HangingPlantBodyBlock extends class_4864 {
	public static final class_2746 TOP = class_2746.method_11825("top");
	private static final class_265 SHAPE = AbyssShapes.column(14D, 0D, 16D);
	private final Supplier<? extends class_2248> head;

	public HangingPlantBodyBlock(class_4970.class_2251 properties, Supplier<? extends class_2248> head) {
		this(properties, head, class_2350.field_11033);
	}

	public HangingPlantBodyBlock(class_4970.class_2251 properties, Supplier<? extends class_2248> head, class_2350 growthDirection) {
		super(properties, growthDirection, SHAPE, false);
		this.head = head;
		// TOP starts false; withTop sets the real value once the segment's neighbours are known.
		method_9590(field_10647.method_11664().method_11657(TOP, false));
	}

	@Override
	protected class_4865 method_24945() {
		// This cast requires the supplied head to be a plant head block.
		return (class_4865) head.get();
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(TOP);
	}

	@Override
	protected class_2680 method_9559(class_2680 state, class_2350 directionToNeighbour, class_2680 neighbourState, class_1936 level, class_2338 pos, class_2338 neighbourPos) {
		class_2680 updated = super.method_9559(state, directionToNeighbour, neighbourState, level, pos, neighbourPos);
		// The super call may swap in another block, so the flag is set only when the result is
		// still this body.
		return updated.method_27852(this) ? withTop(updated, level, pos) : updated;
	}

	/** A segment is the top when its anchor side holds neither a body nor a head of this plant. */
	static class_2680 withTop(class_2680 state, class_1922 level, class_2338 pos) {
		HangingPlantBodyBlock body = (HangingPlantBodyBlock) state.method_26204();
		// The anchor is the neighbour opposite the growth direction, which is above for a downward
		// hanging plant. A segment just under a stone ceiling sees stone there and gets TOP true;
		// one under another segment of this plant gets false.
		class_2680 anchor = level.method_8320(pos.method_10093(body.field_22507.method_10153()));
		return state.method_11657(TOP, !anchor.method_27852(body) && !anchor.method_27852(body.head.get()));
	}

	@Override
	protected MapCodec<? extends class_4864> method_53969() {
		return MapCodec.unit(this);
	}
}
