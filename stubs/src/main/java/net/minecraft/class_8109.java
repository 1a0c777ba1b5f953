// Stand-in for Minecraft's DamageSources (class_8109): only what this mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import org.jspecify.annotations.Nullable;

public class class_8109 {
    private final class_7225.@Nullable class_7874 registries;
    private final Map<class_5321<class_8110>, class_6880<class_8110>> types = new HashMap<>();

    public class_8109(class_7225.@Nullable class_7874 registries) {
        this.registries = registries;
    }

    /** The type's holder from the damage type registry, or a free-standing one when the registry lacks it. */
    private class_6880<class_8110> type(class_5321<class_8110> key) {
        return types.computeIfAbsent(key, k -> {
            if (registries != null) {
                try {
                    return registries.method_46762(class_7924.field_42534).method_46747(k);
                } catch (RuntimeException missing) {
                    // falls through to a free-standing entry
                }
            }
            // When the registry is null or lacks the key, this stub makes a standalone type named
            // by the key's path with exhaustion 0.1; vanilla fails on a missing type.
            return new class_6880.class_6883<>(null, k, new class_8110(k.method_29177().method_12832()));
        });
    }

    /**
     * The no-entity helpers below call this, so each call gives a new source; vanilla returns one
     * shared instance per helper.
     */
    public class_1282 method_48795(class_5321<class_8110> key) {
        return new class_1282(type(key));
    }

    public class_1282 method_48796(class_5321<class_8110> key, @Nullable class_1297 direct, @Nullable class_1297 causing) {
        return new class_1282(type(key), direct, causing);
    }

    /** in fire */
    public class_1282 method_48794() { return method_48795(class_8111.field_42335); }
    /** lightning */
    public class_1282 method_48805() { return method_48795(class_8111.field_42336); }
    /** lava */
    public class_1282 method_48806() { return method_48795(class_8111.field_42338); }
    /** drown */
    public class_1282 method_48824() { return method_48795(class_8111.field_42342); }
    /** fall */
    public class_1282 method_48827() { return method_48795(class_8111.field_42345); }
    /** fell out of the world */
    public class_1282 method_48829() { return method_48795(class_8111.field_42347); }
    /** generic */
    public class_1282 method_48830() { return method_48795(class_8111.field_42348); }
    /** magic */
    public class_1282 method_48831() { return method_48795(class_8111.field_42349); }
    /** wither */
    public class_1282 method_48832() { return method_48795(class_8111.field_42350); }
    /** stalagmite */
    public class_1282 method_48837() { return method_48795(class_8111.field_42355); }
    /** mob attack */
    public class_1282 method_48812(class_1309 mob) { return method_48796(class_8111.field_42360, mob, mob); }
    /** player attack */
    public class_1282 method_48802(class_1657 player) { return method_48796(class_8111.field_42320, player, player); }
    /** mob projectile */
    public class_1282 method_48800(class_1297 projectile, @Nullable class_1309 owner) { return method_48796(class_8111.field_42323, projectile, owner); }
    /** thrown */
    public class_1282 method_48811(class_1297 projectile, @Nullable class_1297 owner) { return method_48796(class_8111.field_42328, projectile, owner); }
    /** indirect magic */
    public class_1282 method_48815(class_1297 direct, @Nullable class_1297 causing) { return method_48796(class_8111.field_42329, direct, causing); }
    /** thorns */
    public class_1282 method_48818(class_1297 victim) { return method_48796(class_8111.field_42330, victim, victim); }
    /** explosion */
    public class_1282 method_48807(@Nullable class_1297 direct, @Nullable class_1297 causing) { return method_48796(class_8111.field_42331, direct, causing); }
}
