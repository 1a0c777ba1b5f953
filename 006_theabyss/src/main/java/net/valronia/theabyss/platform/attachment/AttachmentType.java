/*
 * Loader-neutral clone of NeoForge's AttachmentType: a default-value factory plus optional
 * persistence (a map codec written into the holder's data, skipped when shouldSerialize says so),
 * copy-on-death and client sync. The loader code (FabricAttachments / NeoForgeAttachments) reads
 * these settings through the accessors.
 */
package net.valronia.theabyss.platform.attachment;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import java.util.function.BiPredicate;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_3222;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.valronia.theabyss.compat.ValueInput;
import net.valronia.theabyss.compat.ValueOutput;
import org.jspecify.annotations.Nullable;

/**
 * Once built, the type is immutable. The constructor copies each setting from the Builder, so
 * later calls on the same builder change only types built after them.
 */
public final class AttachmentType<T> {
	/**
	 * The factory receives the holder, so a default can depend on it. The Supplier overload wraps
	 * its supplier in a function that ignores the holder.
	 */
	private final Function<IAttachmentHolder, T> defaultValue;
	/**
	 * Stays null unless serialize was called on the builder before build.
	 */
	private final @Nullable Serializer<T> serializer;
	private final boolean copyOnDeath;
	/**
	 * Stays null unless one of the sync overloads was called on the builder before build.
	 */
	private final @Nullable AttachmentSyncHandler<T> syncHandler;

	private AttachmentType(Builder<T> builder) {
		this.defaultValue = builder.defaultValue;
		this.serializer = builder.serializer;
		this.copyOnDeath = builder.copyOnDeath;
		this.syncHandler = builder.syncHandler;
	}

	public static <T> Builder<T> builder(Supplier<T> defaultValue) {
		return new Builder<>(holder -> defaultValue.get());
	}

	public static <T> Builder<T> builder(Function<IAttachmentHolder, T> defaultValue) {
		return new Builder<>(defaultValue);
	}

	/**
	 * Runs the factory afresh on every call. A factory returning a new object gives each holder
	 * its own value; one returning a shared instance gives every holder the same object.
	 */
	public T createDefault(IAttachmentHolder holder) {
		return defaultValue.apply(holder);
	}

	public @Nullable Serializer<T> serializer() {
		return serializer;
	}

	public boolean copyOnDeath() {
		return copyOnDeath;
	}

	public @Nullable AttachmentSyncHandler<T> syncHandler() {
		return syncHandler;
	}

	/** Reads and writes an attachment value in the holder's saved data. */
	public interface Serializer<T> {
		T read(IAttachmentHolder holder, ValueInput input);

		/** Writes the value; false means nothing worth keeping was written. */
		boolean write(T value, ValueOutput output);
	}

	public static final class Builder<T> {
		private final Function<IAttachmentHolder, T> defaultValue;
		private @Nullable Serializer<T> serializer;
		private boolean copyOnDeath;
		private @Nullable AttachmentSyncHandler<T> syncHandler;

		private Builder(Function<IAttachmentHolder, T> defaultValue) {
			this.defaultValue = defaultValue;
		}

		/**
		 * Uses a predicate that accepts every value, so write returns false only when encoding
		 * fails.
		 */
		public Builder<T> serialize(MapCodec<T> codec) {
			return serialize(codec, value -> true);
		}

		/** Persists the value as the codec's fields; a value failing shouldSerialize is not written. */
		public Builder<T> serialize(MapCodec<T> codec, Predicate<? super T> shouldSerialize) {
			// A second serialize call replaces the first serializer; only the last one is kept.
			this.serializer = new Serializer<>() {
				@Override
				public T read(IAttachmentHolder holder, ValueInput input) {
					// Reads the input tag as a map of fields. If that fails, or the codec cannot
					// decode the map, result() is empty and the default factory supplies the value
					// instead of an error.
					DataResult<MapLike<class_2520>> fields = class_2509.field_11560.getMap(input.tag());
					return fields.flatMap(map -> codec.decode(class_2509.field_11560, map)).result()
							.orElseGet(() -> defaultValue.apply(holder));
				}

				@Override
				public boolean write(T value, ValueOutput output) {
					// A value the predicate rejects writes nothing and reports false.
					if (!shouldSerialize.test(value))
						return false;
					class_2487 tag = output.tag();
					// Encodes into a fresh map builder built on the ops' empty value. Each
					// produced key is then copied into the output tag, so the fields sit directly
					// in the holder's tag rather than under a nested key. On encode failure
					// nothing is copied and false is returned.
					return codec.encode(value, class_2509.field_11560, class_2509.field_11560.mapBuilder()).build(class_2509.field_11560.empty()).result().map(map -> {
						class_2487 encoded = (class_2487) map;
						encoded.method_10541().forEach(key -> tag.method_10566(key, encoded.method_10580(key)));
						return true;
					}).orElse(false);
				}
			};
			return this;
		}

		public Builder<T> copyOnDeath() {
			this.copyOnDeath = true;
			return this;
		}

		/**
		 * A later sync call replaces the handler set by an earlier one.
		 */
		public Builder<T> sync(AttachmentSyncHandler<T> handler) {
			this.syncHandler = handler;
			return this;
		}

		/**
		 * The predicate accepts every holder and player pair, so the value is sent to every
		 * player.
		 */
		public Builder<T> sync(class_9139<? super class_9129, T> streamCodec) {
			return sync((holder, to) -> true, streamCodec);
		}

		/** Syncs with the stream codec to every player the predicate accepts. */
		public Builder<T> sync(BiPredicate<IAttachmentHolder, class_3222> sendTo, class_9139<? super class_9129, T> streamCodec) {
			// The adapter ignores initialSync, so the first sync and later ones encode the same
			// way. read ignores previous and decodes a fresh value every time.
			return sync(new AttachmentSyncHandler<>() {
				@Override
				public boolean sendToPlayer(IAttachmentHolder holder, class_3222 to) {
					return sendTo.test(holder, to);
				}

				@Override
				public void write(class_9129 buffer, T attachment, boolean initialSync) {
					streamCodec.encode(buffer, attachment);
				}

				@Override
				public T read(IAttachmentHolder holder, class_9129 buffer, @Nullable T previous) {
					return streamCodec.decode(buffer);
				}
			});
		}

		/**
		 * Can be called more than once; each call makes a new type from the builder's current
		 * settings.
		 */
		public AttachmentType<T> build() {
			return new AttachmentType<>(this);
		}
	}
}
