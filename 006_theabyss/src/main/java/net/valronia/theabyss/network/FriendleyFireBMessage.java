/*
 * Server handling for a friendly-fire key: the client sends an event type and a press duration,
 * and on a press (type 0) the server runs Friendly2Events on its work queue, which clears FriendMode (the ring hits players and mobs).
 */
package net.valronia.theabyss.network;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.events.Friendly2Events;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;

public record FriendleyFireBMessage(int eventType, int pressedms) implements class_8710 {
	public static final class_8710.class_9154<FriendleyFireBMessage> TYPE = new class_8710.class_9154<>(class_2960.method_60655("theabyss", "key_friendley_fire_b"));
	public static final class_9139<class_9129, FriendleyFireBMessage> STREAM_CODEC = class_9139.method_56435(class_9135.field_49675, FriendleyFireBMessage::eventType, class_9135.field_49675,
			FriendleyFireBMessage::pressedms, FriendleyFireBMessage::new);

	@Override
	public class_8710.class_9154<FriendleyFireBMessage> method_56479() {
		return TYPE;
	}

	public static void handleData(final FriendleyFireBMessage message, final IPayloadContext context) {
		context.enqueueWork(() -> pressAction(context.player(), message.eventType(), message.pressedms()));
	}

	/** Runs only on the server's loaded world, and only for a press (type 0). */
	public static void pressAction(class_1657 entity, int type, int pressedms) {
		class_1937 world = entity.method_37908();
		if (world.method_8608())
			return;
		if (!world.method_22340(entity.method_24515()))
			return;
		if (type == 0) {
			Friendly2Events.execute(world, entity.method_23317(), entity.method_23318(), entity.method_23321(), entity);
		}
	}
}
