// Stand-in for GeckoLib's RawAnimation: only what this mod calls.
package software.bernie.geckolib.animation;

public class RawAnimation {
}
