/*
 * Acts only with a server level. It builds one damage source and one damage value per call, then
 * walks every nearby entity except the holder, and plays the visuals once after the loop.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1936;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_7924;
import net.minecraft.class_8111;
import net.valronia.theabyss.ring.RingDamage;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.util.RingMode;

/**
 * Per-tick Firestorm effect: damages and ignites every entity within 20 blocks of the holder that
 * the ring mode does not spare ({@link RingMode#spares}), then plays the firestorm visuals.
 */
public class FirestormOnPotionActiveEvents {
	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity) {
		if (entity == null)
			return;
		if (world instanceof class_3218 level) {
			class_243 centre = new class_243(x, y, z);
			class_1282 source = new class_1282(level.method_30349().method_46762(class_7924.field_42534).method_46747(class_8111.field_42337));
			// Computed once from the holder, so every victim in this tick takes the same amount.
			float damage = RingDamage.FIRESTORM.at(entity);
			// The zero-size box grown by 20 in each direction spans 40 blocks on every axis, so
			// the area is a cube, not a sphere.
			for (class_1297 victim : level.method_8390(class_1297.class, new class_238(centre, centre).method_1014(20.0), e -> e != entity)) {
				if (RingMode.spares(entity, victim))
					continue;
				victim.method_5643(source, damage);
				victim.method_5639(5.0F);
			}
			RingVisuals.firestormTick(level, entity);
		}
	}
}
