/*
 * Declares a fieldless payload under "theabyss:key_abyss_echoes"; on receipt a task is queued that
 * calls AbyssEchoes.activate for the context's player when it is a class_3222.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.valronia.theabyss.ability.AbyssEchoes;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;

public record AbyssEchoesMessage() implements class_8710 {

    public static final class_8710.class_9154<AbyssEchoesMessage> TYPE = new class_8710.class_9154(class_2960.method_60655("theabyss", "key_abyss_echoes"));
    /**
     * The codec is built from one shared instance and the record has no fields, so the payload's
     * type is the whole signal.
     */
    public static final class_9139<class_9129, AbyssEchoesMessage> STREAM_CODEC = class_9139.method_56431(new AbyssEchoesMessage());

	public class_8710.class_9154<AbyssEchoesMessage> method_56479() {
		return TYPE;
	}

	public static void handleData(AbyssEchoesMessage message, IPayloadContext context) {
		// The player is looked up inside the queued task, not at receipt; a null player or one
		// that is not a class_3222 is ignored.
		context.enqueueWork(() -> {
			class_1657 contextPlayer = context.player();
			if (contextPlayer instanceof class_3222 player) {
				AbyssEchoes.activate(player);
			}
		});
	}

}
