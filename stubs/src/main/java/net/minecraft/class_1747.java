// Stand-in for Minecraft's BlockItem (class_1747): only what this mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** An item that places its block. Built block items are remembered so a block finds its item. */
public class class_1747 extends class_1792 {
    /** Item.BY_BLOCK: the item of each block that has one. */
    public static final Map<class_2248, class_1792> field_8003 = new HashMap<>();

    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 properties) {
        super(properties);
        this.block = block;
        field_8003.putIfAbsent(block, this);
    }

    public class_2248 method_7711() {
        return block;
    }

    /** The item of a block, or null when it has none. */
    public static class_1792 method_7867(class_2248 block) {
        return field_8003.get(block);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        return method_7712(new class_1750(context));
    }

    /** Sets the block's placement state at the spot and uses up one item (not in creative). */
    public class_1269 method_7712(class_1750 context) {
        if (!context.method_7716())
            return class_1269.field_5814;
        class_2680 state = method_7707(context);
        if (state == null || !method_7709(context, state))
            return class_1269.field_5814;
        class_1937 level = context.method_8045();
        class_2680 replaced = level.method_8320(context.method_8037());
        if (!level.method_8652(context.method_8037(), state, 11))
            return class_1269.field_5814;
        class_1657 player = context.method_8036();
        // NeoForge's EntityPlaceEvent: cancelled puts the old state back and uses nothing up.
        if (player != null && net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.level.BlockEvent.EntityPlaceEvent(
                player, level, context.method_8037(), state)).isCanceled()) {
            level.method_8652(context.method_8037(), replaced, 11);
            return class_1269.field_5814;
        }
        block.method_9567(level, context.method_8037(), level.method_8320(context.method_8037()), player, context.method_8041());
        if (player == null || !player.method_31549().field_7477)
            context.method_8041().method_7934(1);
        return class_1269.method_29236(level.method_8608());
    }

    protected class_2680 method_7707(class_1750 context) {
        class_2680 state = block.method_9605(context);
        return state != null ? state : block.method_9564();
    }

    /** canPlace: the state can stand at the spot (blocks part). */
    protected boolean method_7709(class_1750 context, class_2680 state) {
        return state.method_26184(context.method_8045(), context.method_8037());
    }

    /** registerBlocks: this item is the one that places its block. */
    public void method_7713(Map<class_2248, class_1792> map, class_1792 item) {
        map.put(block, item);
    }
}
