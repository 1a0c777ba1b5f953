/*
 * Adapts a platform-independent fluid type to NeoForge by copying its settings into a NeoForge
 * Properties builder once, at construction, and sending entity movement to the common type. Only
 * code in this package can create instances, because the constructor is package-private;
 * NeoForgeFluidTypes does so when the registry supplier runs.
 */
package net.valronia.theabyss.neoforge.fluids;

import java.util.Map;

import net.minecraft.class_3414;
import net.minecraft.class_1309;
import net.minecraft.class_3610;
import net.minecraft.class_243;
import net.neoforged.neoforge.fluids.FluidType;
import net.valronia.theabyss.platform.common.SoundAction;

/**
 * A common {@link FluidType} surfaced through NeoForge's fluid type system.
 *
 * <p>Methods NeoForge requires with a {@link LivingEntity} / {@link FluidState} signature are
 * implemented by delegating to the platform {@link #common()}; everything NeoForge already models
 * through {@link FluidType.Properties} is mirrored from it, so it is configured once in
 * {@code FluidType}.
 */
public final class NeoForgeAbyssFluidType extends FluidType {
    private final net.valronia.theabyss.platform.fluids.FluidType common;

    /**
     * The builder is made by a static method because no instance field may be used before super
     * returns. The common getters are therefore read only once, and later changes to their values
     * are not seen by NeoForge.
     */
    NeoForgeAbyssFluidType(net.valronia.theabyss.platform.fluids.FluidType common) {
        super(properties(common));
        this.common = common;
    }

    /** The common, platform-independent behaviour this type delegates to. */
    public net.valronia.theabyss.platform.fluids.FluidType common() {
        return common;
    }

    /**
     * The fluid state argument is dropped, so the common type answers the same way for still and
     * flowing states. Its boolean result is returned to NeoForge unchanged.
     */
    @Override
    public boolean move(final class_3610 state, final class_1309 entity, final class_243 movementVector,
            final double gravity) {
        return common.move(entity, movementVector, gravity);
    }

    private static FluidType.Properties properties(final net.valronia.theabyss.platform.fluids.FluidType common) {
        final FluidType.Properties properties = FluidType.Properties.create()
                .motionScale(common.motionScale())
                .canPushEntity(common.canPushEntity())
                .canSwim(common.canSwim())
                .canDrown(common.canDrown())
                .fallDistanceModifier(common.getFallDistanceModifier())
                .canExtinguish(common.canExtinguish())
                .canConvertToSource(common.canConvertToSource())
                .supportsBoating(common.supportsBoating())
                .pathType(common.getPathType())
                .adjacentPathType(common.getAdjacentPathType())
                .canHydrate(common.canHydrate())
                .lightLevel(common.getLightLevel())
                .density(common.getDensity())
                .temperature(common.getTemperature())
                .viscosity(common.getViscosity())
                .rarity(common.getRarity());
        // A null id skips the call, so the builder keeps its default description id instead of
        // being given null.
        final String descriptionId = common.descriptionId();
        if (descriptionId != null) {
            properties.descriptionId(descriptionId);
        }
        // Common sound actions are mapped to NeoForge's by name.
        for (final Map.Entry<SoundAction, class_3414> sound : common.getSounds().entrySet()) {
            // Matching goes by the name() string, so a common action only lines up with NeoForge's
            // action of exactly the same name. An empty sounds map adds no sounds.
            properties.sound(net.neoforged.neoforge.common.SoundAction.get(sound.getKey().name()), sound.getValue());
        }
        return properties;
    }
}
