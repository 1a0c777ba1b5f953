// Stand-in for GeckoLib's AnimatableInstanceCache: only what this mod calls.
package software.bernie.geckolib.animatable.instance;

public class AnimatableInstanceCache {
}
