// Stand-in for Minecraft's WorldBorder (class_2784): only what this mod calls.
package net.minecraft;

/** The square edge of the world, centred on the origin. */
public class class_2784 {
    private double centerX;
    private double centerZ;
    private double size = 5.9999968E7;

    /** getMinX */
    public double method_11976() {
        return this.centerX - this.size / 2.0;
    }

    /** getMaxX */
    public double method_11963() {
        return this.centerX + this.size / 2.0;
    }

    /** getMinZ */
    public double method_11958() {
        return this.centerZ - this.size / 2.0;
    }

    /** getMaxZ */
    public double method_11977() {
        return this.centerZ + this.size / 2.0;
    }

    /** setCenter */
    public void method_11978(double x, double z) {
        this.centerX = x;
        this.centerZ = z;
    }

    /** setSize */
    public void method_11969(double size) {
        this.size = size;
    }

    /** isWithinBounds(pos) */
    public boolean method_11952(class_2338 pos) {
        return pos.method_10263() + 1 > this.method_11976() && pos.method_10263() < this.method_11963()
                && pos.method_10260() + 1 > this.method_11958() && pos.method_10260() < this.method_11977();
    }
}
