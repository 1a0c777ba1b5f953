/*
 * Holds a single class_8177 constant, IRON_MOBS, which is registered through BlockSetTypeInvoker
 * when the class is first initialised; the private constructor keeps the class from being
 * instantiated.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_8177;
import net.valronia.theabyss.mixin.accessor.BlockSetTypeInvoker;

public final class TheabyssBlockSetTypes {
	private TheabyssBlockSetTypes() {
	}

	/**
	 * Every component is copied from class_8177.field_42819 except the fourth, which is
	 * class_8177.class_2441.field_11362.
	 */
	public static final class_8177 IRON_MOBS = BlockSetTypeInvoker
			.theabyss$register(new class_8177("theabyss:iron_mobs", class_8177.field_42819.comp_1471(), class_8177.field_42819.comp_2112(),
					class_8177.field_42819.comp_1972(), class_8177.class_2441.field_11362, class_8177.field_42819.comp_1290(),
					class_8177.field_42819.comp_1291(), class_8177.field_42819.comp_1292(), class_8177.field_42819.comp_1293(),
					class_8177.field_42819.comp_1294(), class_8177.field_42819.comp_1295(), class_8177.field_42819.comp_1296(),
					class_8177.field_42819.comp_1297(), class_8177.field_42819.comp_1298()));
}
