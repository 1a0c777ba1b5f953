/*
 * Renders InfcetedCowEntity with the game's class_560 model baked from the
 * TheabyssModModels.INFECTED_COW layer and textured with infected_cow.png. Its constructor adds a
 * feature returning the static GLOW render type, so the glow texture is drawn as a second pass
 * over the base texture supplied by method_3931.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4606;
import net.minecraft.class_560;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.valronia.theabyss.entity.InfcetedCowEntity;
import net.valronia.theabyss.init.TheabyssModModels;

public class InfcetedCowRenderer extends class_927<InfcetedCowEntity, class_560<InfcetedCowEntity>> {
   private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/infected_cow.png");
   private static final class_1921 GLOW = AbyssRenderTypes.eyes(class_2960.method_60654("theabyss:textures/entity/infected_cow_glow.png"));

   public InfcetedCowRenderer(class_5617.class_5618 context) {
      // 0.5F is the shadow radius passed to class_927.
      super(context, new class_560(context.method_32167(TheabyssModModels.INFECTED_COW)), 0.5F);
      this.method_4046(new class_4606<InfcetedCowEntity, class_560<InfcetedCowEntity>>(this) {
         public class_1921 method_23193() {
            return InfcetedCowRenderer.GLOW;
         }
      });
   }

   @Override
   public class_2960 method_3931(InfcetedCowEntity entity) {
      return TEXTURE;
   }
}
