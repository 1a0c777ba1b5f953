/*
 * Wires the mod's blocks and items into Fabric's registries and events. installHooks must run
 * before anything calls BlockItemHooks. afterRegistration needs filled registries, because it
 * walks the item registry and resolves blocks by id. It posts a capability event that maps each
 * container kind onto Fabric item storage, hooks block entity loading, syncs fuels, and registers
 * flattening and stripping.
 */
package net.valronia.theabyss.fabric.blocks;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerBlockEntityEvents;
import net.fabricmc.fabric.api.registry.FlattenableBlockRegistry;
import net.fabricmc.fabric.api.registry.FuelRegistry;
import net.fabricmc.fabric.api.transfer.v1.item.InventoryStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.minecraft.class_1263;
import net.minecraft.class_1278;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2281;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_7923;
import net.valronia.theabyss.block.hooks.LevelLoadListener;
import net.valronia.theabyss.init.TheabyssModBlocks;
import net.valronia.theabyss.item.AbyssFuels;
import net.valronia.theabyss.platform.capabilities.RegisterCapabilitiesEvent;
import net.valronia.theabyss.platform.event.AbyssEventBus;
import net.valronia.theabyss.platform.services.BlockItemHooks;

public final class FabricBlockItems {

	private FabricBlockItems() {
	}

	public static void installHooks() {
		BlockItemHooks.install(new FabricBlockItemHooks());
	}

	public static void afterRegistration() {
		AbyssEventBus.post(new RegisterCapabilitiesEvent() {

			@Override
			public <BE extends class_2586 & class_1278> void registerSidedItemContainer(class_2591<BE> type) {
				// Sided containers get a separate storage view for each queried direction.
				ItemStorage.SIDED.registerForBlockEntity(
						(blockEntity, direction) -> InventoryStorage.of((class_1263) blockEntity, direction), type);
			}

			@Override
			public <BE extends class_2586 & class_1263> void registerItemContainer(class_2591<BE> type) {
				// Passing null instead of direction means every side sees the same whole
				// inventory.
				ItemStorage.SIDED.registerForBlockEntity(
						(blockEntity, direction) -> InventoryStorage.of((class_1263) blockEntity, null), type);
			}

			@Override
			public void registerChestItemContainer(class_2248... blocks) {
				// Blocks passed here must be class_2281 instances, or the cast throws when storage
				// is queried. A null container means no storage is offered at that position.
				ItemStorage.SIDED.registerForBlocks((level, pos, state, blockEntity, direction) -> {
					class_1263 container = class_2281.method_17458((class_2281) state.method_26204(), state, level, pos, true);
					return container == null ? null : InventoryStorage.of(container, null);
				}, blocks);
			}
		});
		// Notify block entities when they are loaded into a level.
		ServerBlockEntityEvents.BLOCK_ENTITY_LOAD.register((blockEntity, level) -> {
			if (blockEntity instanceof LevelLoadListener listener) {
				listener.onLoadedIntoLevel();
			}
		});
		// Register the mod's fuels, then remove fuel entries for mod items that are not in the list.
		Set<class_1792> fuels = new HashSet<>();
		// The set is filled completely before the removal loop reads it, so listed items are never
		// removed. Items listed twice are added twice to the registry, but the set keeps only one
		// copy.
		AbyssFuels.forEach((item, burnTime) -> {
			FuelRegistry.INSTANCE.add(item, burnTime);
			fuels.add(item);
		});
		// Only mod items missing from AbyssFuels lose their fuel entry, and entries for all other
		// items stay.
		for (class_1792 item : class_7923.field_41178) {
			if (AbyssFuels.isModItem(item) && !fuels.contains(item)) {
				FuelRegistry.INSTANCE.remove(item);
			}
		}
		FlattenableBlockRegistry.register(TheabyssModBlocks.LUSH_ROOTED_DIRT.get(), class_2246.field_10194.method_9564());
		// Runs last. It throws IllegalStateException if the strippables file is missing or
		// malformed, after everything above is already registered.
		FabricBlockTransformables.register();
	}
}
