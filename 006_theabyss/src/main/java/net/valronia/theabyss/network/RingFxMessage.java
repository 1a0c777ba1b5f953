/*
 * Forwards a single ring effect from server to client. Kind, position, radius, duration, colour
 * and param travel as one payload and are handed unchanged to RingFxClient.add when the work
 * queued by handleData runs. Encoding and decoding are written out by hand, so the two lambdas
 * together define the wire layout.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.client.fx.RingFxClient;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;

/** Server → client: play a ring effect at a position. */
public record RingFxMessage(int kind, double x, double y, double z, float radius, int ticks, int color,
        float param)
        implements
            class_8710 {
	public static final class_8710.class_9154<net.valronia.theabyss.network.RingFxMessage> TYPE = new class_8710.class_9154(
			class_2960.method_60655("theabyss", "ring_fx"));
	/**
	 * The read order mirrors the write order: kind, x, y, z, radius, ticks, color, param. Swapping
	 * or inserting a field in one lambda without the other shifts every later value.
	 */
	public static final class_9139<class_9129, net.valronia.theabyss.network.RingFxMessage> STREAM_CODEC = class_9139
			.method_56437((buf, m) -> {
				class_9135.field_48550.encode(buf, m.kind());
				class_9135.field_48553.encode(buf, m.x());
				class_9135.field_48553.encode(buf, m.y());
				class_9135.field_48553.encode(buf, m.z());
				class_9135.field_48552.encode(buf, m.radius());
				class_9135.field_48550.encode(buf, m.ticks());
				// color uses field_49675 while kind and ticks use field_48550; the decoder uses
				// field_49675 for this slot too, and the two must stay paired.
				class_9135.field_49675.encode(buf, m.color());
				class_9135.field_48552.encode(buf, m.param());
			}, buf -> new net.valronia.theabyss.network.RingFxMessage((int) class_9135.field_48550.decode(buf),
					(double) class_9135.field_48553.decode(buf),
					(double) class_9135.field_48553.decode(buf),
					(double) class_9135.field_48553.decode(buf), (float) class_9135.field_48552.decode(buf),
					(int) class_9135.field_48550.decode(buf), (int) class_9135.field_49675.decode(buf),
					(float) class_9135.field_48552.decode(buf)));

	@Override
	public class_8710.class_9154<net.valronia.theabyss.network.RingFxMessage> method_56479() {
		return TYPE;
	}

	public static void handleData(net.valronia.theabyss.network.RingFxMessage message,
			IPayloadContext context) {
		context.enqueueWork(() -> Client.add(message));
	}

	private static final class Client {
		static void add(net.valronia.theabyss.network.RingFxMessage m) {
			// Every value is passed through as received; nothing here checks radius, ticks or
			// kind.
			RingFxClient.add(m.kind(), m.x(), m.y(), m.z(), m.radius(), m.ticks(), m.color(), m.param());
		}
	}
}
