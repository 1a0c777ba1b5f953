/*
 * Casts a rift that lifts and later drops nearby entities, then briefly lifts the caster and
 * returns them to where they stood. Cost, durability, cooldown and sound are all applied before
 * anything else. The later steps are run by TheabyssMod.queueServerWork after 3 and HOLD ticks.
 * Each scheduled step keeps hold of its target and the caster. The caster's position at cast time
 * is stored in the player variables NightbladeX/Y/Z. The final step reads those variables when it
 * runs, not when the cast starts.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7924;
import net.minecraft.class_8111;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.ring.RingCast;
import net.valronia.theabyss.ring.RingDamage;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.util.AbyssTeleport;
import net.valronia.theabyss.util.RingMode;

/**
 * Ring of Nightblade rift (50): every other entity within 20 blocks that the ring mode does
 * not spare is briefly blinded, lifted to y + 10 with gravity off and takes magic damage;
 * HOLD ticks later it takes generic damage and gravity returns. The caster's position is
 * stored, the caster is lifted 3 ticks after the cast and, HOLD ticks after the cast,
 * teleported back to the stored point with the spell_of_teleport sound.
 */
public class ApplyRingOfNightbladeEvents {

	// Ticks between the lift and the drop.
	private static final int HOLD = 100;

	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity, class_1799 itemstack) {
		class_243 at = new class_243(x, y, z);
		RingCast ring = RingCast.start(world, entity, itemstack, 50, at);
		if (ring == null)
			return;
		// The full cost, including the Mana charge, is taken before the server-level check, so it
		// is paid even if the rift never happens.
		ring.durability(TheabyssModItems.RING_OF_NIGHTBLADE.get(), 1).cooldown(300)
				.sound("theabyss:spell_of_teleport").charge(50);
		class_3218 level = ring.server();
		// Rift: everything near the spot is blinded and lifted; spared targets and the
		// caster are skipped.
		if (level == null)
			return;
		RingVisuals.nightbladeRift(level, at);
		// Both damage sources are built from the server's damage type registry before the loop,
		// and each queued drop reuses them.
		class_1282 magic = new class_1282(level.method_30349()
				.method_46762(class_7924.field_42534)
				.method_46747(class_8111.field_42349));
		class_1282 generic = new class_1282(level.method_30349()
				.method_46762(class_7924.field_42534)
				.method_46747(class_8111.field_42348));
		// The same amount is dealt twice: once as magic on the lift and once as generic on the
		// drop. For example, a curve value of 6 totals 12 before any reduction.
		float damage = (float) RingDamage.NIGHTBLADE_RIFT.at(ring.vars().ManaDamage);
		// Any entity kind is caught, not only living ones, inside a 40-block cube around the cast
		// point. The caster is left out.
		for (class_1297 target : level.method_8390(class_1297.class, new class_238(at, at).method_1014(20),
				e -> e != entity)) {
			if (RingMode.spares(entity, target))
				continue;
			if (target instanceof class_1309 living)
				living.method_6092(new class_1293(class_1294.field_5919, 20, 1, false, false));
			class_243 from = target.method_19538();
			// Targets keep their own x and z and are lifted to 10 above the cast y, not 10 above
			// their own height.
			teleport(target, target.method_23317(), y + 10, target.method_23321());
			target.method_5875(true);
			target.method_5643(magic, damage);
			RingVisuals.nightbladeLift(level, target, from, HOLD);
			// When the drop runs, the target is teleported to its own position at that moment.
			// Server players also go through AbyssTeleport.connection at that point. Gravity comes
			// back after the generic damage.
			TheabyssMod.queueServerWork(HOLD, () -> {
				teleport(target, target.method_23317(), target.method_23318(), target.method_23321());
				target.method_5643(generic, damage);
				target.method_5875(false);
			});
		}
		// The caster's position is read before any lift, so the return point is where they stood
		// when casting, which can differ from the x, y, z cast point.
		double nbX = entity.method_23317();
		double nbY = entity.method_23318();
		double nbZ = entity.method_23321();
		// The position is written to the player variables and synced, so the return step 100 ticks
		// later reads it from there.
		TheabyssModVariables.updatePlayerVariables(entity, capability -> {
			capability.NightbladeX = nbX;
			capability.NightbladeY = nbY;
			capability.NightbladeZ = nbZ;
			capability.syncPlayerVariables(entity);
		});
		if (entity instanceof class_1309 living)
			living.method_6092(new class_1293(class_1294.field_5919, 20, 0, false, false));
		// Caster's own schedule: 3 ticks after the cast he is lifted above the cast point with
		// gravity off, then after HOLD ticks returns to the stored point (NightbladeX/Y/Z)
		// with the teleport visuals, sound and a short blindness.
		TheabyssMod.queueServerWork(3, () -> {
			entity.method_5875(true);
			class_243 from = entity.method_19538();
			teleport(entity, x, y + 10, z);
			// HOLD - 3 makes the lift visuals end on the same tick as the return step, which runs
			// at HOLD.
			RingVisuals.nightbladeLift(level, entity, from, HOLD - 3);
		});
		TheabyssMod.queueServerWork(HOLD, () -> {
			entity.method_5875(false);
			// The return point is read when this step runs. Anything that changes NightbladeX/Y/Z
			// within those ticks changes where the caster lands.
			TheabyssModVariables.PlayerVariables vars = TheabyssModVariables.getPlayerVariables(entity);
			class_243 from = entity.method_19538();
			// Depart visuals use the position before this teleport, and arrive visuals use the
			// position read after it.
			teleport(entity, vars.NightbladeX, vars.NightbladeY, vars.NightbladeZ);
			RingVisuals.teleportDepart(level, from, entity.method_17682());
			RingVisuals.teleportArrive(level, entity.method_19538());
			ring.sound("theabyss:spell_of_teleport");
			if (entity instanceof class_1309 living)
				living.method_6092(new class_1293(class_1294.field_5919, 20, 0, false, false));
		});
	}

	/**
	 * Every teleport in this class goes through here: AbyssTeleport.to for all entities, then
	 * AbyssTeleport.connection for server players, with their yaw and pitch kept.
	 */
	private static void teleport(class_1297 entity, double x, double y, double z) {
		AbyssTeleport.to(entity, x, y, z);
		if (entity instanceof class_3222 player)
			AbyssTeleport.connection(player, x, y, z, entity.method_36454(), entity.method_36455());
	}
}
