// Stand-in for GeckoLib's Color: only what this mod calls.
package software.bernie.geckolib.util;

/** An ARGB colour. */
public class Color {
	public static final Color WHITE = new Color(0xFFFFFFFF);

	private final int argb;

	public Color(int argb) {
		this.argb = argb;
	}

	public int argbInt() {
		return this.argb;
	}
}
