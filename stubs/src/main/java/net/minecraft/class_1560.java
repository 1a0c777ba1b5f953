// Stand-in for Minecraft's EnderMan (class_1560): only what this mod calls.
package net.minecraft;

/** A monster that teleports away from projectiles and, sometimes, after being hurt. */
public class class_1560 extends class_1588 {
    public class_1560(class_1299<? extends class_1560> type, class_1937 level) {
        super(type, level);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (this.method_5679(source)) {
            return false;
        }
        if (source.method_48789(class_8103.field_42247)) {
            for (int i = 0; i < 64; i++) {
                if (this.method_7029()) {
                    return false;
                }
            }
            return false;
        }
        boolean hurt = super.method_5643(source, amount);
        // The real enderman teleports after a hit only when no living entity caused it; this stub
        // teleports nine times in ten after any damage.
        if (hurt && !this.method_37908().method_8608() && this.field_5974.method_43048(10) != 0) {
            this.method_7029();
        }
        return hurt;
    }

    /** teleport: to a random spot within 32 blocks. */
    protected boolean method_7029() {
        if (this.method_37908().method_8608() || !this.method_5805()) {
            return false;
        }
        double x = this.method_23317() + (this.field_5974.method_43058() - 0.5) * 64.0;
        double y = this.method_23318() + (this.field_5974.method_43048(64) - 32);
        double z = this.method_23321() + (this.field_5974.method_43058() - 0.5) * 64.0;
        return this.method_7024(x, y, z);
    }

    /** teleport(x, y, z) */
    protected boolean method_7024(double x, double y, double z) {
        return this.method_6082(x, y, z, true);
    }

    /** createAttributes */
    public static class_5132.class_5133 method_26919() {
        return class_1588.method_26918().method_26868(class_5134.field_23716, 40.0).method_26868(class_5134.field_23719, 0.3F)
                .method_26868(class_5134.field_23721, 7.0).method_26868(class_5134.field_23717, 64.0);
    }
}
