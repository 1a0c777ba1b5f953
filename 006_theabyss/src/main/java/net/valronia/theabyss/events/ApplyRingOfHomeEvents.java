/*
 * Teleports a player back to stored home coordinates. Two checks come before the cast starts: the
 * RingOfHome variable must be set, and the caster must be in the overworld. Failing either costs
 * nothing. After RingCast.start, durability, cooldown and a departure sound are applied, and
 * depart effects play at the old spot. The entity is then moved to HomeX/HomeY/HomeZ, with arrival
 * effects there, and Mana is charged last.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.ring.RingCast;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.ring.fx.RingAccent;
import net.valronia.theabyss.ring.fx.RingFx;
import net.valronia.theabyss.ring.fx.SpellCircle;
import net.valronia.theabyss.util.AbyssTeleport;

/** Ring of Home (50): teleport to the stored home; only usable in the overworld. */
public class ApplyRingOfHomeEvents {

	public static void execute(class_1936 world, double x, double y, double z, class_1297 entity, class_1799 itemstack) {
		// A null entity or an unset RingOfHome flag stops the cast silently, before any cost.
		if (entity == null || !TheabyssModVariables.getPlayerVariables(entity).RingOfHome)
			return;
		// The dimension check runs before RingCast.start, so casting outside the overworld takes
		// no Mana, durability or cooldown. It only shows the overworld message.
		if (entity.method_37908().method_27983() != class_1937.field_25179) {
			if (entity instanceof class_1657 player && !player.method_37908().method_8608())
				player.method_7353(class_2561.method_43471("ring.theabyss.overworld"), true);
			return;
		}
		RingCast ring = RingCast.start(world, entity, itemstack, 50, new class_243(x, y, z));
		if (ring == null)
			return;
		// The first sound plays at the starting position. The Mana charge is kept until after the
		// teleport.
		ring.durability(TheabyssModItems.RING_OF_HOME.get(), 1).cooldown(1500).sound("theabyss:spell_of_teleport");
		TheabyssModVariables.PlayerVariables vars = ring.vars();
		class_3218 level = ring.server();
		if (level != null) {
			RingVisuals.teleportDepart(level, entity.method_19538(), entity.method_17682());
			// The depart effects use the position read before the teleport.
			RingFxHome.depart(level, entity.method_19538());
		}
		// Server players are also moved through AbyssTeleport.connection, which receives their
		// current yaw and pitch so the view stays the same.
		AbyssTeleport.to(entity, vars.HomeX, vars.HomeY, vars.HomeZ);
		if (entity instanceof class_3222 player)
			AbyssTeleport.connection(player, vars.HomeX, vars.HomeY, vars.HomeZ, entity.method_36454(), entity.method_36455());
		if (level != null) {
			// All arrival effects and the second sound use the stored home coordinates, not a
			// position read back from the entity.
			RingVisuals.teleportArrive(level, new class_243(vars.HomeX, vars.HomeY, vars.HomeZ));
			SpellCircle.at(level, 2, new class_243(vars.HomeX, vars.HomeY, vars.HomeZ), 0x5AD7FF, 1.8f, 30);
			RingAccent.send(level, 25, new class_243(vars.HomeX, vars.HomeY, vars.HomeZ));
			// This second sound plays at the arrival point with pitch 1.2.
			ring.sound("theabyss:spell_of_teleport", new class_243(vars.HomeX, vars.HomeY, vars.HomeZ), 1, 1.2f);
		}
		// Mana is charged only after the teleport and effects have run.
		ring.charge(50);
	}

	/** Home's own effect: a column at the old position. */
	private static final class RingFxHome {
		static void depart(class_3218 level, class_243 feet) {
			// Draws a pillar at the given feet position using the same colour as the arrival spell
			// circle.
			RingFx.pillar(level, feet, 4f, 14, 0x5AD7FF, 0.9f);
		}
	}
}
