/*
 * Registers, for each name in WOODS, a wood type, floor and wall sign blocks, floor and wall
 * hanging sign blocks, a shelf, their items, and boat and chest boat entity types with matching
 * items. The static initializer builds every set once, when the class is initialized, and keeps
 * them in ALL in WOODS order. Factories that call get() on sibling handles run only when the
 * registries build them. Once the blocks exist, onBlockEntityBlocks attaches each set's signs to
 * two block entity types.
 */
package net.valronia.theabyss.init;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1822;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_2508;
import net.minecraft.class_2551;
import net.minecraft.class_2591;
import net.minecraft.class_2766;
import net.minecraft.class_3620;
import net.minecraft.class_4719;
import net.minecraft.class_7707;
import net.minecraft.class_7713;
import net.minecraft.class_7715;
import net.minecraft.class_8177;
import net.minecraft.class_9288;
import net.minecraft.class_9334;
import net.valronia.theabyss.block.wood.AbyssBoat;
import net.valronia.theabyss.block.wood.AbyssBoatItem;
import net.valronia.theabyss.block.wood.AbyssChestBoat;
import net.valronia.theabyss.block.wood.AbyssShelfBlock;
import net.valronia.theabyss.item.AbyssFuels;
import net.valronia.theabyss.mixin.accessor.WoodTypeInvoker;
import net.valronia.theabyss.platform.event.BlockEntityTypeAddBlocksEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.registries.DeferredBlock;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredItem;

/** Per-wood family: sign, hanging sign, wall sign/hanging sign, shelf, boat, chest boat. */
@EventBusSubscriber(modid = "theabyss")
public final class TheabyssModWoodSets {
	private TheabyssModWoodSets() {
	}

	/**
	 * Calling this forces class initialization, which runs the static block below and so registers
	 * all nine wood sets.
	 */
	public static void init() {
	}

	public record WoodSet(String name,
			class_4719 woodType,
			DeferredBlock<class_2248> sign,
			DeferredBlock<class_2248> wallSign,
			DeferredBlock<class_2248> hangingSign,
			DeferredBlock<class_2248> wallHangingSign,
			DeferredBlock<class_2248> shelf,
			DeferredItem<class_1792> signItem,
			DeferredItem<class_1792> hangingSignItem,
			DeferredItem<class_1792> shelfItem,
			DeferredItem<class_1792> boatItem,
			DeferredItem<class_1792> chestBoatItem,
			DeferredHolder<class_1299<?>, class_1299<AbyssBoat>> boat,
			DeferredHolder<class_1299<?>, class_1299<AbyssChestBoat>> chestBoat) {
	}

	/**
	 * Each name prefixes every id in its set and, with the theabyss: namespace added, names its
	 * wood type.
	 */
	public static final String[] WOODS = {"blaru", "nightgrove", "bog", "sal", "slimed", "frozen", "rena", "luna", "vigilant"};
	public static final List<WoodSet> ALL = new ArrayList<>();

	static {
		for (String wood : WOODS) {
			ALL.add(create(wood));
		}
	}

	/** All shelves. */
	public static class_2248[] shelves() {
		// This calls get() on each shelf handle, so it only works after the blocks are built; it
		// returns nine blocks in WOODS order.
		return ALL.stream().map(set -> set.shelf().get()).toArray(class_2248[]::new);
	}

	private static WoodSet create(String wood) {
		// For "bog", the type is named theabyss:bog, and every sign block of that set is
		// constructed with it.
		var type = WoodTypeInvoker.theabyss$register(new class_4719("theabyss:" + wood, class_8177.field_42823));
		var blocks = TheabyssModBlocks.REGISTRY;
		var items = TheabyssModItems.REGISTRY;

		DeferredBlock<class_2248> sign = blocks.registerBlock(wood + "_sign",
				p -> new class_2508(type, p.method_31710(class_3620.field_15996).method_51369().method_51368(class_2766.field_12651).method_9634().method_9632(1.0F).method_50013()));
		// The wall sign passes the floor sign to method_16228, so the floor sign must be built
		// before this factory runs; the hanging pair has the same dependency.
		DeferredBlock<class_2248> wallSign = blocks.registerBlock(wood + "_wall_sign",
				p -> new class_2551(type, p.method_16228(sign.get()).method_31710(class_3620.field_15996).method_51369().method_51368(class_2766.field_12651).method_9634()
						.method_9632(1.0F).method_50013()));
		DeferredBlock<class_2248> hangingSign = blocks.registerBlock(wood + "_hanging_sign",
				p -> new class_7713(type, p.method_31710(class_3620.field_15996).method_51369().method_51368(class_2766.field_12651).method_9634().method_9632(1.0F).method_50013()));
		DeferredBlock<class_2248> wallHangingSign = blocks.registerBlock(wood + "_wall_hanging_sign",
				p -> new class_7715(type, p.method_16228(hangingSign.get()).method_31710(class_3620.field_15996).method_51369().method_51368(class_2766.field_12651).method_9634()
						.method_9632(1.0F).method_50013()));
		DeferredBlock<class_2248> shelf = blocks.registerBlock(wood + "_shelf",
				p -> new AbyssShelfBlock(p.method_31710(class_3620.field_15996).method_51368(class_2766.field_12651).method_9626(class_2498.field_41085).method_50013().method_9629(2.0F, 3.0F)));

		// Each item handle goes through AbyssFuels.fuel with its own value, and the handle that
		// call returns is the one stored in the set.
		DeferredItem<class_1792> signItem = AbyssFuels.fuel(items.registerItem(wood + "_sign", p -> new class_1822(p, sign.get(), wallSign.get()), p -> p.method_7889(16)), 200);
		DeferredItem<class_1792> hangingSignItem = AbyssFuels.fuel(items.registerItem(wood + "_hanging_sign", p -> new class_7707(hangingSign.get(), wallHangingSign.get(), p), p -> p.method_7889(16)), 800);
		DeferredItem<class_1792> shelfItem = AbyssFuels.fuel(items.registerItem(wood + "_shelf", p -> new class_1747(shelf.get(), p),
				p -> p.method_57349(class_9334.field_49622, class_9288.field_49334)), 300);

		// Boats: the entity factory needs the item, the item needs the entity type.
		@SuppressWarnings("unchecked")
		DeferredItem<class_1792>[] boatItemRef = new DeferredItem[2];
		// Each entity factory captures the array and reads slot 0 (boat) or 1 (chest boat) through
		// a supplier, only when an entity asks for its item. The lambda parameter is called type2
		// because a lambda may not redeclare the enclosing local type.
		DeferredHolder<class_1299<?>, class_1299<AbyssBoat>> boat = TheabyssModEntities.REGISTRY.registerEntityType(wood + "_boat", (type2, level) -> new AbyssBoat(type2, level, () -> boatItemRef[0].get()),
				class_1311.field_17715, b -> b.method_17687(1.375F, 0.5625F).method_55687(0.5625F).method_27299(10));
		DeferredHolder<class_1299<?>, class_1299<AbyssChestBoat>> chestBoat = TheabyssModEntities.REGISTRY.registerEntityType(wood + "_chest_boat", (type2, level) -> new AbyssChestBoat(type2, level, () -> boatItemRef[1].get()),
				class_1311.field_17715, b -> b.method_17687(1.375F, 0.5625F).method_55687(0.5625F).method_27299(10));
		// The boat items are registered after the entity types because their factories capture the
		// boat and chestBoat handles.
		DeferredItem<class_1792> boatItem = AbyssFuels.fuel(items.registerItem(wood + "_boat", p -> new AbyssBoatItem(boat, p), p -> p.method_7889(1)), 1200);
		DeferredItem<class_1792> chestBoatItem = AbyssFuels.fuel(items.registerItem(wood + "_chest_boat", p -> new AbyssBoatItem(chestBoat, p), p -> p.method_7889(1)), 1200);
		// Both slots must be filled before create returns; a boat that read an empty slot would
		// throw NullPointerException on get().
		boatItemRef[0] = boatItem;
		boatItemRef[1] = chestBoatItem;

		return new WoodSet(wood, type, sign, wallSign, hangingSign, wallHangingSign, shelf, signItem, hangingSignItem, shelfItem, boatItem, chestBoatItem, boat,
				chestBoat);
	}

	@SubscribeEvent
	public static void onBlockEntityBlocks(BlockEntityTypeAddBlocksEvent event) {
		// With nine woods this makes 18 modify calls, each resolving block handles, so the blocks
		// must exist when the event fires. The plain sign pair goes to class_2591.field_11911 and
		// the hanging pair to field_40330.
		for (var set : ALL) {
			event.modify(class_2591.field_11911, set.sign().get(), set.wallSign().get());
			event.modify(class_2591.field_40330, set.hangingSign().get(), set.wallHangingSign().get());
		}
	}
}
