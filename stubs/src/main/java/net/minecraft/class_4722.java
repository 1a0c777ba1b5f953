// Stand-in for Minecraft's TexturedRenderLayers / Sheets (class_4722): the sheet render layers and the sign textures.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_4722 {
    public static final class_2960 field_21708 = class_2960.method_60656("textures/atlas/signs.png");
    /**
     * Both sign maps start empty in this stub; Minecraft fills them with a sprite for each wood
     * type.
     */
    public static final Map<class_4719, class_4730> field_21712 = new HashMap<>();
    public static final Map<class_4719, class_4730> field_40515 = new HashMap<>();

    public static class_1921 method_24073() {
        return class_1921.method_23576(class_1059.field_5275);
    }

    public static class_1921 method_24074() {
        return class_1921.method_23578(class_1059.field_5275);
    }

    public static class_1921 method_29382() {
        return class_1921.method_29379(class_1059.field_5275);
    }

    public static class_1921 method_24076() {
        return class_1921.method_29379(class_1059.field_5275);
    }
}
