/*
 * A single tag lookup decides whether a block state may carry vegetation, so changing the
 * theabyss:supports_vegetation block tag changes the answer without code edits.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/**
 * 判定方块能否承载植被，成员由方块标签 {@code theabyss:supports_vegetation} 决定。
 */
public final class AbyssPlantSupport {
   /** 方块标签 theabyss:supports_vegetation */
   public static final class_6862<class_2248> SUPPORTS_VEGETATION = class_6862.method_40092(class_7924.field_41254, class_2960.method_60655("theabyss", "supports_vegetation"));

   private AbyssPlantSupport() {
   }

   /**
    * No other property of the state is consulted.
    */
   public static boolean supportsVegetation(class_2680 state) {
      return state.method_26164(SUPPORTS_VEGETATION);
   }
}
