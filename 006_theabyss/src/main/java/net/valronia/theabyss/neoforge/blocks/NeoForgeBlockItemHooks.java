/*
 * Fulfils the shared BlockItemHooks service with NeoForge calls. Crop, plant-support and farmland
 * checks go through NeoForge hooks and events. Creative tabs and block entity types are built with
 * vanilla builders. Dripstone data comes from each fluid's FluidType. The TriState converters map
 * between the mod's and NeoForge's three-valued types, sending any unmatched value to DEFAULT.
 */
package net.valronia.theabyss.neoforge.blocks;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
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
	public boolean canCropGrow(Level level, BlockPos pos, BlockState state, boolean defaultValue) {
		// Delegates to NeoForge so its crop-growth event can weigh in; callers pass the vanilla
		// outcome as defaultValue.
		return CommonHooks.canCropGrow(level, pos, state, defaultValue);
	}

	@Override
	public void fireCropGrowPost(Level level, BlockPos pos, BlockState state) {
		CommonHooks.fireCropGrowPost(level, pos, state);
	}

	@Override
	public TriState canSustainPlant(BlockState soil, BlockGetter level, BlockPos soilPosition,
			Direction facing, BlockState plant) {
		return toCommon(soil.canSustainPlant(level, soilPosition, facing, plant));
	}

	@Override
	public CreativeModeTab.Builder creativeTabBuilder(boolean searchBar, TabContents contents) {
		CreativeModeTab.Builder builder = CreativeModeTab.builder();
		if (searchBar)
			builder.withSearchBar();
		// Everything the shared contents adds goes through the TabOutput wrapper, which forwards
		// both overloads to the vanilla output unchanged.
		return builder.displayItems((parameters, output) -> contents.accept(parameters, wrap(output)));
	}

	@Override
	public <T extends BlockEntity> BlockEntityType<T> blockEntityType(
			BiFunction<BlockPos, BlockState, ? extends T> factory, Block... blocks) {
		// build(null) passes no data fixer type.
		return BlockEntityType.Builder.<T>of(factory::apply, blocks).build(null);
	}

	@Override
	public boolean trampleFarmland(ServerLevel level, BlockPos pos, BlockState state,
			float fallDistance, Entity entity) {
		// Vetoes come before the event: the entity must be able to trample, and a player can't
		// trample inside spawn protection; otherwise listeners may cancel, and a cancelled event
		// means no trampling.
		if (!entity.canTrample(state, pos, fallDistance)
				|| entity instanceof Player player && level.getServer().isUnderSpawnProtection(level, pos, player))
			return false;
		BlockEvent.FarmlandTrampleEvent event = new BlockEvent.FarmlandTrampleEvent(level, pos, state, fallDistance, entity);
		NeoForge.EVENT_BUS.post(event);
		return !event.isCanceled();
	}

	@Override
	public boolean farmlandNearWater(LevelReader level, BlockPos pos) {
		BlockState farmland = level.getBlockState(pos);
		// Scans a 9x2x9 box around the farmland, for example pos (0,64,0) checks x and z from -4
		// to 4 and y from 64 to 65, and returns on the first fluid the farmland accepts.
		for (BlockPos checkPos : BlockPos.betweenClosed(pos.offset(-4, 0, -4), pos.offset(4, 1, 4))) {
			if (farmland.canBeHydrated(level, pos, level.getFluidState(checkPos), checkPos))
				return true;
		}
		// With no accepted fluid nearby, a water ticket registered with NeoForge still counts as
		// hydrated.
		return FarmlandWaterManager.hasBlockWaterTicket(level, pos);
	}

	@Override
	public float dripstoneDripChance(Fluid fluid) {
		FluidType.DripstoneDripInfo info = fluid.getFluidType().getDripInfo();
		// -1 signals that the fluid has no drip info.
		return info != null ? info.chance() : -1.0F;
	}

	@Override
	public @Nullable ParticleOptions dripstoneDripParticle(Fluid fluid) {
		FluidType.DripstoneDripInfo info = fluid.getFluidType().getDripInfo();
		// Fluids without drip info fall back to the water drip particle, just as the chance falls
		// back to -1.
		return info != null ? info.dripParticle() : ParticleTypes.DRIPPING_DRIPSTONE_WATER;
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

	private static TabOutput wrap(CreativeModeTab.Output output) {
		return new TabOutput() {
			@Override
			public void accept(ItemStack stack) {
				output.accept(stack);
			}

			@Override
			public void accept(ItemLike item) {
				output.accept(item);
			}
		};
	}
}
