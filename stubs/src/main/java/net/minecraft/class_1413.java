// Stand-in for Minecraft's Sensing (class_1413): only what this mod calls.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

/** Caches line-of-sight checks of a mob for one tick. */
public class class_1413 {
    private final class_1308 mob;
    private final Set<class_1297> seen = new HashSet<>();
    private final Set<class_1297> unseen = new HashSet<>();

    public class_1413(class_1308 mob) {
        this.mob = mob;
    }

    /** tick */
    public void method_6371() {
        this.seen.clear();
        this.unseen.clear();
    }

    /** hasLineOfSight */
    public boolean method_6369(class_1297 entity) {
        if (this.seen.contains(entity)) {
            return true;
        }
        if (this.unseen.contains(entity)) {
            return false;
        }
        boolean visible = this.mob.method_6057(entity);
        (visible ? this.seen : this.unseen).add(entity);
        return visible;
    }
}
