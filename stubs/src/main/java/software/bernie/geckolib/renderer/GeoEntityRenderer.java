// Stand-in for GeckoLib's GeoEntityRenderer: only what this mod calls (loads the model and animations, draws nothing).
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class GeoEntityRenderer<T extends class_1297 & GeoAnimatable> extends class_897<T> implements GeoRenderer<T> {
	protected final GeoModel<T> model;
	protected final List<software.bernie.geckolib.renderer.layer.GeoRenderLayer<T>> renderLayers = new ArrayList<>();
	protected float scaleWidth = 1;
	protected float scaleHeight = 1;

	public GeoEntityRenderer(class_5617.class_5618 context, GeoModel<T> model) {
		super(context);
		this.model = model;
	}

	@Override
	public GeoModel<T> getGeoModel() {
		return this.model;
	}

	/** getTextureLocation: the model's texture. */
	@Override
	public class_2960 method_3931(T animatable) {
		return this.model.getTextureResource(animatable);
	}

	public GeoEntityRenderer<T> withScale(float scale) {
		this.scaleWidth = scale;
		this.scaleHeight = scale;
		return this;
	}

	public GeoEntityRenderer<T> addRenderLayer(software.bernie.geckolib.renderer.layer.GeoRenderLayer<T> layer) {
		this.renderLayers.add(layer);
		return this;
	}

	public List<software.bernie.geckolib.renderer.layer.GeoRenderLayer<T>> getRenderLayers() {
		return this.renderLayers;
	}

	/**
	 * This stub leaves the body empty, while GeckoLib's version turns the pose stack by the
	 * entity's yaw and applies its death and sleeping poses.
	 */
	protected void applyRotations(T animatable, class_4587 poseStack, float ageInTicks, float rotationYaw, float partialTick, float nativeScale) {
	}

	/**
	 * render: bakes the model from its file, runs the animatable's controllers (warning, as GeckoLib does, of an
	 * animation its animation file lacks), then hands the model its per-frame data.
	 */
	@Override
	public void method_3936(T entity, float yaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
		BakedGeoModel baked = this.model.getBakedModel(this.model.getModelResource(entity));
		AnimatableManager<T> manager = entity.getAnimatableInstanceCache().getManagerForId(entity.method_5628());
		for (AnimationController<T> controller : manager.getAnimationControllers().values()) {
			controller.process(new AnimationState<>(entity, 0, 0, partialTick, false));
			RawAnimation animation = controller.getCurrentRawAnimation();
			if (animation != null)
				for (RawAnimation.Stage stage : animation.getAnimationStages())
					if (!this.model.hasAnimation(entity, stage.animationName()))
						System.err.println("[GeckoLib] Could not find animation: " + stage.animationName() + " for model " + this.model.getModelResource(entity));
		}
		// Render layers are only stored and never called here, while GeckoLib renders each added
		// layer as it draws the entity.
		actuallyRender(poseStack, entity, baked, null, bufferSource, null, false, partialTick, packedLight, 0, -1);
	}

	/** Hands the model its per-frame data (no geometry is drawn). */
	public void actuallyRender(class_4587 poseStack, class_1297 animatable, Object model, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
		@SuppressWarnings("unchecked")
		T entity = (T) animatable;
		AnimationState<T> state = new AnimationState<>(entity, 0, 0, partialTick, false);
		// This stub passes instance id 0 and zeroed head angles and pose flags, and never checks
		// isReRender, while GeckoLib uses the entity's id and real angles and skips animation on a
		// re-render.
		state.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(false, false, 0, 0));
		this.model.setCustomAnimations(entity, 0, state);
	}
}
