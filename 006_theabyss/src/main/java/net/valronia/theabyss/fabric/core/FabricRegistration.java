/*
 * Sorts deferred registers by registry key: attachment types go to FabricAttachments.register,
 * fluid types go to the caller's consumer, and the rest are grouped. Each group is matched against
 * the registries listed in class_7923.field_41167. Every factory of a matched register is called
 * with its holder's id, and the result is registered under the holder's key. A group with no match
 * makes the call throw IllegalStateException, but only after the matched groups have already been
 * registered.
 */
package net.valronia.theabyss.fabric.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.valronia.theabyss.platform.attachment.AttachmentType;
import net.valronia.theabyss.platform.registries.DeferredRegister;
import net.valronia.theabyss.platform.registries.NeoForgeRegistries;

/**
 * Registers the collected deferred registers into the matching built-in Minecraft registries.
 * Attachment types go to {@link FabricAttachments} and fluid types to the given consumer.
 */
public final class FabricRegistration {
	private FabricRegistration() {}

	public static void register(List<DeferredRegister<?>> registers, Consumer<DeferredRegister<?>> fluidTypes) {
		// Attachments and fluid types are routed away from the built-in registry handling below.
		Map<class_5321<?>, List<DeferredRegister<?>>> byRegistry = new LinkedHashMap<>();
		for (DeferredRegister<?> register : registers) {
			if (register.getRegistryKey().equals(NeoForgeRegistries.Keys.ATTACHMENT_TYPES)) {
				FabricAttachments.register((DeferredRegister<AttachmentType<?>>) register);
				continue;
			}
			if (register.getRegistryKey().equals(NeoForgeRegistries.Keys.FLUID_TYPES)) {
				fluidTypes.accept(register);
				continue;
			}

			// Grouping keeps the input order inside each key, so registers that share a registry
			// are applied in the order given.
			byRegistry.computeIfAbsent(register.getRegistryKey(), key -> new ArrayList<>()).add(register);
		}

		// Match each collected register to its built-in registry.
		for (class_2378<?> registry : class_7923.field_41167) {
			// Uses remove rather than get, so whatever stays in the map afterwards is exactly the
			// unmatched set checked below.
			List<DeferredRegister<?>> matching = byRegistry.remove(registry.method_30517());
			if (matching == null) {
				continue;
			}

			for (DeferredRegister<?> register : matching) {
				registerAll((class_2378<Object>) registry, (DeferredRegister<Object>) register);
			}
		}

		// Any key left over has no built-in registry.
		if (!byRegistry.isEmpty()) {
			throw new IllegalStateException("Unknown registries for The Abyss: " + byRegistry.keySet());
		}
	}

	private static void registerAll(class_2378<Object> registry, DeferredRegister<Object> register) {
		// If a factory or a registration throws, the loop stops and markRegistered is not reached
		// for this register.
		register.getFactories().forEach((holder, factory) -> class_2378.method_39197(registry, holder.getKey(),
				factory.apply(holder.getId())));
		register.markRegistered();
	}
}
