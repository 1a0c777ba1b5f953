// Stand-in for GeckoLib's GeoCube: only what this mod calls (no geometry is loaded).
package software.bernie.geckolib.cache.object;

public class GeoCube {
}
