// Stand-in for Minecraft's JumpControl (class_1334): only what this mod calls.
package net.minecraft;

/** Books a jump that the mob performs on its next control tick. */
public class class_1334 {
    private final class_1308 mob;
    protected boolean jump;

    public class_1334(class_1308 mob) {
        this.mob = mob;
    }

    /** jump */
    public void method_6233() {
        this.jump = true;
    }

    /** tick */
    public void method_6234() {
        this.mob.method_6100(this.jump);
        this.jump = false;
    }
}
