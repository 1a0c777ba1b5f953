/*
 * Fulfils the shared BlockItemHooks service with NeoForge calls. Crop, plant-support and farmland
 * checks go through NeoForge hooks and events. Creative tabs and block entity types are built with
 * vanilla builders. Dripstone data comes from each fluid's FluidType. The TriState converters map
 * between the mod's and NeoForge's three-valued types, sending any unmatched value to DEFAULT.
 */
package net.valronia.theabyss.neoforge.blocks;

import java.util.function.BiFunction;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1935;
import net.minecraft.class_1937;
import net.minecraft.class_4538;
import net.minecraft.class_2248;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3611;
import net.neoforged.neoforge.common.CommonHooks;
import net.neoforged.neoforge.common.FarmlandWaterManager;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.fluids.FluidType;
import net.valronia.theabyss.compat.TriState;
import net.valronia.theabyss.platform.services.BlockItemHooks;

import org.jspecify.annotations.Nullable;

/**
 * NeoForge implementation of {@link BlockItemHooks}.
 */
public final class NeoForgeBlockItemHooks implements BlockItemHooks {
	@Override
	public boolean canCropGrow(class_1937 level, class_2338 pos, class_2680 state, boolean defaultValue) {
		// Delegates to NeoForge so its crop-growth event can weigh in; callers pass the vanilla
		// outcome as defaultValue.
		return CommonHooks.canCropGrow(level, pos, state, defaultValue);
	}

	@Override
	public void fireCropGrowPost(class_1937 level, class_2338 pos, class_2680 state) {
		CommonHooks.fireCropGrowPost(level, pos, state);
	}

	@Override
	public TriState canSustainPlant(class_2680 soil, class_1922 level, class_2338 soilPosition,
			class_2350 facing, class_2680 plant) {
		return toCommon(soil.canSustainPlant(level, soilPosition, facing, plant));
	}

	@Override
	public class_1761.class_7913 creativeTabBuilder(boolean searchBar, TabContents contents) {
		class_1761.class_7913 builder = class_1761.builder();
		if (searchBar)
			builder.withSearchBar();
		// Everything the shared contents adds goes through the TabOutput wrapper, which forwards
		// both overloads to the vanilla output unchanged.
		return builder.method_47317((parameters, output) -> contents.accept(parameters, wrap(output)));
	}

	@Override
	public <T extends class_2586> class_2591<T> blockEntityType(
			BiFunction<class_2338, class_2680, ? extends T> factory, class_2248... blocks) {
		// build(null) passes no data fixer type.
		return class_2591.class_2592.<T>method_20528(factory::apply, blocks).method_11034(null);
	}

	@Override
	public boolean trampleFarmland(class_3218 level, class_2338 pos, class_2680 state,
			float fallDistance, class_1297 entity) {
		// Vetoes come before the event: the entity must be able to trample, and a player can't
		// trample inside spawn protection; otherwise listeners may cancel, and a cancelled event
		// means no trampling.
		if (!entity.canTrample(state, pos, fallDistance)
				|| entity instanceof class_1657 player && level.method_8503().method_3785(level, pos, player))
			return false;
		BlockEvent.FarmlandTrampleEvent event = new BlockEvent.FarmlandTrampleEvent(level, pos, state, fallDistance, entity);
		NeoForge.EVENT_BUS.post(event);
		return !event.isCanceled();
	}

	@Override
	public boolean farmlandNearWater(class_4538 level, class_2338 pos) {
		class_2680 farmland = level.method_8320(pos);
		// Scans a 9x2x9 box around the farmland, for example pos (0,64,0) checks x and z from -4
		// to 4 and y from 64 to 65, and returns on the first fluid the farmland accepts.
		for (class_2338 checkPos : class_2338.method_10097(pos.method_10069(-4, 0, -4), pos.method_10069(4, 1, 4))) {
			if (farmland.canBeHydrated(level, pos, level.method_8316(checkPos), checkPos))
				return true;
		}
		// With no accepted fluid nearby, a water ticket registered with NeoForge still counts as
		// hydrated.
		return FarmlandWaterManager.hasBlockWaterTicket(level, pos);
	}

	@Override
	public float dripstoneDripChance(class_3611 fluid) {
		FluidType.DripstoneDripInfo info = fluid.getFluidType().getDripInfo();
		// -1 signals that the fluid has no drip info.
		return info != null ? info.chance() : -1.0F;
	}

	@Override
	public @Nullable class_2394 dripstoneDripParticle(class_3611 fluid) {
		FluidType.DripstoneDripInfo info = fluid.getFluidType().getDripInfo();
		// Fluids without drip info fall back to the water drip particle, just as the chance falls
		// back to -1.
		return info != null ? info.dripParticle() : class_2398.field_28078;
	}

	/**
	 * Only TRUE and FALSE map by name; every other constant becomes DEFAULT, and toNeoForge below
	 * is the inverse.
	 */
	public static TriState toCommon(net.neoforged.neoforge.common.util.TriState value) {
		return switch (value) {
			case TRUE -> TriState.TRUE;
			case FALSE -> TriState.FALSE;
			default -> TriState.DEFAULT;
		};
	}

	public static net.neoforged.neoforge.common.util.TriState toNeoForge(TriState value) {
		return switch (value) {
			case TRUE -> net.neoforged.neoforge.common.util.TriState.TRUE;
			case FALSE -> net.neoforged.neoforge.common.util.TriState.FALSE;
			default -> net.neoforged.neoforge.common.util.TriState.DEFAULT;
		};
	}

	private static TabOutput wrap(class_1761.class_7704 output) {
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
