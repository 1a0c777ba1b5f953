// Stand-in for GeckoLib's EntityModelData: only what this mod calls.
package software.bernie.geckolib.model.data;

public class EntityModelData {
}
