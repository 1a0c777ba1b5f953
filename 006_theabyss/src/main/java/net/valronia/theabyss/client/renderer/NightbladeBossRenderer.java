/*
 * Draws the Nightblade boss through GeckoLib with a 0.7 shadow, a held-item layer and a glow
 * layer. For each bone, HandItems resolves the hand from the bone name and the stack from the
 * boss's main arm. It then picks a third-person display mode and applies local offsets before
 * drawing.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1304;
import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.valronia.theabyss.entity.NightbladeBossEntity;
import net.valronia.theabyss.entity.layer.GlowGeoLayer;
import net.valronia.theabyss.entity.model.NightbladeModel;

import org.jspecify.annotations.Nullable;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

public class NightbladeBossRenderer extends GeoEntityRenderer<NightbladeBossEntity> {
	private static final class_2960 GLOW = class_2960
			.method_60654("theabyss:textures/entity/nightblade_glowing_layer.png");
	/**
	 * These must match the bone names in the boss's model; any other bone gets no item.
	 */
	private static final String RIGHT_HAND = "RightHandItem";
	private static final String LEFT_HAND = "LeftHandItem";
	private static final int FULL_BRIGHT = 15728880;

	public NightbladeBossRenderer(class_5617.class_5618 context) {
		super(context, new NightbladeModel());
		this.field_4673 = 0.7F;
		this.addRenderLayer(new HandItems(this));
		this.addRenderLayer(new GlowGeoLayer<>(this, GLOW));
	}

	/**
	 * Renders the boss's held items on the hand bones, with extra offsets for
	 * shields.
	 */
	private static final class HandItems extends BlockAndItemGeoLayer<NightbladeBossEntity> {
		HandItems(NightbladeBossRenderer renderer) {
			super(renderer);
		}

		/**
		 * Exact-name match; returns null for every non-hand bone, which the callers treat as "no
		 * hand".
		 */
		private static @Nullable class_1306 arm(GeoBone bone) {
			return RIGHT_HAND.equals(bone.getName()) ? class_1306.field_6183
					: LEFT_HAND.equals(bone.getName()) ? class_1306.field_6182 : null;
		}

		private static class_1306 mainArm(NightbladeBossEntity animatable) {
			// Anything but a left main arm counts as right, so this never returns null.
			return animatable.method_6068() == class_1306.field_6182 ? class_1306.field_6182 : class_1306.field_6183;
		}

		@Override
		protected @Nullable class_1799 getStackForBone(GeoBone bone, NightbladeBossEntity animatable) {
			var arm = arm(bone);
			if (arm == null) {
				return null;
			}
			class_1306 mainArm = mainArm(animatable);
			// The bone on the main arm shows the main-hand stack and the other bone shows the
			// off-hand stack. For example, on a left-handed boss, RightHandItem resolves to RIGHT,
			// which differs from LEFT, so it shows the off-hand item.
			return animatable.method_6118(arm == mainArm ? class_1304.field_6173 : class_1304.field_6171);
		}

		@Override
		protected class_811 getTransformTypeForStack(GeoBone bone, class_1799 stack, NightbladeBossEntity animatable) {
			var arm = arm(bone);
			if (arm == null) {
				return class_811.field_4315;
			}
			return arm == class_1306.field_6183
					? class_811.field_4320
					: class_811.field_4323;
		}

		@Override
		protected void renderStackForBone(class_4587 poseStack, GeoBone bone, class_1799 stack,
				NightbladeBossEntity animatable, class_4597 bufferSource, float partialTick, int packedLight,
				int packedOverlay) {
			// Derived from the bone, so the branches below split on which hand bone is drawn. A
			// left-hand result also sets the left-handed flag passed to the item renderer.
			class_811 context = getTransformTypeForStack(bone, stack, animatable);

			boolean leftHanded = animatable.method_6068() == class_1306.field_6182;
			boolean mainShield = animatable.method_6047().method_7909() instanceof class_1819;
			// Combined with leftHanded, these checks test the stack on the bone being drawn, using
			// the same mapping as getStackForBone.
			boolean offShield = animatable.method_6079().method_7909() instanceof class_1819;

			poseStack.method_22903();

			if (context == class_811.field_4320) {
				// Both hands get the same 90 degree X-axis turn and 0.125 up, 0.0625 back shift;
				// only the shield tweak differs.
				poseStack.method_22907(class_7833.field_40713.rotationDegrees(90));
				poseStack.method_46416(0, 0.125f, -0.0625f);
				// Extra offset when the right hand holds a shield.
				if (leftHanded ? offShield : mainShield)
					poseStack.method_22904(0, 0.125, -0.25);
			} else if (context == class_811.field_4323) {
				poseStack.method_22907(class_7833.field_40713.rotationDegrees(90));
				poseStack.method_46416(0, 0.125f, -0.0625f);
				// Extra offset and flip when the left hand holds a shield.
				if (leftHanded ? mainShield : offShield) {
					// Mirrors the right-hand shift in z (+0.25 rather than -0.25) and turns the
					// shield 180 degrees about Y.
					poseStack.method_22904(0, 0.125, 0.25);
					poseStack.method_22907(class_7833.field_40716.rotationDegrees(180));
				}
			}

			// Held items always render at full brightness.
			class_310.method_1551().method_1480().method_23177(animatable, stack, context,
					context == class_811.field_4323, poseStack, bufferSource,
					animatable.method_37908(), FULL_BRIGHT, class_4608.field_21444,
					animatable.method_5628());
			// Undoes this bone's transforms before GeckoLib moves on to the next bone.
			poseStack.method_22909();
		}
	}
}
