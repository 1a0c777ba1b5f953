// Stand-in for Minecraft's EntityAnchorArgument (class_2183): only what this mod calls.
package net.minecraft;

public class class_2183 {
    /** Which point of an entity an anchor means. */
    public enum class_2184 {
        /** feet */
        field_9853,
        /** eyes */
        field_9851;

        /** positionAt(entity) */
        public class_243 method_9302(class_1297 entity) {
            return this == field_9851 ? entity.method_33571() : entity.method_19538();
        }
    }
}
