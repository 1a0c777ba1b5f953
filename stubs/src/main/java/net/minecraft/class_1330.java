// Stand-in for Minecraft's BodyControl (class_1330): only what this mod calls.
package net.minecraft;

/** Keeps a mob's body yaw near its head yaw. */
public class class_1330 {
    private final class_1308 mob;

    public class_1330(class_1308 mob) {
        this.mob = mob;
    }

    /** clientTick */
    public void method_6224() {
        this.mob.field_6283 = class_1335.rotlerp(this.mob.field_6283, this.mob.field_6241, this.mob.method_5986());
    }
}
