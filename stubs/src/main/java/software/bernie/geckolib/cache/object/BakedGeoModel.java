// Stand-in for GeckoLib's BakedGeoModel: the bones a .geo.json file names (no cubes are baked).
package software.bernie.geckolib.cache.object;

import java.util.List;

public record BakedGeoModel(List<GeoBone> bones) {
}
