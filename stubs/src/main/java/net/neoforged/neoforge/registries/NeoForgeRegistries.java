// Stand-in for NeoForge's NeoForgeRegistries: the keys of NeoForge's own registries; their entries are kept in
// plain maps (id -> value), filled through RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.fluids.FluidType;

public final class NeoForgeRegistries {
    private static final Map<class_5321<?>, Map<class_2960, Object>> ENTRIES = new LinkedHashMap<>();

    private NeoForgeRegistries() {
    }

    /** The entries of one of NeoForge's own registries, in registration order. */
    public static Map<class_2960, Object> entries(class_5321<? extends class_2378<?>> key) {
        return ENTRIES.computeIfAbsent(key, k -> new LinkedHashMap<>());
    }

    public static final class Keys {
        public static final class_5321<class_2378<AttachmentType<?>>> ATTACHMENT_TYPES =
                class_5321.method_29180(class_2960.method_60655("neoforge", "attachment_types"));
        public static final class_5321<class_2378<FluidType>> FLUID_TYPES =
                class_5321.method_29180(class_2960.method_60655("neoforge", "fluid_type"));

        /** NeoForge's own registries, in the order the stand-in loader posts their RegisterEvents. */
        public static final List<class_5321<? extends class_2378<?>>> ALL = List.of(ATTACHMENT_TYPES, FLUID_TYPES);

        private Keys() {
        }
    }
}
