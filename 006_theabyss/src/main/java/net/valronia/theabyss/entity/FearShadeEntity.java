/*
 * Defines a pathing mob that no damage call can hurt. Three boolean queries return false and the
 * despawn query returns true. Each client tick, it hands itself to an optional static Driver
 * before the inherited tick runs.
 */
package net.valronia.theabyss.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class FearShadeEntity extends class_1314 {
    public FearShadeEntity(final class_1299<FearShadeEntity> type, final class_1937 level) {
        super(type, level);
        this.method_5977(true);
        this.method_5875(true);
        this.method_5803(true);
    }

    /**
     * The driver field holds at most one implementation, shared by every instance.
     */
    public interface Driver {
        void drive(FearShadeEntity entity);
    }

    // Client-side hook run every tick, if one is set
    public static Driver driver;

    @Override
    public void method_5773() {
        // This runs only on the client and before super, so the hook sees each tick's state before
        // the inherited update.
        if (this.method_37908().method_8608() && driver != null) {
            driver.drive(this);
        }
        super.method_5773();
    }


    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Both branches return false, so no source or amount ever damages this entity on either
        // side.
        if (this.method_37908() instanceof class_3218) {
            return false;
        }
        return false;
    }

    @Override
    public boolean method_5863() {
        return false;
    }

    public boolean method_5810() {
        return false;
    }

    public boolean method_31746() {
        return false;
    }


    public boolean method_5974(double distanceToClosestPlayer) {
        // Always true, whatever the distance passed in.
        return true;
    }


    public static class_5132.class_5133 createAttributes() {
        // Only maximum health, 20, is set on the default mob attributes.
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 20);
    }
}
