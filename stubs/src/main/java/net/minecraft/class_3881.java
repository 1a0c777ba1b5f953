// Stand-in for Minecraft's ModelWithArms (class_3881): only what this mod calls.
package net.minecraft;

public interface class_3881 {
    void method_2803(class_1306 arm, class_4587 matrices);
}
