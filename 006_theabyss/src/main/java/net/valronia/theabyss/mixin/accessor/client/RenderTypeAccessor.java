/*
 * Calls RenderType's private factory to build a named RenderType from a RenderSetup.
 */
package net.valronia.theabyss.mixin.accessor.client;

import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

// Exposes RenderType's private static RenderType.create(name, RenderSetup)
@Mixin(RenderType.class)
public interface RenderTypeAccessor {

	@Invoker("create")
	static RenderType theabyss$create(String name, RenderSetup state) {
		// Never runs once the mixin applies, because Mixin replaces this body with a call to
		// create.
		throw new AssertionError();
	}
}
