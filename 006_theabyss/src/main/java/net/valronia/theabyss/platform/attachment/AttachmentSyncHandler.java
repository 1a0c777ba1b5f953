/*
 * Contract for sending attachment values to clients. The sender asks sendToPlayer for each
 * recipient, write encodes the value, and on the receiving side read decodes it with the previous
 * value available.
 */
package net.valronia.theabyss.platform.attachment;

import net.minecraft.class_3222;
import net.minecraft.class_9129;

import org.jspecify.annotations.Nullable;

/**
 * Writes and reads an attachment value over the wire for syncing to clients.
 */
public interface AttachmentSyncHandler<T> {

    /**
     * Whether the attachment should be sent to {@code to}.
     */
    default boolean sendToPlayer(IAttachmentHolder holder, class_3222 to) {
        // By default every player receives the value; override this to filter recipients.
        return true;
    }

    /**
     * Writes the attachment value.
     */
    void write(class_9129 buffer, T attachment, boolean initialSync);

    /**
     * Reads the attachment value; {@code previous} is the current value, if any.
     */
    T read(IAttachmentHolder holder, class_9129 buffer, @Nullable T previous);
}
