/*
 * Draws an echo with a player-shaped model and one of two skins chosen per frame from its owner's
 * id. Both models are built once in the constructor, and each render call swaps the superclass's
 * model field to the one the skin needs before delegating. The same skin lookup also feeds the
 * texture and render-type methods. The nested model sets arm poses from the held items and
 * replaces head pitch while the echo is a vessel.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1306;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_909;
import net.minecraft.class_970;
import net.valronia.theabyss.compat.ARGB;
import net.valronia.theabyss.entity.SilentEchoEntity;

/**
 * Renders the Silent Echo as a tinted, translucent player shell that swaps
 * between wide and slim arms to match its owner's skin, and bows its head
 * while it is a vessel.
 */
public class SilentEchoRenderer extends class_909<SilentEchoEntity, SilentEchoRenderer.EchoModel> {

	/** Tint used while the echo is not a vessel. */
	private static final int TINT = ARGB.color(240, 238, 236, 255);
	/** Tint used while the echo is a vessel. */
	private static final int VESSEL_TINT = ARGB.color(215, 176, 170, 196);
	/** Head pitch used while the echo is a vessel. */
	private static final float VESSEL_BOW = 32.0F;

	/**
	 * Field initialisers run after the super constructor, so this copies the non-slim model passed
	 * to super. Because render overwrites the model field every frame, this copy is what lets
	 * later wide-armed echoes get their model back.
	 */
	private final EchoModel wide = this.field_4737;
	private final EchoModel slim;

	public SilentEchoRenderer(class_5617.class_5618 context) {
		super(context, new EchoModel(context.method_32167(class_5602.field_27577), false), 0.5F);
		// Built from a different model layer with the slim flag set, and kept for the renderer's
		// lifetime.
		this.slim = new EchoModel(context.method_32167(class_5602.field_27581), true);
		this.method_4046(new class_970<>(this, new class_572<>(context.method_32167(class_5602.field_27579)),
				new class_572<>(context.method_32167(class_5602.field_27580)), context.method_48481()));
	}

	/**
	 * Picks the stack in the asked-for arm: the main-hand stack if the arm equals method_6068,
	 * otherwise the off-hand stack. An empty stack always gives field_3409. A class_1753 item
	 * gives field_3403 only when method_6510 is true, and the same applies to class_1764 and
	 * field_3408. Every other non-empty stack gives field_3410.
	 */
	private static class_572.class_573 getArmPose(SilentEchoEntity mob, class_1306 arm) {
		class_1799 held = arm == mob.method_6068() ? mob.method_6047() : mob.method_6079();

		if (held.method_7960()) {
			return class_572.class_573.field_3409;
		}
		if (mob.method_6510() && held.method_7909() instanceof class_1753) {
			return class_572.class_573.field_3403;
		}
		return mob.method_6510() && held.method_7909() instanceof class_1764 ? class_572.class_573.field_3408 : class_572.class_573.field_3410;
	}

	@Override
	public void method_4054(SilentEchoEntity entity, float yaw, float partialTicks, class_4587 poseStack, class_4597 buffers, int light) {
		EchoSkins skin = EchoSkins.of(entity.ownerId());
		// The model field is shared by every echo this renderer draws, so it must be set on each
		// call and before the super call reads it.
		this.field_4737 = skin.slim() ? this.slim : this.wide;
		int tint = entity.isVessel() ? VESSEL_TINT : TINT;
		// The tint is passed to the buffer wrapper together with a render type built from the same
		// skin texture that method_3931 returns.
		super.method_4054(entity, yaw, partialTicks, poseStack, TintedBuffers.of(buffers, class_1921.method_23580(skin.texture()), tint), light);
	}

	@Override
	public class_2960 method_3931(SilentEchoEntity entity) {
		return EchoSkins.of(entity.ownerId()).texture();
	}

	@Override
	protected class_1921 method_24302(SilentEchoEntity entity, boolean bodyVisible, boolean translucent, boolean glowing) {
		// Ignores all three flags and always builds the render type from the skin texture.
		return class_1921.method_23580(this.method_3931(entity));
	}

	public static class EchoModel extends class_591<SilentEchoEntity> {
		public EchoModel(class_630 root, boolean slim) {
			super(root, slim);
		}

		@Override
		public void method_17086(SilentEchoEntity entity, float limbSwing, float limbSwingAmount, float partialTick) {
			// Both poses are set before the super call so that super's preparation works from this
			// frame's held items.
			this.field_3399 = getArmPose(entity, class_1306.field_6182);
			this.field_3395 = getArmPose(entity, class_1306.field_6183);
			super.method_17086(entity, limbSwing, limbSwingAmount, partialTick);
		}

		@Override
		public void method_17087(SilentEchoEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
			// A vessel keeps its head bowed.
			float pitch = entity.isVessel() ? VESSEL_BOW : headPitch;
			// Only the pitch is replaced; the head still turns with netHeadYaw while bowed.
			super.method_17087(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, pitch);
		}
	}
}
