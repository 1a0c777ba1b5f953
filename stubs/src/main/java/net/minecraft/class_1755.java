// Stand-in for Minecraft's BucketItem (class_1755): only what this mod calls.
package net.minecraft;

/** A bucket that holds one fluid. */
public class class_1755 extends class_1792 {
    protected final class_3611 field_7905;

    public class_1755(class_3611 content, class_1792.class_1793 properties) {
        super(properties);
        this.field_7905 = content;
    }

    public class_3611 method_7731() {
        return field_7905;
    }
}
