/*
 * Splits packed 0xAARRGGBB ints into channels from 0 to 255 and packs them back. Each channel is
 * masked to 8 bits, so an out-of-range value wraps instead of spilling into its neighbour: red 256
 * packs as 0. Float inputs pass through as8, which clamps them to 0..1, scales by 255 and floors,
 * so 0.5 gives 127.
 */
package net.valronia.theabyss.compat;

/** Packed 0xAARRGGBB colour helpers (the 1.21.2+ vanilla ARGB surface on 1.21.1). */
public final class ARGB {
	private ARGB() {
	}

	public static int alpha(int argb) {
		// The unsigned shift keeps alpha positive; a signed shift would turn 0xFF into -1.
		return argb >>> 24;
	}

	public static int red(int argb) {
		return argb >> 16 & 0xFF;
	}

	public static int green(int argb) {
		return argb >> 8 & 0xFF;
	}

	public static int blue(int argb) {
		return argb & 0xFF;
	}

	public static int color(int alpha, int red, int green, int blue) {
		return (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF;
	}

	public static int color(int alpha, int rgb) {
		return (alpha & 0xFF) << 24 | rgb & 0xFFFFFF;
	}

	public static int colorFromFloat(float alpha, float red, float green, float blue) {
		return color(as8(alpha), as8(red), as8(green), as8(blue));
	}

	public static int opaque(int rgb) {
		return rgb | 0xFF000000;
	}

	/** White with the given alpha (0..1). */
	public static int white(float alpha) {
		return color(as8(alpha), 0xFFFFFF);
	}

	/** Channel-wise linear blend from a (t = 0) to b (t = 1). */
	public static int srgbLerp(float t, int a, int b) {
		return color(lerp(t, alpha(a), alpha(b)), lerp(t, red(a), red(b)), lerp(t, green(a), green(b)), lerp(t, blue(a), blue(b)));
	}

	private static int lerp(float t, int a, int b) {
		// Flooring rounds a falling channel down: at t 0.5 from 10 to 5, the result is 10 +
		// floor(-2.5) = 7.
		return a + (int) Math.floor(t * (b - a));
	}

	private static int as8(float value) {
		return (int) Math.floor(Math.max(0.0F, Math.min(1.0F, value)) * 255.0F);
	}
}
