/*
 * Renders the ice skeleton on the same Modelskeleton_abyss layer as the haunted skeleton, changing
 * only the base and glow textures. The model is baked from the context in the constructor, then a
 * feature is attached that returns the static GLOW render type, so the glow texture is drawn over
 * the base texture from method_3931.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4606;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.valronia.theabyss.client.model.Modelskeleton_abyss;
import net.valronia.theabyss.entity.IceSkeletonEntity;

public class IceSkeletonRenderer extends class_927<IceSkeletonEntity, Modelskeleton_abyss<IceSkeletonEntity>> {
   private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/ice_skeleton.png");
   private static final class_1921 GLOW = AbyssRenderTypes.eyes(class_2960.method_60654("theabyss:textures/entity/ice_skeleton_glow.png"));

   public IceSkeletonRenderer(class_5617.class_5618 context) {
      super(context, new Modelskeleton_abyss<>(context.method_32167(Modelskeleton_abyss.LAYER_LOCATION)), 0.5F);
      this.method_4046(new class_4606<IceSkeletonEntity, Modelskeleton_abyss<IceSkeletonEntity>>(this) {
         public class_1921 method_23193() {
            return IceSkeletonRenderer.GLOW;
         }
      });
   }

   @Override
   public class_2960 method_3931(IceSkeletonEntity entity) {
      return TEXTURE;
   }
}
