// Stand-in for Minecraft's FluidState (class_3610): only what this mod calls.
package net.minecraft;

import java.util.Map;

import org.jspecify.annotations.Nullable;

public class class_3610 extends class_2688<class_3611, class_3610> {
    public class_3610(class_3611 owner, Map<class_2769<?>, Comparable<?>> values) {
        super(owner, values);
    }

    public class_3611 method_15772() { return field_24739; }

    /**
     * Tests identity with field_15906 instead of asking the fluid as Minecraft does, so it stays
     * correct even though method_15794 answers false for the empty fluid here.
     */
    public boolean method_15769() { return field_24739 == class_3612.field_15906; }

    public boolean method_15771() { return field_24739.method_15793(this); }

    public int method_15761() { return field_24739.method_15779(this); }

    public float method_15763(class_1922 level, class_2338 pos) { return field_24739.method_15788(this, level, pos); }

    public float method_20785() { return field_24739.method_20784(this); }

    public class_243 method_15758(class_1922 level, class_2338 pos) { return field_24739.method_15782(level, pos, this); }

    public boolean method_15767(class_6862<class_3611> tag) { return field_24739.method_15791(tag); }

    public boolean method_39360(class_3611 fluid) { return field_24739 == fluid; }

    public boolean method_33659(class_3611 fluid) { return field_24739 == fluid && method_15771(); }

    public class_2680 method_15759() { return field_24739.method_15790(this); }

    public float method_15760() { return field_24739.method_15784(); }

    public @Nullable class_2394 method_15766() { return field_24739.method_15787(); }

    public void method_15768(class_1937 level, class_2338 pos, class_5819 random) { field_24739.method_15776(level, pos, this, random); }

    /** Scheduled fluid tick. */
    public void method_15770(class_1937 level, class_2338 pos) { field_24739.method_15778(level, pos, this); }

    public class_265 method_17776(class_1922 level, class_2338 pos) { return field_24739.method_17775(this, level, pos); }
}
