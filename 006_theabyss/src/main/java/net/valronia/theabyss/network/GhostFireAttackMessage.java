/*
 * Server handling for the ghost fire attack key: the client sends an event type and a press
 * duration, and the server runs the fire attack at the player's position on its work queue.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.events.ApplyGhostFireAttackEvents;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;

public record GhostFireAttackMessage(int eventType, int pressedms) implements class_8710 {
	public static final class_8710.class_9154<GhostFireAttackMessage> TYPE = new class_8710.class_9154<>(class_2960.method_60655("theabyss", "key_ghost_fire_attack"));
	public static final class_9139<class_9129, GhostFireAttackMessage> STREAM_CODEC = class_9139.method_56435(class_9135.field_49675, GhostFireAttackMessage::eventType, class_9135.field_49675,
			GhostFireAttackMessage::pressedms, GhostFireAttackMessage::new);

	@Override
	public class_8710.class_9154<GhostFireAttackMessage> method_56479() {
		return TYPE;
	}

	public static void handleData(final GhostFireAttackMessage message, final IPayloadContext context) {
		context.enqueueWork(() -> pressAction(context.player(), message.eventType(), message.pressedms()));
	}

	/**
	 * Skips client worlds and positions whose block is not loaded, so the fire attack only runs on
	 * the server with the position read from the player just above.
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
		// Only event type 0 fires ApplyGhostFireAttackEvents with the world, coordinates and
		// player; other type values do nothing.
		if (type == 0) {
			ApplyGhostFireAttackEvents.execute(world, x, y, z, entity);
		}
	}
}
