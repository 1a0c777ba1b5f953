/*
 * Renders the infected dragonfly through GeckoLib's GeoEntityRenderer with InfectedDragonflyModel
 * plus one InfectedDragonflyLayer added in the constructor. getRenderType defers to the superclass
 * only while the entity is invisible; when visible it always builds the render type from the given
 * texture with class_1921.method_23580.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.valronia.theabyss.entity.InfectedDragonflyEntity;
import net.valronia.theabyss.entity.layer.InfectedDragonflyLayer;
import net.valronia.theabyss.entity.model.InfectedDragonflyModel;

import org.jspecify.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class InfectedDragonflyRenderer extends GeoEntityRenderer<InfectedDragonflyEntity> {
   public InfectedDragonflyRenderer(class_5617.class_5618 renderManager) {
      super(renderManager, new InfectedDragonflyModel());
      // Assigned after super() so this value replaces whatever field_4673 the base constructor
      // left.
      this.field_4673 = 0.6F;
      this.addRenderLayer(new InfectedDragonflyLayer(this));
   }

   @Override
   public @Nullable class_1921 getRenderType(InfectedDragonflyEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
      return animatable.method_5767() ? super.getRenderType(animatable, texture, bufferSource, partialTick) : class_1921.method_23580(texture);
   }
}
