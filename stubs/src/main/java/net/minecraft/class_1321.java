// Stand-in for Minecraft's TamableAnimal (class_1321): only what this mod calls.
package net.minecraft;

import java.util.UUID;
import org.jspecify.annotations.Nullable;

/** An animal a player can tame: it keeps its owner's UUID and can be ordered to sit. */
public abstract class class_1321 extends class_1429 implements class_6025 {
    private @Nullable UUID owner;
    private boolean tame;
    private boolean orderedToSit;
    private boolean inSittingPose;

    protected class_1321(class_1299<? extends class_1321> type, class_1937 level) {
        super(type, level);
    }

    @Override
    public class_1924 method_48926() {
        return this.method_37908();
    }

    /** isTame */
    public boolean method_6181() {
        return this.tame;
    }

    /** setTame(tame, applyTamingSideEffects) */
    public void method_6173(boolean tame, boolean applyTamingSideEffects) {
        this.tame = tame;
        if (applyTamingSideEffects) {
            this.method_6175();
        }
    }

    /** applyTamingSideEffects */
    protected void method_6175() {
    }

    /** tame: the player becomes the owner. */
    public void method_6170(class_1657 player) {
        this.method_6173(true, true);
        this.method_6174(player.method_5667());
    }

    @Override
    public @Nullable UUID method_6139() {
        return this.owner;
    }

    /** setOwnerUUID */
    public void method_6174(@Nullable UUID owner) {
        this.owner = owner;
    }

    /** isOwnedBy */
    public boolean method_6171(class_1309 entity) {
        return entity.method_5667().equals(this.owner);
    }

    /** isOrderedToSit */
    public boolean method_24345() {
        return this.orderedToSit;
    }

    /** setOrderedToSit */
    public void method_24346(boolean orderedToSit) {
        this.orderedToSit = orderedToSit;
    }

    /** isInSittingPose */
    public boolean method_6172() {
        return this.inSittingPose;
    }

    /** setInSittingPose */
    public void method_6179(boolean inSittingPose) {
        this.inSittingPose = inSittingPose;
    }
}
