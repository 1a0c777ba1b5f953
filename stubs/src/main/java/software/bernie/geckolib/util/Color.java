// Stand-in for GeckoLib's Color: only what this mod calls.
package software.bernie.geckolib.util;

public class Color {
}
