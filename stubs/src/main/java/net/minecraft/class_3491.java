// Stand-in for Minecraft's StructureProcessor (class_3491): only what this mod calls.
package net.minecraft;

/** Changes or drops blocks of a template as it is placed. */
public abstract class class_3491 {
    /** processBlock: the block to place instead of processed, or null to place nothing. */
    public class_3499.class_3501 method_15110(class_4538 level, class_2338 offset, class_2338 pos, class_3499.class_3501 original,
            class_3499.class_3501 processed, class_3492 settings) {
        return processed;
    }

    protected abstract class_3828<?> method_16772();
}
