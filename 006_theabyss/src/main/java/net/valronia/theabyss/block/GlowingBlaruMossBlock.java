/*
 * Flat, light-emitting cover block on class_2356 whose ground test accepts only blaru, luna or
 * rena logs and whose fire values are fixed. The position check reads the block directly below and
 * defers to that ground test, so both agree on the same three logs. Both overridden entity hooks
 * keep the inherited behavior and then call GlowingBlaruMossParticleEvents with the world, the
 * block's y coordinate and the entity.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2356;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.valronia.theabyss.block.hooks.FireSpreadingBlock;
import net.valronia.theabyss.block.hooks.FlammableBlock;
import net.valronia.theabyss.events.GlowingBlaruMossParticleEvents;
import net.valronia.theabyss.init.TheabyssModBlocks;

public class GlowingBlaruMossBlock extends class_2356 implements FlammableBlock, FireSpreadingBlock {

	public GlowingBlaruMossBlock(class_4970.class_2251 properties) {
		// Light function returns 6 for every state.
		super(class_1294.field_5904, 5, properties.method_31710(class_3620.field_16004).method_9626(class_2498.field_22153).method_9618().method_26247((bs, br, bp) -> true).method_26249((bs, br, bp) -> true).method_9631(s -> {
			return 6;
		}).method_9634().method_51371().method_49229(class_4970.class_2250.field_10656).method_50012(class_3619.field_15971));
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		// Outline covers the full footprint but only 1 of 16 units in height.
		return method_9541(0, 0, 0, 16, 1, 16);
	}

	@Override
	public int getFlammability(class_2680 state, class_1922 world, class_2338 pos, class_2350 face) {
		// Constant 100 regardless of state, position or face, the same as HollowCrystalOreBlock.
		return 100;
	}

	@Override
	public int getFireSpreadSpeed(class_2680 state, class_1922 world, class_2338 pos, class_2350 face) {
		// Constant 60 for every face, matching HollowCrystalOreBlock's spread speed.
		return 60;
	}

	@Override
	protected boolean method_9695(class_2680 groundState, class_1922 worldIn, class_2338 pos) {
		// Matches by block identity only, so any state of these three logs is accepted and every
		// other block is rejected.
		return groundState.method_27852(TheabyssModBlocks.BLARU_LOG.get()) || groundState.method_27852(TheabyssModBlocks.LUNA_LOG.get()) || groundState.method_27852(TheabyssModBlocks.RENA_LOG.get());
	}

	@Override
	protected boolean method_9558(class_2680 blockstate, class_4538 worldIn, class_2338 pos) {
		// Looks one block down and passes that block's state and position to method_9695, so
		// changing the allowed ground only needs an edit there.
		class_2338 blockpos = pos.method_10074();
		class_2680 groundState = worldIn.method_8320(blockpos);
		return this.method_9695(groundState, worldIn, blockpos);
	}

	@Override
	protected void method_9548(class_2680 blockstate, class_1937 world, class_2338 pos, class_1297 entity) {
		super.method_9548(blockstate, world, pos, entity);
		// The inherited call runs first; only the y coordinate of the position is passed to the
		// event, never x or z.
		GlowingBlaruMossParticleEvents.execute(world, pos.method_10264(), entity);
	}

	@Override
	public void method_9591(class_1937 world, class_2338 pos, class_2680 blockstate, class_1297 entity) {
		super.method_9591(world, pos, blockstate, entity);
		// Same event call as the other entity hook, so both kinds of entity contact produce the
		// same particle logic.
		GlowingBlaruMossParticleEvents.execute(world, pos.method_10264(), entity);
	}

}
