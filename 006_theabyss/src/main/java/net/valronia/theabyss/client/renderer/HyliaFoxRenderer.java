/*
 * Renders the hylia fox with a Modelhylia_fox model baked from its LAYER_LOCATION and one
 * unchanging texture. A feature added in the constructor redraws the model with the GLOW render
 * type, layering the glow texture over the base pass whose texture comes from method_3931.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4606;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.valronia.theabyss.client.model.Modelhylia_fox;
import net.valronia.theabyss.entity.HyliaFoxEntity;

public class HyliaFoxRenderer extends class_927<HyliaFoxEntity, Modelhylia_fox<HyliaFoxEntity>> {
   private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/hylia_fox.png");
   private static final class_1921 GLOW = AbyssRenderTypes.eyes(class_2960.method_60654("theabyss:textures/entity/hylia_fox_glow.png"));

   public HyliaFoxRenderer(class_5617.class_5618 context) {
      super(context, new Modelhylia_fox<>(context.method_32167(Modelhylia_fox.LAYER_LOCATION)), 0.5F);
      this.method_4046(new class_4606<HyliaFoxEntity, Modelhylia_fox<HyliaFoxEntity>>(this) {
         public class_1921 method_23193() {
            return HyliaFoxRenderer.GLOW;
         }
      });
   }

   @Override
   public class_2960 method_3931(HyliaFoxEntity entity) {
      // Every fox gets the same texture regardless of entity state.
      return TEXTURE;
   }
}
