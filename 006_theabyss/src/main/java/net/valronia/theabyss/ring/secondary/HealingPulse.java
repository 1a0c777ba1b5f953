/*
 * Finds players, creatures with an owner and tamed horses around the caster, then plays the cast
 * effects and sound at once. The healing and regeneration are applied TRAVEL ticks later by a
 * queued server task. If nobody qualifies, the caster gets a status message and cast returns
 * false; otherwise it returns true. The friends list is captured at cast time and reused by the
 * delayed task, which skips any friend that has died in between.
 */
package net.valronia.theabyss.ring.secondary;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1496;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6025;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.init.TheabyssModSounds;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.ring.fx.RingFx;

/**
 * Heals and grants regeneration to every friendly creature within range after a short delay.
 */
public final class HealingPulse {

	public static final double RADIUS = 8.0;
	public static final float HEAL = 16.0f;
	public static final int TRAVEL = 8;

	/** Per-friend chime volume cap; the total volume is split across all healed friends. */
	private static final float ECHO_VOLUME = 0.45f;
	private static final float ECHO_VOLUME_TOTAL = 1.2f;

	private HealingPulse() {
	}

	static boolean cast(class_3222 player, class_1799 ring, TheabyssModVariables.PlayerVariables vars) {
		class_3218 level = player.method_51469();
		// The box reaches RADIUS 8 on each side, and the squared-distance check of 64 trims its
		// corners, so the area is a sphere of radius 8.
		List<class_1309> friends = level.method_8390(class_1309.class,
				new class_238(player.method_19538(), player.method_19538()).method_1014(RADIUS),
				e -> e != player && e.method_5805() && !e.method_7325() && e.method_5858(player) <= 64
						&& friend(player, e));
		if (friends.isEmpty()) {
			player.method_7353(class_2561.method_43471("ring.theabyss.reg.nobody"), true);
			return false;
		}
		List<Integer> ids = new ArrayList<>();
		ids.add(player.method_5628());
		friends.forEach(e -> ids.add(e.method_5628()));
		// The caster's id comes first, followed by each friend's id in search order.
		SpellFxMessage.around(level, player.method_19538(), 3, ids, List.of(), 34);
		RingFx.wave(level, player.method_19538().method_1031(0, 0.1, 0), (float) RADIUS, 18, 0x7CFF6A);
		RingVisuals.sound(level, player.method_19538(), TheabyssModSounds.SPELL_OF_HEALING_PULSE.get(), 1.0F,
				RingVisuals.castPitch(player.method_59922()));

		TheabyssMod.queueServerWork(TRAVEL, () -> {
			// The total volume is split across friends and capped. With 2 friends, 1.2 / 2 = 0.6
			// is capped to 0.45; with 4 friends, each gets 0.3.
			float volume = Math.min(ECHO_VOLUME, ECHO_VOLUME_TOTAL / friends.size());
			for (int i = 0; i < friends.size(); i++) {
				class_1309 e = friends.get(i);
				if (!e.method_5805())
					continue;
				e.method_6025(HEAL);
				e.method_6092(new class_1293(class_1294.field_5924, 100, 2, false, true));
				// Pitches spread across the friends so the chimes don't sound in unison.
				float pitch = 0.85f + 0.15f * (i + level.method_8409().method_43057()) / friends.size();
				RingVisuals.sound(level, e.method_19538(), TheabyssModSounds.SPELL_OF_REGEN.get(), volume, pitch);
			}
		});
		return true;
	}

	/** Friends are players, creatures with an owner and tamed horses. */
	private static boolean friend(class_1657 caster, class_1309 e) {
		if (e instanceof class_1657)
			return true;
		if (e instanceof class_6025 owned && owned.method_6139() != null)
			return true;
		return e instanceof class_1496 horse && horse.method_6727();
	}
}
