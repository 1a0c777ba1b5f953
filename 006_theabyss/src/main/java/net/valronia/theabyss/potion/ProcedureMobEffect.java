/*
 * Adds entity-level start, tick and end hooks to an effect API whose start and end calls pass only
 * an attribute map. Event handlers record each server-side living entity in OWNERS under its
 * attribute map; method_5555 and method_5562 look the entity up there before calling the hooks.
 * Ticks are requested on every tick but dropped on the client, so subclass onTick code runs only
 * on the server.
 */
package net.valronia.theabyss.potion;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4081;
import net.minecraft.class_5131;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.EntityJoinLevelEvent;
import net.valronia.theabyss.platform.event.entity.living.MobEffectEvent;

import org.jspecify.annotations.Nullable;

/**
 * Base class for mob effects that run callbacks when they start, tick (on the
 * server only) and end.
 *
 * The start and end hooks only receive an attribute map, so owners are
 * remembered (see {@link #OWNERS}) to hand the entity to {@link #onStarted}
 * and {@link #onEnded}.
 */
@EventBusSubscriber(modid = "theabyss")
public abstract class ProcedureMobEffect extends class_1291 {
	/**
	 * Server-side entities by their attribute map, held weakly so neither map nor
	 * entity is kept alive by this index.
	 */
	private static final Map<class_5131, WeakReference<class_1309>> OWNERS = Collections.synchronizedMap(new WeakHashMap<>());

	protected ProcedureMobEffect(class_4081 category, int color) {
		super(category, color);
	}

	protected void onStarted(class_1309 entity, int amplifier) {
	}

	protected void onTick(class_1309 entity, int amplifier) {
	}

	protected void onEnded(class_1309 entity) {
	}

	@Override
	public boolean method_5552(int duration, int amplifier) {
		// Returning true requests the tick hook regardless of duration and amplifier;
		// DraughtMobEffect overrides this to return false.
		return true;
	}

	@Override
	public boolean method_5572(class_1309 entity, int amplifier) {
		// Client-side entities get no onTick; true is returned on both paths, so the effect is
		// never ended from here.
		if (!(entity.method_37908() instanceof class_3218))
			return true;
		onTick(entity, amplifier);
		return true;
	}

	/**
	 * The amplifier used for the effect's attribute modifiers; subclasses may
	 * override it.
	 */
	protected int attributeAmplifier(int amplifier) {
		return amplifier;
	}

	@Override
	public void method_5555(class_5131 attributes, int amplifier) {
		// Modifiers are applied with the possibly adjusted amplifier, while onStarted still
		// receives the real one.
		super.method_5555(attributes, attributeAmplifier(amplifier));
		class_1309 entity = owner(attributes);
		// A null owner means no live entity is indexed for this attribute map, for example on the
		// client, and the start hook is skipped.
		if (entity != null)
			onStarted(entity, amplifier);
	}

	@Override
	public void method_5562(class_5131 attributes) {
		super.method_5562(attributes);
		class_1309 entity = owner(attributes);
		// As with the start hook, onEnded is skipped when no live owner is indexed, but the
		// parent's removal above has already run.
		if (entity != null)
			onEnded(entity);
	}

	private static @Nullable class_1309 owner(class_5131 attributes) {
		WeakReference<class_1309> reference = OWNERS.get(attributes);
		return reference != null ? reference.get() : null;
	}

	private static void remember(class_1309 entity) {
		// Only server-side entities are recorded; putIfAbsent keeps the first reference, so
		// repeated events for the same entity change nothing.
		if (!entity.method_37908().method_8608())
			OWNERS.putIfAbsent(entity.method_6127(), new WeakReference<>(entity));
	}

	// ---- owner index, filled from entity and effect events ----------------

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
		// Highest priority means the entry exists before lower-priority handlers of the same event
		// run.
		if (event.getEntity() instanceof class_1309 entity)
			remember(entity);
	}

	/**
	 * Effect events record the entity as well, so an entity that no join handler registered can
	 * still be found.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onEffectAdded(MobEffectEvent.Added event) {
		remember(event.getEntity());
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onEffectRemoved(MobEffectEvent.Remove event) {
		remember(event.getEntity());
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onEffectExpired(MobEffectEvent.Expired event) {
		remember(event.getEntity());
	}
}
