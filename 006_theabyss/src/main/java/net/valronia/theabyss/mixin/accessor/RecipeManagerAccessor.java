/*
 * Exposes class_1863's method_17717 as a generated invoker, so other code can call it on a
 * class_1863 instance by casting that instance to this interface.
 */
package net.valronia.theabyss.mixin.accessor;

import java.util.Collection;

import net.minecraft.class_1860;
import net.minecraft.class_1863;
import net.minecraft.class_3956;
import net.minecraft.class_8786;
import net.minecraft.class_9695;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1863.class)
public interface RecipeManagerAccessor {
    @Invoker("method_17717")
    <I extends class_9695, T extends class_1860<I>> Collection<class_8786<T>> theabyss$byType(class_3956<T> type);
}
