/*
 * Holds the one Loran Energy item an Abyssal Energetica pedestal carries. Storing or clearing it
 * flips the block's CHARGED property (which lights the block), marks the entity dirty and sends the
 * change to clients, so the renderer draws the item and the Arcane Workbench (ArcanePower) sees the
 * pedestal as charged. The item is saved like a one-slot container.
 */
package net.valronia.theabyss.block.entity;

import net.minecraft.class_1262;
import net.minecraft.class_1264;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_7225;
import net.valronia.theabyss.block.AbyssalEnergeticaBlock;
import net.valronia.theabyss.init.TheabyssModBlockEntities;

public class AbyssalEnergeticaBlockEntity extends class_2586 {
	/** One slot; kept as a list so the shared container helpers save and load it. */
	private final class_2371<class_1799> energy = class_2371.method_10213(1, class_1799.field_8037);

	public AbyssalEnergeticaBlockEntity(class_2338 pos, class_2680 state) {
		super(TheabyssModBlockEntities.ABYSSAL_ENERGETICA.get(), pos, state);
	}

	/** Whether the pedestal holds an energy item. */
	public boolean charged() {
		return !energy.get(0).method_7960();
	}

	/** The stored energy item, or the empty stack. */
	public class_1799 energy() {
		return energy.get(0);
	}

	/**
	 * Stores the given stack (empty clears the pedestal), updates CHARGED on the block and sends
	 * the change to clients.
	 */
	public void setEnergy(class_1799 stack) {
		energy.set(0, stack);
		method_5431();
		if (field_11863 != null) {
			class_2680 state = method_11010();
			if (state.method_28498(AbyssalEnergeticaBlock.CHARGED) && state.method_11654(AbyssalEnergeticaBlock.CHARGED) != charged()) {
				state = state.method_11657(AbyssalEnergeticaBlock.CHARGED, charged());
				field_11863.method_8652(field_11867, state, 3);
			}
			field_11863.method_8413(field_11867, state, state, 3);
		}
	}

	/** Drops the stored item above pos and empties the pedestal. */
	public void dropEnergy(class_2338 pos) {
		class_1799 stack = energy.get(0);
		if (stack.method_7960() || field_11863 == null)
			return;
		energy.set(0, class_1799.field_8037);
		class_1264.method_5449(field_11863, pos.method_10263() + 0.5D, pos.method_10264() + 1D, pos.method_10260() + 0.5D, stack);
		method_5431();
	}

	@Override
	protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
		super.method_11014(tag, registries);
		energy.set(0, class_1799.field_8037);
		class_1262.method_5429(tag, energy, registries);
	}

	@Override
	protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
		super.method_11007(tag, registries);
		class_1262.method_5427(tag, energy, true, registries);
	}

	@Override
	public class_2487 method_16887(class_7225.class_7874 registries) {
		// Clients need the item to draw it, so the update tag carries the full save.
		return method_38242(registries);
	}

	@Override
	public class_2596 method_38235() {
		return class_2622.method_38585(this);
	}
}
