/*
 * Saves an entity's extra compound tag under the NeoForgeData key and restores it on load, and
 * carries the PlayerPersisted entry from one player to another.
 */
package net.valronia.theabyss.fabric.entity;

import net.minecraft.class_1297;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

public final class FabricPersistentData {
    public static final String KEY = "NeoForgeData";
    public static final String PLAYER_PERSISTED = "PlayerPersisted";

    private FabricPersistentData() {
    }

    public static class_2487 get(class_1297 entity) {
        return ((FabricPersistentDataHolder) entity).theabyss$persistentData();
    }

    /**
     * Nothing is written when the holder returns null, so entities without data add no key.
     */
    public static void save(class_1297 entity, class_2487 tag) {
        class_2487 data = ((FabricPersistentDataHolder) entity).theabyss$persistentDataOrNull();
        if (data != null) {
            tag.method_10566(KEY, data.method_10553());
        }
    }

    /**
     * A tag that lacks the key, or holds a non-compound under it, leaves the current data
     * untouched.
     */
    public static void load(class_1297 entity, class_2487 tag) {
        // 10 is the compound tag type id
        if (tag.method_10573(KEY, 10)) {
            ((FabricPersistentDataHolder) entity).theabyss$setPersistentData(tag.method_10562(KEY));
        }
    }

    /**
     * Only the PlayerPersisted entry moves; the old player's other keys stay behind.
     */
    public static void copyPlayerPersisted(class_3222 from, class_3222 to) {
        class_2487 old = get(from);
        if (old.method_10545(PLAYER_PERSISTED)) {
            get(to).method_10566(PLAYER_PERSISTED, old.method_10580(PLAYER_PERSISTED));
        }
    }
}
