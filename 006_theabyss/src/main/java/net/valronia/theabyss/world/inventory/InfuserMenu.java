/*
 * Builds the somnium infuser's menu over a 7-slot block container, followed by the player
 * inventory. Index 0 is the output, 1–4 are inputs, 5 is somnium and 6 is energy. Three synced
 * integers carry progress, total and state. On the server with a bound infuser they are the block
 * entity's own data; otherwise they are a local holder that receives the server's values. The
 * accessors turn those numbers and the energy slot's item into display values, and opening the
 * menu also runs the enhancer GUI sound event at the block position.
 */
package net.valronia.theabyss.world.inventory;

import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3532;
import net.minecraft.class_3913;
import net.minecraft.class_3919;
import net.minecraft.class_9129;
import net.valronia.theabyss.block.entity.SomniumInfuserBlockEntity;
import net.valronia.theabyss.events.SomniumEnhancerGuiSoundEvents;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.init.TheabyssModMenus;
import net.valronia.theabyss.station.StationEnergy;

import org.jspecify.annotations.Nullable;

/**
 * The somnium infuser's menu: an output slot, four input slots, a somnium slot and an energy slot.
 */
public class InfuserMenu extends AbstractBlockMenu {

	private final class_3913 data;

	public InfuserMenu(int id, class_1661 inventory, @Nullable class_9129 buffer) {
		this(id, inventory, readPos(buffer));
	}

	public InfuserMenu(int id, class_1661 inventory, @Nullable class_2338 pos) {
		super(TheabyssModMenus.INFUSER.get(), id, inventory, pos, 7);
		// On the server the menu shares the block entity's data object, so the machine's own
		// updates are what gets synced.
		this.data = !inventory.field_7546.method_37908().method_8608() && this.boundBlockEntity instanceof SomniumInfuserBlockEntity infuser ? infuser.data : new class_3919(3);

		// output, filled only by the machine
		this.addCustomSlot(new class_1735(internal, 0, 80, 59) {
			@Override
			public boolean method_7680(class_1799 stack) {
				return false;
			}
		});

		// inputs
		this.addCustomSlot(new class_1735(internal, 1, 28, 42));
		this.addCustomSlot(new class_1735(internal, 2, 54, 50));
		this.addCustomSlot(new class_1735(internal, 3, 106, 50));
		this.addCustomSlot(new class_1735(internal, 4, 132, 42));
		this.addCustomSlot(new class_1735(internal, 5, 36, 11) {
			@Override
			public boolean method_7680(class_1799 stack) {
				// Only somnium is accepted in index 5.
				return stack.method_31574(TheabyssModItems.SOMNIUM.get());
			}
		});
		// energy source, one at a time
		this.addCustomSlot(new class_1735(internal, 6, 80, 16) {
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
		// Registers the three values for syncing, read by index: 0 is progress, 1 is total and 2
		// is state.
		this.method_17360(this.data);

		// Runs wherever the menu is constructed, on either side.
		SomniumEnhancerGuiSoundEvents.execute(this.world, this.x, this.y, this.z);
	}

	/** Progress from 0 to 1; 0 while no total is known. */
	public float progress() {
		int total = this.data.method_17390(1);
		// For example, progress 30 of total 120 gives 0.25; progress beyond the total is clamped
		// to 1.
		return total <= 0 ? 0f : class_3532.method_15363((float) this.data.method_17390(0) / total, 0f, 1f);
	}

	public boolean brewing() {
		// Counts as brewing whenever progress is above zero.
		return this.data.method_17390(0) > 0;
	}

	/** The machine's state as reported by the block entity. */
	public int state() {
		return this.data.method_17390(2);
	}

	public float energy() {
		// Energy and uses left both come from the item in the energy slot, read through
		// StationEnergy.
		return StationEnergy.left(this.field_7761.get(6).method_7677());
	}

	public int usesLeft() {
		return StationEnergy.usesLeft(this.field_7761.get(6).method_7677());
	}
}
