/*
 * Getter for the List of class_283 stored in field_1497 of class_279. It returns the field's own
 * list object, so editing that list changes the class_279 itself.
 */
package net.valronia.theabyss.mixin.client;

import java.util.List;

import net.minecraft.class_279;
import net.minecraft.class_283;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_279.class)
public interface PostChainAccessor {

    @Accessor("field_1497")
    List<class_283> theabyss$passes();
}
