/*
 * Server handling for a ghost attack key press: the client sends an event type and a press
 * duration, and the server runs the ghost attack at the player's position.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.events.ApplyGhostAttackEvents;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;

public record GhostAttackMessage(int eventType, int pressedms) implements class_8710 {
	public static final class_8710.class_9154<GhostAttackMessage> TYPE = new class_8710.class_9154<>(class_2960.method_60655("theabyss", "key_ghost_attack"));
	public static final class_9139<class_9129, GhostAttackMessage> STREAM_CODEC = class_9139.method_56435(class_9135.field_49675, GhostAttackMessage::eventType, class_9135.field_49675, GhostAttackMessage::pressedms,
			GhostAttackMessage::new);

	@Override
	public class_8710.class_9154<GhostAttackMessage> method_56479() {
		return TYPE;
	}

	public static void handleData(final GhostAttackMessage message, final IPayloadContext context) {
		context.enqueueWork(() -> pressAction(context.player(), message.eventType(), message.pressedms()));
	}

	/**
	 * Does nothing on a client world or when the block at the player's position is not loaded, so
	 * the attack only runs against the server's loaded world with coordinates read just before.
	 */
	public static void pressAction(class_1657 entity, int type, int pressedms) {
		class_1937 world = entity.method_37908();
		double x = entity.method_23317();
		double y = entity.method_23318();
		double z = entity.method_23321();
		if (world.method_8608())
			return;
		if (!world.method_22340(entity.method_24515()))
			return;
		// Only event type 0 fires the attack; any other type is accepted and ignored.
		if (type == 0) {
			ApplyGhostAttackEvents.execute(world, x, y, z, entity);
		}
	}
}
