/*
 * Static helpers that take a Supplier of an AttachmentType and forward to the installed Platform.
 * Each call resolves the supplier and calls Platform.get afresh, caching nothing, so both must be
 * usable at the moment of the call.
 */
package net.valronia.theabyss.platform.attachment;

import java.util.function.Supplier;

import net.minecraft.class_1297;
import net.valronia.theabyss.platform.Platform;

import org.jspecify.annotations.Nullable;

/**
 * Loader-neutral convenience accessors resolving a lazy {@link AttachmentType} supplier before
 * delegating to {@link Platform}.
 */
public final class Attachments {

    private Attachments() {}

    /**
     * Returns the data carried by the attachment, resolving {@code type} first.
     */
    public static <T> T getData(class_1297 holder, Supplier<AttachmentType<T>> type) {
        // Platform.get is the receiver and is evaluated before type.get, so a missing platform
        // throws IllegalStateException before the supplier is ever called.
        return Platform.get().getData(holder, type.get());
    }

    /**
     * Sets the data for the attachment, resolving {@code type} first.
     */
    public static <T> @Nullable T setData(class_1297 holder, Supplier<AttachmentType<T>> type, T data) {
        // Passes through the platform's return value unchanged, and that value may be null.
        return Platform.get().setData(holder, type.get(), data);
    }

    /**
     * Returns whether the holder has data set for the attachment type.
     */
    public static boolean hasData(class_1297 holder, Supplier<? extends AttachmentType<?>> type) {
        return Platform.get().hasData(holder, type.get());
    }

    /**
     * Syncs the attachment's data for the holder.
     */
    public static void syncData(class_1297 holder, Supplier<? extends AttachmentType<?>> type) {
        Platform.get().syncData(holder, type.get());
    }
}
