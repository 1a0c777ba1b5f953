// Stand-in for Minecraft's CeilingHangingSignBlock (class_7713): only what this mod calls.
package net.minecraft;

/** A sign of one wood type, hanging from a ceiling. */
public class class_7713 extends class_2248 {
    private final class_4719 type;

    public class_7713(class_4719 type, class_4970.class_2251 properties) {
        super(properties);
        this.type = type;
    }

    public class_4719 method_24025() {
        return type;
    }
}
