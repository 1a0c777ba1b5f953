package net.valronia.theabyss.platform.client.event;

import net.minecraft.class_4184;
import net.minecraft.class_5636;
import net.minecraft.class_6854;
import net.minecraft.class_758;
import net.valronia.theabyss.platform.event.Event;

/** Events that adjust the camera view: angles, field of view and fog. */
public abstract class ViewportEvent extends Event {
	private final class_4184 camera;
	private final float partialTick;

	protected ViewportEvent(class_4184 camera, float partialTick) {
		this.camera = camera;
		this.partialTick = partialTick;
	}

	public class_4184 getCamera() { return camera; }
	public float getPartialTick() { return partialTick; }

	/** The camera's yaw, pitch and roll for this frame; listeners may change them. */
	public static class ComputeCameraAngles extends ViewportEvent {
		private float yaw;
		private float pitch;
		private float roll;

		public ComputeCameraAngles(class_4184 camera, float partialTick, float yaw, float pitch, float roll) {
			super(camera, partialTick);
			this.yaw = yaw;
			this.pitch = pitch;
			this.roll = roll;
		}

		public float getYaw() { return yaw; }
		public void setYaw(float yaw) { this.yaw = yaw; }
		public float getPitch() { return pitch; }
		public void setPitch(float pitch) { this.pitch = pitch; }
		public float getRoll() { return roll; }
		public void setRoll(float roll) { this.roll = roll; }
	}

	/** The fog (and clear) colour for this frame; listeners may change it. */
	public static class ComputeFogColor extends ViewportEvent {
		private float red;
		private float green;
		private float blue;

		public ComputeFogColor(class_4184 camera, float partialTick, float red, float green, float blue) {
			super(camera, partialTick);
			this.red = red;
			this.green = green;
			this.blue = blue;
		}

		public float getRed() { return red; }
		public void setRed(float red) { this.red = red; }
		public float getGreen() { return green; }
		public void setGreen(float green) { this.green = green; }
		public float getBlue() { return blue; }
		public void setBlue(float blue) { this.blue = blue; }
	}

	/** The field of view for this frame; listeners may change it. */
	public static class ComputeFov extends ViewportEvent {
		private final boolean usedConfiguredFov;
		private double fov;

		public ComputeFov(class_4184 camera, float partialTick, double fov, boolean usedConfiguredFov) {
			super(camera, partialTick);
			this.fov = fov;
			this.usedConfiguredFov = usedConfiguredFov;
		}

		public double getFOV() { return fov; }
		public void setFOV(double fov) { this.fov = fov; }
		public boolean usedConfiguredFov() { return usedConfiguredFov; }
	}

	/**
	 * The fog distances and shape being set up; a listener that changes them marks the event
	 * changed, and only then are they written back.
	 */
	public static class RenderFog extends ViewportEvent {
		private final class_758.class_4596 mode;
		private final class_5636 type;
		private float nearPlaneDistance;
		private float farPlaneDistance;
		private class_6854 fogShape;
		private boolean changed;

		public RenderFog(class_758.class_4596 mode, class_5636 type, class_4184 camera, float partialTick, float nearPlaneDistance,
				float farPlaneDistance, class_6854 fogShape) {
			super(camera, partialTick);
			this.mode = mode;
			this.type = type;
			this.nearPlaneDistance = nearPlaneDistance;
			this.farPlaneDistance = farPlaneDistance;
			this.fogShape = fogShape;
		}

		public class_758.class_4596 getMode() { return mode; }
		public class_5636 getType() { return type; }
		/** Whether this is the open-air fog (the camera is not inside lava, water or powder snow). */
		public boolean isAtmospheric() { return type == class_5636.field_27888; }
		public float getNearPlaneDistance() { return nearPlaneDistance; }
		public float getFarPlaneDistance() { return farPlaneDistance; }
		public class_6854 getFogShape() { return fogShape; }
		public boolean isChanged() { return changed; }

		public void setNearPlaneDistance(float distance) { this.nearPlaneDistance = distance; this.changed = true; }
		public void setFarPlaneDistance(float distance) { this.farPlaneDistance = distance; this.changed = true; }
		public void setFogShape(class_6854 shape) { this.fogShape = shape; this.changed = true; }
	}
}
