/*
 * Trades places between the caster and the creature that Aim.creature picks within RANGE. All
 * positions, the eye point and the facing are read first. Then the trail and departure effect
 * play, the caster's client gets its old view, both bodies are dismounted and moved, and the
 * caster is turned toward the target. Afterwards both get fall protection, the target gets two
 * timed effects and, if it is a mob, its navigation is stopped. When nothing is aimed at, it
 * returns false with a message.
 */
package net.valronia.theabyss.ring.secondary;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_7923;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.network.TeleportDashMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.network.PacketDistributor;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.util.AbyssTeleport;
import net.valronia.theabyss.util.FallGuard;

/**
 * <b>Teleport</b> — lock onto a creature and trade places. You step into its spot, turned to face it,
 * and it steps into yours.
 *
 * <p>The swap shows a departure at the target ({@link RingVisuals#teleportStepDepart}) and an arrival
 * where you stood ({@link RingVisuals#teleportStepArrive}). It is a pure trade: the creature is not
 * harmed, only moved, dazed and slowed.
 */
public final class Swap {

	/** How far you can reach out for the trade. */
	public static final double RANGE = 30.0;

	private Swap() {
	}

	static boolean cast(class_3222 player, class_1799 stack, TheabyssModVariables.PlayerVariables vars) {
		class_3218 level = player.method_51469();
		class_1309 target = Aim.creature(level, player, RANGE);
		// With no target, the message names the ability through its tooltip key and nothing is
		// moved.
		if (target == null) {
			player.method_7353(class_2561.method_43469("ring.theabyss.secondary.no_target", class_2561.method_43471("tooltip.theabyss.ring_of_teleport.secondary.ability")), true);
			return false;
		}
		class_243 mine = player.method_19538();
		class_243 theirs = target.method_19538();
		class_243 myBody = mine.method_1031(0, player.method_17682() * 0.5, 0); // chest-high anchors for both trails
		class_243 theirBody = theirs.method_1031(0, target.method_17682() * 0.5, 0);
		class_243 fromEye = player.method_33571(); // read before the swap
		float fromYaw = player.method_36454();
		float fromPitch = player.method_36455();
		/* From its old spot, the caster turns to face the target at the caster's old spot. */
		class_243 look = mine.method_1031(0, target.method_5751(), 0).method_1020(theirs.method_1031(0, player.method_5751(), 0));
		float yaw = (float) (class_3532.method_15349(look.field_1350, look.field_1352) * 57.2957763671875) - 90.0f;
		float pitch = (float) -(class_3532.method_15349(look.field_1351, look.method_37267()) * 57.2957763671875);

		/* A trail between both bodies, tied to both caster and target. */
		SpellFxMessage.around(level, mine, 1,
				List.of(player.method_5628(), target.method_5628()), SpellFxMessage.points(myBody, theirBody), 26);
		RingVisuals.teleportStepDepart(level, target);
		/* The caster's client gets its old eye position and facing before the teleport. */
		PacketDistributor.sendToPlayer(player, new TeleportDashMessage(fromEye.field_1352, fromEye.field_1351, fromEye.field_1350, fromYaw, fromPitch));
		/* Neither body may be riding anything while it is moved. */
		if (player.method_5765())
			player.method_5848();
		if (target.method_5765())
			target.method_5848();
		// The caster moves first, into the target's old spot. The target follows, into the
		// caster's spot as read at the start.
		AbyssTeleport.to(player, theirs.field_1352, theirs.field_1351, theirs.field_1350);
		/* The new facing goes out with the position. */
		player.method_36456(yaw);
		player.method_36457(pitch);
		player.method_5847(yaw);
		AbyssTeleport.connection(player, theirs.field_1352, theirs.field_1351, theirs.field_1350, yaw, pitch);
		// A player target is moved through its connection and keeps its own facing; any other
		// creature goes through AbyssTeleport.to.
		if (target instanceof class_3222 peer)
			AbyssTeleport.connection(peer, mine.field_1352, mine.field_1351, mine.field_1350, peer.method_36454(), peer.method_36455());
		else
			AbyssTeleport.to(target, mine.field_1352, mine.field_1351, mine.field_1350);
		player.method_38785();
		target.method_38785();
		FallGuard.protect(player, 60);
		FallGuard.protect(target, 60);
		// Durations are in ticks: 40 at amplifier 2, then 60 at amplifier 0, both with the two
		// boolean flags false.
		target.method_6092(new class_1293(class_1294.field_5909, 40, 2, false, false));
		target.method_6092(new class_1293(class_1294.field_5916, 60, 0, false, false));
		if (target instanceof class_1308 mob)
			mob.method_5942().method_6340(); // it arrives planted, not marching the way it was
		RingVisuals.teleportStepArrive(level, mine);
		RingVisuals.sound(level, theirs, class_3417.field_14941, 1.6f, 0.8f);
		RingVisuals.sound(level, mine, class_3417.field_14941, 1.6f, 1.1f);
		RingVisuals.sound(level, theirs, class_3417.field_14879, 1.0f, 0.6f);
		// The cast sound is looked up by id and plays at the caster's new spot only when it is
		// found.
		class_3414 castSound = class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:spell_of_teleport"));
		if (castSound != null)
			RingVisuals.sound(level, theirs, castSound, 1.0f, 1.2f);
		return true;
	}
}
