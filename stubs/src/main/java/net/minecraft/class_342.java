// Stand-in for Minecraft's TextFieldWidget / EditBox (class_342): text, length limit, colour and change listener;
// typed characters are inserted at the end.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private int editableColor = 14737632;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
        this.textRenderer = textRenderer;
    }

    public void method_1863(Consumer<String> listener) {
        this.changedListener = listener;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) setTextInternal(text.substring(0, maxLength));
    }

    public void method_1852(String text) {
        setTextInternal(text.length() > maxLength ? text.substring(0, maxLength) : text);
    }

    public String method_1882() {
        return text;
    }

    public void method_1868(int color) {
        this.editableColor = color;
    }

    public int editableColor() {
        return editableColor;
    }

    private void setTextInternal(String text) {
        this.text = text;
        if (changedListener != null) changedListener.accept(text);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Only focus is checked, not whether the field is editable or visible as in Minecraft.
        if (!method_25370() || chr < 32 || chr == 127 || text.length() >= maxLength) return false;
        setTextInternal(text + chr);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Backspace drops the last character and ignores modifiers, while Minecraft deletes at the
        // cursor and removes a whole word with Ctrl.
        if (method_25370() && keyCode == 259 && !text.isEmpty()) {
            setTextInternal(text.substring(0, text.length() - 1));
            return true;
        }
        return false;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
    }
}
