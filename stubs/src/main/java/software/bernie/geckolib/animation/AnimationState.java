// Stand-in for GeckoLib's AnimationState: only what this mod calls.
package software.bernie.geckolib.animation;

public class AnimationState {
}
