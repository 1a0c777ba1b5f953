// Stand-in for Minecraft's Ghast (class_1571): only what this mod calls.
package net.minecraft;

public class class_1571 extends class_1308 implements class_1569 {
    private int explosionPower = 1;

    public class_1571(class_1299<? extends class_1571> type, class_1937 level) {
        super(type, level);
    }

    /** getFireballStrength */
    public int method_7049() {
        return explosionPower;
    }
}
