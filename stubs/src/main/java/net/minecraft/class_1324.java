// Stand-in for Minecraft's AttributeInstance (class_1324): only what this mod calls.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import org.jspecify.annotations.Nullable;

/**
 * One attribute of one entity: a base value plus modifiers. The value is
 * (base + adds) * (1 + sum of base multipliers) * product of (1 + total multipliers), clamped.
 */
public class class_1324 {
    private final class_6880<class_1320> attribute;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    private final Map<class_2960, class_1322> permanent = new LinkedHashMap<>();
    private double baseValue;

    public class_1324(class_6880<class_1320> attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.comp_349().method_6169();
    }

    /** getAttribute */
    public class_6880<class_1320> method_6198() {
        return this.attribute;
    }

    /** getBaseValue */
    public double method_6201() {
        return this.baseValue;
    }

    /** setBaseValue */
    public void method_6192(double value) {
        // Unlike Minecraft, whose instance marks itself dirty so its owner's attribute map
        // re-caches and syncs the value, this stub only stores the number and never notifies
        // anyone. Its getValue below recomputes the total on every call.
        this.baseValue = value;
    }

    /** getModifiers */
    public Set<class_1322> method_6195() {
        return Set.copyOf(this.modifiers.values());
    }

    /** getModifier */
    public @Nullable class_1322 method_6199(class_2960 id) {
        return this.modifiers.get(id);
    }

    /** hasModifier */
    public boolean method_6196(class_2960 id) {
        return this.modifiers.containsKey(id);
    }

    /** addTransientModifier: fails if a modifier with this id is present. */
    public void method_26835(class_1322 modifier) {
        if (this.modifiers.putIfAbsent(modifier.comp_2447(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    /** addOrUpdateTransientModifier */
    public void method_55694(class_1322 modifier) {
        this.modifiers.put(modifier.comp_2447(), modifier);
    }

    /** addPermanentModifier */
    public void method_26837(class_1322 modifier) {
        this.method_26835(modifier);
        this.permanent.put(modifier.comp_2447(), modifier);
    }

    /** addOrReplacePermanentModifier */
    public void method_55696(class_1322 modifier) {
        this.modifiers.put(modifier.comp_2447(), modifier);
        this.permanent.put(modifier.comp_2447(), modifier);
    }

    /** removeModifier(id) */
    public boolean method_6200(class_2960 id) {
        this.permanent.remove(id);
        return this.modifiers.remove(id) != null;
    }

    /** removeModifier(modifier) */
    public void method_6202(class_1322 modifier) {
        this.method_6200(modifier.comp_2447());
    }

    /** removeModifiers */
    public void method_6203() {
        this.modifiers.clear();
        this.permanent.clear();
    }

    /** getValue */
    public double method_6194() {
        double value = this.baseValue;
        Collection<class_1322> all = this.modifiers.values();
        for (class_1322 m : all) {
            if (m.comp_2450() == class_1322.class_1323.field_6328) {
                value += m.comp_2449();
            }
        }
        double result = value;
        for (class_1322 m : all) {
            if (m.comp_2450() == class_1322.class_1323.field_6330) {
                result += value * m.comp_2449();
            }
        }
        for (class_1322 m : all) {
            if (m.comp_2450() == class_1322.class_1323.field_6331) {
                result *= 1.0 + m.comp_2449();
            }
        }
        return this.attribute.comp_349().method_6165(result);
    }

    /** Copies base value and permanent modifiers from another instance. */
    public void method_26839(class_1324 other) {
        this.baseValue = other.baseValue;
        this.modifiers.clear();
        this.modifiers.putAll(other.permanent);
        this.permanent.clear();
        this.permanent.putAll(other.permanent);
    }
}
