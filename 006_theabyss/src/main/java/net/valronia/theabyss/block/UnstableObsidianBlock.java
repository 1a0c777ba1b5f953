/*
 * Defines a block whose states carry an AXIS property. The constructor sets its property chain and
 * makes field_11052 the default AXIS. Placement copies AXIS from the direction the context
 * reports, and rotation swaps two of the axis values. The tooltip hook adds one translated line.
 * method_9560 returns a single stack of the block whenever the superclass returns nothing.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2470;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_2766;
import net.minecraft.class_4970;
import net.minecraft.class_8567;

public class UnstableObsidianBlock extends class_2248 implements HoverTextBlock {

	/**
	 * Points at the shared class_2741.field_12496 property, so this block's states take only the
	 * values that property defines.
	 */
	public static final class_2754<class_2350.class_2351> AXIS = class_2741.field_12496;

	public UnstableObsidianBlock(class_4970.class_2251 properties) {
		super(properties.method_51368(class_2766.field_12653).method_9626(class_2498.field_11544).method_9629(1.3f, 11f).method_9631(state -> 1).method_29292().method_26247((bs, br, bp) -> true));
		// AXIS exists in field_10647 only because method_9515 adds it to the builder, so the
		// default state here depends on that registration.
		this.method_9590(this.field_10647.method_11664().method_11657(AXIS, class_2350.class_2351.field_11052));
	}

	@Override
	public void method_9568(class_1799 itemstack, class_1792.class_9635 context,
                                List<class_2561> list, class_1836 flag) {
		// The consumer only calls list.add, so the key line always goes after any entries list
		// already holds.
		Consumer<class_2561> Tooltip = list::add;
		Tooltip.accept(class_2561.method_43471("tooltip.theabyss.unstable_obsidian"));
	}

	@Override
	protected int method_9505(class_2680 state, class_1922 reader, class_2338 pos) {
		// Returns 3 for every state and position; the arguments are never read.
		return 3;
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(AXIS);
	}

	@Override
	public class_2680 method_9605(class_1750 context) {
		// The AXIS of the placed state is method_10166() of whatever direction
		// context.method_8038() returns.
		return this.method_9564().method_11657(AXIS, context.method_8038().method_10166());
	}

	@Override
	protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Only field_11463 and field_11465 change the state, and they swap field_11048 with
        // field_11051. For example, AXIS field_11048 under field_11463 becomes field_11051.
        if (rotation == class_2470.field_11463 || rotation == class_2470.field_11465) {
			if (state.method_11654(AXIS) == class_2350.class_2351.field_11048)
				return state.method_11657(AXIS, class_2350.class_2351.field_11051);
			else if (state.method_11654(AXIS) == class_2350.class_2351.field_11051)
				return state.method_11657(AXIS, class_2350.class_2351.field_11048);
		}
		// field_11052 and every other rotation fall through here unchanged.
		return state;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		// A non-empty superclass list is returned untouched; only an empty one is replaced by a
		// single class_1799(this, 1).
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(this, 1));
	}

}
