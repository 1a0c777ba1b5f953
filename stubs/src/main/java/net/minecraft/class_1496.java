// Stand-in for Minecraft's AbstractHorse / AbstractHorseEntity (class_1496): only what this mod calls.
package net.minecraft;

public abstract class class_1496 extends class_1429 {
    private boolean tame;

    protected class_1496(class_1299<? extends class_1496> type, class_1937 level) {
        super(type, level);
    }

    /** isTame */
    public boolean method_6727() {
        return tame;
    }

    /** setTame */
    public void method_6766(boolean tame) {
        this.tame = tame;
    }
}
