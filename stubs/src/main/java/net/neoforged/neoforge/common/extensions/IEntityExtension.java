// Stand-in for NeoForge's IEntityExtension: persistent data and trampling, as NeoForge adds them to entities.
package net.neoforged.neoforge.common.extensions;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1928;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;

public interface IEntityExtension {
    /** Per-entity persistent data; weak keys, so entities are not kept alive by it. */
    Map<IEntityExtension, class_2487> PERSISTENT_DATA = Collections.synchronizedMap(new WeakHashMap<>());

    /** Data mods keep on the entity across saves (the same compound each call). */
    default class_2487 getPersistentData() {
        return PERSISTENT_DATA.computeIfAbsent(this, entity -> new class_2487());
    }

    /** Whether landing on farmland from this height tramples it. */
    default boolean canTrample(class_2680 state, class_2338 pos, float fallDistance) {
        class_1297 self = (class_1297) this;
        return self.method_37908().method_8409().method_43057() < fallDistance - 0.5F
                && self instanceof class_1309
                && (self instanceof class_1657 || self.method_37908().method_8450().method_8355(class_1928.field_19388))
                && self.method_17681() * self.method_17681() * self.method_17682() > 0.512F;
    }
}
