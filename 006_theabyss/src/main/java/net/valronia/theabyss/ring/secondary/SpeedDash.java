/*
 * Sends the caster on a short straight dash along its facing through Dash.run, at SPEED for TICKS.
 * It flashes a colour and plays sounds at the start, leaves sparks at each step, and adds
 * after-images and a spell circle once the path is handed back. It always returns true.
 */
package net.valronia.theabyss.ring.secondary;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_7923;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.ring.fx.RingFx;
import net.valronia.theabyss.ring.fx.SpellCircle;

/**
 * <b>Speed</b> — the ring's secondary. A short, straight dash along your facing, leaving a trail of
 * after-images behind.
 */
public final class SpeedDash {

	/** The dash's pace. */
	public static final double SPEED = 2.0;

	/** How long the dash runs, in ticks. */
	public static final int TICKS = 4;

	private SpeedDash() {
	}

	static boolean cast(class_3222 player, class_1799 stack, TheabyssModVariables.PlayerVariables vars) {
		class_3218 level = player.method_51469();
		/* Committed to a line, so the dash reads as intent. */
		class_243 dir = Dash.ahead(player);
		// Effect 16 gets only the colour, tied to the caster's entity id.
		SpellFxMessage.around(level, player.method_19538(), 16, List.of(player.method_5628()),
				List.of((double) 0xFF4FD8), TICKS);
		/* Wind up and go: a bright burst at the feet, then the launch sounds. */
		RingFx.burst(level, RingVisuals.zap(0xFF4FD8, 0.3f, 6), player.method_19538().method_1031(0, 0.3, 0), 8, 0.4, 0.08);
		RingVisuals.sound(level, player.method_19538(), class_3417.field_47196, 1.4f, 1.4f);
		// The mod's dash sound is looked up by id and played only when the lookup is non-null.
		class_3414 growl = class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:dash"));
		if (growl != null)
			RingVisuals.sound(level, player.method_19538(), growl, 1.0f, 1.2f);
		// The first callback bursts small sparks at each position it is given; the second receives
		// the path.
		Dash.run(player, dir, SPEED, TICKS,
				at -> RingFx.burst(level, RingVisuals.zap(0xFF4FD8, 0.22f, 5), at.method_1031(0, 0.2, 0), 3, 0.3, 0.05),
				path -> {
					/* After-images along the path: colour first, then x, y, z and yaw per point. */
					List<Double> origins = new ArrayList<>();
					// The list grows by four values per point, so a 4-point path gives 17. Yaw is
					// the caster's current one, so every image shares it.
					origins.add((double) 0xFF4FD8);
					for (class_243 p : path) {
						origins.add(p.field_1352);
						origins.add(p.field_1351);
						origins.add(p.field_1350);
						origins.add((double) player.method_36454());
					}
					SpellFxMessage.around(level, player.method_19538(), 17, List.of(player.method_5628()),
							origins, 18);
					// The circle is drawn at the caster's position at the moment the path callback
					// runs.
					SpellCircle.at(level, 9, player.method_19538(), 0xFF4FD8, 1.6f, 10);
				});
		return true;
	}
}
