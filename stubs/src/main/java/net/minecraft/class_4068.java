// Stand-in for Minecraft's Drawable / Renderable (class_4068): only what this mod calls.
package net.minecraft;

public interface class_4068 {
    void method_25394(class_332 context, int mouseX, int mouseY, float delta);
}
