// Stand-in for GeckoLib's AnimatableManager: only what this mod calls.
package software.bernie.geckolib.animation;

public class AnimatableManager {
    public static class ControllerRegistrar {
    }
}
