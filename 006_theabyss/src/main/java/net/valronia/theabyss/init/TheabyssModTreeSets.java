/*
 * Builds a complete family of wooden blocks and their block items for one tree name. create
 * registers every block through TheabyssModBlocks.REGISTRY, then registers one item per block
 * through TheabyssModItems.REGISTRY under the same id path, and appends the bundled TreeSet to
 * ALL. Everything is handed out as deferred handles, so the factories run later, and some of them
 * read sibling handles of the same set when they do.
 */
package net.valronia.theabyss.init;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.class_1747;
import net.minecraft.class_1765;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2349;
import net.minecraft.class_2354;
import net.minecraft.class_2465;
import net.minecraft.class_2482;
import net.minecraft.class_2498;
import net.minecraft.class_2766;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4719;
import net.minecraft.class_4970;
import net.minecraft.class_8177;
import net.valronia.theabyss.block.flora.AbyssLeavesBlock;
import net.valronia.theabyss.mixin.accessor.ButtonBlockInvoker;
import net.valronia.theabyss.mixin.accessor.DoorBlockInvoker;
import net.valronia.theabyss.mixin.accessor.PressurePlateBlockInvoker;
import net.valronia.theabyss.mixin.accessor.StairBlockInvoker;
import net.valronia.theabyss.mixin.accessor.TrapDoorBlockInvoker;
import net.valronia.theabyss.platform.registries.DeferredBlock;
import net.valronia.theabyss.platform.registries.DeferredItem;

/**
 * Tree wood sets: every tree gets its full block family
 * (log/wood/planks/stairs/slab/fence/door/trapdoor/button/
 * pressure plate/leaves) plus registered items, all from compact records.
 */
public final class TheabyssModTreeSets {
	private TheabyssModTreeSets() {
	}

	public static void init() {
	}

	public static final List<TreeSet> ALL = new ArrayList<>();
	public static final List<TreeSet> RELEASED = new ArrayList<>();

	/**
	 * Bundles the handles of one family. In items, the plain wood comes before the stripped log,
	 * so that list does not follow the order of the block components.
	 */
	public record TreeSet(String name,
			DeferredBlock<class_2248> log,
			DeferredBlock<class_2248> strippedLog,
			DeferredBlock<class_2248> wood,
			DeferredBlock<class_2248> strippedWood,
			DeferredBlock<class_2248> planks,
			DeferredBlock<class_2248> stairs,
			DeferredBlock<class_2248> slab,
			DeferredBlock<class_2248> fence,
			DeferredBlock<class_2248> fenceGate,
			DeferredBlock<class_2248> door,
			DeferredBlock<class_2248> trapdoor,
			DeferredBlock<class_2248> button,
			DeferredBlock<class_2248> pressurePlate,
			DeferredBlock<class_2248> leaves,
			List<DeferredItem<class_1792>> items) {
	}

	/**
	 * Every block of a set except the leaves goes through this chain. They therefore share colour
	 * and the same class_2766 and class_2498 settings, and differ only in the hardness and
	 * resistance passed in.
	 */
	private static class_4970.class_2251 wood(class_4970.class_2251 p, class_3620 colour, float hardness, float resistance) {
		return p.method_31710(colour).method_51368(class_2766.field_12651).method_9626(class_2498.field_11547).method_9629(hardness, resistance).method_50013();
	}

	/**
	 * The factory receives the settings builder p when the registry builds the block; callers keep
	 * only the returned handle.
	 */
	private static DeferredBlock<class_2248> block(String name, Function<class_4970.class_2251, class_2248> factory) {
		return TheabyssModBlocks.REGISTRY.registerBlock(name, factory);
	}

	private static TreeSet create(String name, class_3620 colour) {
		// Ids derive from name, so create("x", ...) registers x_log, stripped_x_log, x_wood,
		// stripped_x_wood, x_planks and so on; two calls with one name repeat the same ids.
		var log = block(name + "_log", p -> new class_2465(wood(p, colour, 2.0F, 9.5F)));
		var strippedLog = block("stripped_" + name + "_log", p -> new class_2465(wood(p, colour, 2.0F, 9.5F)));
		var wood2 = block(name + "_wood", p -> new class_2465(wood(p, colour, 2.0F, 9.5F)));
		var strippedWood = block("stripped_" + name + "_wood", p -> new class_2465(wood(p, colour, 2.0F, 9.5F)));
		var planks = block(name + "_planks", p -> new class_2248(wood(p, colour, 2.0F, 10.0F)));
		// This factory calls planks.get() when it runs, so the planks block must already be built
		// by then, and the stairs take their base state from it.
		var stairs = block(name + "_stairs", p -> StairBlockInvoker.theabyss$create(planks.get().method_9564(), wood(p, colour, 2.0F, 10.0F)));
		var slab = block(name + "_slab", p -> new class_2482(wood(p, colour, 2.0F, 10.0F)));
		var fence = block(name + "_fence", p -> new class_2354(wood(p, colour, 2.0F, 10.0F).method_51369()));
		var fenceGate = block(name + "_fence_gate", p -> new class_2349(class_4719.field_21676, wood(p, colour, 3.0F, 10.0F).method_51369()));
		var door = block(name + "_door",
				p -> DoorBlockInvoker.theabyss$create(class_8177.field_42823, wood(p, colour, 3.0F, 10.0F).method_22488().method_50012(class_3619.field_15971)));
		var trapdoor = block(name + "_trapdoor",
				p -> TrapDoorBlockInvoker.theabyss$create(class_8177.field_42823, wood(p, colour, 1.0F, 10.0F).method_22488().method_26235((s, l, pos, t) -> false)));
		var button = block(name + "_button",
				p -> ButtonBlockInvoker.theabyss$create(class_8177.field_42823, 30, wood(p, colour, 1.5F, 10.0F).method_9634().method_50012(class_3619.field_15971)));
		var pressurePlate = block(name + "_pressure_plate",
				p -> PressurePlateBlockInvoker.theabyss$create(class_8177.field_42823,
						wood(p, colour, 1.0F, 10.0F).method_51369().method_9634().method_50012(class_3619.field_15971)));
		// Leaves skip wood() and set their own colour, sound and strength of 0.3/5.0, plus three
		// predicates that always answer false.
		var leaves = block(name + "_leaves",
				p -> new AbyssLeavesBlock(p.method_31710(class_3620.field_16004).method_9626(class_2498.field_42768).method_9629(0.3F, 5.0F).method_22488()
						.method_26236((s, l, pos) -> false).method_26243((s, l, pos) -> false).method_26235((s, l, pos, t) -> false).method_50013()
						.method_50012(class_3619.field_15971)));

		List<DeferredItem<class_1792>> items = new ArrayList<>();
		// Registers 14 items, one per block, each named by its block's id path, so block x_door
		// gets item x_door.
		for (var b : List.of(log, wood2, strippedLog, strippedWood, planks, stairs, slab, fence, fenceGate, door, trapdoor, button, pressurePlate, leaves)) {
			// Only the door, matched by handle identity, gets a class_1765 item; all others get
			// class_1747.
			boolean doubleHigh = b == door;
			// b.get() sits inside the factory so the block is read only when the item is built,
			// and p -> p leaves the item settings unchanged.
			items.add(TheabyssModItems.REGISTRY.registerItem(b.getId().method_12832(), p -> doubleHigh ? new class_1765(b.get(), p) : new class_1747(b.get(), p), p -> p));
		}
		var set = new TreeSet(name, log, strippedLog, wood2, strippedWood, planks, stairs, slab, fence, fenceGate, door, trapdoor, button, pressurePlate, leaves,
				items);
		// ALL grows by one set per create call, in call order.
		ALL.add(set);
		return set;
	}
}
