/*
 * Runs a three-slot processing machine on the server tick and shares it with menus, automation and
 * saves. serverTick drives everything: it trims the energy slot, asks the subclass for a result,
 * checks energy and output room, and advances progress. When progress reaches duration it pays
 * energy, consumes one input and merges the product into the output. Progress and state reach
 * menus through data, whose reads call duration() each time. Progress survives saves, while state
 * is rebuilt every tick.
 */
package net.valronia.theabyss.block.entity;

import java.util.stream.IntStream;

import net.minecraft.class_1262;
import net.minecraft.class_1264;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2621;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3913;
import net.minecraft.class_7225;
import net.valronia.theabyss.compat.ValueInput;
import net.valronia.theabyss.compat.ValueOutput;
import net.valronia.theabyss.station.StationEnergy;

import org.jspecify.annotations.Nullable;

/**
 * Shared base of the station machines. A subclass only decides WHAT is
 * made (the recipe overrides) and HOW LONG it takes; the combined
 * progress/state container data, the automation slot rules, progress
 * persistence and state detection live here once.
 *
 * Slots: INPUT, OUTPUT, ENERGY. The energy slot keeps a single cartridge;
 * any surplus is dropped above the block. The dirty flag follows progress
 * and state changes, so progress is saved mid-craft.
 */
public abstract class StationMachineBlockEntity extends class_2621 implements class_1278 {
	public static final int INPUT = 0;
	public static final int OUTPUT = 1;
	public static final int ENERGY = 2;

	public static final int OK = 0;
	public static final int NEEDS_RESEARCH = 1;
	public static final int NO_ENERGY = 2;
	public static final int OUTPUT_FULL = 3;

	/**
	 * Holds three slots in slot-index order; loading may replace the list with one sized by the
	 * slot count.
	 */
	private class_2371<class_1799> stacks = class_2371.method_10213(3, class_1799.field_8037);
	protected int progress;
	protected int state;

	/**
	 * Index 0 reads progress, index 1 computes duration() on each read, and any other index reads
	 * state. Writes to index 1 are ignored because duration has no backing field.
	 */
	public final class_3913 data = new class_3913() {
		@Override
		public int method_17390(int index) {
			return switch (index) {
				case 0 -> progress;
				case 1 -> duration();
				default -> state;
			};
		}

		@Override
		public void method_17391(int index, int value) {
			if (index == 0)
				progress = value;
			else if (index == 2)
				state = value;
		}

		@Override
		public int method_17389() {
			return 3;
		}
	};

	protected StationMachineBlockEntity(class_2591<?> type, class_2338 pos, class_2680 blockState) {
		super(type, pos, blockState);
	}

	/** Ticks one unit of this station's process takes. */
	public abstract int duration();

	/** Does this stack belong in the INPUT slot? */
	public abstract boolean isInput(class_1799 stack);

	/** The stack to craft from the current input, or EMPTY when nothing can be made. */
	protected abstract class_1799 result(class_3218 level, class_1799 input);

	/** Last touch on a crafted result; by default a copy of it. */
	protected class_1799 finish(class_3218 level, class_1799 result) {
		return result.method_7972();
	}

	/** Hook for extra per-completion work. */
	protected void onFinished(class_3218 level) {
	}

	public static void serverTick(class_3218 level, class_2338 pos, class_2680 blockState, StationMachineBlockEntity be) {
		// These snapshots let the dirty flag be raised only when this tick changes progress or
		// state.
		int before = be.progress;
		int beforeState = be.state;
		// State is reset every tick, so a blocked condition clears itself as soon as it no longer
		// applies.
		be.state = OK;
		// This runs before the energy check so that the check sees at most one cartridge.
		be.keepOneEnergy(level, pos);
		class_1799 input = be.stacks.get(INPUT);
		class_1799 result = input.method_7960() ? class_1799.field_8037 : be.result(level, input);
		if (result.method_7960()) {
			// Having nothing to craft resets progress, while the energy and output branches below
			// keep it, so a stalled craft resumes where it stopped.
			be.progress = 0;
		} else if (!StationEnergy.available(be.stacks.get(ENERGY))) {
			be.state = NO_ENERGY;
		} else if (!be.fits(result)) {
			be.state = OUTPUT_FULL;
		} else if (++be.progress >= be.duration()) {
			be.progress = 0;
			StationEnergy.pay(level, be, ENERGY);
			class_1799 made = be.finish(level, result);
			// One input item is consumed per completion, whatever the result count.
			input.method_7934(1);
			if (!made.method_7960()) {
				class_1799 out = be.stacks.get(OUTPUT);
				// An empty output slot takes the product stack itself; otherwise only its count is
				// added to the stack already there.
				if (out.method_7960())
					be.stacks.set(OUTPUT, made);
				else
					out.method_7933(made.method_7947());
			}
			be.onFinished(level);
		}
		if (be.progress != before || be.state != beforeState)
			be.method_5431();
	}

	/** Keep a single cartridge in the energy slot and drop the surplus above the block. */
	private void keepOneEnergy(class_3218 level, class_2338 pos) {
		class_1799 energy = stacks.get(ENERGY);
		if (energy.method_7947() > 1) {
			// Splitting off count minus one leaves exactly one: a stack of 5 drops 4 at the
			// block's centre, one block up. This changes the inventory, so it marks dirty on its
			// own.
			class_1799 extra = energy.method_7971(energy.method_7947() - 1);
			class_1264.method_5449(level, pos.method_10263() + 0.5D, pos.method_10264() + 1D, pos.method_10260() + 0.5D, extra);
			method_5431();
		}
	}

	private boolean fits(class_1799 result) {
		class_1799 out = stacks.get(OUTPUT);
		// An empty slot always fits. Otherwise the stacks must match in item and components and
		// the sum must stay within the output's max: 60 plus 4 fits under 64, but 60 plus 5 does
		// not.
		return out.method_7960() || (class_1799.method_31577(out, result) && out.method_7947() + result.method_7947() <= out.method_7914());
	}

	@Override
	protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
		super.method_11014(tag, registries);
		ValueInput input = ValueInput.of(tag, registries);
		// Without a loot-table entry the slots are reset to empty before reading, so slots absent
		// from the tag end up empty rather than keeping their old contents.
		if (!method_54871(tag))
			stacks = class_2371.method_10213(method_5439(), class_1799.field_8037);
		class_1262.method_5429(tag, stacks, registries);
		// Missing progress reads as 0. State is never saved because serverTick recomputes it.
		this.progress = input.getIntOr("progress", 0);
	}

	@Override
	protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
		super.method_11007(tag, registries);
		ValueOutput output = ValueOutput.of(tag, registries);
		// Slots are written only when no loot table is written in their place.
		if (!method_54872(tag))
			class_1262.method_5426(tag, stacks, registries);
		output.putInt("progress", progress);
	}

	public class_2622 getUpdatePacket() {
		return class_2622.method_38585(this);
	}

	@Override
	public class_2487 method_16887(class_7225.class_7874 registries) {
		// The initial chunk data is the full saved tag, with slots and progress included.
		return method_38242(registries);
	}

	@Override
	public int method_5439() {
		return stacks.size();
	}

	@Override
	public boolean method_5442() {
		return stacks.stream().allMatch(class_1799::method_7960);
	}

	@Override
	public int method_5444() {
		return 64;
	}

	@Override
	protected class_2371<class_1799> method_11282() {
		return stacks;
	}

	@Override
	protected void method_11281(class_2371<class_1799> stacks) {
		this.stacks = stacks;
	}

	@Override
	public boolean method_5437(int slot, class_1799 stack) {
		// The output slot never accepts items. The energy slot accepts a cartridge only while
		// empty, which together with keepOneEnergy holds it to one.
		return slot == INPUT ? isInput(stack) : slot == ENERGY && StationEnergy.isEnergy(stack) && stacks.get(ENERGY).method_7960();
	}

	@Override
	public int[] method_5494(class_2350 face) {
		// Top feeds the input, bottom takes the output, the sides feed energy.
		return face == class_2350.field_11036 ? new int[] {INPUT} : face == class_2350.field_11033 ? new int[] {OUTPUT} : new int[] {ENERGY};
	}

	@Override
	public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 face) {
		// The face is ignored here; method_5494 decides which slot each face reaches.
		return method_5437(slot, stack);
	}

	@Override
	public boolean method_5493(int slot, class_1799 stack, class_2350 face) {
		// Any face may extract from OUTPUT, but method_5494 exposes that slot only at the bottom.
		return slot == OUTPUT;
	}

	public int[] allSlots() {
		// Yields {0, 1, 2} for the three slots.
		return IntStream.range(0, method_5439()).toArray();
	}

	@Override
	public boolean method_17489(class_1657 player) {
		return AbyssContainerLock.canOpen(this, player);
	}

	@Override
	public @Nullable class_1703 createMenu(int containerId, class_1661 inventory, class_1657 player) {
		// The menu writes slots back through this entity's own slot setter.
		return AbyssContainerLock.createMenu(this, containerId, inventory, player, (slot, stack) -> method_5465(slot, stack));
	}

	@Override
	public class_2596 method_38235() {
		return getUpdatePacket();
	}
}
