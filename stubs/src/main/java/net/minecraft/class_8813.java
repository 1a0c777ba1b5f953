// Stand-in for Minecraft's TreeGrower (class_8813): only what this mod calls.
package net.minecraft;

import java.util.Optional;

/** How a sapling-like block grows: the configured tree it places, looked up by key in the level. */
public final class class_8813 {
    private final String name;
    private final Optional<class_5321<class_2975<?, ?>>> megaTree;
    private final Optional<class_5321<class_2975<?, ?>>> tree;
    private final Optional<class_5321<class_2975<?, ?>>> flowers;

    public class_8813(String name, Optional<class_5321<class_2975<?, ?>>> megaTree, Optional<class_5321<class_2975<?, ?>>> tree,
            Optional<class_5321<class_2975<?, ?>>> flowers) {
        this.name = name;
        this.megaTree = megaTree;
        this.tree = tree;
        this.flowers = flowers;
    }

    public String theabyss$name() {
        return name;
    }

    /** Grows the tree at pos in place of state; false (and state kept) when there is no tree or it does not fit. */
    public boolean method_54085(class_3218 level, class_2794 generator, class_2338 pos, class_2680 state, class_5819 random) {
        Optional<class_5321<class_2975<?, ?>>> key = tree.isPresent() ? tree : megaTree;
        if (key.isEmpty()) return false;
        Optional<class_6880.class_6883<class_2975<?, ?>>> feature = level.method_30349().method_30530(class_7924.field_41239).method_40264(key.get());
        if (feature.isEmpty()) return false;
        level.method_8652(pos, class_2246.field_10124.method_9564(), 4);
        if (feature.get().comp_349().method_12862(level, generator, random, pos))
            return true;
        level.method_8652(pos, state, 4);
        return false;
    }
}
