/*
 * Draws an echo as a player-shaped entity whose owner's skin is looked up on every call. The skin
 * decides between a wide-arm and a slim-arm model. The buffer source is wrapped so that the skin's
 * translucent layer comes out tinted. The texture and render-type overrides return that same
 * translucent skin layer, so the layer the parent requests is the one the wrapper tints.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_909;
import net.valronia.theabyss.compat.ARGB;
import net.valronia.theabyss.entity.AbyssEchoEntity;

/**
 * Renders {@link AbyssEchoEntity echoes} as a player model wearing the
 * owner's skin, drawn translucent and tinted.
 */
public class AbyssEchoRenderer extends class_909<AbyssEchoEntity, class_591<AbyssEchoEntity>> {
	// alpha 190, RGB (160, 225, 255)
	private static final int TINT = ARGB.color(190, 160, 225, 255);

	private final class_591<AbyssEchoEntity> wide;
	private final class_591<AbyssEchoEntity> slim;

	public AbyssEchoRenderer(class_5617.class_5618 context) {
		super(context, new class_591<>(context.method_32167(class_5602.field_27577), false), 0);
		// The parent's model field starts out as the wide model. Keeping a reference here lets
		// render switch back after drawing a slim owner.
		this.wide = this.field_4737;
		this.slim = new class_591<>(context.method_32167(class_5602.field_27581), true);
	}

	@Override
	public void method_4054(AbyssEchoEntity entity, float yaw, float partialTick, class_4587 poseStack,
			class_4597 buffer, int packedLight) {
		EchoSkins skin = EchoSkins.of(entity.ownerId());
		// One renderer serves every echo, so the model field is reassigned on each call; without
		// this, an echo would keep the previous echo's arm shape.
		this.field_4737 = skin.slim() ? this.slim : this.wide;

		// hand the parent a buffer source that tints the skin's render type
		buffer = TintedBuffers.of(buffer, class_1921.method_23580(skin.texture()), TINT);
		super.method_4054(entity, yaw, partialTick, poseStack, buffer, packedLight);
	}

	@Override
	public class_2960 method_3931(AbyssEchoEntity entity) {
		return EchoSkins.of(entity.ownerId()).texture();
	}

	/** Always the translucent skin layer, whatever the visibility or glowing state. */
	@Override
	protected class_1921 method_24302(AbyssEchoEntity entity, boolean bodyVisible, boolean translucent,
			boolean glowing) {
		return class_1921.method_23580(this.method_3931(entity));
	}
}
