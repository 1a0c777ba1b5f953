// Stand-in for NeoForge's ViewportEvent: posted while the camera and fog are set up for a frame.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.ICancellableEvent;
import net.minecraft.class_4184;
import net.minecraft.class_5636;
import net.minecraft.class_6854;
import net.minecraft.class_758;
import net.neoforged.bus.api.Event;

public abstract class ViewportEvent extends Event {
    private final class_4184 camera;
    private final double partialTick;

    /**
     * NeoForge's viewport events also take the game renderer and offer it through getRenderer().
     * This stub keeps only the camera and the partial tick, so nothing built on it can reach the
     * renderer through the event.
     */
    protected ViewportEvent(class_4184 camera, double partialTick) {
        this.camera = camera;
        this.partialTick = partialTick;
    }

    public class_4184 getCamera() {
        return camera;
    }

    public double getPartialTick() {
        return partialTick;
    }

    public static class ComputeCameraAngles extends ViewportEvent {
        private float yaw;
        private float pitch;
        private float roll;

        public ComputeCameraAngles(class_4184 camera, double partialTick, float yaw, float pitch, float roll) {
            super(camera, partialTick);
            this.yaw = yaw;
            this.pitch = pitch;
            this.roll = roll;
        }

        public float getYaw() {
            return yaw;
        }

        public void setYaw(float yaw) {
            this.yaw = yaw;
        }

        public float getPitch() {
            return pitch;
        }

        public void setPitch(float pitch) {
            this.pitch = pitch;
        }

        public float getRoll() {
            return roll;
        }

        public void setRoll(float roll) {
            this.roll = roll;
        }
    }

    public static class ComputeFov extends ViewportEvent {
        private double fov;
        private final boolean usedConfiguredFov;

        public ComputeFov(class_4184 camera, double partialTick, double fov, boolean usedConfiguredFov) {
            super(camera, partialTick);
            this.fov = fov;
            this.usedConfiguredFov = usedConfiguredFov;
        }

        public double getFOV() {
            return fov;
        }

        public void setFOV(double fov) {
            this.fov = fov;
        }

        public boolean usedConfiguredFov() {
            return usedConfiguredFov;
        }
    }

    public static class ComputeFogColor extends ViewportEvent {
        private float red;
        private float green;
        private float blue;

        public ComputeFogColor(class_4184 camera, double partialTick, float red, float green, float blue) {
            super(camera, partialTick);
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        public float getRed() {
            return red;
        }

        public void setRed(float red) {
            this.red = red;
        }

        public float getGreen() {
            return green;
        }

        public void setGreen(float green) {
            this.green = green;
        }

        public float getBlue() {
            return blue;
        }

        public void setBlue(float blue) {
            this.blue = blue;
        }
    }

    public static class RenderFog extends ViewportEvent implements ICancellableEvent {
        private final class_758.class_4596 mode;
        private final class_5636 type;
        private float nearPlaneDistance;
        private float farPlaneDistance;
        private class_6854 fogShape;

        public RenderFog(class_758.class_4596 mode, class_5636 type, class_4184 camera, double partialTick, float nearPlaneDistance, float farPlaneDistance, class_6854 fogShape) {
            super(camera, partialTick);
            this.mode = mode;
            this.type = type;
            this.nearPlaneDistance = nearPlaneDistance;
            this.farPlaneDistance = farPlaneDistance;
            this.fogShape = fogShape;
        }

        public class_758.class_4596 getMode() {
            return mode;
        }

        public class_5636 getType() {
            return type;
        }

        public float getNearPlaneDistance() {
            return nearPlaneDistance;
        }

        public void setNearPlaneDistance(float nearPlaneDistance) {
            this.nearPlaneDistance = nearPlaneDistance;
        }

        public float getFarPlaneDistance() {
            return farPlaneDistance;
        }

        public void setFarPlaneDistance(float farPlaneDistance) {
            this.farPlaneDistance = farPlaneDistance;
        }

        public class_6854 getFogShape() {
            return fogShape;
        }

        public void setFogShape(class_6854 fogShape) {
            this.fogShape = fogShape;
        }
    }
}
