/*
 * Runs on the post player tick. Cheap filters on player type and dimension come first. Then the
 * game mode, the player's FearEffect flag and the two effects are tested before any random number
 * is drawn, so the roll happens only when every other condition holds.
 */
package net.valronia.theabyss.events;

import net.minecraft.class_1293;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.valronia.theabyss.init.TheabyssModMobEffects;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.tick.PlayerTickEvent;

/**
 * Inside The Abyss, a player with the {@code FearEffect} setting on rolls a small per-tick chance
 * to be given the Fear mob effect.
 */
@EventBusSubscriber(modid = "theabyss")
public final class FearInAbyssEvents {
	private static final class_5321<class_1937> THE_ABYSS = class_5321.method_29179(class_7924.field_41223,
			class_2960.method_60654("theabyss:the_abyss"));
	/**
	 * At 0.000095 per tick, the expected wait is about 1 / 0.000095 ≈ 10,500 ticks, roughly nine
	 * minutes at 20 ticks per second.
	 */
	private static final double CHANCE_PER_TICK = 0.000095D;

	private FearInAbyssEvents() {
	}

	/**
	 * A server player in The Abyss, in survival or adventure mode, with the fear setting on and
	 * neither Fear nor Anti-Fear active, rolls for the Fear effect.
	 */
	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (!(event.getEntity() instanceof class_3222 player))
			return;
		// Compared by identity, like the other dimension keys, against the shared key instance
		// built above.
		if (player.method_37908().method_27983() != THE_ABYSS)
			return;
		class_1934 gameMode = player.field_13974.method_14257();
		if ((gameMode == class_1934.field_9215 || gameMode == class_1934.field_9216)
				&& TheabyssModVariables.getPlayerVariables(player).FearEffect
				&& !player.method_6059(TheabyssModMobEffects.ANTI_FEAR_POTION.getDelegate())
				&& !player.method_6059(TheabyssModMobEffects.FEAR.getDelegate())
				&& player.method_59922().method_43058() < CHANCE_PER_TICK) {
			// 800 ticks at amplifier 0. The Fear check above keeps a running effect from being
			// renewed early.
			player.method_6092(new class_1293(TheabyssModMobEffects.FEAR.getDelegate(), 800, 0));
		}
	}
}
