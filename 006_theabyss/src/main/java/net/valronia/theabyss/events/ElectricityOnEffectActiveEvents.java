/*
 * Applies one tick of the Electricity effect to an entity at a given position. Particles spawn
 * only through a server level, and the extra effect is added only off the client. Damage is dealt
 * on every call. Its amount comes from the bearer's Electricity amplifier and armor, and both are
 * zero for an entity that is not living.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8111;
import net.valronia.theabyss.init.TheabyssModMobEffects;
import net.valronia.theabyss.init.TheabyssModParticleTypes;

/**
 * Per-tick effect of the Electricity mob effect: shock particles, a short effect on the bearer,
 * damage of {@code 1 + amplifier - armor / 6.5}, and a 5% chance per tick of a crackle sound.
 */
public class ElectricityOnEffectActiveEvents {
	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity) {
		if (entity == null)
			return;
		if (world instanceof class_3218 serverLevel) {
			serverLevel.method_14199(TheabyssModParticleTypes.SHOCK_FX.get(), x, y, z, 2, 0.1, 1.0, 0.1, 0.02);
		}
		if (entity instanceof class_1309 livingEntity && !livingEntity.method_37908().method_8608()) {
			livingEntity.method_6092(new class_1293(class_1294.field_5909, 30, 1, false, false));
		}
		int amplifier = entity instanceof class_1309 livingEntity && livingEntity.method_6059(TheabyssModMobEffects.ELECTRICITY.getDelegate()) ? livingEntity.method_6112(TheabyssModMobEffects.ELECTRICITY.getDelegate()).method_5578() : 0;
		int armor = entity instanceof class_1309 livingEntity ? livingEntity.method_6096() : 0;
		// Worked example: amplifier 1 with 13 armor gives 2 - 13 / 6.5 = 0. Armor 20 at amplifier
		// 0 gives about 1 - 3.08 = -2.08.
		entity.method_5643(new class_1282(world.method_30349().method_46762(class_7924.field_42534).method_46747(class_8111.field_42349)), (float) (1 + amplifier - armor / 6.5));
		if (Math.random() < 0.05 && world instanceof class_1937 level) {
			class_3414 sound = class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:spell_of_elec"));
			// The server call passes no player to leave out, so nearby players hear it; the client
			// call plays the sound only for the local listener.
			if (!level.method_8608()) {
				level.method_8396(null, class_2338.method_49637(x, y, z), sound, class_3419.field_15251, 1.2F, 1.0F);
			} else {
				level.method_8486(x, y, z, sound, class_3419.field_15251, 1.2F, 1.0F, false);
			}
		}
	}
}
