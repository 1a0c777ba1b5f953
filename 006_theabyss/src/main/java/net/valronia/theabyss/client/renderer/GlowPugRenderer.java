/*
 * Draws the glow pug mob with a Modelglow_pug model baked from the renderer context, one fixed
 * base texture and a second glow pass. The constructor registers a feature whose method_23193
 * returns the shared GLOW render type, so each frame the model is drawn once with TEXTURE and
 * again with the glow texture.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4606;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.valronia.theabyss.client.model.Modelglow_pug;
import net.valronia.theabyss.entity.GlowPugEntity;

public class GlowPugRenderer extends class_927<GlowPugEntity, Modelglow_pug<GlowPugEntity>> {
   private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/glow_pug.png");
   private static final class_1921 GLOW = AbyssRenderTypes.eyes(class_2960.method_60654("theabyss:textures/entity/glow_pug_glow.png"));

   public GlowPugRenderer(class_5617.class_5618 context) {
      // 0.5F is the shadow radius handed to class_927.
      super(context, new Modelglow_pug<>(context.method_32167(Modelglow_pug.LAYER_LOCATION)), 0.5F);
      this.method_4046(new class_4606<GlowPugEntity, Modelglow_pug<GlowPugEntity>>(this) {
         public class_1921 method_23193() {
            return GlowPugRenderer.GLOW;
         }
      });
   }

   @Override
   public class_2960 method_3931(GlowPugEntity entity) {
      return TEXTURE;
   }
}
