/*
 * Registers one chest block and a matching block item for every wood name in
 * TheabyssModWoodSets.WOODS during class initialisation, and keeps both keyed by wood name. init()
 * is empty and exists only to force that class loading.
 */
package net.valronia.theabyss.init;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_2766;
import net.minecraft.class_3620;
import net.valronia.theabyss.block.AbyssChestBlock;
import net.valronia.theabyss.platform.registries.DeferredBlock;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredItem;

/** Abyss wooden chests - one per wood set in {@link TheabyssModWoodSets#WOODS}. */
public final class TheabyssModChests {
	/**
	 * LinkedHashMap keeps WOODS order, so blocks() returns the chests in the same order as the
	 * wood list.
	 */
	public static final Map<String, DeferredBlock<class_2248>> BLOCKS = new LinkedHashMap<>();
	public static final Map<String, DeferredItem<class_1792>> ITEMS = new LinkedHashMap<>();

	static {
		for (String wood : TheabyssModWoodSets.WOODS) {
			DeferredBlock<class_2248> chest = TheabyssModBlocks.REGISTRY.registerBlock(wood + "_chest",
					properties -> new AbyssChestBlock(wood,
							properties.method_31710(class_3620.field_15996).method_51368(class_2766.field_12651).method_9632(2.5f).method_9626(class_2498.field_11547).method_50013()));
			BLOCKS.put(wood, chest);
			// The item factory calls chest.get() only when the item is built. It therefore relies
			// on the chest registered just above being resolvable by that time.
			ITEMS.put(wood, TheabyssModItems.REGISTRY.registerItem(wood + "_chest", properties -> new class_1747(chest.get(), properties), properties -> properties));
		}
	}

	private TheabyssModChests() {
	}

	public static class_2248[] blocks() {
		return BLOCKS.values().stream().map(DeferredHolder::get).toArray(class_2248[]::new);
	}

	public static void init() {
	}
}
