// Stand-in for Minecraft's ItemSupplier (class_3856): only what this mod calls.
package net.minecraft;

/** An entity drawn as an item. */
public interface class_3856 {
    /** getItem */
    class_1799 method_7495();
}
