/*
 * Drives a player in a fixed horizontal direction for a set number of server ticks by overwriting
 * their velocity each tick, and collects the positions they actually reach. run records the start
 * point, grants fall protection and starts push, which sets the velocity and queues itself one
 * tick later through TheabyssMod.queueServerWork. After each tick the new position is appended and
 * passed to onStep. Once index reaches ticks, the final position is appended and the whole list
 * goes to onDone. If the player is removed or dead the chain stops silently and onDone is never
 * called.
 */
package net.valronia.theabyss.ring.secondary;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.util.FallGuard;

/**
 * Pushes a player forward at a fixed speed over a few ticks, recording the path they
 * actually travelled.
 */
final class Dash {

	private Dash() {
	}

	/** Horizontal direction the player is facing; falls back to +Z if they look straight up or down. */
	static class_243 ahead(class_3222 player) {
		class_243 direction = player.method_5720().method_18805(1, 0, 1);
		return direction.method_1027() < 1.0e-4 ? new class_243(0, 0, 1) : direction.method_1029();
	}

	static void run(class_3222 player, class_243 direction, double speed, int ticks,
			Consumer<class_243> onStep, Consumer<List<class_243>> onDone) {
		List<class_243> path = new ArrayList<>();
		path.add(player.method_19538());
		// No fall damage for the dash and a short while after it.
		FallGuard.protect(player, ticks + 40);
		push(player, direction, speed, ticks, 0, path, onStep, onDone);
	}

	private static void push(class_3222 player, class_243 direction, double speed, int ticks, int index,
			List<class_243> path, Consumer<class_243> onStep, Consumer<List<class_243>> onDone) {
		if (player.method_31481() || !player.method_5805())
			return;
		if (index >= ticks) {
			// The last step keeps a quarter-speed glide along the dash and only downward vertical
			// speed. A player still rising at 0.3 gets min(0, 0.3) = 0, while a falling player
			// keeps their fall speed.
			player.method_18799(direction.method_1021(0.25).method_1031(0, Math.min(0, player.method_18798().field_1351), 0));
			player.field_6037 = true;
			path.add(player.method_19538());
			onDone.accept(path);
			return;
		}
		// First tick adds a small upward lift.
		player.method_18799(direction.method_1021(speed).method_1031(0, index == 0 ? 0.12 : 0, 0));
		player.field_6037 = true;
		player.method_38785();
		TheabyssMod.queueServerWork(1, () -> {
			path.add(player.method_19538());
			onStep.accept(player.method_19538());
			push(player, direction, speed, ticks, index + 1, path, onStep, onDone);
		});
	}
}
