// Stand-in for Minecraft's RangedAttribute (class_1329): an attribute clamped to a range.
package net.minecraft;

public class class_1329 extends class_1320 {
    private boolean syncable;

    public class_1329(String descriptionId, double defaultValue, double minValue, double maxValue) {
        super(descriptionId, defaultValue, minValue, maxValue);
    }

    /** setSyncable: whether the value is sent to clients. */
    public class_1329 method_26829(boolean syncable) {
        this.syncable = syncable;
        return this;
    }

    public boolean isSyncable() {
        return syncable;
    }
}
