/*
 * Lays out single-input machines over a 3-slot block container, followed by the player inventory:
 * input at index 0, output at 1 and energy at 2. Three synced integers hold progress, total and
 * state. They come from the bound StationMachineBlockEntity on the server and from a local holder
 * otherwise. progress, state, energy and usesLeft read them and the energy slot, and subclasses
 * only pass their menu type.
 */
package net.valronia.theabyss.world.inventory;

import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3532;
import net.minecraft.class_3913;
import net.minecraft.class_3917;
import net.minecraft.class_3919;
import net.valronia.theabyss.block.entity.StationMachineBlockEntity;
import net.valronia.theabyss.station.StationEnergy;

import org.jspecify.annotations.Nullable;

/**
 * Base menu for single-input machines: an input slot, an output slot and an energy slot.
 */
public abstract class MachineMenu extends AbstractBlockMenu {

	private final class_3913 data;

	protected MachineMenu(class_3917<?> type, int id, class_1661 inventory, @Nullable class_2338 pos) {
		super(type, id, inventory, pos, 3);
		// On the server the menu shares the machine's data object, so the machine's own updates
		// are what gets synced.
		this.data = !inventory.field_7546.method_37908().method_8608() && this.boundBlockEntity instanceof StationMachineBlockEntity station ? station.data : new class_3919(3);

		// only inputs the machine accepts; anything while no machine is bound
		StationMachineBlockEntity machine = this.boundBlockEntity instanceof StationMachineBlockEntity found ? found : null;
		this.addCustomSlot(new class_1735(internal, 0, 26, 53) {
			@Override
			public boolean method_7680(class_1799 stack) {
				return machine == null || machine.isInput(stack);
			}
		});
		this.addCustomSlot(new class_1735(internal, 1, 134, 53) {
			@Override
			public boolean method_7680(class_1799 stack) {
				// The output slot is filled only by the machine.
				return false;
			}
		});
		// energy source, one at a time
		this.addCustomSlot(new class_1735(internal, 2, 80, 26) {
			@Override
			public boolean method_7680(class_1799 stack) {
				return StationEnergy.isEnergy(stack);
			}

			@Override
			public int method_7675() {
				return 1;
			}
		});

		this.addPlayerInventory(inventory, 84);
		// Registers the three values for syncing: 0 is progress, 1 is total and 2 is state.
		this.method_17360(this.data);
	}

	/** Progress from 0 to 1; 0 while no total is known. */
	public float progress() {
		int total = this.data.method_17390(1);
		// For example, progress 45 of total 60 gives 0.75; a total of 0 or less gives 0 instead of
		// dividing.
		return total <= 0 ? 0f : class_3532.method_15363((float) this.data.method_17390(0) / total, 0f, 1f);
	}

	public int state() {
		return this.data.method_17390(2);
	}

	public float energy() {
		return StationEnergy.left(this.field_7761.get(2).method_7677());
	}

	public int usesLeft() {
		return StationEnergy.usesLeft(this.field_7761.get(2).method_7677());
	}
}
