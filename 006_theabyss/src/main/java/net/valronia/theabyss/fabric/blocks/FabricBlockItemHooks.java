/*
 * Bridges the platform-neutral BlockItemHooks seam to Fabric, where these answers come from local
 * logic and the mod's soil and fluid helpers. Crop-growth hooks pass the caller's verdict through
 * unchanged, plant support goes to FabricSoil, and farmland and dripstone checks also consult
 * FluidContact so mod fluids take part. Creative tab contents reach the seam through wrap, which
 * adapts Fabric's output object.
 */
package net.valronia.theabyss.fabric.blocks;

import java.util.function.BiFunction;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1928;
import net.minecraft.class_1935;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_4538;
import net.valronia.theabyss.compat.TriState;
import net.valronia.theabyss.fabric.fluids.FluidContact;
import net.valronia.theabyss.platform.services.BlockItemHooks;

public final class FabricBlockItemHooks implements BlockItemHooks {

	/**
	 * Returns the caller's verdict untouched; fireCropGrowPost below does nothing either.
	 */
	@Override
	public boolean canCropGrow(class_1937 level, class_2338 pos, class_2680 state, boolean current) {
		return current;
	}

	@Override
	public void fireCropGrowPost(class_1937 level, class_2338 pos, class_2680 state) {
	}

	@Override
	public TriState canSustainPlant(class_2680 soil, class_1922 level, class_2338 soilPosition, class_2350 facing, class_2680 plant) {
		return FabricSoil.decision(soil, level, soilPosition, facing, plant);
	}

	/**
	 * Each time the tab's entries are gathered, Fabric's output is wrapped so contents can fill it
	 * through TabOutput.
	 */
	@Override
	public class_1761.class_7913 creativeTabBuilder(boolean search, TabContents contents) {
		return FabricItemGroup.builder().method_47317((parameters, output) -> contents.accept(parameters, wrap(output)));
	}

	/**
	 * factory::apply adapts the BiFunction to the builder's factory interface, and one type is
	 * built for every block passed in.
	 */
	@Override
	public <T extends class_2586> class_2591<T> blockEntityType(BiFunction<class_2338, class_2680, ? extends T> factory, class_2248... blocks) {
		return class_2591.class_2592.<T>method_20528(factory::apply, blocks).method_11034(null);
	}

	@Override
	public boolean trampleFarmland(class_3218 level, class_2338 pos, class_2680 state, float fallDistance, class_1297 entity) {
		// Both gates must pass: the level's random draw must fall below fallDistance - 0.5, and
		// the entity must be a class_1309.
		if (level.method_8409().method_43057() < fallDistance - 0.5 && entity instanceof class_1309) {
			boolean mobGriefing;
			// Players are judged by the inverted server method_3785 check; every other entity
			// follows the class_1928.field_19388 game rule.
			if (entity instanceof class_1657 player) {
				mobGriefing = !level.method_8503().method_3785(level, pos, player);
			} else {
				mobGriefing = level.method_8450().method_8355(class_1928.field_19388);
			}
			// The product method_17681 squared times method_17682 must exceed 0.512F. Values of
			// 0.6, 0.6 and 1.8 give 0.648 and pass, while 0.8 for all three gives exactly 0.512
			// and fails because the test is strict.
			return mobGriefing && entity.method_17681() * entity.method_17681() * entity.method_17682() > 0.512F;
		}
		return false;
	}

	@Override
	public boolean farmlandNearWater(class_4538 level, class_2338 pos) {
		// Scans the box from offset (-4,0,-4) to (4,1,4) and returns at the first position whose
		// fluid has the field_15517 tag or hydrates according to FluidContact.
		for (class_2338 checkPos : class_2338.method_10097(pos.method_10069(-4, 0, -4), pos.method_10069(4, 1, 4))) {
			class_3610 fluid = level.method_8316(checkPos);
			if (fluid.method_15767(class_3486.field_15517) || FluidContact.hydrates(fluid)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public float dripstoneDripChance(class_3611 fluid) {
		// Chances are out of 256: 45/256 ≈ 0.176 for field_15910, 15/256 ≈ 0.059 for field_15908,
		// and -1 for any other fluid.
		if (fluid == class_3612.field_15910) {
			return 45.0F / 256.0F;
		}
		return fluid == class_3612.field_15908 ? 15.0F / 256.0F : -1.0F;
	}

	@Override
	public class_2394 dripstoneDripParticle(class_3611 fluid) {
		// Fluids that FluidContact knows always get field_28078, even when tagged field_15518.
		// Only unknown fluids with that tag get field_28076.
		return FluidContact.typeOf(fluid) == null && fluid.method_15791(class_3486.field_15518)
				? class_2398.field_28076
				: class_2398.field_28078;
	}

	/** Adapts Fabric's creative tab output to the seam's {@code TabOutput}. */
	private static TabOutput wrap(class_1761.class_7704 output) {
		// Each overload forwards to the matching Fabric call: stacks go to method_45420 and bare
		// items to method_45421.
		return new TabOutput() {

			@Override
			public void accept(class_1799 stack) {
				output.method_45420(stack);
			}

			@Override
			public void accept(class_1935 item) {
				output.method_45421(item);
			}
		};
	}
}
