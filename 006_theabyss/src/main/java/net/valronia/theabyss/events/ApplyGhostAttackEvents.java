/*
 * Casts a curse around a point, but only when world is a class_3218 and the entity is living with
 * GHOST. Every other living entity in range that RingMode.spares does not exclude gets three
 * 30-tick effects at amplifier 0. Each then takes the damage the code calls magic, sized by
 * RingDamage.GHOST_CURSE for the attacker. The hit list then goes to RingVisuals.ghostCurse, even
 * when it is empty.
 */
package net.valronia.theabyss.events;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1936;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_7924;
import net.minecraft.class_8111;
import net.valronia.theabyss.init.TheabyssModMobEffects;
import net.valronia.theabyss.ring.RingDamage;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.util.RingMode;

public class ApplyGhostAttackEvents {
	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity) {
		if (!(world instanceof class_3218 level) || !(entity instanceof class_1309 attacker)
				|| !attacker.method_6059(TheabyssModMobEffects.GHOST.getDelegate()))
			return;
		class_243 centre = new class_243(x, y, z);
		class_1282 magic = new class_1282(
				level.method_30349().method_46762(class_7924.field_42534).method_46747(class_8111.field_42349));

		List<class_1309> hit = new ArrayList<>();
		float damage = RingDamage.GHOST_CURSE.at(attacker);
		// The box reaches 10 blocks along each axis, so its corners lie about 17.3 blocks from the
		// centre; the predicate leaves out the caster.
		for (class_1309 target : level.method_8390(class_1309.class,
				new class_238(centre, centre).method_1014(10.0),
				e -> e != entity)) {
			if (RingMode.spares(entity, target))
				continue;
			target.method_6092(new class_1293(class_1294.field_5909, 30, 0, false, false));
			target.method_6092(new class_1293(class_1294.field_5912, 30, 0, false, false));
			target.method_6092(new class_1293(class_1294.field_5911, 30, 0, false, false));
			target.method_5643(magic, damage);
			hit.add(target);
		}
		RingVisuals.ghostCurse(level, attacker, hit);
	}
}
