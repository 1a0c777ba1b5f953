// Stand-in for Minecraft's EntityAttachment (class_9064): the named points of an entity's box.
package net.minecraft;

public enum class_9064 {
    /** passenger */
    field_47742,
    /** vehicle */
    field_47744,
    /** name tag */
    field_47745,
    /** warden chest */
    field_47746
}
