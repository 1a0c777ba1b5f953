// Stand-in for GeckoLib's AnimationController: only what this mod calls.
package software.bernie.geckolib.animation;

public class AnimationController {
}
