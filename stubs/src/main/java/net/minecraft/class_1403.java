// Stand-in for Minecraft's OwnerHurtByTargetGoal (class_1403): only what this mod calls.
package net.minecraft;

import java.util.EnumSet;

/** A tamed animal targets whoever last hurt its owner. */
public class class_1403 extends class_1405 {
    private final class_1321 tameAnimal;
    private class_1309 ownerLastHurtBy;
    private int timestamp;

    public class_1403(class_1321 tameAnimal) {
        super(tameAnimal, false);
        this.tameAnimal = tameAnimal;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18408));
    }

    @Override
    public boolean method_6264() {
        if (!this.tameAnimal.method_6181() || this.tameAnimal.method_24345()) {
            return false;
        }
        class_1309 owner = this.tameAnimal.method_35057();
        if (owner == null) {
            return false;
        }
        this.ownerLastHurtBy = owner.method_6065();
        // Unlike Minecraft, the tamed animal is not asked whether it wants to attack this attacker
        // given its owner.
        return owner.method_6117() != this.timestamp && this.method_6328(this.ownerLastHurtBy);
    }

    @Override
    public void method_6269() {
        this.field_6660.method_5980(this.ownerLastHurtBy);
        class_1309 owner = this.tameAnimal.method_35057();
        if (owner != null) {
            this.timestamp = owner.method_6117();
        }
        super.method_6269();
    }
}
