// Stand-in for Minecraft's ServerPlayerGameMode (class_3225): a server player's game mode.
package net.minecraft;

public class class_3225 {
    private class_1934 mode = class_1934.field_9215;

    public class_1934 method_14257() {
        return mode;
    }

    /** Stand-in host side: the mode is changed through class_3222.method_7336. */
    void set(class_1934 mode) {
        this.mode = mode;
    }

    /** isCreative. */
    public boolean method_14268() {
        return mode == class_1934.field_9220;
    }

    /**
     * useItem(player, level, stack, hand): the host's dispatch point for using an item. NeoForge's RightClickItem
     * may cancel it; otherwise the item's use runs and the stack it returns goes back into the hand.
     */
    public class_1269 method_14256(class_3222 player, class_1937 level, class_1799 stack, class_1268 hand) {
        if (mode == class_1934.field_9219 || stack.method_7960()) return class_1269.field_5811;
        if (player.method_7357().method_7904(stack.method_7909())) return class_1269.field_5811;
        if (net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                new net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.RightClickItem(player, hand)).isCanceled()) {
            return class_1269.field_5811;
        }
        class_1271<class_1799> result = stack.method_7913(level, player, hand);
        if (result.method_5466() != stack || result.method_5466().method_7947() != stack.method_7947()) {
            player.method_6122(hand, result.method_5466());
        }
        return result.method_5467();
    }

    /**
     * useItemOn(player, level, stack, hand, hit): a right click on a block. NeoForge's RightClickBlock may cancel it or
     * deny the block or the item; then the block's use with the item, its use without one, and the item's use on it.
     */
    public class_1269 method_14262(class_3222 player, class_1937 level, class_1799 stack, class_1268 hand, class_3965 hit) {
        if (mode == class_1934.field_9219) return class_1269.field_5811;
        var event = net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                new net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.RightClickBlock(player, hand, hit.method_17777(), hit));
        if (event.isCanceled()) return class_1269.field_5811;
        class_2680 state = level.method_8320(hit.method_17777());
        boolean skipBlock = player.method_5715() && !(player.method_6047().method_7960() && player.method_6079().method_7960());
        if (event.getUseBlock() != net.neoforged.neoforge.common.util.TriState.FALSE && !skipBlock) {
            class_9062 withItem = state.method_55780(stack, level, player, hand, hit);
            if (withItem.method_55643()) return withItem.method_55645();
            if (withItem == class_9062.field_47731 && hand == class_1268.field_5808) {
                class_1269 without = state.method_55781(level, player, hit);
                if (without.method_23665()) return without;
            }
        }
        if (stack.method_7960() || event.getUseItem() == net.neoforged.neoforge.common.util.TriState.FALSE
                || player.method_7357().method_7904(stack.method_7909())) return class_1269.field_5811;
        return stack.method_7981(new class_1838(level, player, hand, stack, hit));
    }

    /**
     * The player hits the block at pos on the given face and breaks it (at once; the stand-in keeps no break progress).
     * NeoForge's LeftClickBlock and then its BreakEvent may cancel it; the block hears it is broken and, unless in
     * creative, drops its loot from the held tool (destroyBlock posts BlockDropsEvent).
     */
    public boolean theabyss$breakBlock(class_3222 player, class_2338 pos, class_2350 face) {
        class_3218 level = player.method_51469();
        class_2680 state = level.method_8320(pos);
        if (state.method_26215() || mode == class_1934.field_9219) return false;
        if (net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                new net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.LeftClickBlock(player, pos, face)).isCanceled()) return false;
        if (net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                new net.neoforged.neoforge.event.level.BlockEvent.BreakEvent(level, pos, state, player)).isCanceled()) return false;
        state.method_26204().method_9576(level, pos, state, player);
        return level.theabyss$destroyBlock(pos, !method_14268(), player, player.method_6047());
    }
}
