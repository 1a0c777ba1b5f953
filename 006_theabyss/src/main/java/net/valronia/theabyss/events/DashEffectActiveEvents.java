/*
 * Applies a dash's contact hit on server levels. Every other living entity near the dasher's feet
 * position takes 20 damage and burns for one second.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_7924;
import net.minecraft.class_8111;

public final class DashEffectActiveEvents {
	private static final double RADIUS = 1.5;
	private static final float DAMAGE = 20.0F;

	private DashEffectActiveEvents() {
	}

	public static void execute(class_1309 dasher) {
		if (!(dasher.method_37908() instanceof class_3218 level))
			return;
		class_1282 source = new class_1282(level.method_30349().method_46762(class_7924.field_42534)
				.method_46747(class_8111.field_42348));
		// The position expanded by 1.5 each way is a 3-block cube, so its corners reach about 2.6
		// blocks; no record of who was hit is kept between calls.
		for (class_1309 target : level.method_8390(class_1309.class, new class_238(dasher.method_19538(), dasher.method_19538()).method_1014(RADIUS),
				other -> other != dasher && other.method_5805())) {
			target.method_5643(source, DAMAGE);
			target.method_5639(1.0F);
		}
	}
}
