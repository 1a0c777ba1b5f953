// Stand-in for Minecraft's Container (class_1263): only what this mod calls.
package net.minecraft;

/** A numbered set of item slots. */
public interface class_1263 {
    int method_5439();

    boolean method_5442();

    class_1799 method_5438(int slot);

    class_1799 method_5434(int slot, int amount);

    class_1799 method_5441(int slot);

    void method_5447(int slot, class_1799 stack);

    default int method_5444() {
        return 99;
    }

    default int method_54079(class_1799 stack) {
        return Math.min(method_5444(), stack.method_7914());
    }

    void method_5431();

    boolean method_5443(class_1657 player);

    default void method_5435(class_1657 player) {
    }

    default void method_5432(class_1657 player) {
    }

    default boolean method_5437(int slot, class_1799 stack) {
        return true;
    }

    void method_5448();

    /** Within reach of a block entity still in its level. */
    static boolean method_49105(class_2586 blockEntity, class_1657 player) {
        return method_49106(blockEntity, player, 4.0F);
    }

    static boolean method_49106(class_2586 blockEntity, class_1657 player, float distance) {
        class_1937 level = blockEntity.method_10997();
        class_2338 pos = blockEntity.method_11016();
        if (level == null || level.method_8321(pos) != blockEntity)
            return false;
        return player.method_5649(pos.method_10263() + 0.5D, pos.method_10264() + 0.5D, pos.method_10260() + 0.5D) <= (double) (distance * distance) * 4.0D;
    }
    /** getMaxStackSize(stack): the most of stack one slot takes. */
    default int method_58350(class_1799 stack) { return Math.min(method_5444(), stack.method_7914()); }
}
