// Stand-in for Minecraft's OwnableEntity (class_6025): only what this mod calls.
package net.minecraft;

import java.util.UUID;
import org.jspecify.annotations.Nullable;

/** An entity with an owner, looked up by UUID in its level. */
public interface class_6025 {
    /** getOwnerUUID */
    @Nullable UUID method_6139();

    /** level */
    class_1924 method_48926();

    /** getOwner: the owner if it is a living entity loaded in this level. */
    default @Nullable class_1309 method_35057() {
        UUID owner = this.method_6139();
        if (owner == null || !(this.method_48926() instanceof class_1937 level)) {
            return null;
        }
        for (class_1297 e : level.entities()) {
            if (e instanceof class_1309 living && owner.equals(e.method_5667())) {
                return living;
            }
        }
        return null;
    }
}
