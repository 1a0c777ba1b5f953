/*
 * Draws the Abylager with a mob renderer whose model is baked from a game layer and whose shadow
 * radius is 0.5. The renderer adds one feature layer that redraws that model with the GLOW render
 * type on top of the base TEXTURE.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4606;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_620;
import net.minecraft.class_927;
import net.valronia.theabyss.entity.AbylagerEntity;

/**
 * Renders Abylagers with an extra glow layer over the base texture.
 *
 * <p>The glow is drawn with its own {@link #GLOW} render type (see
 * {@link AbyssRenderTypes#eyes}).</p>
 */
public class AbylagerRenderer extends class_927<AbylagerEntity, class_620<AbylagerEntity>> {
	private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/abylager.png");
	private static final class_1921 GLOW = AbyssRenderTypes.eyes(
			class_2960.method_60654("theabyss:textures/entity/abylager_glow.png"));

	public AbylagerRenderer(class_5617.class_5618 context) {
		super(context, new class_620<>(context.method_32167(class_5602.field_27675)), 0.5f);
		// The anonymous layer overrides only the render type, so it reuses the parent's posed
		// model. It returns the same GLOW object each frame, built once when the class is
		// initialised.
		this.method_4046(new class_4606<>(this) {
			@Override
			public class_1921 method_23193() {
				return GLOW;
			}
		});
	}

	@Override
	public class_2960 method_3931(AbylagerEntity entity) {
		// Every Abylager shares one texture, and the entity argument is ignored.
		return TEXTURE;
	}
}
