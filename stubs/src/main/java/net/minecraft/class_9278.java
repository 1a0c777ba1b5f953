// Stand-in for Minecraft's ChargedProjectiles (class_9278): the projectiles a crossbow holds ready.
package net.minecraft;

import java.util.List;

public record class_9278(List<class_1799> projectiles) {
    /** No projectile loaded. */
    public static final class_9278 field_49300 = new class_9278(List.of());

    /** isEmpty */
    public boolean method_57442() {
        return projectiles.isEmpty();
    }
}
