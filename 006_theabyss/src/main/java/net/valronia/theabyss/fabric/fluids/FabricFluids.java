/*
 * Bridges each mod fluid to the transfer API's per-variant attribute queries. install walks the
 * fluid registry once. For every entry whose fluid is a BaseFlowingFluid, it registers an
 * Attributes handler that holds that fluid's type supplier. The handler reads the FluidType again
 * on every query instead of keeping its values, and descriptionId supplies the name key. install
 * must run after the registry's entries exist, because it resolves each holder with get.
 */
package net.valronia.theabyss.fabric.fluids;

import java.util.Optional;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariantAttributeHandler;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariantAttributes;
import net.minecraft.class_156;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3414;
import net.minecraft.class_3611;
import net.valronia.theabyss.init.TheabyssModFluids;
import net.valronia.theabyss.platform.common.SoundActions;
import net.valronia.theabyss.platform.fluids.BaseFlowingFluid;
import net.valronia.theabyss.platform.fluids.FluidType;
import net.valronia.theabyss.platform.registries.DeferredHolder;

import org.jspecify.annotations.Nullable;

/**
 * Publishes the declared {@link FluidType}s to the transfer API through fluid-variant attribute
 * handlers: name, fill/empty sounds, luminance, temperature, viscosity and density.
 *
 * <p>A handler is registered for every {@link BaseFlowingFluid} on the registry; other fluids are
 * skipped.
 */
public final class FabricFluids {
        private FabricFluids() {
        }

        public static void install() {
                for (DeferredHolder<class_3611, ? extends class_3611> holder : TheabyssModFluids.REGISTRY.getEntries()) {
                        // Entries whose fluid is not a BaseFlowingFluid get no handler here, so
                        // the transfer API answers their attribute queries without this class.
                        if (holder.get() instanceof BaseFlowingFluid fluid)
                                FluidVariantAttributes.register(fluid, new Attributes(fluid.abyssTypeSupplier()));
                }
        }

        /**
         * Stores only the supplier, and every method calls type.get() per query. The variant
         * argument is ignored because each handler is registered for a single fluid.
         */
        private record Attributes(
                        Supplier<? extends FluidType> type)
                        implements FluidVariantAttributeHandler {
                @Override
                public class_2561 getName(FluidVariant fluidVariant) {
                        return class_2561.method_43471(descriptionId(type));
                }

                @Override
                public Optional<class_3414> getFillSound(FluidVariant fluidVariant) {
                        // ofNullable turns a missing sound for this action into an empty Optional
                        // rather than a null.
                        return Optional.ofNullable(type.get().getSound(SoundActions.BUCKET_FILL));
                }

                @Override
                public Optional<class_3414> getEmptySound(FluidVariant fluidVariant) {
                        return Optional.ofNullable(type.get().getSound(SoundActions.BUCKET_EMPTY));
                }

                @Override
                public int getLuminance(FluidVariant fluidVariant) {
                        return type.get().getLightLevel();
                }

                @Override
                public int getTemperature(FluidVariant fluidVariant) {
                        return type.get().getTemperature();
                }

                @Override
                public int getViscosity(FluidVariant fluidVariant, @Nullable class_1937 level) {
                        return type.get().getViscosity();
                }

                @Override
                public boolean isLighterThanAir(FluidVariant fluidVariant) {
                        // Zero counts as lighter than air: a density of 0 or -1 gives true, and 1
                        // gives false.
                        return type.get().getDensity() <= 0;
                }
        }

        /**
         * The type's own translation key, or else one derived from its registered id, or a fixed
         * fallback for an unregistered type.
         */
        private static String descriptionId(Supplier<? extends FluidType> type) {
                // Lookup order: the type's explicit key wins. Failing that, a supplier that is a
                // DeferredHolder gives a key built from "fluid_type" and the holder's id. Any
                // other supplier gets the fixed fallback.
                String explicit = type.get().descriptionId();
                if (explicit != null)
                        return explicit;
                if (type instanceof DeferredHolder<?, ?> holder)
                        return class_156.method_646("fluid_type", holder.getId());
                return "fluid_type.unregistered";
        }
}
