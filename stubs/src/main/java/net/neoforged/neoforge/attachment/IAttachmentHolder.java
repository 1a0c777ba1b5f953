// Stand-in for NeoForge's IAttachmentHolder: data attachments of an entity (or other holder), kept per holder.
package net.neoforged.neoforge.attachment;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public interface IAttachmentHolder {
    /** Per-holder attachment maps; weak keys, so holders are not kept alive by their data. */
    Map<IAttachmentHolder, Map<AttachmentType<?>, Object>> DATA = Collections.synchronizedMap(new WeakHashMap<>());

    private Map<AttachmentType<?>, Object> attachments() {
        return DATA.computeIfAbsent(this, holder -> new IdentityHashMap<>());
    }

    default boolean hasData(AttachmentType<?> type) {
        Map<AttachmentType<?>, Object> map = DATA.get(this);
        return map != null && map.containsKey(type);
    }

    /** The value, created from the type's default (and stored) when absent. */
    @SuppressWarnings("unchecked")
    default <T> T getData(AttachmentType<T> type) {
        Map<AttachmentType<?>, Object> map = attachments();
        Object value = map.get(type);
        if (value == null) {
            value = type.createDefault(this);
            map.put(type, value);
        }
        return (T) value;
    }

    /** Stores the value; returns the previous one, or null. */
    @SuppressWarnings("unchecked")
    default <T> T setData(AttachmentType<T> type, T data) {
        T old = (T) attachments().put(type, data);
        // NeoForge syncs a synced type's new value at once.
        if (type.syncHandler() != null) syncData(type);
        return old;
    }

    @SuppressWarnings("unchecked")
    default <T> T removeData(AttachmentType<T> type) {
        Map<AttachmentType<?>, Object> map = DATA.get(this);
        return map == null ? null : (T) map.remove(type);
    }

    /** Sends the value to the players that should see it (through the sync hook the host installs). */
    default void syncData(AttachmentType<?> type) {
        if (type.syncHandler() != null) {
            AttachmentType.SYNC.accept(this, type);
        }
    }
}
