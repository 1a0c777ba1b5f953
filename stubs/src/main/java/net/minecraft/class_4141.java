// Stand-in for Minecraft's MemoryStatus / MemoryModuleState (class_4141): only what this mod calls.
package net.minecraft;

public enum class_4141 {
    /** value present */
    field_18456,
    /** value absent */
    field_18457,
    /** registered */
    field_18458
}
