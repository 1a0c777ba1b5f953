// Stand-in for Minecraft's FullChunkStatus (class_3194): how far a loaded chunk is ticked.
package net.minecraft;

public enum class_3194 {
    /** INACCESSIBLE. */
    field_44853,
    /** FULL. */
    field_44854,
    /** BLOCK_TICKING. */
    field_44855,
    /** ENTITY_TICKING. */
    field_44856;

    /** isOrAfter(status). */
    public boolean method_14014(class_3194 status) {
        return ordinal() >= status.ordinal();
    }
}
