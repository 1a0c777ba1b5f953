/*
 * Draws a PossessionBodyEntity by handing every call to one of two Part renderers built once at
 * construction, one for wide and one for slim arms, chosen per call from the body's resolved skin.
 * The skin lookup never blocks: until the client's skin lookup has a result, or if it throws,
 * DEFAULT_SKIN is used, so a body can switch from wide to slim once its real skin arrives. Part
 * sets the shared model's part visibility and arm poses from the body just before each draw, and
 * tilts the pose when the body is flying or swimming. Its Cape and Wings layers run the same skin
 * lookup on every frame to pick their textures.
 */
package net.valronia.theabyss.possession.client;

import net.minecraft.class_1068;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1306;
import net.minecraft.class_156;
import net.minecraft.class_1664;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1839;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4506;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5599;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_563;
import net.minecraft.class_572;
import net.minecraft.class_591;
import net.minecraft.class_7833;
import net.minecraft.class_8136;
import net.minecraft.class_8685;
import net.minecraft.class_897;
import net.minecraft.class_918;
import net.minecraft.class_922;
import net.minecraft.class_970;
import net.minecraft.class_973;
import net.minecraft.class_976;
import net.minecraft.class_989;
import net.minecraft.class_998;
import net.valronia.theabyss.possession.PossessionBodyEntity;

public class PossessionBodyRenderer extends class_897<PossessionBodyEntity> {
	/**
	 * Fallback returned by skin() whenever the real skin is not ready or the lookup fails, so
	 * skin() never returns null.
	 */
	private static final class_8685 DEFAULT_SKIN =
			class_1068.method_4648(class_156.field_25140);

	/**
	 * Both renderers live for the renderer's lifetime; part() chooses between them on every call
	 * rather than once per body.
	 */
	private final Part wide;
	private final Part slim;

	public PossessionBodyRenderer(class_5617.class_5618 context) {
		super(context);
		this.wide = new Part(context, false);
		this.slim = new Part(context, true);
		// field_4673 is the base value that method_55831 multiplies by the body's method_55693
		// value: 0.5 × 2.0 gives 1.0.
		this.field_4673 = 0.5F;
	}

	/**
	 * getNow(null) returns at once with null while the lookup is still pending, and any
	 * RuntimeException from the profile or skin manager is swallowed, so this method always
	 * returns a usable skin.
	 */
	public static class_8685 skin(PossessionBodyEntity body) {
		try {
			class_8685 skin = class_310.method_1551().method_1582()
					.method_52863(body.getProfile().comp_2413()).getNow(null);
			return skin != null ? skin : DEFAULT_SKIN;
		} catch (RuntimeException ignored) {
			return DEFAULT_SKIN;
		}
	}

	private Part part(PossessionBodyEntity body) {
		// Only a comp_1629 equal to field_41122 selects slim; every other value, including the
		// default skin's, selects wide.
		return skin(body).comp_1629() == class_8685.class_7920.field_41122 ? this.slim : this.wide;
	}

	@Override
	public void method_3936(PossessionBodyEntity body, float yRot, float partialTick, class_4587 poseStack,
			class_4597 buffers, int packedLight) {
		part(body).method_4054(body, yRot, partialTick, poseStack, buffers, packedLight);
	}

	@Override
	public class_243 method_23169(PossessionBodyEntity body, float partialTick) {
		return part(body).method_23169(body, partialTick);
	}

	@Override
	public class_2960 method_3931(PossessionBodyEntity body) {
		// Falls back to the default skin's texture in the same cases skin() does.
		return skin(body).comp_1626();
	}

	@Override
	protected float method_55831(PossessionBodyEntity body) {
		return this.field_4673 * body.method_55693();
	}

	/**
	 * One model instance serves every body this Part draws, so per-body state must be written into
	 * it before each draw.
	 */
	static final class Part extends class_922<PossessionBodyEntity, class_591<PossessionBodyEntity>> {

		Part(class_5617.class_5618 context, boolean slim) {
			// The slim flag picks both the model layer and the model's own boolean, so the two
			// always agree.
			super(context, new class_591<>(context.method_32167(
					slim ? class_5602.field_27581 : class_5602.field_27577), slim), 0.5F);
			// The two extra layer ids follow the same slim flag as the body model, so they fit its
			// arm width.
			method_4046(new class_970<>(this, new class_8136(context.method_32167(
							slim ? class_5602.field_27582 : class_5602.field_27579)),
					new class_8136(context.method_32167(
							slim ? class_5602.field_27583 : class_5602.field_27580)),
					context.method_48481()));
			method_4046(new class_989<>(this, context.method_43338()));
			method_4046(new class_973<>(context, this));
			method_4046(new Cape(this));
			method_4046(new class_976<>(this, context.method_32170(), context.method_43338()));
			method_4046(new Wings(this, context.method_32170()));
			method_4046(new class_998<>(this, context.method_32170()));
			method_4046(new class_4506<>(this));
		}

		@Override
		public void method_4054(PossessionBodyEntity body, float yRot, float partialTick, class_4587 poseStack,
				class_4597 buffers, int packedLight) {
			// Must run before the super call, which draws with whatever visibility and poses the
			// shared model currently holds; skipping it would show the previous body's settings.
			setModelProperties(body);
			super.method_4054(body, yRot, partialTick, poseStack, buffers, packedLight);
		}

		@Override
		public class_243 method_23169(PossessionBodyEntity body, float partialTick) {
			// When method_18276 is true, the offset points straight down by 2/16 of method_55693:
			// a value of 1.0 gives -0.125.
			return body.method_18276()
					? new class_243(0.0D, body.method_55693() * -2.0F / 16.0F, 0.0D)
					: super.method_23169(body, partialTick);
		}

		private void setModelProperties(PossessionBodyEntity body) {
			class_591<PossessionBodyEntity> model = method_4038();
			// method_2805(false) hides the model, then only field_3398 and field_3394 are shown
			// again; the early return leaves the arm poses untouched.
			if (body.method_7325()) {
				model.method_2805(false);
				model.field_3398.field_3665 = true;
				model.field_3394.field_3665 = true;
				return;
			}

			model.method_2805(true);
			// Each visibility comes from the body's isModelPartShown for the matching class_1664
			// flag.
			model.field_3394.field_3665 = body.isModelPartShown(class_1664.field_7563);
			model.field_3483.field_3665 = body.isModelPartShown(class_1664.field_7564);
			model.field_3482.field_3665 = body.isModelPartShown(class_1664.field_7566);
			model.field_3479.field_3665 = body.isModelPartShown(class_1664.field_7565);
			model.field_3484.field_3665 = body.isModelPartShown(class_1664.field_7568);
			model.field_3486.field_3665 = body.isModelPartShown(class_1664.field_7570);
			model.field_3400 = body.method_18276();

			class_572.class_573 main = armPose(body, class_1268.field_5808);
			class_572.class_573 off = armPose(body, class_1268.field_5810);
			// When the main hand's pose reports method_30156, the off hand's pose is replaced:
			// field_3409 if the off-hand stack is empty, otherwise field_3410.
			if (main.method_30156()) {
				off = body.method_6079().method_7960()
						? class_572.class_573.field_3409
						: class_572.class_573.field_3410;
			}
			// The main and off poses map to field_3395 and field_3399 when method_6068 is
			// field_6183, and are swapped otherwise.
			if (body.method_6068() == class_1306.field_6183) {
				model.field_3395 = main;
				model.field_3399 = off;
			} else {
				model.field_3395 = off;
				model.field_3399 = main;
			}
		}

		/**
		 * Works in order: an empty stack gives field_3409. If this hand is the one in use
		 * (method_6058) with method_6014 above zero, the stack's use animation is mapped to a
		 * pose. Otherwise the field_8399 check below applies. Anything unmatched falls through to
		 * field_3410.
		 */
		private static class_572.class_573 armPose(PossessionBodyEntity body, class_1268 hand) {
			class_1799 stack = body.method_5998(hand);
			if (stack.method_7960()) {
				return class_572.class_573.field_3409;
			}
			if (body.method_6058() == hand && body.method_6014() > 0) {
				class_1839 anim = stack.method_7976();
				if (anim == class_1839.field_8949) {
					return class_572.class_573.field_3406;
				}
				if (anim == class_1839.field_8953) {
					return class_572.class_573.field_3403;
				}
				if (anim == class_1839.field_8951) {
					return class_572.class_573.field_3407;
				}
				if (anim == class_1839.field_8947) {
					return class_572.class_573.field_3405;
				}
				if (anim == class_1839.field_27079) {
					return class_572.class_573.field_27434;
				}
				if (anim == class_1839.field_39058) {
					return class_572.class_573.field_39071;
				}
				if (anim == class_1839.field_42717) {
					return class_572.class_573.field_42877;
				}
			} else if (!body.field_6252
					&& stack.method_31574(class_1802.field_8399)
					&& class_1764.method_7781(stack)) {
				return class_572.class_573.field_3408;
			}
			return class_572.class_573.field_3410;
		}

		@Override
		public class_2960 method_3931(PossessionBodyEntity body) {
			return skin(body).comp_1626();
		}

		@Override
		protected void method_4042(PossessionBodyEntity body, class_4587 poseStack, float partialTick) {
			// Uniform scale on all axes: a model 2.0 units tall is drawn 1.875 tall.
			poseStack.method_22905(0.9375F, 0.9375F, 0.9375F);
		}

		@Override
		protected boolean method_4055(PossessionBodyEntity body) {
			// Needs the base check plus either method_5733, or method_16914 while this body is
			// field_4676.field_4678.
			return super.method_4055(body)
					&& (body.method_5733()
							|| (body.method_16914() && body == this.field_4676.field_4678));
		}

		@Override
		protected void method_4058(PossessionBodyEntity body, class_4587 poseStack, float bob, float yBodyRot,
				float partialTick, float scale) {
			float swim = body.method_6024(partialTick);
			float xRot = body.method_5695(partialTick);
			// Flying branch: amount = clamp((method_6003 + partialTick)² / 100, 0, 1), so the
			// pitch eases in, reaching 0.25 at 5 ticks and full at 10. The pitch is skipped when
			// method_6123 is true.
			if (body.method_6128()) {
				super.method_4058(body, poseStack, bob, yBodyRot, partialTick, scale);
				float ticks = body.method_6003() + partialTick;
				float amount = class_3532.method_15363(ticks * ticks / 100.0F, 0.0F, 1.0F);
				if (!body.method_6123()) {
					poseStack.method_22907(class_7833.field_40714.rotationDegrees(
							amount * (-90.0F - xRot)));
				}
				class_243 look = body.method_5828(partialTick);
				class_243 movement = body.getDeltaMovementLerped(partialTick);
				// Both squared lengths must exceed 1e-5 before normalizing, so near-zero vectors
				// are never normalized. The cross term's sign picks the roll direction, and clamping
				// dot to [-1, 1] keeps acos inside its domain despite rounding. The roll can reach
				// 180°; movement at right angles to the look gives exactly π/2.
				if (movement.method_37268() > 1.0E-5F && look.method_37268() > 1.0E-5F) {
					class_243 moveFlat = new class_243(movement.field_1352, 0.0D, movement.field_1350).method_1029();
					class_243 lookFlat = new class_243(look.field_1352, 0.0D, look.field_1350).method_1029();
					double dot = moveFlat.method_1026(lookFlat);
					double sign = movement.field_1352 * look.field_1350 - movement.field_1350 * look.field_1352;
					poseStack.method_22907(class_7833.field_40716.rotation(
							(float) (Math.signum(sign) * Math.acos(Math.max(-1.0, Math.min(1.0, dot))))));
				}
			} else if (swim > 0.0F) {
				super.method_4058(body, poseStack, bob, yBodyRot, partialTick, scale);
				// The angle moves from 0 toward the target as swim goes from 0 to 1: swim 0.5 with
				// xRot 20 gives -55°.
				float target = body.method_5799() ? -90.0F - xRot : -90.0F;
				poseStack.method_22907(class_7833.field_40714.rotationDegrees(
						class_3532.method_16439(swim, 0.0F, target)));
				if (body.method_20232()) {
					poseStack.method_46416(0.0F, -1.0F, 0.3F);
				}
			} else {
				super.method_4058(body, poseStack, bob, yBodyRot, partialTick, scale);
			}
		}
	}

	static final class Cape extends class_3887<PossessionBodyEntity, class_591<PossessionBodyEntity>> {

		Cape(class_3883<PossessionBodyEntity, class_591<PossessionBodyEntity>> parent) {
			super(parent);
		}

		@Override
		public void method_4199(class_4587 poseStack, class_4597 buffers, int packedLight,
				PossessionBodyEntity body, float limbSwing, float limbSwingAmount, float partialTick,
				float ageInTicks, float netHeadYaw, float headPitch) {
			// Skips drawing when method_5767 is true, the part flag is off, the skin has no
			// comp_1627 texture, or the chest holds field_8833; Wings may use that same texture in
			// the last case.
			if (body.method_5767() || !body.isModelPartShown(class_1664.field_7559)) {
				return;
			}
			class_8685 skin = skin(body);
			if (skin.comp_1627() == null
					|| body.method_6118(class_1304.field_6174).method_31574(class_1802.field_8833)) {
				return;
			}
			// Push and pop keep the translation and rotations from leaking into later layers.
			poseStack.method_22903();
			poseStack.method_46416(0.0F, 0.0F, 0.125F);
			// Each delta is the cloak position minus the interpolated body position, i.e. how far
			// the cloak trails the body.
			double dx = body.getCloakX(partialTick)
					- class_3532.method_16436(partialTick, body.field_6014, body.method_23317());
			double dy = body.getCloakY(partialTick)
					- class_3532.method_16436(partialTick, body.field_6036, body.method_23318());
			double dz = body.getCloakZ(partialTick)
					- class_3532.method_16436(partialTick, body.field_5969, body.method_23321());
			float bodyRot = class_3532.method_17821(partialTick, body.field_6220, body.field_6283);
			double forwardX = class_3532.method_15374(bodyRot * (float) (Math.PI / 180.0));
			double forwardZ = -class_3532.method_15362(bodyRot * (float) (Math.PI / 180.0));
			// flap = dy × 10 clamped to [-6, 32]; lean = forward lag × 100 clamped to [0, 150];
			// side = sideways lag × 100 clamped to ±20. A forward lag of 0.1 gives lean 10, so the
			// tilt is 6 + 5 + flap. Sneaking adds 25 to flap after the clamp.
			float flap = class_3532.method_15363((float) dy * 10.0F, -6.0F, 32.0F);
			float lean = class_3532.method_15363((float) (dx * forwardX + dz * forwardZ) * 100.0F, 0.0F, 150.0F);
			float side = class_3532.method_15363((float) (dx * forwardZ - dz * forwardX) * 100.0F, -20.0F, 20.0F);
			if (body.method_18276()) {
				flap += 25.0F;
			}
			poseStack.method_22907(class_7833.field_40714.rotationDegrees(6.0F + lean / 2.0F + flap));
			poseStack.method_22907(class_7833.field_40718.rotationDegrees(side / 2.0F));
			poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F - side / 2.0F));
			class_4588 consumer = buffers.getBuffer(class_1921.method_23572(skin.comp_1627()));
			// Draws through the parent model's method_2823 into a buffer built from the skin's
			// comp_1627 texture.
			method_17165().method_2823(poseStack, consumer, packedLight, class_4608.field_21444);
			poseStack.method_22909();
		}
	}

	/**
	 * Draws only when the chest slot holds field_8833. The texture is chosen in order: the skin's
	 * comp_1628, then comp_1627 if the part flag is shown, then WINGS_LOCATION.
	 */
	static final class Wings extends class_3887<PossessionBodyEntity, class_591<PossessionBodyEntity>> {
		private static final class_2960 WINGS_LOCATION =
				class_2960.method_60656("textures/entity/elytra.png");

		private final class_563<PossessionBodyEntity> elytraModel;

		Wings(class_3883<PossessionBodyEntity, class_591<PossessionBodyEntity>> parent,
				class_5599 modelSet) {
			super(parent);
			// Built once from the field_27559 layer and reused for every body.
			this.elytraModel = new class_563<>(modelSet.method_32072(class_5602.field_27559));
		}

		@Override
		public void method_4199(class_4587 poseStack, class_4597 buffers, int packedLight,
				PossessionBodyEntity body, float limbSwing, float limbSwingAmount, float partialTick,
				float ageInTicks, float netHeadYaw, float headPitch) {
			class_1799 chest = body.method_6118(class_1304.field_6174);
			if (!chest.method_31574(class_1802.field_8833)) {
				return;
			}
			class_8685 skin = skin(body);
			class_2960 texture;
			if (skin.comp_1628() != null) {
				texture = skin.comp_1628();
			} else if (skin.comp_1627() != null && body.isModelPartShown(class_1664.field_7559)) {
				texture = skin.comp_1627();
			} else {
				texture = WINGS_LOCATION;
			}
			poseStack.method_22903();
			poseStack.method_46416(0.0F, 0.0F, 0.125F);
			method_17165().method_17081(this.elytraModel);
			this.elytraModel.method_17079(body, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
			// The buffer depends on the chest stack's method_7958 result as well as the texture.
			class_4588 consumer = class_918.method_27952(buffers,
					class_1921.method_25448(texture), chest.method_7958());
			this.elytraModel.method_60879(poseStack, consumer, packedLight, class_4608.field_21444);
			poseStack.method_22909();
		}
	}
}
