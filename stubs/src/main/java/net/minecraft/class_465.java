// Stand-in for Minecraft's HandledScreen / AbstractContainerScreen (class_465): a screen over a menu; layout fields as in
// the game, drawing does nothing.
package net.minecraft;

/**
 * Slot clicks and dragging are not handled, and only Escape closes the screen; Minecraft's screen
 * also moves items on click and closes on the inventory key.
 */
public abstract class class_465<T extends class_1703> extends class_437 implements class_3936<T> {
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected final T field_2797;
    protected final class_2561 field_29347;
    protected class_1735 field_2787;
    protected int field_2776;
    protected int field_2800;
    protected int field_25267;
    protected int field_25268;
    protected int field_25269;
    protected int field_25270;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_29347 = class_2561.method_43471("container.inventory");
        this.field_25267 = 8;
        this.field_25268 = 6;
        this.field_25269 = 8;
        this.field_25270 = this.field_2779 - 94;
    }

    @Override
    protected void method_25426() {
        this.field_2776 = (this.field_22789 - this.field_2792) / 2;
        this.field_2800 = (this.field_22790 - this.field_2779) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        method_2389(context, delta, mouseX, mouseY);
        context.method_51448().method_22903();
        context.method_51448().method_46416(field_2776, field_2800, 0.0F);
        method_2388(context, mouseX, mouseY);
        context.method_51448().method_22909();
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(field_22793, field_22785, field_25267, field_25268, 4210752, false);
        context.method_51439(field_22793, field_29347, field_25269, field_25270, 4210752, false);
    }

    protected void method_2380(class_332 context, int x, int y) {
    }

    @Override
    public T method_17577() {
        return field_2797;
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25432() {
        if (field_22787 != null && field_22787.field_1724 != null) {
            field_2797.method_7595(field_22787.field_1724);
        }
    }

    @Override
    public void method_25419() {
        if (field_22787 != null && field_22787.field_1724 != null) {
            field_22787.field_1724.method_7346();
        }
        super.method_25419();
    }
}
