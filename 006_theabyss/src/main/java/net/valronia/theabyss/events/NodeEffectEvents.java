/*
 * When the node potion starts on an entity: a short nausea, the wobble that goes with the node
 * overlay drawn while the effect lasts.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;

public class NodeEffectEvents {
	public static void execute(class_1309 entity) {
		if (entity == null)
			return;
		if (!entity.method_37908().method_8608())
			entity.method_6092(new class_1293(class_1294.field_5916, 100, 0, false, false));
	}
}
