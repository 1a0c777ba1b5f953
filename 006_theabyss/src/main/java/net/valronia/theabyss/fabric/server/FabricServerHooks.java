/*
 * Supplies the loader-specific server operations behind ServerHooks: packet channel checks,
 * crafting remainders, bonemeal, menu types and opening, biome info and two attribute holders.
 * Menus with extra data travel as an Optional<byte[]>: openMenu runs the caller's writer into a
 * temporary buffer, copies out the readable bytes and hands them to withData, whose factory
 * returns them as screen-opening data. The factory built by createMenuType then wraps those bytes
 * back into a class_9129 for the container factory. Types made that way are kept in EXTENDED_TYPES
 * so isExtendedType can recognise them, and the biome climate field is found by reflection once
 * and cached in a static.
 */
package net.valronia.theabyss.fabric.server;

import io.netty.buffer.Unpooled;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.Set;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1320;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1752;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3908;
import net.minecraft.class_3917;
import net.minecraft.class_6880;
import net.minecraft.class_7701;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.valronia.theabyss.platform.common.world.ModifiableBiomeInfo;
import net.valronia.theabyss.platform.network.IContainerFactory;
import net.valronia.theabyss.platform.services.ServerHooks;

import org.jspecify.annotations.Nullable;

/// Fabric implementation of {@link ServerHooks}.
public final class FabricServerHooks implements ServerHooks {
	/// Extended menu types created on this loader. See [#isExtendedType(class_3917)].
	private static final Set<class_3917<?>> EXTENDED_TYPES =
			Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

	/// The biome's climate settings field, resolved lazily.
	private static @Nullable Field climateSettings;

	@Override
	public boolean hasChannel(class_3244 connection, class_8710.class_9154<?> type) {
		// True only when ServerPlayNetworking reports that this connection can be sent payloads of
		// the given type.
		return ServerPlayNetworking.canSend(connection, type);
	}

	@Override
	public class_1799 getCraftingRemainder(class_1799 itemStack) {
		return itemStack.getRecipeRemainder();
	}

	@Override
	public boolean applyBonemeal(class_1799 itemStack, class_1937 level, class_2338 pos, @Nullable class_1657 player) {
		// The player argument is not passed on; the result depends on the stack, level and
		// position alone.
		return class_1752.method_7720(itemStack, level, pos);
	}

	// --- Menu types ---

	@Override
	public <T extends class_1703> class_3917<T> createMenuType(IContainerFactory<T> factory, boolean hasExtraData) {
		// Without extra data a plain menu type is built, and the container factory always receives
		// null for its buffer.
		if (!hasExtraData) {
			return new class_3917<T>(
					(identifier, inventory) -> factory.create(identifier, inventory, null),
					class_7701.field_40183);
		}

		// The payload is an optional byte array encoded with the codec built from
		// class_9135.field_48987; an empty optional gives the factory null, while present bytes
		// are re-wrapped by buffer.
		class_3917<T> menuType = (class_3917<T>) new ExtendedScreenHandlerType<T, Optional<byte[]>>(
				(identifier, inventory, extraData) -> factory.create(identifier, inventory,
						extraData.map(data -> buffer(inventory, data)).orElse(null)),
				class_9135.method_56382(class_9135.field_48987));
		// Kept by identity, so only this exact instance counts for isExtendedType; the
		// synchronized wrapper lets add and contains be called from several threads.
		EXTENDED_TYPES.add(menuType);
		return menuType;
	}

	private static class_9129 buffer(class_1661 inventory, byte[] data) {
		// Unpooled.wrappedBuffer wraps the array without copying; the method_56673 value comes
		// from the inventory's field_7546, the same kind of value openMenu pairs with its buffer.
		return new class_9129(Unpooled.wrappedBuffer(data), inventory.field_7546.method_56673());
	}

	/// Whether the menu type was created through [#createMenuType(IContainerFactory, boolean)] with extra data.
	public static boolean isExtendedType(class_3917<?> menuType) {
		return EXTENDED_TYPES.contains(menuType);
	}

	/// Wraps a menu provider as an {@link ExtendedScreenHandlerFactory}.
	public static class_3908 withoutExtraData(class_3908 menuProvider) {
		// An empty optional makes an extended type's factory pass null as the extra-data buffer.
		return withData(menuProvider, Optional.empty());
	}

	private static class_3908 withData(class_3908 menuProvider, Optional<byte[]> data) {
		// Every method except getScreenOpeningData forwards to the wrapped provider, so title,
		// menu creation and close behaviour stay those of menuProvider.
		return new ExtendedScreenHandlerFactory<Optional<byte[]>>() {
			@Override
			public Optional<byte[]> getScreenOpeningData(class_3222 player) {
				return data;
			}

			@Override
			public class_2561 method_5476() {
				return menuProvider.method_5476();
			}

			@Override
			public @Nullable class_1703 createMenu(int containerId, class_1661 inventory, class_1657 player) {
				return menuProvider.createMenu(containerId, inventory, player);
			}

			@Override
			public boolean shouldCloseCurrentScreen() {
				return menuProvider.shouldCloseCurrentScreen();
			}
		};
	}

	@Override
	public OptionalInt openMenu(class_3222 player, class_3908 menuProvider, Consumer<class_9129> extraDataWriter) {
		// A fresh unpooled buffer paired with the player's method_56673 value, matching what
		// buffer builds when the bytes are read back.
		var buf = new class_9129(Unpooled.buffer(), player.method_56673());
		byte[] data;
		try {
			extraDataWriter.accept(buf);
			// Only the bytes the writer produced are copied; a writer that writes nothing gives an
			// empty array, which is still a present optional, so the factory gets an empty buffer
			// rather than null.
			data = new byte[buf.readableBytes()];
			buf.method_52979(data);
		} finally {
			// Released in finally so the buffer is freed even when the writer throws; the copied
			// array outlives it.
			buf.release();
		}
		return player.method_17355(withData(menuProvider, Optional.of(data)));
	}

	@Override
	public OptionalInt openMenu(class_3222 player, class_3908 menuProvider, class_2338 pos) {
		// The only extra data is the position, written with method_10807.
		return openMenu(player, menuProvider, buf -> buf.method_10807(pos));
	}

	// --- Modifiable biomes ---

	@Override
	public ModifiableBiomeInfo.BiomeInfo biomeInfo(class_1959 biome) {
		// Climate settings stay an untyped Object read by reflection; the other three values come
		// from the biome's own methods.
		return new ModifiableBiomeInfo.BiomeInfo(climateSettings(biome),
				biome.method_24377(), biome.method_30970(), biome.method_30966());
	}

	private static Object climateSettings(class_1959 biome) {
		try {
			// The static is read once into a local; if two threads race, each finds an equivalent
			// field, so the lookup merely repeats.
			var field = climateSettings;
			if (field == null) {
				field = climateField();
				// Made accessible before it is cached, so any cached field can be read directly.
				field.setAccessible(true);
				climateSettings = field;
			}
			return field.get(biome);
		} catch (ReflectiveOperationException e) {
			// A missing or unreadable field becomes an unchecked error, so no biome info can be
			// built.
			throw new IllegalStateException("Cannot read the climate settings of " + biome, e);
		}
	}

	/// Finds the biome's instance field holding a nested four-component record whose third component is a
	/// temperature modifier.
	private static Field climateField() throws NoSuchFieldException {
		// The first field passing every check wins; when none does, the NoSuchFieldException
		// reaches climateSettings and becomes an IllegalStateException.
		for (var field : class_1959.class.getDeclaredFields()) {
			var type = field.getType();
			if (Modifier.isStatic(field.getModifiers()) || !type.isRecord()
					|| type.getEnclosingClass() != class_1959.class) {
				continue;
			}
			var parts = type.getRecordComponents();
			if (parts.length == 4 && parts[2].getType() == class_1959.class_5484.class) {
				return field;
			}
		}
		throw new NoSuchFieldException("climate settings of " + class_1959.class.getName());
	}

	@Override
	public void setModifiedBiomeInfo(class_1959 biome, ModifiableBiomeInfo.BiomeInfo info) {
	}

	// --- Entity attributes ---

	@Override
	public class_6880<class_1320> swimSpeedAttribute() {
		// Both holders come from FabricAttributes, which FabricServerSetup.install bootstraps
		// right after installing these hooks.
		return FabricAttributes.SWIM_SPEED;
	}

	@Override
	public class_6880<class_1320> creativeFlightAttribute() {
		return FabricAttributes.CREATIVE_FLIGHT;
	}
}
