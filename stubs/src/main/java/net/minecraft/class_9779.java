// Stand-in for Minecraft's RenderTickCounter / DeltaTracker (class_9779): the partial tick in a field.
package net.minecraft;

public class class_9779 {
    private float tickDelta = 1.0F;
    private float lastFrameDuration = 1.0F;

    public float method_60637(boolean ignoreFreeze) {
        return tickDelta;
    }

    public float method_60636() {
        return lastFrameDuration;
    }

    public void setTickDelta(float tickDelta) {
        this.tickDelta = tickDelta;
    }
}
