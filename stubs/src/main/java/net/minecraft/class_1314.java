// Stand-in for Minecraft's PathfinderMob (class_1314): only what this mod calls.
package net.minecraft;

/** A mob that paths toward walk targets. */
public abstract class class_1314 extends class_1308 {
    protected class_1314(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);
    }

    /** getWalkTargetValue */
    public float method_6149(class_2338 pos, class_4538 level) {
        return 0.0F;
    }

    /** getWalkTargetValue at a position of this mob's level */
    public float method_6144(class_2338 pos) {
        return this.method_6149(pos, this.method_37908());
    }

    /** isPathFinding */
    public boolean method_6150() {
        return !this.method_5942().method_6357();
    }
}
