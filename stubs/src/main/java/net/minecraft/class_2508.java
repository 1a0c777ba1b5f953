// Stand-in for Minecraft's StandingSignBlock (class_2508): only what this mod calls.
package net.minecraft;

/** A sign of one wood type, standing on the ground. */
public class class_2508 extends class_2248 {
    private final class_4719 type;

    public class_2508(class_4719 type, class_4970.class_2251 properties) {
        super(properties);
        this.type = type;
    }

    public class_4719 method_24025() {
        return type;
    }
}
