// Stand-in for NeoForge's AttachmentSyncHandler: writes an attachment for a player and reads it back on the client.
package net.neoforged.neoforge.attachment;

import net.minecraft.class_3222;
import net.minecraft.class_9129;

public interface AttachmentSyncHandler<T> {
    void write(class_9129 buf, T attachment, boolean initialSync);

    T read(IAttachmentHolder holder, class_9129 buf, T previousValue);

    default boolean sendToPlayer(IAttachmentHolder holder, class_3222 to) {
        return true;
    }
}
