/*
 * Loader-neutral clone of NeoForge's DeferredRegister. Entries are collected as factories keyed by
 * their holders; the loader code (FabricRegistration / NeoForgeRegistration) later hands each
 * factory to the real registry and then calls markRegistered, after which no entry may be added.
 * Registers of the platform-managed registries (attachment and fluid types) hand out ValueHolders,
 * whose value comes from the factory itself because no vanilla registry holds them.
 */
package net.valronia.theabyss.platform.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class DeferredRegister<T> {
	private final class_5321<? extends class_2378<T>> registryKey;
	private final String namespace;
	private final Map<DeferredHolder<T, ? extends T>, Function<class_2960, ? extends T>> entries = new LinkedHashMap<>();
	private final Map<class_2960, class_2960> aliases = new LinkedHashMap<>();
	private boolean registered;

	protected DeferredRegister(class_5321<? extends class_2378<T>> registryKey, String namespace) {
		this.registryKey = registryKey;
		this.namespace = namespace;
	}

	public static <T> DeferredRegister<T> create(class_5321<? extends class_2378<T>> registryKey, String namespace) {
		return new DeferredRegister<>(registryKey, namespace);
	}

	@SuppressWarnings("unchecked")
	public static <T> DeferredRegister<T> create(class_2378<T> registry, String namespace) {
		return new DeferredRegister<>((class_5321<? extends class_2378<T>>) registry.method_30517(), namespace);
	}

	public static Blocks createBlocks(String namespace) {
		return new Blocks(namespace);
	}

	public static Items createItems(String namespace) {
		return new Items(namespace);
	}

	public static Entities createEntities(String namespace) {
		return new Entities(namespace);
	}

	public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
		return register(name, id -> supplier.get());
	}

	@SuppressWarnings("unchecked")
	public <I extends T> DeferredHolder<T, I> register(String name, Function<class_2960, ? extends I> factory) {
		class_5321<T> key = class_5321.method_29179(registryKey, class_2960.method_60655(namespace, name));
		DeferredHolder<T, I> holder = NeoForgeRegistries.Keys.PLATFORM_MANAGED.contains(registryKey)
				? new ValueHolder<>(key, factory)
				: createHolder(key);
		add(holder, factory);
		return holder;
	}

	/** Makes the holder for a new entry of a vanilla registry; subclasses return their own holder kinds. */
	protected <I extends T> DeferredHolder<T, I> createHolder(class_5321<T> key) {
		return DeferredHolder.create(key);
	}

	protected final void add(DeferredHolder<T, ? extends T> holder, Function<class_2960, ? extends T> factory) {
		if (registered)
			throw new IllegalStateException("Cannot register new entries to DeferredRegister after it was registered: " + holder.getId());
		for (DeferredHolder<T, ? extends T> existing : entries.keySet())
			if (existing.getId().equals(holder.getId()))
				throw new IllegalArgumentException("Duplicate registration " + holder.getId());
		entries.put(holder, factory);
	}

	public void addAlias(class_2960 from, class_2960 to) {
		aliases.put(from, to);
	}

	public Map<class_2960, class_2960> getAliases() {
		return Collections.unmodifiableMap(aliases);
	}

	/** Every holder handed out, in registration order. */
	public Collection<DeferredHolder<T, ? extends T>> getEntries() {
		return Collections.unmodifiableSet(entries.keySet());
	}

	/** The factory of each holder: applied to the holder's id, it builds the value to register. */
	public Map<DeferredHolder<T, ? extends T>, Function<class_2960, ? extends T>> getFactories() {
		return Collections.unmodifiableMap(entries);
	}

	public class_5321<? extends class_2378<T>> getRegistryKey() {
		return registryKey;
	}

	public String getNamespace() {
		return namespace;
	}

	/** Called by the loader once the entries are submitted; later registrations throw. */
	public void markRegistered() {
		registered = true;
	}

	public boolean isRegistered() {
		return registered;
	}

	/** A register of blocks, handing out {@link DeferredBlock}s. */
	public static class Blocks extends DeferredRegister<class_2248> {
		protected Blocks(String namespace) {
			super(class_7924.field_41254, namespace);
		}

		@Override
		protected <I extends class_2248> DeferredHolder<class_2248, I> createHolder(class_5321<class_2248> key) {
			return new DeferredBlock<>(key);
		}

		@SuppressWarnings("unchecked")
		public <B extends class_2248> DeferredBlock<B> register(String name, Function<class_2960, ? extends B> factory) {
			return (DeferredBlock<B>) super.<B>register(name, factory);
		}

		public <B extends class_2248> DeferredBlock<B> register(String name, Supplier<? extends B> supplier) {
			return register(name, id -> supplier.get());
		}

		public <B extends class_2248> DeferredBlock<B> registerBlock(String name, Function<class_4970.class_2251, ? extends B> factory,
				Supplier<class_4970.class_2251> properties) {
			return register(name, id -> factory.apply(properties.get()));
		}

		public <B extends class_2248> DeferredBlock<B> registerBlock(String name, Function<class_4970.class_2251, ? extends B> factory,
				UnaryOperator<class_4970.class_2251> properties) {
			return register(name, id -> factory.apply(properties.apply(class_4970.class_2251.method_9637())));
		}

		public <B extends class_2248> DeferredBlock<B> registerBlock(String name, Function<class_4970.class_2251, ? extends B> factory) {
			return registerBlock(name, factory, class_4970.class_2251::method_9637);
		}
	}

	/** A register of items, handing out {@link DeferredItem}s. */
	public static class Items extends DeferredRegister<class_1792> {
		protected Items(String namespace) {
			super(class_7924.field_41197, namespace);
		}

		@Override
		protected <I extends class_1792> DeferredHolder<class_1792, I> createHolder(class_5321<class_1792> key) {
			return new DeferredItem<>(key);
		}

		@SuppressWarnings("unchecked")
		public <I extends class_1792> DeferredItem<I> register(String name, Function<class_2960, ? extends I> factory) {
			return (DeferredItem<I>) super.<I>register(name, factory);
		}

		public <I extends class_1792> DeferredItem<I> register(String name, Supplier<? extends I> supplier) {
			return register(name, id -> supplier.get());
		}

		public <I extends class_1792> DeferredItem<I> registerItem(String name, Function<class_1792.class_1793, ? extends I> factory,
				UnaryOperator<class_1792.class_1793> properties) {
			return register(name, id -> factory.apply(properties.apply(new class_1792.class_1793())));
		}

		public <I extends class_1792> DeferredItem<I> registerItem(String name, Function<class_1792.class_1793, ? extends I> factory) {
			return registerItem(name, factory, p -> p);
		}
	}

	/** A register of entity types, built from a factory, a category and builder settings. */
	public static class Entities extends DeferredRegister<class_1299<?>> {
		protected Entities(String namespace) {
			super(class_7924.field_41266, namespace);
		}

		public <E extends class_1297> DeferredHolder<class_1299<?>, class_1299<E>> registerEntityType(String name,
				class_1299.class_4049<E> factory, class_1311 category, UnaryOperator<class_1299.class_1300<E>> builder) {
			return register(name, id -> builder.apply(class_1299.class_1300.method_5903(factory, category)).method_5905(id.toString()));
		}
	}
}
