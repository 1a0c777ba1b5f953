/*
 * Carries a research-screen button press from client to server and runs it for the sending player.
 * handleData queues handleButtonAction, which acts only while the player's open menu is a
 * ResearchMenu and world.method_22340 accepts the block position in the message. Button 0 then
 * runs ResearchTableHandlerEvents.execute; every other id does nothing.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.events.ResearchTableHandlerEvents;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;
import net.valronia.theabyss.world.inventory.ResearchMenu;

public record ResearchButtonMessage(int buttonID, int x, int y, int z)
        implements
            class_8710 {
	public static final class_8710.class_9154<net.valronia.theabyss.network.ResearchButtonMessage> TYPE = new class_8710.class_9154(
			class_2960.method_60655("theabyss", "research_buttons"));
	/**
	 * All four ints use field_49675, and the record constructor takes them in the order listed
	 * here.
	 */
	public static final class_9139<class_9129, net.valronia.theabyss.network.ResearchButtonMessage> STREAM_CODEC = class_9139
			.method_56905(class_9135.field_49675,
					net.valronia.theabyss.network.ResearchButtonMessage::buttonID,
					class_9135.field_49675, net.valronia.theabyss.network.ResearchButtonMessage::x,
					class_9135.field_49675, net.valronia.theabyss.network.ResearchButtonMessage::y,
					class_9135.field_49675, net.valronia.theabyss.network.ResearchButtonMessage::z,
					net.valronia.theabyss.network.ResearchButtonMessage::new);

	@Override
	public class_8710.class_9154<net.valronia.theabyss.network.ResearchButtonMessage> method_56479() {
		return TYPE;
	}

	public static void handleData(net.valronia.theabyss.network.ResearchButtonMessage message,
			IPayloadContext context) {
		context.enqueueWork(() -> handleButtonAction(context.player(), message.buttonID(), message.x(),
				message.y(), message.z()));
	}

	public static void handleButtonAction(class_1657 entity, int buttonID, int x, int y, int z) {
		class_1937 world = entity.method_37908();
		// Drops presses that arrive after the research menu was closed or replaced by another
		// menu.
		if (!(entity.field_7512 instanceof ResearchMenu)) {
			return;
		}
		// The position comes from the message itself, so it is checked against this world before
		// anything runs.
		if (world.method_22340(new class_2338(x, y, z))) {
			// Only id 0 is handled; a new button needs its own branch here.
			if (buttonID == 0) {
				ResearchTableHandlerEvents.execute(entity);
			}
		}
	}
}
