/*
 * Gathers the lock and open rules that lockable machine block entities delegate to. canOpen
 * decides access from spectator status and the container's lock key. createMenu uses the
 * container's own access check to either build a menu through a caller-supplied factory or refuse.
 * sendLockedNotifications shows the refusal to the player and plays a sound.
 */
package net.valronia.theabyss.block.entity;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2621;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.valronia.theabyss.mixin.accessor.BaseContainerBlockEntityAccessor;

import org.jspecify.annotations.Nullable;

/** Shared open/lock logic for Abyss machine block entities. */
public final class AbyssContainerLock {
    private AbyssContainerLock() {}

    /**
     * A spectator passes the second clause outright but fails the first whenever method_54869
     * returns non-null. A non-spectator skips the first clause and must hold a main-hand item that
     * the lock key accepts.
     */
    public static boolean canOpen(class_2621 container, class_1657 player) {
        return (container.method_54869() == null || !player.method_7325())
                && (player.method_7325()
                        || ((BaseContainerBlockEntityAccessor) container).theabyss$getLockKey()
                                .method_5472(player.method_6047()));
    }

    @Nullable
    public static class_1703 createMenu(class_2621 container, int containerId,
            class_1661 inventory, class_1657 player, MenuFactory factory) {
        // SomniumInfuserBlockEntity routes method_17489 back to canOpen. method_54873 runs for the
        // opening player before the factory builds the menu.
        if (container.method_17489(player)) {
            container.method_54873(inventory.field_7546);
            return factory.create(containerId, inventory);
        }
        // Spectators get no message or sound on refusal. A null return means no menu opens.
        if (!player.method_7325())
            sendLockedNotifications(class_243.method_24953(container.method_11016()), player, container.method_5476());
        return null;
    }

    public static void sendLockedNotifications(class_243 pos, class_1657 player, class_2561 displayName) {
        class_1937 level = player.method_37908();
        player.method_7353(class_2561.method_43469("container.isLocked", new Object[]{displayName}), true);
        // The message is sent on both sides, but the sound plays only when the level is not
        // client-side, at the position the caller passes.
        if (!level.method_8608())
            level.method_43128(null, pos.method_10216(), pos.method_10214(), pos.method_10215(), class_3417.field_14731, class_3419.field_15245, 1.0F, 1.0F);
    }

    @FunctionalInterface
    public interface MenuFactory {
        class_1703 create(int containerId, class_1661 inventory);
    }
}
