/*
 * Static facade that reads and writes ContextKey-keyed values on any render-state object. Every
 * call is delegated to ClientPlatformHooks.get().
 */
package net.valronia.theabyss.platform.client.renderstate;

import net.minecraft.util.context.ContextKey;
import net.valronia.theabyss.platform.services.ClientPlatformHooks;

import org.jspecify.annotations.Nullable;

public final class RenderData {
	private RenderData() {
	}

	/**
	 * Declared nullable, so callers must handle an absent value.
	 */
	@Nullable
	public static <T> T get(Object renderState, ContextKey<T> key) {
		return ClientPlatformHooks.get().getRenderData(renderState, key);
	}

	public static <T> void set(Object renderState, ContextKey<T> key, @Nullable T value) {
		ClientPlatformHooks.get().setRenderData(renderState, key, value);
	}
}
