// Stand-in for Minecraft's BlockIgnoreProcessor (class_3793): only what this mod calls.
package net.minecraft;

import java.util.List;

/** Leaves out the template's blocks of the listed kinds. */
public class class_3793 extends class_3491 {
    private final List<class_2248> toIgnore;

    public class_3793(List<class_2248> toIgnore) {
        this.toIgnore = List.copyOf(toIgnore);
    }

    @Override
    public class_3499.class_3501 method_15110(class_4538 level, class_2338 offset, class_2338 pos, class_3499.class_3501 original,
            class_3499.class_3501 processed, class_3492 settings) {
        return processed == null || toIgnore.contains(processed.comp_1342().method_26204()) ? null : processed;
    }

    @Override
    protected class_3828<?> method_16772() {
        return null;
    }
}
