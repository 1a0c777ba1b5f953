// Stand-in for Minecraft's BlockModels / BlockModelShaper (class_773): model ids of block states and their particle
// sprites.
package net.minecraft;

public class class_773 {
    public static class_1091 method_3340(class_2680 state) {
        return new class_1091(class_7923.field_41175.method_10221(state.method_26204()), state.toString());
    }

    public class_1058 method_3339(class_2680 state) {
        return new class_1058(class_1059.field_5275, class_7923.field_41175.method_10221(state.method_26204()));
    }
}
