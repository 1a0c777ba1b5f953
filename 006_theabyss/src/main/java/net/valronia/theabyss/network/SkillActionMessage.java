/*
 * Runs a skill for the sending player on the server. action picks the skill through DASH or
 * WRAITH, and handleData queues both the check and the dispatch. A request is dropped before any
 * skill runs if the sender is not a class_3222, if method_7325 is true, or if method_5805 is
 * false.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;
import net.valronia.theabyss.skill.ShadowDash;
import net.valronia.theabyss.skill.WraithForm;

/** Client-to-server use of the dash and wraith form skills. */
public record SkillActionMessage(int action, int value) implements class_8710 {
	/**
	 * Wire values for action; client and server must agree on them, since only the int is sent.
	 */
	public static final int DASH = 0;
	public static final int WRAITH = 1;
	public static final class_8710.class_9154<net.valronia.theabyss.network.SkillActionMessage> TYPE = new class_8710.class_9154(
			class_2960.method_60655("theabyss", "skill_action"));
	public static final class_9139<class_9129, net.valronia.theabyss.network.SkillActionMessage> STREAM_CODEC = class_9139
			.method_56435(class_9135.field_48550,
					net.valronia.theabyss.network.SkillActionMessage::action, class_9135.field_48550,
					net.valronia.theabyss.network.SkillActionMessage::value,
					net.valronia.theabyss.network.SkillActionMessage::new);

	@Override
	public class_8710.class_9154<net.valronia.theabyss.network.SkillActionMessage> method_56479() {
		return TYPE;
	}

	public static void handleData(net.valronia.theabyss.network.SkillActionMessage message,
			IPayloadContext context) {
		context.enqueueWork(() -> {
			class_1657 entity = context.player();
			// Checked inside the queued work, so each request is judged on the player's state at
			// the time it runs.
			if (!(entity instanceof class_3222 player) || player.method_7325() || !player.method_5805())
				return;
			// An action other than 0 or 1 falls through both branches and does nothing.
			if (message.action() == DASH)
				ShadowDash.dash(player);
			else if (message.action() == WRAITH)
				WraithForm.toggle(player);
		});
	}
}
