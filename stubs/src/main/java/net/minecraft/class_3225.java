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
}
