// Stand-in for Minecraft's ParticleType (class_2396): only what this mod calls.
package net.minecraft;

public abstract class class_2396<T extends class_2394> {
    private final boolean alwaysShow;

    protected class_2396(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
    }

    /** Whether the particle shows even when the client's particle setting is minimal. */
    public boolean method_10299() {
        return alwaysShow;
    }

    /** How options of this type are written in commands and data. */
    public abstract com.mojang.serialization.MapCodec<T> method_29138();

    /** How options of this type travel in packets. */
    public abstract class_9139<? super class_9129, T> method_56179();
}
