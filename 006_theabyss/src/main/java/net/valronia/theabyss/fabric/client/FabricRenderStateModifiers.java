/*
 * Stores render-state modifiers, each bound to a renderer base class, and applies them to rendered
 * entities. register adds an entry, clears the cache and clears the empty flag. apply then builds
 * the list for a renderer's concrete class once through collect, and reuses it until the next
 * register. Modifiers run in registration order and receive the entity, then the state.
 */
package net.valronia.theabyss.fabric.client;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;

/// Collects the entity render-state modifiers registered on Fabric, each bound to a base renderer
/// class, and applies those that match a renderer.
public final class FabricRenderStateModifiers {
	private static final List<Entry> ENTITY = new ArrayList<>();
	private static final Map<Class<?>, List<BiConsumer<Object, Object>>> CACHE = new ConcurrentHashMap<>();
	/**
	 * Volatile, so the unlocked read in apply sees a write made by register.
	 */
	private static volatile boolean empty = true;

	private FabricRenderStateModifiers() {
	}

	@SuppressWarnings("unchecked")
	static synchronized void register(Class<?> baseRenderer, BiConsumer<?, ?> modifier) {
		ENTITY.add(new Entry(baseRenderer, (BiConsumer<Object, Object>) modifier));
		// Cached lists would miss the new modifier, so all of them are dropped and rebuilt lazily.
		CACHE.clear();
		empty = false;
	}

	/// Applies matching entity render-state modifiers. Called every frame for every rendered
	/// entity, hence the empty fast-path and the per-renderer-class cache.
	public static void apply(EntityRenderer<?, ?> renderer, Entity entity, EntityRenderState state) {
		if (empty)
			return;
		Collection<BiConsumer<Object, Object>> modifiers = CACHE.computeIfAbsent(renderer.getClass(),
				FabricRenderStateModifiers::collect);
		for (BiConsumer<Object, Object> modifier : modifiers)
			modifier.accept(entity, state);
	}

	private static synchronized List<BiConsumer<Object, Object>> collect(Class<?> rendererClass) {
		List<BiConsumer<Object, Object>> list = new ArrayList<>();
		for (Entry entry : ENTITY) {
			// This matches subclasses too: a modifier bound to EntityRenderer applies to every
			// renderer class.
			if (entry.baseRenderer.isAssignableFrom(rendererClass))
				list.add(entry.modifier);
		}
		// The cache keeps an unmodifiable copy rather than the working list.
		return List.copyOf(list);
	}

	private record Entry(Class<?> baseRenderer, BiConsumer<Object, Object> modifier) {
	}
}
