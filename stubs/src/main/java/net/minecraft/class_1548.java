// Stand-in for Minecraft's Creeper (class_1548): only what this mod calls.
package net.minecraft;

/** A monster that swells up and explodes near its target. */
public class class_1548 extends class_1588 {
    private int swell;
    private int swellDir = -1;
    private int maxSwell = 30;
    private int explosionRadius = 3;

    public class_1548(class_1299<? extends class_1548> type, class_1937 level) {
        super(type, level);
    }

    /** getSwellDir */
    public int method_7007() {
        return this.swellDir;
    }

    /** setSwellDir */
    public void method_7005(int dir) {
        this.swellDir = dir;
    }

    @Override
    public void method_5773() {
        if (this.method_5805() && !this.method_37908().method_8608()) {
            class_1309 target = this.method_5968();
            // The real creeper's swelling is driven by its swell goal and continues once ignited;
            // here it swells only within three blocks of its target, and ignition changes nothing.
            this.method_7005(target != null && this.method_5858(target) < 9.0 ? 1 : -1);
            this.swell = Math.max(0, this.swell + this.swellDir);
            if (this.swell >= this.maxSwell) {
                this.swell = this.maxSwell;
                this.explodeCreeper();
            }
        }
        super.method_5773();
    }

    private void explodeCreeper() {
        this.method_37908().method_8437(this, this.method_23317(), this.method_23318(), this.method_23321(), this.explosionRadius, class_1937.class_7867.field_40890);
        this.method_31472();
    }

    /** createAttributes */
    public static class_5132.class_5133 method_26908() {
        return class_1588.method_26918().method_26868(class_5134.field_23719, 0.25);
    }
    private boolean ignited;
    /** ignite */
    public void method_7004() { ignited = true; }
    /** isIgnited */
    public boolean method_7230() { return ignited; }
}
