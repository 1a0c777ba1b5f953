/*
 * Particle options that carry a single int pull, with a map codec storing it under the "pull"
 * field and a stream codec for packets, both returned by the nested Type.
 */
package net.valronia.theabyss.gravity;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.init.TheabyssModParticleTypes;

/** Particle options for a gravity mote, carrying its pull. */
public record GravityMoteOptions(int pull) implements class_2394 {
	public static final MapCodec<GravityMoteOptions> CODEC =
			Codec.INT.fieldOf("pull").xmap(GravityMoteOptions::new, GravityMoteOptions::pull);
	/**
	 * Both codecs wrap the one int: decoding calls the record constructor and encoding reads
	 * pull().
	 */
	public static final class_9139<ByteBuf, GravityMoteOptions> STREAM_CODEC =
			class_9135.field_48550.method_56432(GravityMoteOptions::new, GravityMoteOptions::pull);
	@Override
	public class_2396<GravityMoteOptions> method_10295() {
		// The type comes from the GRAVITY_MOTE entry each time this is called, not from a cached
		// field.
		return TheabyssModParticleTypes.GRAVITY_MOTE.get();
	}

	public static final class Type extends class_2396<GravityMoteOptions> {
		public Type() {
			super(false);
		}

		@Override
		public MapCodec<GravityMoteOptions> method_29138() {
			return CODEC;
		}

		@Override
		public class_9139<ByteBuf, GravityMoteOptions> method_56179() {
			return STREAM_CODEC;
		}
	}
}
