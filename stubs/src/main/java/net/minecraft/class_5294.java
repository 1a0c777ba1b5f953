// Stand-in for Minecraft's DimensionEffects / DimensionSpecialEffects (class_5294): a dimension's sky settings and its
// fog hooks.
package net.minecraft;

public abstract class class_5294 {
    private final float cloudsHeight;
    private final boolean alternateSkyColor;
    private final class_5401 skyType;
    private final boolean brightenLighting;
    private final boolean darkened;

    public class_5294(float cloudsHeight, boolean alternateSkyColor, class_5401 skyType, boolean brightenLighting, boolean darkened) {
        this.cloudsHeight = cloudsHeight;
        this.alternateSkyColor = alternateSkyColor;
        this.skyType = skyType;
        this.brightenLighting = brightenLighting;
        this.darkened = darkened;
    }

    public abstract class_243 method_28112(class_243 color, float sunHeight);

    public abstract boolean method_28110(int camX, int camY);

    public float method_28108() {
        return cloudsHeight;
    }

    public boolean method_28111() {
        return alternateSkyColor;
    }

    public class_5401 method_29992() {
        return skyType;
    }

    public boolean method_29993() {
        return brightenLighting;
    }

    public boolean method_28114() {
        return darkened;
    }

    /** What kind of sky is drawn. */
    public enum class_5401 {
        field_25639, field_25640, field_25641
    }

    /** The plain overworld-like effects the stand-in's client levels use by default. */
    public static class class_5297 extends class_5294 {
        public class_5297() {
            super(192.0F, true, class_5401.field_25640, false, false);
        }

        @Override
        public class_243 method_28112(class_243 color, float sunHeight) {
            return new class_243(color.field_1352 * (sunHeight * 0.94F + 0.06F), color.field_1351 * (sunHeight * 0.94F + 0.06F), color.field_1350 * (sunHeight * 0.91F + 0.09F));
        }

        @Override
        public boolean method_28110(int camX, int camY) {
            return false;
        }
    }
}
