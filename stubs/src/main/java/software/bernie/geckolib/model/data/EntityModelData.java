// Stand-in for GeckoLib's EntityModelData: only what this mod calls.
package software.bernie.geckolib.model.data;

/** Head angles and pose flags of an entity, as the renderer hands them to the model. */
public record EntityModelData(boolean isSitting, boolean isChild, float netHeadYaw, float headPitch) {
}
