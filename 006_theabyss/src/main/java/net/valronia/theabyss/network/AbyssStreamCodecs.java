/*
 * Stream codecs the mod's messages share. VEC3 writes a position as three doubles, x then y then
 * z, and reads them back in the same order.
 */
package net.valronia.theabyss.network;

import net.minecraft.class_243;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import io.netty.buffer.ByteBuf;

public final class AbyssStreamCodecs {
	public static final class_9139<ByteBuf, class_243> VEC3 = class_9139.method_56436(
			class_9135.field_48553, v -> v.field_1352,
			class_9135.field_48553, v -> v.field_1351,
			class_9135.field_48553, v -> v.field_1350,
			class_243::new);

	private AbyssStreamCodecs() {
	}
}
