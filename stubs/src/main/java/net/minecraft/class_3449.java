// Stand-in for Minecraft's StructureStart (class_3449): only what this mod calls.
package net.minecraft;

public class class_3449 {
    /** The start of no structure. */
    public static final class_3449 field_16713 = new class_3449(null);

    private final class_3195 structure;

    public class_3449(class_3195 structure) {
        this.structure = structure;
    }

    /** hasChildren: whether the structure has pieces (is really there). */
    public boolean method_16657() {
        return structure != null;
    }

    public class_3195 method_16656() {
        return structure;
    }
}
