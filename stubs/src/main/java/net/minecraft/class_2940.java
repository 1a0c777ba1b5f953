// Stand-in for Minecraft's EntityDataAccessor (class_2940): only what this mod calls.
package net.minecraft;

/** The key of one synced value: an id unique per entity class hierarchy, and its serializer. */
public record class_2940<T>(int comp_2327, class_2941<T> comp_2328) {
    /** id */
    public int method_12713() {
        return this.comp_2327;
    }

    /** serializer */
    public class_2941<T> method_12712() {
        return this.comp_2328;
    }
}
