/*
 * The pollinate goal reads its flower predicate from a field each time it searches, and this mixin
 * wraps every read of that field in that method. Inner classes are targeted by name string, so the
 * mixin holds no direct type reference.
 */
package net.valronia.theabyss.mixin.blocks;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import java.util.function.Predicate;

import net.minecraft.class_2680;
import net.valronia.theabyss.block.AbyssBeeFlowers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Lets the bee pollinate goal find abyss flowers. */
@Mixin(targets = "net/minecraft/class_4466$class_4478")
public abstract class BeePollinateGoalAbyssFlowerMixin {
	/** Wraps the vanilla flower predicate so abyss blocks that attract bees also match. */
	@ModifyExpressionValue(method = "method_21821()Ljava/util/Optional;", at = @At(value = "FIELD", target = "Lnet/minecraft/class_4466$class_4478;field_20617:Ljava/util/function/Predicate;"))
	private Predicate<class_2680> theabyss$abyssFlowers(Predicate<class_2680> flowers) {
		// A new wrapping lambda is returned on each read; mod blocks are judged only by
		// attractsBees.
		return state -> AbyssBeeFlowers.isModBlock(state) ? AbyssBeeFlowers.attractsBees(state) : flowers.test(state);
	}
}
