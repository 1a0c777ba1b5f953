/*
 * Moves the caster a short way along its facing, to the first open spot found in a fixed order of
 * lengths and heights, preferring spots with ground beneath. Before moving, it broadcasts a pearl
 * after-image and a trail, and sends the caster's client its old eye position and facing. It then
 * teleports the caster, guards the fall and plays sounds at both ends. When no spot is found it
 * shows a message and returns false, with no other effects.
 */
package net.valronia.theabyss.ring.secondary;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.network.TeleportDashMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.network.PacketDistributor;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.util.AbyssTeleport;
import net.valronia.theabyss.util.FallGuard;

/**
 * <b>Spectral</b> — the ghost's secondary: <b>SOUL STEP</b>.
 *
 * <p>A short blink along your facing to the first free spot, leaving a pearl after-image where you
 * stood and a trail to where you arrive.
 */
public final class SoulStep {

	/** The nominal length of the step. */
	public static final double REACH = 3.0;

	/** Step lengths to try, starting at 3 and widening out both ways. */
	private static final double[] TRY = {3.0, 3.5, 2.5, 4.0, 2.0, 4.5};

	/** At your feet, a step up, a step down. */
	private static final double[] RISE = {0, 1, -1};

	/** The spectral colour (0xE8E0FF). */
	public static final int PEARL = 0xE8E0FF;

	private SoulStep() {
	}

	static boolean cast(class_3222 player, class_1799 stack, TheabyssModVariables.PlayerVariables vars) {
		class_3218 level = player.method_51469();
		class_243 dir = Dash.ahead(player);
		class_243 from = player.method_19538();
		class_243 dest = null;
		/* First pass wants ground under the spot; the second takes any free space. */
		find:
		for (int pass = 0; pass < 2; pass++) {
			for (double d : TRY) {
				for (double r : RISE) {
					// Each candidate is from plus dir scaled by d, raised by r. With dir (1,0,0),
					// from (10,64,10), d 3 and r 1, that gives (13,65,10); the first candidate is
					// always 3 ahead at foot height.
					class_243 at = from.method_1019(dir.method_1021(d)).method_1031(0, r, 0);
					// The caster's own box is shifted by the same offset, so the test uses its
					// real size at the candidate.
					class_238 hull = player.method_5829().method_997(at.method_1020(from));
					if (!level.method_8587(player, hull))
						continue;
					// In pass 0 a spot counts only when the box, moved down 0.6 and changed by
					// -0.05 on x and z, fails the same test, meaning something is underfoot. Pass
					// 1 drops that demand.
					if (pass == 1 || !level.method_8587(player, hull.method_989(0, -0.6, 0).method_1009(-0.05, 0, -0.05))) {
						dest = at;
						// The labeled break leaves both loops at the first match, so earlier
						// lengths and heights win.
						break find;
					}
				}
			}
		}
		if (dest == null) {
			player.method_7353(class_2561.method_43471("ring.theabyss.spectral.no_room"), true);
			return false;
		}
		class_243 fromEye = player.method_33571();
		/* A pearl after-image where you stood: colour, then x, y, z and yaw. */
		List<Double> ghost = new ArrayList<>();
		ghost.add((double) PEARL);
		ghost.add(from.field_1352);
		ghost.add(from.field_1351);
		ghost.add(from.field_1350);
		ghost.add((double) player.method_36454());
		// Effect 17 reads the list as colour followed by x, y, z and yaw, the same layout
		// SpeedDash sends for each point.
		SpellFxMessage.around(level, from, 17, List.of(player.method_5628()), ghost, 24);
		/* ...and a trail from where you were to where you arrive. */
		SpellFxMessage.around(level, from, 23, List.of(player.method_5628()),
				SpellFxMessage.points(from, dest), 20);
		/* The client gets the old eye position and facing before the teleport. */
		PacketDistributor.sendToPlayer(player, new TeleportDashMessage(fromEye.field_1352, fromEye.field_1351, fromEye.field_1350, player.method_36454(), player.method_36455()));
		AbyssTeleport.to(player, dest.field_1352, dest.field_1351, dest.field_1350);
		AbyssTeleport.connection(player, dest.field_1352, dest.field_1351, dest.field_1350, player.method_36454(), player.method_36455());
		player.method_38785();
		FallGuard.protect(player, 40);
		/* You fade from where you were and sound fades into you, at once. */
		RingVisuals.sound(level, from, class_3417.field_23060.comp_349(), 2, 0.8f);
		RingVisuals.sound(level, dest, class_3417.field_38371, 1.2f, 0.6f);
		RingVisuals.sound(level, dest, class_3417.field_26980, 1.4f, 1.6f);
		return true;
	}
}
