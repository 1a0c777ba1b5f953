/*
 * Wraps a buffer source so that only the buffer for one chosen render layer multiplies every
 * vertex color by a packed ARGB tint. Buffers for other layers pass through unchanged. Channels
 * are multiplied as a times b over 255, so white leaves a color as it is.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

public final class TintedBuffers implements class_4597 {
	private final class_4597 delegate;
	private final class_1921 target;
	private final int tint;

	public TintedBuffers(class_4597 delegate, class_1921 target, int tint) {
		this.delegate = delegate;
		this.target = target;
		this.tint = tint;
	}

	public static class_4597 of(class_4597 delegate, class_1921 target, int tint) {
		// Opaque white would change nothing, so the original source is returned and no wrapper is
		// made.
		return tint == 0xFFFFFFFF ? delegate : new TintedBuffers(delegate, target, tint);
	}

	@Override
	public class_4588 getBuffer(class_1921 type) {
		class_4588 buffer = delegate.getBuffer(type);
		// The layer is matched by identity, so a different but equal layer instance is not tinted.
		return type == target ? new Tinted(buffer, tint) : buffer;
	}

	public static int multiply(int a, int b) {
		if (b == 0xFFFFFFFF) return a;
		if (a == 0xFFFFFFFF) return b;
		// Alpha is read with an unsigned shift, so a value such as 0xFF gives 255 and not a
		// negative number. For example, 0xFF808080 times 0xFFFFFF00 gives 0xFF808000.
		return channel(a >>> 24, b >>> 24) << 24
				| channel((a >> 16) & 0xFF, (b >> 16) & 0xFF) << 16
				| channel((a >> 8) & 0xFF, (b >> 8) & 0xFF) << 8
				| channel(a & 0xFF, b & 0xFF);
	}

	private static int channel(int a, int b) {
		return a * b / 255;
	}

	/**
	 * Every setter forwards to the inner buffer but returns this wrapper, so later calls in a
	 * chain are still tinted.
	 */
	private record Tinted(class_4588 inner, int tint) implements class_4588 {
		@Override
		public class_4588 method_22912(float x, float y, float z) {
			inner.method_22912(x, y, z);
			return this;
		}

		@Override
		public class_4588 method_1336(int red, int green, int blue, int alpha) {
			// Red, green and blue come from bits 16, 8 and 0 of the tint, and alpha from its top
			// byte.
			inner.method_1336(channel(red, (tint >> 16) & 0xFF), channel(green, (tint >> 8) & 0xFF),
					channel(blue, tint & 0xFF), channel(alpha, tint >>> 24));
			return this;
		}

		@Override
		public class_4588 method_22913(float u, float v) {
			inner.method_22913(u, v);
			return this;
		}

		@Override
		public class_4588 method_60796(int u, int v) {
			inner.method_60796(u, v);
			return this;
		}

		@Override
		public class_4588 method_22921(int u, int v) {
			inner.method_22921(u, v);
			return this;
		}

		@Override
		public class_4588 method_22914(float x, float y, float z) {
			inner.method_22914(x, y, z);
			return this;
		}

		@Override
		public void method_23919(float x, float y, float z, int color, float u, float v, int overlay,
				int light, float nx, float ny, float nz) {
			// The packed-color path tints through multiply, which skips all math when the tint is
			// opaque white.
			inner.method_23919(x, y, z, TintedBuffers.multiply(color, tint), u, v, overlay, light, nx, ny, nz);
		}
	}
}
