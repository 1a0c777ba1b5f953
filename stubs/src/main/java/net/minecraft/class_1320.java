// Stand-in for Minecraft's Attribute (class_1320): only what this mod calls.
package net.minecraft;

/** A numeric entity attribute with a default and a clamp range. */
public class class_1320 {
    private final String descriptionId;
    private final double defaultValue;
    private final double minValue;
    private final double maxValue;

    public class_1320(String descriptionId, double defaultValue, double minValue, double maxValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /** getDefaultValue */
    public double method_6169() {
        return this.defaultValue;
    }

    /** sanitizeValue */
    public double method_6165(double value) {
        return Double.isNaN(value) ? this.minValue : Math.max(this.minValue, Math.min(this.maxValue, value));
    }

    /** getDescriptionId */
    public String method_26830() {
        return this.descriptionId;
    }

    @Override
    public String toString() {
        return this.descriptionId;
    }
}
