// Stand-in for NeoForge's FluidType: the properties a fluid shares (motion, swimming, drowning, light, density,
// sounds, dripstone drip); fields set once from its Properties.
package net.neoforged.neoforge.fluids;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_1814;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_3414;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_7;
import net.neoforged.neoforge.common.SoundAction;

public class FluidType {
    private static final java.util.Map<class_3611, FluidType> BY_FLUID = new java.util.IdentityHashMap<>();
    /** The type of fluids no type was registered for (the empty fluid and vanilla fluids in the stand-in). */
    public static final FluidType EMPTY = new FluidType(Properties.create().descriptionId("block.minecraft.air")
            .motionScale(1).canPushEntity(false).canSwim(false).canDrown(false).fallDistanceModifier(1F).density(0)
            .temperature(0).viscosity(0));

    private final Properties properties;

    public FluidType(Properties properties) {
        this.properties = properties;
    }

    /** The type registered for a fluid, else EMPTY. */
    public static FluidType of(class_3611 fluid) {
        return BY_FLUID.getOrDefault(fluid, EMPTY);
    }

    /** Stand-in loader side: which type a fluid has (NeoForge's fluids name their type themselves). */
    public static void bind(class_3611 fluid, FluidType type) {
        BY_FLUID.put(fluid, type);
    }

    public double motionScale() {
        return properties.motionScale;
    }

    public boolean canPushEntity() {
        return properties.canPushEntity;
    }

    public boolean canSwim() {
        return properties.canSwim;
    }

    public boolean canDrown() {
        return properties.canDrown;
    }

    public float getFallDistanceModifier() {
        return properties.fallDistanceModifier;
    }

    public boolean canExtinguish() {
        return properties.canExtinguish;
    }

    public boolean canConvertToSource() {
        return properties.canConvertToSource;
    }

    public boolean supportsBoating() {
        return properties.supportsBoating;
    }

    public class_7 getPathType() {
        return properties.pathType;
    }

    public class_7 getAdjacentPathType() {
        return properties.adjacentPathType;
    }

    public boolean canHydrate() {
        return properties.canHydrate;
    }

    public int getLightLevel() {
        return properties.lightLevel;
    }

    public int getDensity() {
        return properties.density;
    }

    public int getTemperature() {
        return properties.temperature;
    }

    public int getViscosity() {
        return properties.viscosity;
    }

    public class_1814 getRarity() {
        return properties.rarity;
    }

    public String getDescriptionId() {
        return properties.descriptionId;
    }

    public class_3414 getSound(SoundAction action) {
        return properties.sounds.get(action);
    }

    public DripstoneDripInfo getDripInfo() {
        return properties.dripInfo;
    }

    /** Moves an entity inside the fluid; true when the type did the movement itself (the default does not). */
    public boolean move(class_3610 state, class_1309 entity, class_243 movementVector, double gravity) {
        return false;
    }

    public record DripstoneDripInfo(class_2394 dripParticle, class_3611 cauldronFluid, float chance) {
    }

    public static final class Properties {
        private String descriptionId;
        private double motionScale = 0.014D;
        private boolean canPushEntity = true;
        private boolean canSwim = true;
        private boolean canDrown;
        private float fallDistanceModifier = 0.5F;
        private boolean canExtinguish;
        private boolean canConvertToSource;
        private boolean supportsBoating;
        /**
         * Null until set, unlike NeoForge, whose Properties start pathType as the water path type
         * and adjacentPathType as the water-border one, so getPathType and getAdjacentPathType
         * return null here for a type that never set them.
         */
        private class_7 pathType;
        private class_7 adjacentPathType;
        private boolean canHydrate;
        private int lightLevel;
        private int density = 1000;
        private int temperature = 300;
        private int viscosity = 1000;
        /**
         * Null until set, unlike NeoForge, where rarity starts as common, so getRarity returns
         * null here for a type that never set it.
         */
        private class_1814 rarity;
        private DripstoneDripInfo dripInfo;
        private final Map<SoundAction, class_3414> sounds = new HashMap<>();

        private Properties() {
        }

        public static Properties create() {
            return new Properties();
        }

        public Properties descriptionId(String descriptionId) {
            this.descriptionId = descriptionId;
            return this;
        }

        public Properties motionScale(double motionScale) {
            this.motionScale = motionScale;
            return this;
        }

        public Properties canPushEntity(boolean canPushEntity) {
            this.canPushEntity = canPushEntity;
            return this;
        }

        public Properties canSwim(boolean canSwim) {
            this.canSwim = canSwim;
            return this;
        }

        public Properties canDrown(boolean canDrown) {
            this.canDrown = canDrown;
            return this;
        }

        public Properties fallDistanceModifier(float fallDistanceModifier) {
            this.fallDistanceModifier = fallDistanceModifier;
            return this;
        }

        public Properties canExtinguish(boolean canExtinguish) {
            this.canExtinguish = canExtinguish;
            return this;
        }

        public Properties canConvertToSource(boolean canConvertToSource) {
            this.canConvertToSource = canConvertToSource;
            return this;
        }

        public Properties supportsBoating(boolean supportsBoating) {
            this.supportsBoating = supportsBoating;
            return this;
        }

        public Properties pathType(class_7 pathType) {
            this.pathType = pathType;
            return this;
        }

        public Properties adjacentPathType(class_7 adjacentPathType) {
            this.adjacentPathType = adjacentPathType;
            return this;
        }

        public Properties canHydrate(boolean canHydrate) {
            this.canHydrate = canHydrate;
            return this;
        }

        public Properties lightLevel(int lightLevel) {
            this.lightLevel = lightLevel;
            return this;
        }

        public Properties density(int density) {
            this.density = density;
            return this;
        }

        public Properties temperature(int temperature) {
            this.temperature = temperature;
            return this;
        }

        public Properties viscosity(int viscosity) {
            this.viscosity = viscosity;
            return this;
        }

        public Properties rarity(class_1814 rarity) {
            this.rarity = rarity;
            return this;
        }

        public Properties addDripstoneDripping(float chance, class_2394 dripParticle, class_3611 cauldronFluid) {
            this.dripInfo = new DripstoneDripInfo(dripParticle, cauldronFluid, chance);
            return this;
        }

        public Properties sound(SoundAction action, class_3414 sound) {
            sounds.put(action, sound);
            return this;
        }
    }
}
