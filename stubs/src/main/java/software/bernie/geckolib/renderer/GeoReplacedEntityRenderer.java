// Stand-in for GeckoLib's GeoReplacedEntityRenderer: only what this mod calls.
package software.bernie.geckolib.renderer;

public class GeoReplacedEntityRenderer {
}
