/*
 * Carries client requests for the held ring gauntlet as an action code plus an int value, and
 * applies them on the server. A selection is checked against the held item before anything
 * changes, while the two spell actions ignore value and pass the player to RingMagic.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;
import net.valronia.theabyss.ring.Gauntlet;
import net.valronia.theabyss.ring.RingMagic;

/**
 * A request from the player to change the Ring Gauntlet's state: pick which ring is
 * active, or activate it (main or secondary spell).
 */
public record GauntletMessage(int action, int value) implements class_8710 {
	/**
	 * Makes the ring in slot value the selected one; value must be 0 to 4 and must name a
	 * non-empty ring slot.
	 */
	public static final int SELECT = 1;
	/** Main spell with the currently selected ring. */
	public static final int MAIN = 2;
	/** Secondary spell with the currently selected ring. */
	public static final int SECOND = 3;

	public static final class_8710.class_9154<GauntletMessage> TYPE = new class_8710.class_9154<>(class_2960.method_60655("theabyss", "gauntlet"));
	public static final class_9139<class_9129, GauntletMessage> STREAM_CODEC = class_9139.method_56435(class_9135.field_48550, GauntletMessage::action, class_9135.field_48550, GauntletMessage::value,
			GauntletMessage::new);

	@Override
	public class_8710.class_9154<GauntletMessage> method_56479() {
		return TYPE;
	}

	public static void handleData(final GauntletMessage message, final IPayloadContext context) {
		context.enqueueWork(() -> {
			class_1657 entity = context.player();
			// Spectators and non-server players are ignored, and an action code other than the
			// three constants matches no case and has no effect.
			if (entity instanceof class_3222 player && !player.method_7325()) {
				switch (message.action()) {
					case SELECT -> {
						class_1799 gauntlet = Gauntlet.held(player);
						int slot = message.value();
						// Rejects the request when no gauntlet is held or the slot is out of range
						// or empty, so value 5, or value 2 with an empty third slot, leaves the
						// selection unchanged; the bounds test runs before get so a bad index
						// never reaches the list.
						if (!gauntlet.method_7960() && slot >= 0 && slot < 5 && !Gauntlet.rings(gauntlet).get(slot).method_7960())
							Gauntlet.select(gauntlet, slot);
					}
					case MAIN -> RingMagic.main(player);
					case SECOND -> RingMagic.secondary(player);
				}
			}
		});
	}
}
