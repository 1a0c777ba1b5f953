/*
 * Defines two registry keys in the neoforge namespace, one for attachment types and one for fluid
 * types. It also collects them in a package-private set that marks which registries the platform
 * manages itself.
 */
package net.valronia.theabyss.platform.registries;

import java.util.Set;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.valronia.theabyss.platform.attachment.AttachmentType;
import net.valronia.theabyss.platform.fluids.FluidType;

/** Registry keys under the {@code neoforge} namespace used by the platform. */
public final class NeoForgeRegistries {

    /**
     * Private constructors here and in Keys leave both classes as holders of constants only.
     */
    private NeoForgeRegistries() {}

    /** Registry key constants. */
    public static final class Keys {

        /** Attachment types. */
        public static final class_5321<class_2378<AttachmentType<?>>> ATTACHMENT_TYPES =
                class_5321.method_29180(class_2960.method_60655("neoforge", "attachment_types"));

        /** Fluid types. */
        public static final class_5321<class_2378<FluidType>> FLUID_TYPES =
                class_5321.method_29180(class_2960.method_60655("neoforge", "fluid_type"));

        /** Registry keys whose entries are managed by the platform. */
        static final Set<class_5321<?>> PLATFORM_MANAGED = Set.of(ATTACHMENT_TYPES, FLUID_TYPES);

        private Keys() {}
    }
}
