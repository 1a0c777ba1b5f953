// Stand-in for Minecraft's CaveVines (class_5803): only what this mod calls.
package net.minecraft;

import java.util.function.ToIntFunction;

/** Cave vines: BERRIES marks a segment that bears glow berries (and glows). */
public interface class_5803 {
    class_2746 field_28702 = class_2741.field_28716;

    /** Light level emission for states with berries. */
    static ToIntFunction<class_2680> method_37362(int light) {
        return state -> state.method_28498(field_28702) && state.method_11654(field_28702) ? light : 0;
    }
}
