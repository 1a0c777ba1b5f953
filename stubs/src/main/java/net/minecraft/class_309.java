// Stand-in for Minecraft's Keyboard / KeyboardHandler (class_309): the clipboard in a field.
package net.minecraft;

public class class_309 {
    private String clipboard = "";

    public void method_1455(String text) {
        this.clipboard = text;
    }

    public String method_1460() {
        return clipboard;
    }
}
