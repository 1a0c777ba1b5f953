/*
 * A wall-hugging crystal block with a horizontal FACING property. method_9515 registers FACING and
 * the constructor sets a default value for it. method_9605 picks FACING at placement, and rotation
 * and mirroring later move it. method_9530 then picks an outline box from that value. Every
 * neighbour update hands the block's coordinates to BreakVinesEvents. Breaking falls back to three
 * NODE_SHARD items when the inherited drop list comes back empty.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2498;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_2766;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_8567;
import net.valronia.theabyss.block.hooks.ClimbableBlock;
import net.valronia.theabyss.block.hooks.FlammableBlock;
import net.valronia.theabyss.events.BreakVinesEvents;
import net.valronia.theabyss.init.TheabyssModItems;

public class SlimedLogCrystalBlock extends class_2248 implements FlammableBlock, ClimbableBlock {
	public static final class_2754<class_2350> FACING = class_2383.field_11177;

	public SlimedLogCrystalBlock(class_4970.class_2251 properties) {
		// The predicate lambdas ignore their state, reader and position arguments, so they answer
		// the same everywhere. The method_9631 lambda likewise gives 6 for every state.
		super(properties.method_51368(class_2766.field_12653).method_9626(class_2498.field_11537).method_9629(1f, 10f).method_9631(s -> 6).method_9634().method_22488().method_26247((bs, br, bp) -> true).method_26236((bs, br, bp) -> false));
		// Sets FACING to field_11043 on the default state. Without this, method_9605 and anything
		// reading method_9564 would start from whatever default the state container picks.
		this.method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
	}

	@Override
	protected boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
		// Returns true for every state and position, whatever the inherited rule would say.
		return true;
	}

	@Override
	protected class_265 method_26159(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		// Returns an empty shape for every state, independent of the facing-based box built in
		// method_9530.
		return class_259.method_1073();
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		class_265 shape;
		// Each box is given in sixteenths of a block and is 12.8 by 6 wide and full height,
		// pressed against one side. For example, field_11043 spans x 3.2 to 16 and z 10 to 16. Any
		// FACING value not named here falls to the default box, x 0 to 12.8 and z 0 to 6.
		switch (state.method_11654(FACING)) {
			case field_11043 -> shape = class_2248.method_9541(3.2, 0, 10, 16, 16, 16);
			case field_11034 -> shape = class_2248.method_9541(0, 0, 3.2, 6, 16, 16);
			case field_11039 -> shape = class_2248.method_9541(10, 0, 0, 16, 16, 12.8);
			default -> shape = class_2248.method_9541(0, 0, 0, 12.8, 16, 6);
		}
		return shape;
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		// FACING must be added here, or the with-value calls in the constructor and method_9605
		// would fail for an unregistered property.
		builder.method_11667(FACING);
	}

	@Override
	public class_2680 method_9605(class_1750 context) {
		// Stores the opposite of the direction the placement context reports, so the box in
		// method_9530 sits on the side facing that direction.
		return this.method_9564().method_11657(FACING, context.method_8042().method_10153());
	}

	@Override
	protected class_2680 method_9598(class_2680 state, class_2470 rot) {
		// Maps the stored facing through the rotation and writes it back, leaving all other
		// properties untouched.
		return state.method_11657(FACING, rot.method_10503(state.method_11654(FACING)));
	}

	@Override
	protected class_2680 method_9569(class_2680 state, class_2415 mirrorIn) {
		// Mirroring is expressed as the rotation that the mirror yields for the current facing,
		// then applied through the state's own rotate method.
		return state.method_26186(mirrorIn.method_10345(state.method_11654(FACING)));
	}

	@Override
	public int getFlammability(class_2680 state, class_1922 world, class_2338 pos, class_2350 face) {
		// Returns 60 for every state, position and face.
		return 60;
	}

	@Override
	public boolean isLadder(class_2680 state, class_4538 world, class_2338 pos, class_1309 entity) {
		return true;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		var dropsOriginal = super.method_9560(state, builder);
		// The inherited list is returned unchanged whenever it has at least one entry. Only an
		// empty list is replaced by a single stack of three NODE_SHARD.
		return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(TheabyssModItems.NODE_SHARD.get(), 3));
	}

	@Override
	protected void method_9612(class_2680 blockstate, class_1937 world, class_2338 pos, class_2248 neighborBlock, class_2338 fromPos, boolean moving) {
		super.method_9612(blockstate, world, pos, neighborBlock, fromPos, moving);
		// Runs after the inherited neighbour handling, passing the block's own integer coordinates
		// rather than fromPos.
		BreakVinesEvents.execute(world, pos.method_10263(), pos.method_10264(), pos.method_10260());
	}
}
