// Stand-in for GeckoLib's GeoCube: only what this mod calls.
package software.bernie.geckolib.cache.object;

public class GeoCube {
}
