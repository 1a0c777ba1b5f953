/*
 * Eating a nightgrove melon slice gives five seconds of regeneration (the old jungle melon's effect, after jungle was renamed nightgrove).
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;

public class NightgroveMelonEffectEvents {
	public static void execute(class_1309 entity) {
		if (entity == null)
			return;
		// Effects are server state; the client copy arrives through the normal effect sync.
		if (!entity.method_37908().method_8608()) {
			entity.method_6092(new class_1293(class_1294.field_5924, 100, 0));
		}
	}
}
