// Stand-in for Minecraft's UseOnContext (class_1838): only what this mod calls.
package net.minecraft;

/** Using an item on a block face: who, with what, where. */
public class class_1838 {
    private final class_1937 level;
    private final class_1657 player;
    private final class_1268 hand;
    private final class_1799 itemStack;
    private final class_3965 hitResult;

    public class_1838(class_1657 player, class_1268 hand, class_3965 hitResult) {
        this(player.method_37908(), player, hand, player.method_5998(hand), hitResult);
    }

    public class_1838(class_1937 level, class_1657 player, class_1268 hand, class_1799 itemStack, class_3965 hitResult) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.itemStack = itemStack;
        this.hitResult = hitResult;
    }

    protected final class_3965 method_30344() {
        return hitResult;
    }

    public class_2338 method_8037() {
        return hitResult.method_17777();
    }

    public class_2350 method_8038() {
        return hitResult.method_17780();
    }

    public class_243 method_17698() {
        return hitResult.method_17784();
    }

    public class_1799 method_8041() {
        return itemStack;
    }

    public class_1657 method_8036() {
        return player;
    }

    public class_1268 method_20287() {
        return hand;
    }

    public class_1937 method_8045() {
        return level;
    }

    public class_2350 method_8042() {
        return player == null ? class_2350.field_11043 : class_2350.method_10150(player.method_36454());
    }

    public boolean method_8046() {
        return player != null && player.method_5715();
    }
}
