// Stand-in for Minecraft's ClientboundAddEntityPacket (class_2604): only what this mod calls.
package net.minecraft;

/** The spawn packet of an entity (the stand-in never sends one; it carries the id). */
public class class_2604 {
    private final int id;

    public class_2604(class_1297 entity) {
        this.id = entity.method_5628();
    }

    /** getId */
    public int method_11167() {
        return this.id;
    }
}
