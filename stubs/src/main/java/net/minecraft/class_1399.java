// Stand-in for Minecraft's HurtByTargetGoal (class_1399): only what this mod calls.
package net.minecraft;

import java.util.EnumSet;

/** Targets whoever last hurt the mob (unless of an ignored class). */
public class class_1399 extends class_1405 {
    private final Class<?>[] toIgnoreDamage;
    private int timestamp;

    public class_1399(class_1314 mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18408));
    }

    @Override
    public boolean method_6264() {
        int stamp = this.field_6660.method_6117();
        class_1309 attacker = this.field_6660.method_6065();
        if (stamp == this.timestamp || attacker == null) {
            return false;
        }
        for (Class<?> ignored : this.toIgnoreDamage) {
            if (ignored.isAssignableFrom(attacker.getClass())) {
                return false;
            }
        }
        return this.method_6328(attacker);
    }

    @Override
    public void method_6269() {
        // Unlike Minecraft, where this goal can be set to call nearby mobs of the same kind onto
        // the attacker when it starts, this stub has no way to alert others.
        this.field_6660.method_5980(this.field_6660.method_6065());
        this.field_6664 = this.field_6660.method_5968();
        this.timestamp = this.field_6660.method_6117();
        super.method_6269();
    }

    @Override
    protected boolean method_6328(class_1309 target) {
        // Revenge ignores line of sight.
        return target != null && target != this.field_6660 && target.method_5805()
                && !(target instanceof class_1657 player && (player.method_7325() || player.method_7337()));
    }
}
