/*
 * Maps each retired jungle-named id onto its nightgrove-named replacement across the block, item
 * and entity registries. register() makes every addAlias call, and alias() builds both ids in the
 * theabyss namespace.
 */
package net.valronia.theabyss.init;

import net.minecraft.class_2960;
import net.valronia.theabyss.platform.registries.DeferredRegister;

/**
 * Nightgrove used to be called Jungle: each old {@code jungle_<part>} id is kept as a registry
 * alias of the matching {@code nightgrove_<part>} id so references to the old ids keep resolving.
 */
public final class NightgroveAliases {
	// Parts aliased in both the block and the item registry.
	private static final String[] BLOCKS = {
			"log", "planks", "stairs", "slab", "trap_door", "door", "fence", "fence_gate",
			"pressure_plate", "button", "leaves", "melon", "moss", "dirt", "leave_carpet",
			"grass", "sign", "wall_sign", "hanging_sign", "wall_hanging_sign", "shelf"
	};

	private NightgroveAliases() {
	}

	public static void register() {
		for (String part : BLOCKS) {
			// Each part yields one pair per registry. For example, "log" maps theabyss:jungle_log
			// to theabyss:nightgrove_log as both a block and an item.
			alias(TheabyssModBlocks.REGISTRY, "jungle_" + part, "nightgrove_" + part);
			alias(TheabyssModItems.REGISTRY, "jungle_" + part, "nightgrove_" + part);
		}
		// templated ids where the wood name sits in the middle
		for (String templatedBlock : new String[] {"stripped_%s_log", "tall_%s_grass"}) {
			// A prefix cannot express these ids, so the same template is filled twice:
			// "stripped_%s_log" gives stripped_jungle_log and stripped_nightgrove_log.
			alias(TheabyssModBlocks.REGISTRY, String.format(templatedBlock, "jungle"), String.format(templatedBlock, "nightgrove"));
			alias(TheabyssModItems.REGISTRY, String.format(templatedBlock, "jungle"), String.format(templatedBlock, "nightgrove"));
		}
		// item-only parts
		for (String part : new String[] {"melon_item", "boat", "chest_boat"}) {
			alias(TheabyssModItems.REGISTRY, "jungle_" + part, "nightgrove_" + part);
		}
		// Boats also exist as entity types, so their ids are aliased in the entity registry as
		// well.
		alias(TheabyssModEntities.REGISTRY, "jungle_boat", "nightgrove_boat");
		alias(TheabyssModEntities.REGISTRY, "jungle_chest_boat", "nightgrove_chest_boat");
	}

	private static void alias(DeferredRegister<?> registry, String oldPart, String newPart) {
		registry.addAlias(class_2960.method_60655("theabyss", oldPart), class_2960.method_60655("theabyss", newPart));
	}
}
