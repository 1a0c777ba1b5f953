// Stand-in for Minecraft's WallSignBlock (class_2551): only what this mod calls.
package net.minecraft;

/** A sign of one wood type, on a wall. */
public class class_2551 extends class_2248 {
    private final class_4719 type;

    public class_2551(class_4719 type, class_4970.class_2251 properties) {
        super(properties);
        this.type = type;
    }

    public class_4719 method_24025() {
        return type;
    }
}
