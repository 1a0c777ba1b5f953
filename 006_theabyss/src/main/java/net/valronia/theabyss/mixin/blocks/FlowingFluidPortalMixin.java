/*
 * Keeps flowing fluids from replacing the two abyss portal blocks by forcing one vanilla fluid
 * check to false for them. The check is only narrowed, never widened.
 */
package net.valronia.theabyss.mixin.blocks;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_2680;
import net.minecraft.class_3609;
import net.valronia.theabyss.block.TheAbyssDimPortalBlock;
import net.valronia.theabyss.block.TheabyssdimiceworldPortalBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Keeps abyss portals intact against flowing fluids. */
@Mixin(class_3609.class)
public abstract class FlowingFluidPortalMixin {
	/** Abyss portal blocks never let a flowing fluid into their cell. */
	@ModifyReturnValue(method = "method_15754", at = @At("RETURN"))
	private boolean theabyss$keepPortals(boolean original, @Local(argsOnly = true) class_2680 state) {
		// If vanilla already said no, the instanceof tests are skipped, so this hook can never
		// turn false into true.
		if (original && (state.method_26204() instanceof TheAbyssDimPortalBlock || state.method_26204() instanceof TheabyssdimiceworldPortalBlock)) {
			// Both portal block classes get the same treatment, whichever one occupies the state.
			return false;
		}
		// All other blocks, and every false result, pass through unchanged.
		return original;
	}
}
