/*
 * Makes items that implement GameplayEnchantmentsItem supply their own enchantments to the
 * enchantment helper. The single-enchantment level query returns the item's level outright. Three
 * places that read an enchantment component from a stack get the item's full enchantment set
 * instead. Those three need a registry lookup for class_1887: two take it from the current server
 * and one from the owner entity. Without a lookup, the stack's own component value is used.
 */
package net.valronia.theabyss.fabric.mixin.blocks;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;
import net.valronia.theabyss.item.hooks.GameplayEnchantmentsItem;
import net.valronia.theabyss.platform.Platform;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1890.class)
public abstract class EnchantmentHelperMixin {

	@ModifyReturnValue(method = "method_8225", at = @At("RETURN"))
	private static int theabyss$gameplayLevel(int original, @Local(argsOnly = true) class_6880<class_1887> enchantment,
			@Local(argsOnly = true) class_1799 piece) {
		// The item's answer replaces vanilla's entirely, so it can be higher or lower than the
		// level in the stack's component.
		if (piece.method_7909() instanceof GameplayEnchantmentsItem item)
			return item.getEnchantmentLevel(piece, enchantment);
		return original;
	}

	@ModifyExpressionValue(method = "method_8220(Lnet/minecraft/class_1799;Lnet/minecraft/class_1890$class_1891;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_57825(Lnet/minecraft/class_9331;Ljava/lang/Object;)Ljava/lang/Object;"))
	private static Object theabyss$gameplayIteration(Object original, @Local(argsOnly = true) class_1799 piece) {
		// With no running server the lookup is null, and the original component value is kept.
		return theabyss$gameplay(piece, original, theabyss$serverLookup());
	}

	@ModifyExpressionValue(method = "method_60139(Lnet/minecraft/class_1799;Lnet/minecraft/class_1304;Lnet/minecraft/class_1309;Lnet/minecraft/class_1890$class_9702;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_57824(Lnet/minecraft/class_9331;)Ljava/lang/Object;"))
	private static Object theabyss$gameplaySlotIteration(Object original, @Local(argsOnly = true) class_1799 piece,
			@Local(argsOnly = true) class_1309 owner) {
		// Uses the owner's registries, so this path does not depend on a server being present.
		return theabyss$gameplay(piece, original, owner.method_56673().method_46762(class_7924.field_41265));
	}

	@ModifyExpressionValue(method = "method_60138", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_57825(Lnet/minecraft/class_9331;Ljava/lang/Object;)Ljava/lang/Object;"))
	private static Object theabyss$gameplayTag(Object original, @Local(argsOnly = true) class_1799 item) {
		return theabyss$gameplay(item, original, theabyss$serverLookup());
	}

	@Unique
	private static Object theabyss$gameplay(class_1799 stack, Object original, class_7225.@Nullable class_7226<class_1887> lookup) {
		// Both conditions must hold. Other items, or a missing lookup, keep the component value
		// read from the stack.
		if (lookup != null && stack.method_7909() instanceof GameplayEnchantmentsItem item)
			return item.getAllEnchantments(stack, lookup);
		return original;
	}

	@Unique
	private static class_7225.@Nullable class_7226<class_1887> theabyss$serverLookup() {
		MinecraftServer server = Platform.get().currentServer();
		// Null whenever Platform reports no current server.
		return server == null ? null : server.method_30611().method_46762(class_7924.field_41265);
	}
}
