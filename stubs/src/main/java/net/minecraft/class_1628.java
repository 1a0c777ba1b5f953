// Stand-in for Minecraft's Spider (class_1628): only what this mod calls.
package net.minecraft;

/** A wall-climbing monster. */
public class class_1628 extends class_1588 {
    /**
     * The climbing flag is a plain field in this stub, while Minecraft keeps it in the spider's
     * entity data, which is synced to clients.
     */
    private boolean climbing;

    public class_1628(class_1299<? extends class_1628> type, class_1937 level) {
        super(type, level);
    }

    /** isClimbing */
    public boolean method_7167() {
        return this.climbing;
    }

    /** setClimbing */
    public void method_7166(boolean climbing) {
        this.climbing = climbing;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().method_8608()) {
            this.method_7166(this.field_5976);
        }
    }

    /** createAttributes */
    public static class_5132.class_5133 method_26923() {
        return class_1588.method_26918().method_26868(class_5134.field_23716, 16.0).method_26868(class_5134.field_23719, 0.3F);
    }
}
