/*
 * Implements a pointed speleothem block that hangs down or stands up, setting its tip direction
 * and thickness from its vertical neighbours. Placement (method_9605) and neighbour updates
 * (method_9559) recompute thickness, and they schedule a tick when support is lost. That scheduled
 * tick (method_9588) then breaks a stalagmite or drops the stalactite column. Random ticks move
 * fluid found above the column's root into a block just above the root or a cauldron below the
 * tip, and can grow the column or a stalagmite beneath it. All vertical walks share
 * findBlockVertical, and all logic reads the block-state properties field_28050 (tip direction),
 * field_28051 (thickness) and field_28052.
 */
package net.valronia.theabyss.block.cave;

import java.util.Optional;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.class_1297;
import net.minecraft.class_1540;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2275;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_247;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5689;
import net.minecraft.class_5691;
import net.minecraft.class_5712;
import net.minecraft.class_5819;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.valronia.theabyss.mixin.accessor.AbstractCauldronBlockInvoker;
import net.valronia.theabyss.platform.services.BlockItemHooks;

import org.jspecify.annotations.Nullable;

public class AbyssPointedDripstoneBlock extends class_5689 {
	/**
	 * isSpeleothem accepts any block in this tag that has the three properties, so same-direction
	 * checks made through it also match tagged blocks other than this one.
	 */
	public static final class_6862<class_2248> SPELEOTHEMS = class_6862.method_40092(class_7924.field_41254, class_2960.method_60655("theabyss", "speleothems"));
	/**
	 * Landing on an upward tip adds this to the fall distance and passes the damage multiplier
	 * below; a 3-block fall becomes 5.5.
	 */
	private static final float STALAGMITE_FALL_DISTANCE_OFFSET = 2.5F;
	private static final float STALAGMITE_FALL_DAMAGE_MODIFIER = 2.0F;
	/**
	 * spawnDripParticle subtracts 0.0625 from this, so drips start 0.25 above the bottom of the
	 * tip block.
	 */
	private static final double STALACTITE_DRIP_START_PIXEL = 0.3125;
	/**
	 * A 4x4-pixel full-height column through the block centre; canDripThrough lets fluid pass a
	 * non-empty block only if its collision shape leaves this column free.
	 */
	private static final class_265 REQUIRED_SPACE_TO_DRIP_THROUGH_NON_SOLID_BLOCK = class_2248.method_9541(6.0, 0.0, 6.0, 10.0, 16.0, 10.0);
	/**
	 * Read through the supplier each time canGrow runs, so the block only needs to exist by the
	 * first random tick.
	 */
	private final Supplier<? extends class_2248> blockToGrowOn;

	public AbyssPointedDripstoneBlock(Supplier<? extends class_2248> block, class_4970.class_2251 properties) {
		super(properties);
		this.blockToGrowOn = block;
	}

	/**
	 * Requiring all three properties keeps the later method_11654 reads on tagged blocks from
	 * failing on states that lack them.
	 */
	public static boolean isSpeleothem(class_2680 state) {
		return state.method_26164(SPELEOTHEMS)
				&& state.method_28498(field_28050)
				&& state.method_28498(field_28051)
				&& state.method_28498(field_28052);
	}

	public static boolean isSpeleothemWithDirection(class_2680 state, class_2350 tipDirection) {
		return isSpeleothem(state) && state.method_11654(field_28050) == tipDirection;
	}

	/**
	 * field_28065 always counts as a tip; field_28064, which method_9559 treats as the merged
	 * thickness, counts only when mergeTip is true.
	 */
	public static boolean isSpeleothemTip(class_2680 state, boolean mergeTip) {
		if (!isSpeleothem(state)) {
			return false;
		} else {
			class_5691 speleothemThickness = state.method_11654(field_28051);
			return speleothemThickness == class_5691.field_28065 || mergeTip && speleothemThickness == class_5691.field_28064;
		}
	}

	/**
	 * Only an unmerged downward tip whose field_28052 flag is false can drip particles, grow or be
	 * found above a cauldron.
	 */
	public static boolean isFreeHangingStalactite(class_2680 state) {
		return isStalactite(state) && state.method_11654(field_28051) == class_5691.field_28065 && !state.method_11654(field_28052);
	}

	private static boolean isStalactite(class_2680 state) {
		return isSpeleothemWithDirection(state, class_2350.field_11033);
	}

	private static boolean isStalagmite(class_2680 state) {
		return isSpeleothemWithDirection(state, class_2350.field_11036);
	}

	@SuppressWarnings("deprecation")
	protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
		return isValidSpeleothemPlacement(level, pos, state.method_11654(field_28050));
	}

	@SuppressWarnings("deprecation")
	protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level, class_2338 pos, class_2338 neighborPos) {
		if (state.method_11654(field_28052)) {
			level.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(level));
		}

		if (direction != class_2350.field_11036 && direction != class_2350.field_11033) {
			return state;
		}
		class_2350 tipDirection = state.method_11654(field_28050);

		// A stalactite with a tick already pending keeps its state, so the fall in method_9588
		// sees the column unchanged.
		if (tipDirection == class_2350.field_11033 && level.method_8397().method_8674(pos, this)) {
			return state;
		}

		// Speleothem placement may be invalid after updating - schedule breaking if that's the case
		if (direction == tipDirection.method_10153() && !method_9558(state, level, pos)) {
			// Downward tips wait 2 ticks and upward tips wait 1 before method_9588 handles them.
			level.method_39279(pos, this, tipDirection == class_2350.field_11033 ? 2 : 1);
			return state;
		}

		boolean mergeTip = state.method_11654(field_28051) == class_5691.field_28064;
		class_5691 speleothemThickness = calculateSpeleothemThickness(level, pos, tipDirection, mergeTip);
		return state.method_11657(field_28051, speleothemThickness);
	}

	@Override
	public @Nullable class_2680 method_9605(class_1750 ctx) {
		class_1936 level = ctx.method_8045();
		class_2338 pos = ctx.method_8037();
		class_2350 defaultTipDirection = ctx.method_32760().method_10153();
		class_2350 tipDirection = calculateTipDirection(level, pos, defaultTipDirection);

		if (tipDirection == null) {
			return null;
		} else {
			boolean mergeTip = !ctx.method_8046();
			class_5691 thickness = calculateSpeleothemThickness(level, pos, tipDirection, mergeTip);
			return this.method_9564()
					.method_11657(field_28050, tipDirection)
					.method_11657(field_28051, thickness)
					.method_11657(field_28052, level.method_8316(pos).method_39360(class_3612.field_15910));
		}
	}

	@Override
	public void method_9554(class_1937 level, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance) {
		if (state.method_11654(field_28050) == class_2350.field_11036 && state.method_11654(field_28051) == class_5691.field_28065) {
			entity.method_5747(fallDistance + STALAGMITE_FALL_DISTANCE_OFFSET, STALAGMITE_FALL_DAMAGE_MODIFIER, level.method_48963().method_48837());
		} else {
			super.method_9554(level, state, pos, entity, fallDistance);
		}
	}

	/**
	 * Only about 12% of calls pass the first test. Within that, a fluid that canFillCauldron
	 * rejects still drips when the value is below 0.02. For example, 0.05 drips only for accepted
	 * fluids, while 0.01 drips for any fluid found.
	 */
	public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
		if (isFreeHangingStalactite(state)) {
			float randomFloat = random.method_43057();
			if (!(randomFloat > 0.12F)) {
				getFluidAboveStalactite(level, pos, state)
						.filter(fluidAbove -> randomFloat < 0.02F || canFillCauldron(fluidAbove.fluid()))
						.ifPresent(fluidAbove -> spawnDripParticle(level, pos, state, fluidAbove.fluid(), fluidAbove.pos()));
			}
		}
	}

	@Override
	protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
		if (isStalagmite(state) && !method_9558(state, level, pos)) {
			level.method_22352(pos, true);
		} else {
			spawnFallingStalactite(state, level, pos);
		}
	}

	/**
	 * The fluid transfer draws its own random value, separate from the growth roll, so both can
	 * happen in one tick.
	 */
	protected void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
		transferFluid(state, level, pos, random.method_43057());
		// Occasionally try to grow the stalactite starting at this position
		if (random.method_43057() < 0.011377778F && isStalactiteStartPos(state, level, pos)) {
			growIfPossible(state, level, pos, random);
		}
	}

	/**
	 * Acts only from the top block of a column. A negative chance from the hook disables the
	 * fluid, and otherwise the transfer proceeds when randomValue is below the chance; with a
	 * chance of 0.17, a value of 0.1 proceeds.
	 */
	private static void transferFluid(class_2680 state, class_3218 level, class_2338 pos, float randomValue) {
		if (!isStalactiteStartPos(state, level, pos)) {
			return;
		}

		Optional<FluidInfo> fluidAbove = getFluidAboveStalactite(level, pos, state);
		if (fluidAbove.isEmpty()) {
			return;
		}
		class_3611 fluid = fluidAbove.get().fluid();
		float dripChance = BlockItemHooks.get().dripstoneDripChance(fluid);

		if (dripChance < 0.0F || randomValue >= dripChance) {
			return;
		}
		// Merged tips are not accepted as the end here, so a column joined to a stalagmite finds
		// no tip and transfers nothing.
		class_2338 stalactiteTipPos = findTip(state, level, pos, 11, false);
		if (stalactiteTipPos == null) {
			return;
		}

		// Water drained from mud above the stalactite turns it into clay; otherwise the drip may fill a cauldron below
		if (fluidAbove.get().sourceState().method_27852(class_2246.field_37576) && fluid == class_3612.field_15910) {
			// The block above the root is replaced by the default state of field_10460, with the
			// replace hook, a game event and level event 1504 at the tip.
			class_2680 clayState = class_2246.field_10460.method_9564();
			level.method_8501(fluidAbove.get().pos(), clayState);
			class_2248.method_9582(fluidAbove.get().sourceState(), clayState, level, fluidAbove.get().pos());
			level.method_43276(class_5712.field_28733, fluidAbove.get().pos(), class_5712.class_7397.method_43287(clayState));
			level.method_20290(1504, stalactiteTipPos, 0);
		} else {
			class_2338 fillableCauldronPos = findFillableCauldronBelowStalactiteTip(level, stalactiteTipPos, fluid);
			if (fillableCauldronPos != null) {
				level.method_20290(1504, stalactiteTipPos, 0);
				// The cauldron's own tick is delayed by the drop height; a tip at y=70 over a
				// cauldron at y=64 waits 56 ticks.
				int fallDistance = stalactiteTipPos.method_10264() - fillableCauldronPos.method_10264();
				int delay = 50 + fallDistance;
				class_2680 cauldronState = level.method_8320(fillableCauldronPos);
				level.method_39279(fillableCauldronPos, cauldronState.method_26204(), delay);
			}
		}
	}


	/**
	 * Entry point for callers outside the block that hold the tip position and state; it does
	 * nothing unless fluid is found above the column.
	 */
	public static void spawnDripParticle(class_1937 level, class_2338 stalactiteTipPos, class_2680 stalactiteTipState) {
		getFluidAboveStalactite(level, stalactiteTipPos, stalactiteTipState)
				.ifPresent(fluidAbove -> spawnDripParticle(level, stalactiteTipPos, stalactiteTipState, fluidAbove.fluid(), fluidAbove.pos()));
	}

	/**
	 * The particle is horizontally centred and shifted by the state's random offset, so it lines
	 * up with the rendered tip.
	 */
	private static void spawnDripParticle(class_1937 level, class_2338 stalactiteTipPos, class_2680 stalactiteTipState, class_3611 fluidAbove, class_2338 posAbove) {
		class_243 offset = stalactiteTipState.method_26226(level, stalactiteTipPos);
		double x = (double) stalactiteTipPos.method_10263() + 0.5 + offset.field_1352;
		double y = (double) stalactiteTipPos.method_10264() + STALACTITE_DRIP_START_PIXEL - 0.0625;
		double z = (double) stalactiteTipPos.method_10260() + 0.5 + offset.field_1350;
		class_2394 particle = getDripParticle(level, fluidAbove);
		level.method_8406(particle, x, y, z, 0.0, 0.0, 0.0);
	}

	/**
	 * A non-empty fluid may get its particle from the hook. A null result or the empty fluid falls
	 * back on the dimension flag comp_644, the same flag that decides whether field_37576 counts
	 * as water.
	 */
	private static class_2394 getDripParticle(class_1937 level, class_3611 fluid) {
		if (!fluid.method_15780(class_3612.field_15906)) {
			class_2394 particle = BlockItemHooks.get().dripstoneDripParticle(fluid);
			if (particle != null) {
				return particle;
			}
		}
		return level.method_8597().comp_644() ? class_2398.field_28076 : class_2398.field_28078;
	}

	/**
	 * Walks down from pos, turning each stalactite block into a falling entity, and stops at the
	 * first tip (merged or not) or at any non-stalactite block. Only the tip entity receives the
	 * damage settings.
	 */
	private static void spawnFallingStalactite(class_2680 state, class_3218 level, class_2338 pos) {
		class_2338.class_2339 mutablePos = pos.method_25503();
		class_2680 currentState = state;

		while (isStalactite(currentState)) {
			class_1540 speleothem = class_1540.method_40005(level, mutablePos, currentState);
			if (isSpeleothemTip(currentState, true)) {
				int dripstoneSize = Math.max(1 + pos.method_10264() - mutablePos.method_10264(), 6);
				float baseDamage = (float) dripstoneSize;
				speleothem.method_6965(baseDamage, 40);
				break;
			}
			mutablePos.method_10098(class_2350.field_11033);
			currentState = level.method_8320(mutablePos);
		}
	}

	/**
	 * Requires the growth source above the start, a tip within 6 blocks below it, and free space
	 * at that tip. A coin flip then chooses between lengthening the stalactite and building a
	 * stalagmite under it.
	 */
	private void growIfPossible(class_2680 stalactiteStartState, class_3218 level, class_2338 stalactiteStartPos, class_5819 random) {
		if (canGrow(level, stalactiteStartPos)) {
			class_2338 stalactiteTipPos = findTip(stalactiteStartState, level, stalactiteStartPos, 7, false);
			if (stalactiteTipPos != null) {
				class_2680 stalactiteTipState = level.method_8320(stalactiteTipPos);
				if (isFreeHangingStalactite(stalactiteTipState) && canTipGrow(stalactiteTipState, level, stalactiteTipPos)) {
					if (random.method_43056()) {
						grow(level, stalactiteTipPos, class_2350.field_11033);
					} else {
						growStalagmiteBelow(level, stalactiteTipPos);
					}
				}
			}
		}
	}

	/**
	 * The block directly above the start must be blockToGrowOn, and the position two above must
	 * hold water whose fluid state passes method_15771.
	 */
	private boolean canGrow(class_4538 level, class_2338 stalactiteStartPos) {
		class_2338 fluidPos = stalactiteStartPos.method_10086(2);
		class_3610 fluidState = level.method_8320(fluidPos).method_26227();
		return level.method_8320(stalactiteStartPos.method_10084()).method_27852(this.blockToGrowOn.get())
				&& fluidState.method_39360(class_3612.field_15910)
				&& fluidState.method_15771();
	}

	/**
	 * Only the block comparison is made above, so the top of a column is any stalactite not
	 * directly under the same block.
	 */
	private static boolean isStalactiteStartPos(class_2680 state, class_4538 level, class_2338 pos) {
		return isStalactite(state) && !level.method_8320(pos.method_10084()).method_27852(state.method_26204());
	}

	/**
	 * Returns the position itself if it is already a tip. Otherwise it follows blocks of the same
	 * block and direction toward the tip, giving null when the run breaks or exceeds searchLength
	 * - 1 steps.
	 */
	private static @Nullable class_2338 findTip(class_2680 speleothemState, class_1936 level, class_2338 speleothemPos, int searchLength, boolean stopOnMergedTip) {
		if (isSpeleothemTip(speleothemState, stopOnMergedTip)) {
			return speleothemPos;
		}
		class_2350 searchDirection = speleothemState.method_11654(field_28050);

		BiPredicate<class_2338, class_2680> predicate = (pos, state) ->
				state.method_27852(speleothemState.method_26204()) && state.method_11654(field_28050) == searchDirection;
		return findBlockVertical(level, speleothemPos, searchDirection.method_10171(), predicate, state -> isSpeleothemTip(state, stopOnMergedTip), searchLength).orElse(null);
	}

	/**
	 * Returns null when neither the default direction nor its reverse has support, which
	 * method_9605 turns into a cancelled placement.
	 */
	private @Nullable class_2350 calculateTipDirection(class_4538 level, class_2338 pos, class_2350 defaultTipDirection) {
		if (isValidSpeleothemPlacement(level, pos, defaultTipDirection)) {
			return defaultTipDirection;
		} else {
			return isValidSpeleothemPlacement(level, pos, defaultTipDirection.method_10153()) ? defaultTipDirection.method_10153() : null;
		}
	}

	/**
	 * For a 4-block stalactite, top to bottom, this gives field_28068, field_28067, field_28066,
	 * field_28065. Facing an opposite tip of this block yields field_28064, unless merging is off
	 * and that tip is not already merged.
	 */
	private class_5691 calculateSpeleothemThickness(class_4538 level, class_2338 pos, class_2350 tipDirection, boolean mergeTip) {
		class_2350 oppositeDirection = tipDirection.method_10153();
		class_2680 inFrontState = level.method_8320(pos.method_10093(tipDirection));

		if (isSpeleothemWithDirection(inFrontState, oppositeDirection) && inFrontState.method_27852(this)) {
			return !mergeTip && inFrontState.method_11654(field_28051) != class_5691.field_28064 ? class_5691.field_28065 : class_5691.field_28064;
		}

		if (!isSpeleothemWithDirection(inFrontState, tipDirection)) {
			return class_5691.field_28065;
		}
		class_5691 inFrontThickness = inFrontState.method_11654(field_28051);
		if (inFrontThickness == class_5691.field_28065 || inFrontThickness == class_5691.field_28064) {
			return class_5691.field_28066;
		}
		class_2680 behindState = level.method_8320(pos.method_10093(oppositeDirection));
		return !isSpeleothemWithDirection(behindState, tipDirection) ? class_5691.field_28068 : class_5691.field_28067;
	}

	/**
	 * Supported when the block behind passes method_26206 for the tip direction, or is this same
	 * block pointing the same way, which extends a column.
	 */
	private boolean isValidSpeleothemPlacement(class_4538 level, class_2338 pos, class_2350 tipDirection) {
		class_2338 behindPos = pos.method_10093(tipDirection.method_10153());
		class_2680 behindState = level.method_8320(behindPos);
		return behindState.method_26206(level, behindPos, tipDirection) || isSpeleothemWithDirection(behindState, tipDirection) && behindState.method_27852(this);
	}

	/**
	 * Growth needs a position with an empty fluid state that is either air or an unmerged opposite
	 * tip of this block to join.
	 */
	private boolean canTipGrow(class_2680 tipState, class_3218 level, class_2338 tipPos) {
		class_2350 tipDirection = tipState.method_11654(field_28050);
		class_2338 growPos = tipPos.method_10093(tipDirection);
		class_2680 stateAtGrowPos = level.method_8320(growPos);

		if (!stateAtGrowPos.method_26227().method_15769()) {
			return false;
		}
		return stateAtGrowPos.method_26215() || isUnmergedTipWithDirection(stateAtGrowPos, tipDirection.method_10153());
	}

	private boolean isUnmergedTipWithDirection(class_2680 state, class_2350 tipDirection) {
		return isSpeleothemTip(state, false) && state.method_11654(field_28050) == tipDirection && state.method_27852(this);
	}

	/**
	 * Meeting an opposite unmerged tip rewrites both ends as merged. A position holding anything
	 * other than air or field_10382 is left unchanged.
	 */
	private void grow(class_3218 level, class_2338 growFromPos, class_2350 growToDirection) {
		class_2338 growToPos = growFromPos.method_10093(growToDirection);
		class_2680 existingStateAtGrowPos = level.method_8320(growToPos);

		if (isUnmergedTipWithDirection(existingStateAtGrowPos, growToDirection.method_10153())) {
			createMergedTips(existingStateAtGrowPos, level, growToPos);
		} else if (existingStateAtGrowPos.method_26215() || existingStateAtGrowPos.method_27852(class_2246.field_10382)) {
			createSpeleothem(level, growToPos, growToDirection, class_5691.field_28065);
		}
	}

	/**
	 * field_28052 is taken from whether water is at the target, and the state is set with flags 3.
	 */
	private void createSpeleothem(class_1936 level, class_2338 pos, class_2350 direction, class_5691 thickness) {
		class_2680 state = this.method_9564()
				.method_11657(field_28050, direction)
				.method_11657(field_28051, thickness)
				.method_11657(field_28052, level.method_8316(pos).method_39360(class_3612.field_15910));
		level.method_8652(pos, state, 3);
	}

	/**
	 * Whichever tip is passed in, the upper position becomes the downward half and the lower one
	 * the upward half, both with thickness field_28064.
	 */
	private void createMergedTips(class_2680 tipState, class_1936 level, class_2338 tipPos) {
		class_2338 stalagmitePos;
		class_2338 stalactitePos;
		if (tipState.method_11654(field_28050) == class_2350.field_11036) {
			stalagmitePos = tipPos;
			stalactitePos = tipPos.method_10084();
		} else {
			stalactitePos = tipPos;
			stalagmitePos = tipPos.method_10074();
		}
		createSpeleothem(level, stalactitePos, class_2350.field_11033, class_5691.field_28064);
		createSpeleothem(level, stalagmitePos, class_2350.field_11036, class_5691.field_28064);
	}

	/**
	 * Scans at most 10 blocks below the tip and stops at any fluid or at a block drops cannot
	 * pass. It extends an existing upward tip, or starts one at the first spot with support
	 * beneath and no water below. For a tip at y=70 over a floor at y=64, a stalagmite is placed
	 * at y=65.
	 */
	private void growStalagmiteBelow(class_3218 level, class_2338 posAboveStalagmite) {
		class_2338.class_2339 pos = posAboveStalagmite.method_25503();
		// Allow growth through up to 10 non-solid blocks below
		for (int i = 0; i < 10; i++) {
			pos.method_10098(class_2350.field_11033);
			class_2680 state = level.method_8320(pos);
			if (!state.method_26227().method_15769()) {
				return;
			}
			if (isUnmergedTipWithDirection(state, class_2350.field_11036) && canTipGrow(state, level, pos)) {
				grow(level, pos, class_2350.field_11036);
				return;
			}

			if (isValidSpeleothemPlacement(level, pos, class_2350.field_11036) && !level.method_22351(pos.method_10074())) {
				grow(level, pos.method_10074(), class_2350.field_11036);
				return;
			}

			if (!canDripThrough(level, pos, state)) {
				return;
			}
		}
	}

	/**
	 * Searches up to 10 blocks above the cauldron through blocks drops can pass, and returns the
	 * first free-hanging stalactite or null.
	 */
	public static @Nullable class_2338 findStalactiteTipAboveCauldron(class_1937 level, class_2338 cauldronPos) {
		BiPredicate<class_2338, class_2680> predicate = (pos, state) -> canDripThrough(level, pos, state);
		return findBlockVertical(level, cauldronPos, class_2350.field_11036.method_10171(), predicate, AbyssPointedDripstoneBlock::isFreeHangingStalactite, 11).orElse(null);
	}

	/**
	 * Yields the empty fluid when the position is not a stalactite, no root is found, or the hook
	 * gives the fluid a negative chance.
	 */
	public static class_3611 getCauldronFillFluidType(class_3218 level, class_2338 stalactitePos) {
		return getFluidAboveStalactite(level, stalactitePos, level.method_8320(stalactitePos))
				.map(FluidInfo::fluid)
				.filter(AbyssPointedDripstoneBlock::canFillCauldron)
				.orElse(class_3612.field_15906);
	}

	/**
	 * A cauldron qualifies only if the invoker says it accepts this fluid. The path down must be
	 * passable for drops and at most 10 blocks long.
	 */
	private static @Nullable class_2338 findFillableCauldronBelowStalactiteTip(class_1937 level, class_2338 stalactiteTipPos, class_3611 fluid) {
		Predicate<class_2680> cauldronPredicate = state -> {
			class_2248 block = state.method_26204();
			if (block instanceof class_2275 cauldronBlock) {
				return ((AbstractCauldronBlockInvoker) cauldronBlock).theabyss$canReceiveStalactiteDrip(fluid);
			}
			return false;
		};
		BiPredicate<class_2338, class_2680> predicate = (pos, state) -> canDripThrough(level, pos, state);

		return findBlockVertical(level, stalactiteTipPos, class_2350.field_11033.method_10171(), predicate, cauldronPredicate, 11).orElse(null);
	}

	/**
	 * The root is the first block above the column that is not this block, and the fluid is read
	 * one block higher. For a column at y=60..62 hanging from y=63, the fluid comes from y=64.
	 */
	private static Optional<FluidInfo> getFluidAboveStalactite(class_1937 level, class_2338 stalactitePos, class_2680 stalactiteState) {
		if (!isStalactite(stalactiteState)) {
			return Optional.empty();
		}
		return findRootBlock(level, stalactitePos, stalactiteState, 11)
				.map(rootPos -> {
					class_2338 posAbove = rootPos.method_10084();
					class_2680 stateAbove = level.method_8320(posAbove);
					class_3611 fluid;
					// Mud above the root counts as a water source unless the dimension is ultra-warm
					if (stateAbove.method_27852(class_2246.field_37576) && !level.method_8597().comp_644()) {
						fluid = class_3612.field_15910;
					} else {
						fluid = level.method_8316(posAbove).method_15772();
					}
					return new FluidInfo(posAbove, fluid, stateAbove);
				});
	}

	/**
	 * Walks against the tip direction through same-block, same-direction states; it returns empty
	 * if the run is longer than maxIterations - 1 or another speleothem direction interrupts it.
	 */
	private static Optional<class_2338> findRootBlock(class_1937 level, class_2338 pos, class_2680 dripStoneState, int maxIterations) {
		class_2350 tipDirection = dripStoneState.method_11654(field_28050);
		BiPredicate<class_2338, class_2680> predicate = (pos2, state) ->
				state.method_27852(dripStoneState.method_26204()) && state.method_11654(field_28050) == tipDirection;
		return findBlockVertical(level, pos, tipDirection.method_10153().method_10171(), predicate, state -> !state.method_27852(dripStoneState.method_26204()), maxIterations);
	}

	/**
	 * Uses the same sign rule as transferFluid, so any fluid that can drip into a cauldron also
	 * passes the particle filter.
	 */
	private static boolean canFillCauldron(class_3611 fluidAbove) {
		return BlockItemHooks.get().dripstoneDripChance(fluidAbove) >= 0.0F;
	}

	/**
	 * The start position is excluded, and at most maxIterations - 1 positions are checked, so 11
	 * means 10 blocks. The target is tested before the height limit and path tests, so a target at
	 * the stopping point is still returned.
	 */
	private static Optional<class_2338> findBlockVertical(class_1936 level, class_2338 pos, class_2350.class_2352 axisDirection, BiPredicate<class_2338, class_2680> pathPredicate, Predicate<class_2680> targetPredicate, int maxIterations) {
		class_2350 direction = class_2350.method_10156(axisDirection, class_2350.class_2351.field_11052);
		class_2338.class_2339 mutablePos = pos.method_25503();

		for (int i = 1; i < maxIterations; i++) {
			mutablePos.method_10098(direction);
			class_2680 state = level.method_8320(mutablePos);
			if (targetPredicate.test(state)) {
				return Optional.of(mutablePos.method_10062());
			}
			if (level.method_31601(mutablePos.method_10264()) || !pathPredicate.test(mutablePos, state)) {
				return Optional.empty();
			}
		}
		return Optional.empty();
	}

	/**
	 * A non-empty block passes only when method_26216 is false, it holds no fluid, and its
	 * collision shape leaves the central column free. A shape confined to one edge passes, while
	 * one covering the centre fails.
	 */
	private static boolean canDripThrough(class_1922 level, class_2338 pos, class_2680 state) {
		if (state.method_26215()) {
			return true;
		}
		if (state.method_26216(level, pos)) {
			return false;
		}
		if (!state.method_26227().method_15769()) {
			return false;
		}
		class_265 collisionShape = state.method_26220(level, pos);
		return !class_259.method_1074(REQUIRED_SPACE_TO_DRIP_THROUGH_NON_SOLID_BLOCK, collisionShape, class_247.field_16896);
	}

	/**
	 * pos and sourceState describe the block one above the root; transferFluid replaces that block
	 * when it is field_37576.
	 */
	private record FluidInfo(class_2338 pos, class_3611 fluid, class_2680 sourceState) {
	}
}
