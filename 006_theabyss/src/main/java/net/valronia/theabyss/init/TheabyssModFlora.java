/*
 * Registers the mod's plants in the block and item registries through a few builders. hanging()
 * makes downward head/body vine pairs with an optional upward standing pair, stalk() makes an
 * upward head/body pair, and single(), tall() and triple() make ground plants. Each builder
 * records its item in ITEMS and, keyed by the block holder, in ITEM_OF. The static block then
 * reads ITEM_OF to fill RELEASED, and init() triggers all of it by loading the class.
 */
package net.valronia.theabyss.init;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1747;
import net.minecraft.class_1765;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2320;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.valronia.theabyss.block.flora.AbyssPlantBlock;
import net.valronia.theabyss.block.flora.HangingPlantBodyBlock;
import net.valronia.theabyss.block.flora.HangingPlantHeadBlock;
import net.valronia.theabyss.block.flora.HangingPlantItem;
import net.valronia.theabyss.block.flora.TriplePlantBlock;
import net.valronia.theabyss.platform.registries.DeferredBlock;
import net.valronia.theabyss.platform.registries.DeferredItem;

/** Abyss flora - vines, stalks and ground plants. */
public final class TheabyssModFlora {
	/**
	 * Groups the two blocks of a head/body plant with its item. For standing vines these are the
	 * downward pair, and the standing blocks are reachable only through the item.
	 */
	public record Hanging(DeferredBlock<class_2248> head, DeferredBlock<class_2248> body, DeferredItem<class_1792> item) {
	}

	/** Every flora item. */
	public static final List<DeferredItem<class_1792>> ITEMS = new ArrayList<>();
	/** Released plants - a subset of {@link #ITEMS}. */
	public static final List<DeferredItem<class_1792>> RELEASED = new ArrayList<>();
	/**
	 * Filled by item() and hanging() and keyed by holder instance, so lookups pass the very
	 * holders the builders returned.
	 */
	private static final Map<DeferredBlock<class_2248>, DeferredItem<class_1792>> ITEM_OF = new HashMap<>();

	/**
	 * ITEMS, RELEASED and ITEM_OF must stay declared above these fields. Static initialisers run
	 * top to bottom, and every builder call here adds to ITEMS and ITEM_OF, which would still be
	 * null if they were declared later.
	 */
	public static final Hanging LUMEN_STRANDS = hanging("lumen_strands", 8, true, true);
	public static final Hanging ASHEN_BRAMBLE_VINES = hanging("ashen_bramble_vines", 0, false, false);
	public static final Hanging SOULBUD_VINE = hanging("soulbud_vine", 10, false, false);
	public static final Hanging VIOLET_WEEPER = hanging("violet_weeper", 0, false, false);
	public static final Hanging COILVINE = hanging("coilvine", 0, false, false);
	public static final Hanging SHADOW_TENDRILS = hanging("shadow_tendrils", 0, false, false);
	// ground plants
	public static final DeferredBlock<class_2248> DUSK_CORAL = single("dusk_coral", class_2498.field_11535, 0);
	public static final DeferredBlock<class_2248> HOOKLEAF = single("hookleaf", class_2498.field_11535, 0);
	public static final DeferredBlock<class_2248> TALL_DUSK_CORAL = tall("tall_dusk_coral", class_2498.field_11535, 0);
	public static final DeferredBlock<class_2248> GLOOM_GROOVE = tall("gloom_groove", class_2498.field_11535, 5);
	public static final DeferredBlock<class_2248> CROOKSTALK = triple("crookstalk", class_2498.field_11535, 0);
	// upward-growing stalks
	public static final Hanging WYRMCURL = stalk("wyrmcurl", class_2498.field_11535);
	public static final Hanging TWISTED_BLOOM = stalk("twisted_bloom", class_2498.field_11535);

	static {
		// plants marked as released
		RELEASED.add(SOULBUD_VINE.item());
		RELEASED.add(VIOLET_WEEPER.item());
		RELEASED.add(LUMEN_STRANDS.item());
		// The static block runs after every field above, so ITEM_OF already holds each ground
		// plant's item. HashMap.get on a holder with no entry would add null to RELEASED.
		RELEASED.add(ITEM_OF.get(HOOKLEAF));
		RELEASED.add(ITEM_OF.get(CROOKSTALK));
		RELEASED.add(ITEM_OF.get(GLOOM_GROOVE));
		RELEASED.add(ITEM_OF.get(DUSK_CORAL));
		RELEASED.add(ITEM_OF.get(TALL_DUSK_CORAL));
		RELEASED.add(WYRMCURL.item());
		RELEASED.add(TWISTED_BLOOM.item());
	}

	private TheabyssModFlora() {
	}

	private static class_4970.class_2251 plant(class_4970.class_2251 properties, class_2498 sound, int light) {
		properties = properties.method_31710(class_3620.field_16004).method_9634().method_9618().method_9626(sound).method_49229(class_4970.class_2250.field_10657).method_50012(class_3619.field_15971);
		// A light of zero or below leaves the default light level. Otherwise every state gets the
		// same constant, for example 5 for gloom_groove.
		return light > 0 ? properties.method_9631(state -> light) : properties;
	}

	private static class_4970.class_2251 vine(class_4970.class_2251 properties, int light, boolean fullBright) {
		// Unlike plant(), vines always use class_2498.field_22140 as their sound and skip the
		// method_49229 call.
		properties = properties.method_31710(class_3620.field_16004).method_9634().method_9618().method_9626(class_2498.field_22140)
				.method_50012(class_3619.field_15971);
		if (fullBright) {
			// fullBright installs a predicate that is true for every state and position; only
			// lumen_strands passes true.
			properties = properties.method_26249((state, level, pos) -> true);
		}
		return light > 0 ? properties.method_9631(state -> light) : properties;
	}

	private static Hanging hanging(String name, int light, boolean fullBright, boolean standing) {
		// A shared array lets each lambda reach a holder registered after it, because the head and
		// body suppliers read ref when invoked, not when created. Size 4 leaves room for the
		// optional standing pair.
		DeferredBlock<class_2248>[] ref = new DeferredBlock[4];
		ref[0] = TheabyssModBlocks.REGISTRY.registerBlock(name, properties -> new HangingPlantHeadBlock(vine(properties, light, fullBright).method_9640(), () -> ref[1].get()));
		ref[1] = TheabyssModBlocks.REGISTRY.registerBlock(name + "_plant", properties -> new HangingPlantBodyBlock(vine(properties, light, fullBright), () -> ref[0].get()));
		if (!standing) {
			// Non-standing vines get a plain block item for the head via item(), which also
			// records it in ITEMS and ITEM_OF.
			return new Hanging(ref[0], ref[1], item(ref[0], false));
		}
		// The standing pair is a separate head/body set named standing_<name>. It is built with
		// the extra class_2350.field_11036 argument, and its two blocks are linked to each other
		// through ref[2] and ref[3].
		ref[2] = TheabyssModBlocks.REGISTRY.registerBlock("standing_" + name, properties -> new HangingPlantHeadBlock(vine(properties, light, fullBright).method_9640(), () -> ref[3].get(), class_2350.field_11036));
		ref[3] = TheabyssModBlocks.REGISTRY.registerBlock("standing_" + name + "_plant", properties -> new HangingPlantBodyBlock(vine(properties, light, fullBright), () -> ref[2].get(), class_2350.field_11036));
		// The item is built from the hanging head plus a supplier of the standing head. It
		// bypasses item(), so ITEMS and ITEM_OF are updated by hand below.
		DeferredItem<class_1792> item = TheabyssModItems.REGISTRY.registerItem(name, properties -> new HangingPlantItem(ref[0].get(), () -> ref[2].get(), properties), properties -> properties);
		ITEMS.add(item);
		ITEM_OF.put(ref[0], item);
		return new Hanging(ref[0], ref[1], item);
	}

	/** Small stalk that grows upward, with a head and a body block. */
	private static Hanging stalk(String name, class_2498 sound) {
		DeferredBlock<class_2248>[] ref = new DeferredBlock[2];
		// Uses the same array technique as hanging(). Both blocks take class_2350.field_11036 like
		// the standing vines, and the item places the head.
		ref[0] = TheabyssModBlocks.REGISTRY.registerBlock(name, properties -> new HangingPlantHeadBlock(stalkProperties(properties, sound).method_9640(), () -> ref[1].get(), class_2350.field_11036));
		ref[1] = TheabyssModBlocks.REGISTRY.registerBlock(name + "_plant", properties -> new HangingPlantBodyBlock(stalkProperties(properties, sound), () -> ref[0].get(), class_2350.field_11036));
		return new Hanging(ref[0], ref[1], item(ref[0], false));
	}

	/** Plain, unlit flora properties (stalks). */
	private static class_4970.class_2251 stalkProperties(class_4970.class_2251 properties, class_2498 sound) {
		return properties.method_31710(class_3620.field_16004).method_9634().method_9618().method_9626(sound).method_50012(class_3619.field_15971);
	}

	private static DeferredBlock<class_2248> single(String name, class_2498 sound, int light) {
		DeferredBlock<class_2248> block = TheabyssModBlocks.REGISTRY.registerBlock(name, properties -> new AbyssPlantBlock(plant(properties, sound, light)));
		item(block, false);
		return block;
	}

	private static DeferredBlock<class_2248> tall(String name, class_2498 sound, int light) {
		// class_2320 spans two blocks, so this item() call passes doubleHigh as true, which picks
		// class_1765 over class_1747.
		DeferredBlock<class_2248> block = TheabyssModBlocks.REGISTRY.registerBlock(name, properties -> new class_2320(plant(properties, sound, light)));
		item(block, true);
		return block;
	}

	private static DeferredBlock<class_2248> triple(String name, class_2498 sound, int light) {
		DeferredBlock<class_2248> block = TheabyssModBlocks.REGISTRY.registerBlock(name, properties -> new TriplePlantBlock(plant(properties, sound, light)));
		item(block, false);
		return block;
	}

	private static DeferredItem<class_1792> item(DeferredBlock<class_2248> block, boolean doubleHigh) {
		// The item id reuses the path of the block id, so tall_dusk_coral names both the block and
		// its item.
		DeferredItem<class_1792> item = TheabyssModItems.REGISTRY.registerItem(block.getId().method_12832(),
				properties -> doubleHigh ? new class_1765(block.get(), properties) : new class_1747(block.get(), properties), properties -> properties);
		ITEMS.add(item);
		ITEM_OF.put(block, item);
		return item;
	}

	/**
	 * Has no body; calling it loads the class, which runs every registration above.
	 */
	public static void init() {
	}
}
