// Stand-in for Minecraft's Mouse / MouseHandler (class_312): cursor position and lock state in fields.
package net.minecraft;

public class class_312 {
    private final class_310 client;
    private double x;
    private double y;
    private boolean locked;

    public class_312(class_310 client) {
        this.client = client;
    }

    public double method_1603() {
        return x;
    }

    public double method_1604() {
        return y;
    }

    public void setPosition(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public boolean method_1613() {
        return locked;
    }

    /**
     * Only sets the flag, whereas Minecraft's mouse handler also grabs the window's cursor.
     */
    public void method_1612() {
        locked = true;
    }

    public void method_1610() {
        locked = false;
    }
}
