package net.valronia.theabyss.platform.client.event;

import net.minecraft.class_1657;
import net.minecraft.class_744;
import net.valronia.theabyss.platform.event.Event;

/** Fired after the local player's movement input was read, before it is used. */
public class MovementInputUpdateEvent extends Event {
	private final class_1657 player;
	private final class_744 input;

	public MovementInputUpdateEvent(class_1657 player, class_744 input) {
		this.player = player;
		this.input = input;
	}

	public class_1657 getEntity() { return player; }
	public class_744 getInput() { return input; }
}
