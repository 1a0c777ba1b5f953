/*
 * Loader-neutral fluid properties (the NeoForge FluidType surface): set once through Properties,
 * read by the Fabric fluid hooks and mirrored into NeoForge's own FluidType on that loader.
 */
package net.valronia.theabyss.platform.fluids;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_1814;
import net.minecraft.class_243;
import net.minecraft.class_3414;
import net.minecraft.class_7;
import net.valronia.theabyss.platform.common.SoundAction;

import org.jspecify.annotations.Nullable;

public class FluidType {
	/**
	 * Kept by reference, not copied, and every getter reads it live. Calling the builder's setters
	 * after construction would therefore change what this type reports.
	 */
	private final Properties properties;

	public FluidType(Properties properties) {
		this.properties = properties;
	}

	/**
	 * These getters return the builder's values directly; the nullable ones are null when the
	 * matching setter was never called.
	 */
	public @Nullable String descriptionId() { return properties.descriptionId; }
	public double motionScale() { return properties.motionScale; }
	public boolean canPushEntity() { return properties.canPushEntity; }
	public boolean canSwim() { return properties.canSwim; }
	public boolean canDrown() { return properties.canDrown; }
	public float getFallDistanceModifier() { return properties.fallDistanceModifier; }
	public boolean canExtinguish() { return properties.canExtinguish; }
	public boolean canConvertToSource() { return properties.canConvertToSource; }
	public boolean supportsBoating() { return properties.supportsBoating; }
	public @Nullable class_7 getPathType() { return properties.pathType; }
	public @Nullable class_7 getAdjacentPathType() { return properties.adjacentPathType; }
	public boolean canHydrate() { return properties.canHydrate; }
	public int getLightLevel() { return properties.lightLevel; }
	public int getDensity() { return properties.density; }
	public int getTemperature() { return properties.temperature; }
	public int getViscosity() { return properties.viscosity; }
	public @Nullable class_1814 getRarity() { return properties.rarity; }

	/**
	 * A read-only view over the live sound map, iterating in insertion order because the map is a
	 * LinkedHashMap. Sounds added later through Properties.sound still show through the view.
	 */
	public Map<SoundAction, class_3414> getSounds() {
		return Collections.unmodifiableMap(properties.sounds);
	}

	/**
	 * Returns null when no sound was set for the action. Since SoundAction is a record, lookup
	 * compares by name: SoundAction.get("bucket_fill") finds the entry stored under
	 * SoundActions.BUCKET_FILL even though it is a different instance.
	 */
	public @Nullable class_3414 getSound(SoundAction action) {
		return properties.sounds.get(action);
	}

	/**
	 * Custom movement of a living entity inside this fluid; true when it handled the movement.
	 * The base type leaves movement to vanilla.
	 */
	public boolean move(class_1309 entity, class_243 movementVector, double gravity) {
		return false;
	}

	/**
	 * Defaults are motion scale 0.014, pushing, swimming and drowning on, fall distance modifier
	 * 0.5, density 1000, temperature 300 and viscosity 1000. The other booleans start false, light
	 * level starts at 0 and the nullable fields start null.
	 */
	public static final class Properties {
		private @Nullable String descriptionId;
		private double motionScale = 0.014D;
		private boolean canPushEntity = true;
		private boolean canSwim = true;
		private boolean canDrown = true;
		private float fallDistanceModifier = 0.5F;
		private boolean canExtinguish;
		private boolean canConvertToSource;
		private boolean supportsBoating;
		private @Nullable class_7 pathType;
		private @Nullable class_7 adjacentPathType;
		private boolean canHydrate;
		private int lightLevel;
		private int density = 1000;
		private int temperature = 300;
		private int viscosity = 1000;
		private @Nullable class_1814 rarity;
		/**
		 * Final map filled by sound(); setting the same action twice replaces the earlier sound
		 * rather than adding a second entry.
		 */
		private final Map<SoundAction, class_3414> sounds = new LinkedHashMap<>();

		/**
		 * Private, so create() is the only way to get a builder.
		 */
		private Properties() {
		}

		public static Properties create() {
			return new Properties();
		}

		/**
		 * Each setter stores its argument as given, with no range check, and returns this so calls
		 * can be chained.
		 */
		public Properties descriptionId(String descriptionId) { this.descriptionId = descriptionId; return this; }
		public Properties motionScale(double motionScale) { this.motionScale = motionScale; return this; }
		public Properties canPushEntity(boolean value) { this.canPushEntity = value; return this; }
		public Properties canSwim(boolean value) { this.canSwim = value; return this; }
		public Properties canDrown(boolean value) { this.canDrown = value; return this; }
		public Properties fallDistanceModifier(float value) { this.fallDistanceModifier = value; return this; }
		public Properties canExtinguish(boolean value) { this.canExtinguish = value; return this; }
		public Properties canConvertToSource(boolean value) { this.canConvertToSource = value; return this; }
		public Properties supportsBoating(boolean value) { this.supportsBoating = value; return this; }
		/**
		 * Both path-type setters accept null, which puts the field back to its unset state.
		 */
		public Properties pathType(@Nullable class_7 value) { this.pathType = value; return this; }
		public Properties adjacentPathType(@Nullable class_7 value) { this.adjacentPathType = value; return this; }
		public Properties canHydrate(boolean value) { this.canHydrate = value; return this; }
		public Properties lightLevel(int value) { this.lightLevel = value; return this; }
		public Properties density(int value) { this.density = value; return this; }
		public Properties temperature(int value) { this.temperature = value; return this; }
		public Properties viscosity(int value) { this.viscosity = value; return this; }
		public Properties rarity(class_1814 value) { this.rarity = value; return this; }
		/**
		 * Keys are compared by record equality, so two SoundAction.get calls with the same name
		 * overwrite each other.
		 */
		public Properties sound(SoundAction action, class_3414 sound) { this.sounds.put(action, sound); return this; }
	}
}
