/*
 * Static checks for bees. attractsBees and isBeeFood answer from the two tags, and isModBlock and
 * isModItem test whether the registry id's namespace is theabyss.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2320;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2756;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * 判定方块与物品对蜜蜂的吸引力，成员由标签决定：
 * <ul>
 *   <li>{@code theabyss:bee_attractive} —— 吸引蜜蜂的方块</li>
 *   <li>{@code theabyss:bee_food} —— 蜜蜂的食物</li>
 * </ul>
 */
public final class AbyssBeeFlowers {
   /** 方块标签 theabyss:bee_attractive */
   public static final class_6862<class_2248> BEE_ATTRACTIVE = class_6862.method_40092(class_7924.field_41254, class_2960.method_60655("theabyss", "bee_attractive"));
   /** 物品标签 theabyss:bee_food */
   public static final class_6862<class_1792> BEE_FOOD = class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("theabyss", "bee_food"));

   private AbyssBeeFlowers() {
   }

   public static boolean isModBlock(class_2680 state) {
      // Looks up the block's id in class_7923.field_41175 and compares only the namespace part.
      return class_7923.field_41175.method_10221(state.method_26204()).method_12836().equals("theabyss");
   }

   public static boolean isModItem(class_1799 stack) {
      // An empty stack returns false before any registry lookup.
      return !stack.method_7960() && class_7923.field_41178.method_10221(stack.method_7909()).method_12836().equals("theabyss");
   }

   /**
    * 方块在标签 bee_attractive 中、该布尔属性不为真，且对于特定的双高植物只认指定的一半时，才吸引蜜蜂。
    */
   public static boolean attractsBees(class_2680 state) {
      if (!state.method_26164(BEE_ATTRACTIVE)) {
         return false;
      }
      // method_28498 checks that the property exists first, so blocks without it are never asked
      // for its value.
      if (state.method_28498(class_2741.field_12508) && state.method_11654(class_2741.field_12508)) {
         return false;
      }
      // The half property is read only for class_2246.field_10583, which passes only when it
      // equals class_2756.field_12609. Every other tagged block passes this step.
      return !state.method_27852(class_2246.field_10583) || state.method_11654(class_2320.field_10929) == class_2756.field_12609;
   }

   public static boolean isBeeFood(class_1799 stack) {
      return stack.method_31573(BEE_FOOD);
   }
}
