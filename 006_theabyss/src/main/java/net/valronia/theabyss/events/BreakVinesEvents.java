/*
 * Breaks the block at the given point, without drops, when none of its four horizontal neighbours
 * is in any of five block tags: pickaxe-mineable, axe-mineable, leaves, glass or dirt. Any single
 * match keeps the block in place. The method holds no state and reads neighbours only through the
 * world passed in.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class BreakVinesEvents {
	/**
	 * The coordinates are floored to block positions; the blocks above and below are never
	 * checked, so support from a ceiling or floor alone does not keep the block.
	 */
	public static void execute(class_1936 world, double x, double y, double z) {
		// Twenty tag checks, five for each of the east, west, north and south neighbours, are ORed
		// inside one negation. Stone to the east alone is enough to keep the block, while four air
		// neighbours break it. The checks short-circuit at the first match, and the tag keys are
		// rebuilt on every call.
		if (!(world.method_8320(class_2338.method_49637(x + 1, y, z)).method_26164(class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("minecraft:mineable/pickaxe")))
				|| world.method_8320(class_2338.method_49637(x + 1, y, z)).method_26164(class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("minecraft:mineable/axe")))
				|| world.method_8320(class_2338.method_49637(x + 1, y, z)).method_26164(class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("minecraft:leaves")))
				|| world.method_8320(class_2338.method_49637(x + 1, y, z)).method_26164(class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("minecraft:glass")))
				|| world.method_8320(class_2338.method_49637(x + 1, y, z)).method_26164(class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("minecraft:dirt")))
				|| world.method_8320(class_2338.method_49637(x - 1, y, z)).method_26164(class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("minecraft:mineable/pickaxe")))
				|| world.method_8320(class_2338.method_49637(x - 1, y, z)).method_26164(class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("minecraft:mineable/axe")))
				|| world.method_8320(class_2338.method_49637(x - 1, y, z)).method_26164(class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("minecraft:leaves")))
				|| world.method_8320(class_2338.method_49637(x - 1, y, z)).method_26164(class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("minecraft:glass")))
				|| world.method_8320(class_2338.method_49637(x - 1, y, z)).method_26164(class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("minecraft:dirt")))
				|| world.method_8320(class_2338.method_49637(x, y, z - 1)).method_26164(class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("minecraft:mineable/pickaxe")))
				|| world.method_8320(class_2338.method_49637(x, y, z - 1)).method_26164(class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("minecraft:mineable/axe")))
				|| world.method_8320(class_2338.method_49637(x, y, z - 1)).method_26164(class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("minecraft:leaves")))
				|| world.method_8320(class_2338.method_49637(x, y, z - 1)).method_26164(class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("minecraft:glass")))
				|| world.method_8320(class_2338.method_49637(x, y, z - 1)).method_26164(class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("minecraft:dirt")))
				|| world.method_8320(class_2338.method_49637(x, y, z + 1)).method_26164(class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("minecraft:mineable/pickaxe")))
				|| world.method_8320(class_2338.method_49637(x, y, z + 1)).method_26164(class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("minecraft:mineable/axe")))
				|| world.method_8320(class_2338.method_49637(x, y, z + 1)).method_26164(class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("minecraft:leaves")))
				|| world.method_8320(class_2338.method_49637(x, y, z + 1)).method_26164(class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("minecraft:glass")))
				|| world.method_8320(class_2338.method_49637(x, y, z + 1)).method_26164(class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("minecraft:dirt")))))
			world.method_22352(class_2338.method_49637(x, y, z), false);
	}
}
