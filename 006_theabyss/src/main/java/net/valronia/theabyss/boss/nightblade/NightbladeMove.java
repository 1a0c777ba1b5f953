/*
 * Base for each Nightblade attack. NightbladeCombat.decide() filters moves by cooldownLeft and
 * minPhase and ranks them by score(), then calls start() once and tick() each tick until it
 * returns true. stop() runs on both finish and abort. After that, cooldown(phase) is written into
 * cooldownLeft, except for mirrors, which always use 20.
 */
package net.valronia.theabyss.boss.nightblade;

import net.minecraft.class_1309;
import net.minecraft.class_3218;

/** One attack of the Nightblade, the engine asks it to score, run a tick, and clean up. */
public abstract class NightbladeMove {

	final String name;
	final int minPhase;
	/**
	 * A magic move is boosted by 1.3 under the magic mood and by 1.8 after a magic follow-up, and
	 * counts in magicReady().
	 */
	boolean magic;
	/**
	 * Starts at initialCooldown, so a move can be held back from the opening of a fight.
	 */
	int cooldownLeft;

	protected NightbladeMove(String name, int minPhase, int initialCooldown) {
		this.name = name;
		this.minPhase = minPhase;
		this.cooldownLeft = initialCooldown;
	}

	/** How eager the boss is to use this, 0 means never, the same move is damped by the engine. */
	abstract float score(NightbladeCombat combat, NightbladeCombat.Situation situation);

	/** Called once the engine picks this move. */
	void start(NightbladeCombat combat, class_3218 level, NightbladeCombat.Situation situation) {
	}

	/** One tick of the move, return true when it is finished, moveTick counts from 0. */
	abstract boolean tick(NightbladeCombat combat, class_3218 level, class_1309 target, int moveTick);

	/** Runs on every exit, whether the move finished or was aborted. */
	void stop(NightbladeCombat combat) {
	}

	abstract int cooldown(int phase);
}
