// Stand-in for Minecraft's Pose / EntityPose (class_4050): only what this mod calls.
package net.minecraft;

public enum class_4050 {
    /** standing */
    field_18076,
    /** fall flying */
    field_18077,
    /** sleeping */
    field_18078,
    /** swimming */
    field_18079,
    /** spin attack */
    field_18080,
    /** crouching */
    field_18081,
    /** long jumping */
    field_18082,
    /** dying */
    field_18083,
    /** croaking */
    field_37419,
    /** using tongue */
    field_37420,
    /** sitting */
    field_38096,
    /** roaring */
    field_38097,
    /** sniffing */
    field_38098,
    /** emerging */
    field_38099,
    /** digging */
    field_38100,
    /** sliding */
    field_46134,
    /** shooting */
    field_46135,
    /** inhaling */
    field_46136
}
