// Stand-in for Minecraft's BlockColors (class_324): colour providers of blocks or items.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_324 {
    /** The colour providers by block registry id. */
    private final class_2361<class_322> field_1995 = new class_2361<>();
    /** NeoForge: the colour providers by block. */
    private final Map<class_2248, class_322> blockColors = new HashMap<>();

    /** registerColorProvider(provider, blocks). */
    public void method_1690(class_322 provider, class_2248... blocks) {
        for (class_2248 block : blocks) {
            field_1995.method_10383(provider, class_7923.field_41175.method_10206(block));
            blockColors.put(block, provider);
        }
    }

    /** getColor(state, level, pos, tintIndex): the block's provider's colour, or -1 without one. */
    public int method_1697(class_2680 state, class_1920 level, class_2338 pos, int tintIndex) {
        class_322 provider = blockColors.get(state.method_26204());
        return provider == null ? -1 : provider.method_1697(state, level, pos, tintIndex);
    }
}
