/*
 * Bees decide where to find flowers and what food to accept through three checks, and this mixin
 * hooks all three: the flower-position test, the food-item test and the item predicate of the
 * tempt goal. Each hook asks AbyssBeeFlowers whether the block or item belongs to the mod. If it
 * does, the mod's answer replaces the vanilla one entirely. If it does not, the vanilla answer is
 * kept unchanged.
 */
package net.valronia.theabyss.mixin.blocks;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import java.util.function.Predicate;

import net.minecraft.class_1314;
import net.minecraft.class_1391;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4466;
import net.valronia.theabyss.block.AbyssBeeFlowers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Teaches vanilla bees to treat abyss blocks and food as their own. */
@Mixin(class_4466.class)
public abstract class BeeAbyssFlowerMixin {
	/** Abyss blocks count as valid flowers only if they attract bees. */
	@ModifyReturnValue(method = "method_23992(Lnet/minecraft/class_2338;)Z", at = @At("RETURN"))
	private boolean theabyss$abyssFlowerValid(boolean original, @Local(argsOnly = true) class_2338 pos) {
		// The cast through Object is needed because the mixin class is not a subtype of the bee at
		// compile time.
		class_1937 level = ((class_4466) (Object) this).method_37908();
		// leave positions that aren't loaded to the vanilla result
		if (!level.method_8477(pos)) {
			// The block state is never read at a position that fails this check.
			return original;
		}
		// The state is read only after the position check has passed.
		class_2680 state = level.method_8320(pos);
		// A mod block that does not attract bees turns a vanilla true into false, while any other
		// block keeps vanilla's answer.
		return AbyssBeeFlowers.isModBlock(state) ? AbyssBeeFlowers.attractsBees(state) : original;
	}

	/** Abyss items count as bee food only if they are marked as such. */
	@ModifyReturnValue(method = "method_6481(Lnet/minecraft/class_1799;)Z", at = @At("RETURN"))
	private boolean theabyss$abyssBeeFood(boolean original, @Local(argsOnly = true) class_1799 stack) {
		// This follows the same rule as flowers: a mod item that is not bee food is rejected even
		// when vanilla accepted it.
		return AbyssBeeFlowers.isModItem(stack) ? AbyssBeeFlowers.isBeeFood(stack) : original;
	}

	/** Wraps the temptation goal's item predicate so abyss bee food also tempts bees. */
	@WrapOperation(method = "method_5959()V", at = @At(value = "NEW", target = "(Lnet/minecraft/class_1314;DLjava/util/function/Predicate;Z)Lnet/minecraft/class_1391;"))
	private class_1391 theabyss$abyssBeeTempt(class_1314 mob, double speedModifier, Predicate<class_1799> items, boolean canScare, Operation<class_1391> original) {
		// The lambda captures the vanilla predicate, so stacks that are not mod items still fall
		// back to the original test.
		Predicate<class_1799> abyssItems = stack -> AbyssBeeFlowers.isModItem(stack) ? AbyssBeeFlowers.isBeeFood(stack) : items.test(stack);
		// The goal is still built by the original constructor call, and only the predicate
		// argument is swapped.
		return original.call(mob, speedModifier, abyssItems, canScare);
	}
}
