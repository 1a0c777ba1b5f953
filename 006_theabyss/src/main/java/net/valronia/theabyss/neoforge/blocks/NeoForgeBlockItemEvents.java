/*
 * Connects the mod's block and item rules to NeoForge events: register is called with the mod bus,
 * after which tool flattening, furnace fuel times and, when shared code has subscribers,
 * item-handler capabilities are served. Capability registration is translated by posting the mod's
 * own RegisterCapabilitiesEvent, whose implementation here forwards each request to NeoForge's
 * event with the matching inventory wrapper.
 */
package net.valronia.theabyss.neoforge.blocks;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_1263;
import net.minecraft.class_1278;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2246;
import net.minecraft.class_2281;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.furnace.FurnaceFuelBurnTimeEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.wrapper.InvWrapper;
import net.neoforged.neoforge.items.wrapper.SidedInvWrapper;
import net.valronia.theabyss.init.TheabyssModBlocks;
import net.valronia.theabyss.item.AbyssFuels;
import net.valronia.theabyss.platform.capabilities.RegisterCapabilitiesEvent;
import net.valronia.theabyss.platform.event.AbyssEventBus;

/**
 * Registers NeoForge events for block and item behaviour: capabilities, furnace fuel and tool modification.
 */
public final class NeoForgeBlockItemEvents {
	private NeoForgeBlockItemEvents() {}

	public static void register(IEventBus modBus) {
		// The capability listener is added only if the mod's bus already has a listener for the
		// translated event, so subscribers must be registered before this call.
		if (AbyssEventBus.hasListeners(RegisterCapabilitiesEvent.class))
			modBus.addListener(NeoForgeBlockItemEvents::onRegisterCapabilities);
		// Fuel and tool events fire on the game bus, not the mod bus.
		NeoForge.EVENT_BUS.addListener(NeoForgeBlockItemEvents::onFurnaceFuelBurnTime);
		NeoForge.EVENT_BUS.addListener(NeoForgeBlockItemEvents::onToolModification);
	}

	private static void onToolModification(BlockEvent.BlockToolModificationEvent event) {
		// Only shovel flattening of lush rooted dirt is changed, turning it into a dirt path;
		// other abilities and blocks keep NeoForge's result.
		if (event.getItemAbility() == ItemAbilities.SHOVEL_FLATTEN
				&& event.getState().method_27852(TheabyssModBlocks.LUSH_ROOTED_DIRT.get()))
			event.setFinalState(class_2246.field_10194.method_9564());
	}

	private static void onFurnaceFuelBurnTime(FurnaceFuelBurnTimeEvent event) {
		// A value of 0 or more overrides the burn time; for a negative value, items isModItem
		// reports as the mod's are set to 0 so they don't burn, and all other items are left
		// untouched.
		int burnTime = AbyssFuels.burnTime(event.getItemStack());
		if (burnTime >= 0)
			event.setBurnTime(burnTime);
		else if (AbyssFuels.isModItem(event.getItemStack().method_7909()))
			event.setBurnTime(0);
	}

	private static void onRegisterCapabilities(net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent event) {
		AbyssEventBus.post(new RegisterCapabilitiesEvent() {
			@Override
			public <BE extends class_2586 & class_1278> void registerSidedItemContainer(class_2591<BE> type) {
				// The sided wrapper keeps the container's per-face slot rules for the queried
				// side.
				event.registerBlockEntity(
						Capabilities.ItemHandler.BLOCK,
						type,
						(entity, side) -> new SidedInvWrapper(entity, side));
			}

			@Override
			public <BE extends class_2586 & class_1263> void registerItemContainer(class_2591<BE> type) {
				// A plain Container has no faces, so every side gets the same wrapper.
				event.registerBlockEntity(
						Capabilities.ItemHandler.BLOCK,
						type,
						(entity, side) -> new InvWrapper(entity));
			}

			@Override
			public void registerChestItemContainer(class_2248... blocks) {
				event.registerBlock(
						Capabilities.ItemHandler.BLOCK,
						(level, pos, state, blockEntity, side) -> {
							// The cast requires every block passed in to be a ChestBlock; when
							// ChestBlock yields no container, no handler is exposed.
							class_1263 container = class_2281.method_17458((class_2281) state.method_26204(), state,
									level, pos, true);
							return container == null ? null : new InvWrapper(container);
						},
						blocks);
			}
		});
	}
}
