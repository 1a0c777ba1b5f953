/*
 * Draws the player body entity through GeckoLib's entity renderer using PlayerBodyModel, and sets
 * the shadow radius to 0.5.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_5617;
import net.valronia.theabyss.entity.PlayerBodyEntity;
import net.valronia.theabyss.entity.model.PlayerBodyModel;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PlayerBodyRenderer extends GeoEntityRenderer<PlayerBodyEntity> {

	public PlayerBodyRenderer(class_5617.class_5618 context) {
		super(context, new PlayerBodyModel());
		this.field_4673 = 0.5F;
	}

}
