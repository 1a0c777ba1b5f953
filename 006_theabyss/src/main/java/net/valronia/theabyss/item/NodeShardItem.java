/*
 * Defines an item limited by method_7889(8) and marked field_8904. It is given a class_4174 value
 * built with 4 and 0F and passed through AbyssFoods.consumeSeconds with 0.05F, plus a true
 * field_49641 component. method_7861 runs the parent logic first and then
 * ApplyNodeEffectEvents.execute on the entity.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1937;
import net.minecraft.class_2680;
import net.minecraft.class_4174;
import net.minecraft.class_9334;
import net.valronia.theabyss.events.ApplyNodeEffectEvents;

public class NodeShardItem extends class_1792 {
    public NodeShardItem(class_1792.class_1793 properties) {
        super(properties.method_7889(8).method_7894(class_1814.field_8904)
                .method_19265(AbyssFoods.consumeSeconds(new class_4174.class_4175()
                        .method_19238(4)
                        .method_19237(0F)
                        .method_19240()
                        .method_19242(), 0.05F))
                .method_57349(class_9334.field_49641, Boolean.valueOf(true)));
    }

    /**
     * Returns 0 for every stack and state.
     */
    public float method_58404(class_1799 itemstack, class_2680 state) {
        return 0;
    }

    @Override
    public class_1799 method_7861(class_1799 itemstack, class_1937 world, class_1309 entity) {
        // The parent's stack reference is returned as is, and the effect call runs only after the
        // parent has finished.
        class_1799 retval = super.method_7861(itemstack, world, entity);
        ApplyNodeEffectEvents.execute(entity);
        return retval;
    }

}
