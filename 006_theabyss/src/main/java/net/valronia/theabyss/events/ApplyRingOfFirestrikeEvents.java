/*
 * Fires a piercing fire projectile. RingCast.start checks the cost and may stop the cast.
 * Durability, cooldown and a pitch-varied sound are applied at once. On a server level a
 * projectile is built from the constants, given Mana-scaled damage through damage(), and spawned
 * at the caster's eyes. The Mana charge comes last.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.valronia.theabyss.entity.RingOfFireStrikeAttackProjectileEntity;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.ring.RingCast;
import net.valronia.theabyss.ring.RingDamage;
import net.valronia.theabyss.ring.RingVisuals;

public final class ApplyRingOfFirestrikeEvents {

	/**
	 * The same cost goes to RingCast.start and to the final charge, so the two always agree.
	 */
	private static final double COST = 25;
	private static final int COOLDOWN = 20;
	private static final float SPEED = 3f;
	private static final int KNOCKBACK = 2;
	private static final int PIERCE = 2;

	private ApplyRingOfFirestrikeEvents() {
	}

	/**
	 * Maps the ManaDamage value onto the FIRE_STRIKE curve. It is public, so other code can read
	 * the same value the projectile is given.
	 */
	public static float damage(double mana) {
		return (float) RingDamage.FIRE_STRIKE.at(mana);
	}

	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity, class_1799 itemstack) {
		RingCast ring = RingCast.start(world, entity, itemstack, COST, new class_243(x, y, z));
		if (ring == null)
			return;
		ring.durability(TheabyssModItems.RING_OF_FIRESTRIKE.get(), 1).cooldown(COOLDOWN)
				.sound("theabyss:spell_of_fire_shoot", new class_243(x, y, z), 1, RingVisuals.castPitch(entity.method_59922()));

		// The projectile is only spawned on a server level. The Mana charge below still applies
		// when it is not.
		if (entity.method_37908() instanceof class_3218 level) {
			RingOfFireStrikeAttackProjectileEntity bolt = new RingOfFireStrikeAttackProjectileEntity(TheabyssModEntities.RING_OF_FIRE_STRIKE_ATTACK_PROJECTILE.get(), level);
			bolt.setKnockback(KNOCKBACK);
			bolt.setPierce(PIERCE);
			bolt.method_7432(entity);
			// The projectile gets one third of the curve value, less 0.001. For example, a curve
			// value of 30 gives 9.999.
			bolt.method_7438(damage(ring.vars().ManaDamage) / SPEED - 0.001);
			bolt.method_5803(true);
			// Spawned just below eye height, fired along the look direction.
			bolt.method_5814(entity.method_23317(), entity.method_23320() - 0.1, entity.method_23321());
			class_243 look = entity.method_5720();
			// The look vector's x, y and z give the direction, SPEED scales it, and the final
			// argument is 0.
			bolt.method_7485(look.field_1352, look.field_1351, look.field_1350, SPEED, 0);
			level.method_8649(bolt);
		}

		ring.charge(COST);
	}
}
