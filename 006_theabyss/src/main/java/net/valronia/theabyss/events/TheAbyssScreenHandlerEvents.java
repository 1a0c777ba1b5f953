/*
 * Reports whether an entity's current dimension is The Abyss or the overworld; a null entity gives
 * false.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/** True while the entity is in The Abyss or the overworld. */
public class TheAbyssScreenHandlerEvents {
	public static boolean execute(class_1297 entity) {
		// The Abyss key is built again on every call and compared with == against the level's key.
		return entity != null
				&& (entity.method_37908().method_27983() == class_5321.method_29179(class_7924.field_41223, class_2960.method_60654("theabyss:the_abyss"))
						|| entity.method_37908().method_27983() == class_1937.field_25179);
	}
}
