/*
 * Declares a fieldless payload under "theabyss:crystal_needles"; on receipt a task is queued that
 * calls RingMagic.secondary for the context's player when it is a class_3222.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;
import net.valronia.theabyss.ring.RingMagic;

public record CrystalNeedlesMessage() implements class_8710 {

    public static final class_8710.class_9154<CrystalNeedlesMessage> TYPE = new class_8710.class_9154(class_2960.method_60655("theabyss", "crystal_needles"));
    /**
     * No fields, so the codec carries no data and the payload type alone is the signal.
     */
    public static final class_9139<class_9129, CrystalNeedlesMessage> STREAM_CODEC = class_9139.method_56431(new CrystalNeedlesMessage());

	public class_8710.class_9154<CrystalNeedlesMessage> method_56479() {
		return TYPE;
	}

	public static void handleData(CrystalNeedlesMessage message, IPayloadContext context) {
		// When the context player is null or not a class_3222, nothing reaches RingMagic.
		context.enqueueWork(() -> {
			class_1657 contextPlayer = context.player();
			if (contextPlayer instanceof class_3222 player) {
				RingMagic.secondary(player);
			}
		});
	}

}
