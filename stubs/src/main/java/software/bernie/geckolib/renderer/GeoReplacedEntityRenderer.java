// Stand-in for GeckoLib's GeoReplacedEntityRenderer: only what this mod calls (draws nothing).
package software.bernie.geckolib.renderer;

import net.minecraft.class_1297;

public class GeoReplacedEntityRenderer {
	protected class_1297 currentEntity;
}
