/*
 * Carries a client's request to learn one skill or to forget its learned skills, handled on the
 * server for the sending player. The skill string is resolved with Skill.byId only for learn
 * requests, and any request from a sender that is not a class_3222 is dropped.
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
import net.valronia.theabyss.skill.Skill;
import net.valronia.theabyss.skill.Skills;

/** Client-to-server: learn a skill or forget learned skills. */
public record SkillRequestMessage(int action, String skill) implements class_8710 {
	/**
	 * Wire values for action; only the int travels, so both sides must use these numbers.
	 */
	public static final int LEARN = 0;
	public static final int FORGET = 1;
	public static final class_8710.class_9154<net.valronia.theabyss.network.SkillRequestMessage> TYPE = new class_8710.class_9154(
			class_2960.method_60655("theabyss", "skill_request"));
	public static final class_9139<class_9129, net.valronia.theabyss.network.SkillRequestMessage> STREAM_CODEC = class_9139
			.method_56435(class_9135.field_48550,
					net.valronia.theabyss.network.SkillRequestMessage::action,
					class_9135.field_48554,
					net.valronia.theabyss.network.SkillRequestMessage::skill,
					net.valronia.theabyss.network.SkillRequestMessage::new);

	@Override
	public class_8710.class_9154<net.valronia.theabyss.network.SkillRequestMessage> method_56479() {
		return TYPE;
	}

	public static void handleData(net.valronia.theabyss.network.SkillRequestMessage message,
			IPayloadContext context) {
		context.enqueueWork(() -> {
			class_1657 entity = context.player();
			if (!(entity instanceof class_3222 player))
				return;
			// FORGET ignores the skill string entirely and calls Skills.forget for the player.
			if (message.action() == FORGET) {
				Skills.forget(player);
				return;
			}
			// Every action other than FORGET reaches this point, including values other than
			// LEARN. An id that Skill.byId maps to null is ignored, so (0, unknown id) does
			// nothing.
			Skill skill = Skill.byId(message.skill());
			if (skill != null)
				Skills.learn(player, skill);
		});
	}
}
