/*
 * Renders the hummingbird through GeckoLib's GeoEntityRenderer with HummingbirdModel and a
 * HummingbirdLayer that draws a glow texture. The one-argument constructor delegates with
 * HummingbirdLayer.INFECTED, while the two-argument form lets callers supply another glow texture.
 * getRenderType picks the render type each frame from the entity's invisibility flag.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.valronia.theabyss.entity.HummingbirdEntity;
import net.valronia.theabyss.entity.layer.HummingbirdLayer;
import net.valronia.theabyss.entity.model.HummingbirdModel;

import org.jspecify.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class HummingbirdRenderer extends GeoEntityRenderer<HummingbirdEntity> {
   public HummingbirdRenderer(class_5617.class_5618 renderManager) {
      this(renderManager, HummingbirdLayer.INFECTED);
   }

   public HummingbirdRenderer(class_5617.class_5618 renderManager, class_2960 glow) {
      super(renderManager, new HummingbirdModel());
      this.field_4673 = 0.8F;
      this.addRenderLayer(new HummingbirdLayer(this, glow));
   }

   @Override
   public @Nullable class_1921 getRenderType(HummingbirdEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
      // Invisible entities get the superclass choice; visible ones always use
      // class_1921.method_23580 with the given texture.
      return animatable.method_5767() ? super.getRenderType(animatable, texture, bufferSource, partialTick) : class_1921.method_23580(texture);
   }
}
