/*
 * Draws the haunted skeleton on the shared Modelskeleton_abyss model layer, so it differs from
 * other renderers of that model only in its two textures. method_3931 supplies the base texture
 * for the main pass, and the feature added in the constructor redraws the model with the GLOW
 * render type.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4606;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.valronia.theabyss.client.model.Modelskeleton_abyss;
import net.valronia.theabyss.entity.HauntedSkeletonEntity;

public class HauntedSkeletonRenderer extends class_927<HauntedSkeletonEntity, Modelskeleton_abyss<HauntedSkeletonEntity>> {
   private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/haunted_skeleton.png");
   /**
    * Static, so every renderer instance and every frame reuse one render type object built at
    * class load.
    */
   private static final class_1921 GLOW = AbyssRenderTypes.eyes(class_2960.method_60654("theabyss:textures/entity/haunted_skeleton_glow.png"));

   public HauntedSkeletonRenderer(class_5617.class_5618 context) {
      super(context, new Modelskeleton_abyss<>(context.method_32167(Modelskeleton_abyss.LAYER_LOCATION)), 0.5F);
      this.method_4046(new class_4606<HauntedSkeletonEntity, Modelskeleton_abyss<HauntedSkeletonEntity>>(this) {
         public class_1921 method_23193() {
            return HauntedSkeletonRenderer.GLOW;
         }
      });
   }

   @Override
   public class_2960 method_3931(HauntedSkeletonEntity entity) {
      return TEXTURE;
   }
}
