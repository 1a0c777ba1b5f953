// Stand-in for Minecraft's Slot (class_1735): only what this mod calls.
package net.minecraft;

import java.util.Optional;

/** One slot of a menu: a view on one index of a container, at a screen position. */
public class class_1735 {
    private final int slot;
    public final class_1263 field_7871;
    public int field_7874;
    public final int field_7873;
    public final int field_7872;

    public class_1735(class_1263 container, int slot, int x, int y) {
        this.field_7871 = container;
        this.slot = slot;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    /** The slot's index in its container. */
    public int method_34266() {
        return slot;
    }

    public class_1799 method_7677() {
        return field_7871.method_5438(slot);
    }

    public boolean method_7681() {
        return !method_7677().method_7960();
    }

    /** Whether the stack may be put here. */
    public boolean method_7680(class_1799 stack) {
        return true;
    }

    /** Whether the player may take from here. */
    public boolean method_7674(class_1657 player) {
        return true;
    }

    public void method_7673(class_1799 stack) {
        field_7871.method_5447(slot, stack);
        method_7668();
    }

    /** Set by a player's click; the same as set here. */
    public void method_53512(class_1799 stack) {
        method_7673(stack);
    }

    public void method_7668() {
        field_7871.method_5431();
    }

    public int method_7675() {
        return field_7871.method_5444();
    }

    public int method_7676(class_1799 stack) {
        return Math.min(method_7675(), stack.method_7914());
    }

    public class_1799 method_7671(int amount) {
        return field_7871.method_5434(slot, amount);
    }

    /** A stack was taken from this slot by the player. */
    public void method_7667(class_1657 player, class_1799 stack) {
        method_7668();
    }

    /** Shift-click crafted result: compares the stack before and after for onQuickCraft hooks. */
    public void method_7670(class_1799 after, class_1799 before) {
        int count = before.method_7947() - after.method_7947();
        if (count > 0)
            method_7678(before, count);
    }

    protected void method_7678(class_1799 stack, int amount) {
    }

    /** Takes up to count (capped at max) when the player may, running the take hook. */
    public Optional<class_1799> method_34264(int count, int max, class_1657 player) {
        if (!method_7674(player))
            return Optional.empty();
        count = Math.min(count, max);
        class_1799 taken = method_7671(count);
        if (taken.method_7960())
            return Optional.empty();
        if (method_7677().method_7960())
            method_7673(class_1799.field_8037);
        return Optional.of(taken);
    }

    public class_1799 method_32753(int count, int max, class_1657 player) {
        Optional<class_1799> taken = method_34264(count, max, player);
        taken.ifPresent(stack -> method_7667(player, stack));
        return taken.orElse(class_1799.field_8037);
    }

    /** Puts as much of the stack as fits, returning what is left. */
    public class_1799 method_32756(class_1799 stack, int increment) {
        if (stack.method_7960() || !method_7680(stack))
            return stack;
        class_1799 here = method_7677();
        int moved = Math.min(Math.min(increment, stack.method_7947()), method_7676(stack) - here.method_7947());
        if (moved <= 0)
            return stack;
        if (here.method_7960()) {
            method_7673(stack.method_7971(moved));
        } else if (class_1799.method_31577(here, stack)) {
            stack.method_7934(moved);
            here.method_7933(moved);
            method_7673(here);
        }
        return stack;
    }

    public boolean method_7682() {
        return true;
    }
}
