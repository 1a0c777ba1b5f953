// Stand-in for Minecraft's ParticleOptions (class_2394): only what this mod calls.
package net.minecraft;

public interface class_2394 {
    /** The particle type these options belong to. */
    class_2396<?> method_10295();
}
