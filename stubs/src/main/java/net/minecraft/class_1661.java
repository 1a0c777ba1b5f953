// Stand-in for Minecraft's Inventory (class_1661): only what this mod calls.
package net.minecraft;

import java.util.List;

/**
 * A player's inventory: 36 main slots (0-8 the hotbar), 4 armour slots (feet first) and the
 * offhand, numbered in that order. Ticking it ticks every stack in it.
 */
public class class_1661 implements class_1263 {
    public static final int field_30638 = 36;
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    private final List<class_2371<class_1799>> compartments = List.of(field_7547, field_7548, field_7544);
    public int field_7545;
    public final class_1657 field_7546;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    public class_1799 method_7391() {
        return field_7545 >= 0 && field_7545 < 9 ? field_7547.get(field_7545) : class_1799.field_8037;
    }

    public static int method_7368() {
        return 9;
    }

    @Override
    public int method_5439() {
        return field_7547.size() + field_7548.size() + field_7544.size();
    }

    @Override
    public boolean method_5442() {
        return compartments.stream().allMatch(list -> list.stream().allMatch(class_1799::method_7960));
    }

    @Override
    public class_1799 method_5438(int slot) {
        for (class_2371<class_1799> list : compartments) {
            if (slot < list.size())
                return list.get(slot);
            slot -= list.size();
        }
        return class_1799.field_8037;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        for (class_2371<class_1799> list : compartments) {
            if (slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = method_5438(slot);
        return stack.method_7960() ? class_1799.field_8037 : stack.method_7971(amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 stack = method_5438(slot);
        method_5447(slot, class_1799.field_8037);
        return stack;
    }

    /** Removes this exact stack object from wherever it lies. */
    public void method_7378(class_1799 stack) {
        for (class_2371<class_1799> list : compartments) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == stack) {
                    list.set(i, class_1799.field_8037);
                    return;
                }
            }
        }
    }

    public class_1799 method_7372(int armorSlot) {
        return field_7548.get(armorSlot);
    }

    /** Merges into stacks of the same item first, then fills the first empty main slot. */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960())
            return false;
        // This stub merges only into the main slots, in index order. Minecraft's Inventory tries
        // the selected hotbar slot and the offhand first.
        for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
            class_1799 existing = field_7547.get(i);
            if (!existing.method_7960() && class_1799.method_31577(existing, stack)) {
                int room = Math.min(method_5444(), existing.method_7914()) - existing.method_7947();
                int moved = Math.min(room, stack.method_7947());
                if (moved > 0) {
                    existing.method_7933(moved);
                    stack.method_7934(moved);
                }
            }
        }
        for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
            if (field_7547.get(i).method_7960()) {
                field_7547.set(i, stack.method_7972());
                stack.method_7939(0);
            }
        }
        return stack.method_7960();
    }

    /** Adds what fits; what does not is dropped at the player. */
    public void method_7398(class_1799 stack) {
        method_7394(stack);
        if (!stack.method_7960())
            field_7546.method_7328(stack, false);
    }

    public int method_7395(class_1799 stack) {
        for (int i = 0; i < field_7547.size(); i++) {
            if (!field_7547.get(i).method_7960() && class_1799.method_31577(field_7547.get(i), stack))
                return i;
        }
        return -1;
    }

    public boolean method_7379(class_1799 stack) {
        for (class_2371<class_1799> list : compartments) {
            for (class_1799 candidate : list) {
                if (!candidate.method_7960() && class_1799.method_31577(candidate, stack))
                    return true;
            }
        }
        return false;
    }

    /** Ticks every stack: inventory tick with its slot and whether it is the selected one. */
    public void method_7381() {
        for (class_2371<class_1799> list : compartments) {
            for (int i = 0; i < list.size(); i++) {
                class_1799 stack = list.get(i);
                if (!stack.method_7960())
                    stack.method_7917(field_7546.method_37908(), field_7546, i, list == field_7547 && field_7545 == i);
            }
        }
    }

    /**
     * setChanged does nothing in this stub. Minecraft's Inventory counts each change here.
     */
    @Override
    public void method_5431() {
    }

    /**
     * stillValid only checks that the player is the owner. Minecraft's Inventory instead checks
     * that its owner is still present and within reach.
     */
    @Override
    public boolean method_5443(class_1657 player) {
        return player == field_7546;
    }

    @Override
    public void method_5448() {
        compartments.forEach(class_2371::clear);
    }
}
