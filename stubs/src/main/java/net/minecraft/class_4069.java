// Stand-in for Minecraft's ParentElement / ContainerEventHandler (class_4069): routes input to the children.
package net.minecraft;

import java.util.List;

public interface class_4069 extends class_364 {
    List<? extends class_364> method_25396();

    boolean method_25397();

    void method_25398(boolean dragging);

    class_364 method_25399();

    void method_25395(class_364 focused);

    @Override
    default boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : List.copyOf(method_25396())) {
            if (child.method_25402(mouseX, mouseY, button)) {
                method_25395(child);
                if (button == 0) method_25398(true);
                return true;
            }
        }
        return false;
    }

    @Override
    default boolean method_25406(double mouseX, double mouseY, int button) {
        method_25398(false);
        class_364 focused = method_25399();
        return focused != null && focused.method_25406(mouseX, mouseY, button);
    }

    @Override
    default boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        class_364 focused = method_25399();
        return focused != null && method_25397() && button == 0 && focused.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    default boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Each hovered child in turn may take the scroll in this stub, unlike the game, which
        // offers it only to the first child under the mouse.
        for (class_364 child : List.copyOf(method_25396())) {
            if (child.method_25405(mouseX, mouseY) && child.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount)) return true;
        }
        return false;
    }

    @Override
    default boolean method_25404(int keyCode, int scanCode, int modifiers) {
        class_364 focused = method_25399();
        return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    default boolean method_16803(int keyCode, int scanCode, int modifiers) {
        class_364 focused = method_25399();
        return focused != null && focused.method_16803(keyCode, scanCode, modifiers);
    }

    @Override
    default boolean method_25400(char chr, int modifiers) {
        class_364 focused = method_25399();
        return focused != null && focused.method_25400(chr, modifiers);
    }
}
