/*
 * Server handling for the ghost deactivate key: the client sends an event type and a press
 * duration, and the server ends the ghost state through ApplyGhostDeactivateEvents on its work
 * queue.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.events.ApplyGhostDeactivateEvents;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;

public record GhostDeactivateMessage(int eventType, int pressedms) implements class_8710 {
	public static final class_8710.class_9154<GhostDeactivateMessage> TYPE = new class_8710.class_9154<>(class_2960.method_60655("theabyss", "key_ghost_deactivate"));
	public static final class_9139<class_9129, GhostDeactivateMessage> STREAM_CODEC = class_9139.method_56435(class_9135.field_49675, GhostDeactivateMessage::eventType, class_9135.field_49675,
			GhostDeactivateMessage::pressedms, GhostDeactivateMessage::new);

	@Override
	public class_8710.class_9154<GhostDeactivateMessage> method_56479() {
		return TYPE;
	}

	public static void handleData(final GhostDeactivateMessage message, final IPayloadContext context) {
		context.enqueueWork(() -> pressAction(context.player(), message.eventType(), message.pressedms()));
	}

	/**
	 * Returns early on a client world or when the block at the player's position is not loaded, so
	 * deactivation only happens with the server's loaded world.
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
		// Only type 0 triggers deactivation, and other type values are ignored; this event needs
		// only the player, not the world or coordinates.
		if (type == 0) {
			ApplyGhostDeactivateEvents.execute(entity);
		}
	}
}
