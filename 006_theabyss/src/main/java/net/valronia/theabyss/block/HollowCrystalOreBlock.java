/*
 * Light-emitting crystal block on class_2356 whose ground test accepts only the mod's STONE block,
 * with fixed fire values and a fallback drop of the registered HOLLOW_CRYSTAL_ORE block. Its sound
 * group is a DeferredSoundType holding five suppliers that each look up a sound event in the
 * registry by id when called. One id is the mod's own crystal_break, and the others are stone
 * step, place and hit plus snow fall. The position check reads the block beneath and defers to the
 * ground test.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2356;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_7923;
import net.minecraft.class_8567;
import net.valronia.theabyss.block.hooks.FireSpreadingBlock;
import net.valronia.theabyss.block.hooks.FlammableBlock;
import net.valronia.theabyss.init.TheabyssModBlocks;
import net.valronia.theabyss.platform.common.util.DeferredSoundType;

public class HollowCrystalOreBlock extends class_2356 implements FlammableBlock, FireSpreadingBlock {

	public HollowCrystalOreBlock(class_4970.class_2251 properties) {
		// Each supplier parses its id and queries class_7923.field_41172 at call time, and both
		// numeric arguments are 1; the ids are ordered break, step, place, hit, fall.
		super(class_1294.field_5922, 0f,
				properties.method_31710(class_3620.field_16004).method_9626(new DeferredSoundType(1f, 1f, () -> class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:crystal_break")), () -> class_7923.field_41172.method_10223(class_2960.method_60654("block.stone.step")), () -> class_7923.field_41172.method_10223(class_2960.method_60654("block.stone.place")), () -> class_7923.field_41172.method_10223(class_2960.method_60654("block.stone.hit")), () -> class_7923.field_41172.method_10223(class_2960.method_60654("block.snow.fall")))).method_9618().method_26247((bs, br, bp) -> true).method_26249((bs, br, bp) -> true).method_9631(s -> 15).method_9634().method_49229(class_4970.class_2250.field_10657).method_50012(class_3619.field_15971));
	}

	@Override
	public int getFlammability(class_2680 state, class_1922 world, class_2338 pos, class_2350 face) {
		// Face and position are ignored; these values match GlowingBlaruMossBlock.
		return 100;
	}

	@Override
	public int getFireSpreadSpeed(class_2680 state, class_1922 world, class_2338 pos, class_2350 face) {
		return 60;
	}

	@Override
	protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
		// Non-empty inherited drops are returned as they are.
		List<class_1799> dropsOriginal = super.method_9560(state, builder);
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		// The fallback stack comes from the TheabyssModBlocks supplier on each call rather than
		// from this.
		return Collections.singletonList(new class_1799(TheabyssModBlocks.HOLLOW_CRYSTAL_ORE.get()));
	}

	@Override
	protected boolean method_9695(class_2680 groundState, class_1922 worldIn, class_2338 pos) {
		// Only the mod's STONE block counts as ground, matched by block identity for any of its
		// states.
		return groundState.method_27852(TheabyssModBlocks.STONE.get());
	}

	@Override
	protected boolean method_9558(class_2680 blockstate, class_4538 worldIn, class_2338 pos) {
		// Reads the block one below and hands it to method_9695, so the ground rule lives in a
		// single method.
		class_2338 blockpos = pos.method_10074();
		class_2680 groundState = worldIn.method_8320(blockpos);
		return this.method_9695(groundState, worldIn, blockpos);
	}

}
