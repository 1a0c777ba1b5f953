// Stand-in for Minecraft's AttributeSupplier (class_5132): only what this mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.jspecify.annotations.Nullable;

/** The attributes an entity type has, with their base values. */
public class class_5132 {
    private final Map<class_6880<class_1320>, Double> baseValues;

    class_5132(Map<class_6880<class_1320>, Double> baseValues) {
        this.baseValues = Map.copyOf(baseValues);
    }

    /** builder */
    public static class_5133 method_26861() {
        return new class_5133();
    }

    /** hasAttribute */
    public boolean method_27310(class_6880<class_1320> attribute) {
        return this.baseValues.containsKey(attribute);
    }

    /** getBaseValue */
    public double method_26864(class_6880<class_1320> attribute) {
        Double value = this.baseValues.get(attribute);
        if (value == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute.comp_349());
        }
        return value;
    }

    /** createInstance: a new instance at this supplier's base value, or null if the type lacks it. */
    public @Nullable class_1324 method_26862(class_6880<class_1320> attribute) {
        Double value = this.baseValues.get(attribute);
        if (value == null) {
            return null;
        }
        class_1324 instance = new class_1324(attribute);
        instance.method_6192(value);
        return instance;
    }

    public Map<class_6880<class_1320>, Double> baseValues() {
        return this.baseValues;
    }

    /** AttributeSupplier.Builder */
    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> values = new LinkedHashMap<>();

        /** add(attribute): at its default value */
        public class_5133 method_26867(class_6880<class_1320> attribute) {
            this.values.put(attribute, attribute.comp_349().method_6169());
            return this;
        }

        /** add(attribute, base) */
        public class_5133 method_26868(class_6880<class_1320> attribute, double base) {
            this.values.put(attribute, base);
            return this;
        }

        /** build */
        public class_5132 method_26866() {
            return new class_5132(new HashMap<>(this.values));
        }
    }
}
