// Stand-in for Minecraft's AttributeMap (class_5131): only what this mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import org.jspecify.annotations.Nullable;

/** The attribute instances of one entity, created on demand from its type's supplier. */
public class class_5131 {
    private final class_5132 supplier;
    private final Map<class_6880<class_1320>, class_1324> instances = new HashMap<>();

    public class_5131(class_5132 supplier) {
        this.supplier = supplier;
    }

    /** getInstance */
    public @Nullable class_1324 method_45329(class_6880<class_1320> attribute) {
        return this.instances.computeIfAbsent(attribute, this.supplier::method_26862);
    }

    /** hasAttribute */
    public boolean method_45330(class_6880<class_1320> attribute) {
        return this.instances.get(attribute) != null || this.supplier.method_27310(attribute);
    }

    /** getValue: the instance's value, or the attribute's default if the type lacks it. */
    public double method_45327(class_6880<class_1320> attribute) {
        class_1324 instance = this.method_45329(attribute);
        return instance != null ? instance.method_6194() : attribute.comp_349().method_6169();
    }

    /** getBaseValue */
    public double method_45328(class_6880<class_1320> attribute) {
        class_1324 instance = this.method_45329(attribute);
        return instance != null ? instance.method_6201() : attribute.comp_349().method_6169();
    }
}
