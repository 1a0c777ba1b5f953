// Stand-in for Minecraft's AbstractContainerMenu (class_1703): only what this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** A menu: slots over containers, the stack on the cursor, and synced int values. */
public abstract class class_1703 {
    public final class_2371<class_1799> field_29206 = class_2371.method_10211();
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    private final List<class_3915> dataSlots = new ArrayList<>();
    private final class_3917<?> menuType;
    public final int field_7763;
    private class_1799 carried = class_1799.field_8037;

    protected class_1703(class_3917<?> menuType, int containerId) {
        this.menuType = menuType;
        this.field_7763 = containerId;
    }

    public class_3917<?> method_17358() {
        if (menuType == null)
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        field_29206.add(class_1799.field_8037);
        return slot;
    }

    protected class_3915 method_17362(class_3915 dataSlot) {
        dataSlots.add(dataSlot);
        return dataSlot;
    }

    protected void method_17360(class_3913 data) {
        for (int i = 0; i < data.method_17389(); i++)
            method_17362(class_3915.method_17406(data, i));
    }

    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    public class_1799 method_34255() {
        return carried;
    }

    public void method_34254(class_1799 stack) {
        carried = stack;
    }

    /** Shift-click on a slot: what is left in it afterwards, or EMPTY when nothing moved. */
    public abstract class_1799 method_7601(class_1657 player, int index);

    public abstract boolean method_7597(class_1657 player);

    /** Called when one of the menu's containers changed. */
    public void method_7609(class_1263 container) {
        method_7623();
    }

    /** Remembers the current slot contents; the stand-in has no network to send them on. */
    public void method_7623() {
        for (int i = 0; i < field_7761.size(); i++)
            field_29206.set(i, field_7761.get(i).method_7677().method_7972());
        for (class_3915 dataSlot : dataSlots)
            dataSlot.method_17408();
    }

    /** Whether the player may use this slot of the menu from a click. */
    public boolean method_7615(class_1799 stack, class_1735 slot) {
        return true;
    }

    /** Closed: the cursor stack goes back to the player. */
    public void method_7595(class_1657 player) {
        if (!carried.method_7960()) {
            player.method_31548().method_7398(carried);
            carried = class_1799.field_8037;
        }
    }

    /** Gives back everything in the container to the player, emptying it. */
    protected void method_7607(class_1657 player, class_1263 container) {
        for (int i = 0; i < container.method_5439(); i++)
            player.method_31548().method_7398(container.method_5441(i));
    }

    /** A click on a slot: pick up / put down (button 0 all, 1 half) or shift-click. */
    public void method_7593(int slotId, int button, class_1713 clickType, class_1657 player) {
        if (clickType == class_1713.field_7794) {
            if (slotId < 0)
                return;
            class_1799 moved = method_7601(player, slotId);
            while (!moved.method_7960() && class_1799.method_31577(field_7761.get(slotId).method_7677(), moved))
                moved = method_7601(player, slotId);
            return;
        }
        if (clickType != class_1713.field_7790 || slotId < 0)
            return;
        class_1735 slot = field_7761.get(slotId);
        class_1799 inSlot = slot.method_7677();
        if (inSlot.method_7960()) {
            if (!carried.method_7960() && slot.method_7680(carried)) {
                int amount = button == 0 ? carried.method_7947() : 1;
                carried = slot.method_32756(carried, amount);
            }
        } else if (slot.method_7674(player)) {
            if (carried.method_7960()) {
                int amount = button == 0 ? inSlot.method_7947() : (inSlot.method_7947() + 1) / 2;
                carried = slot.method_32753(amount, Integer.MAX_VALUE, player);
            } else if (slot.method_7680(carried)) {
                if (class_1799.method_31577(inSlot, carried)) {
                    carried = slot.method_32756(carried, button == 0 ? carried.method_7947() : 1);
                } else if (carried.method_7947() <= slot.method_7676(carried)) {
                    slot.method_7673(carried);
                    carried = inSlot;
                }
            }
        }
        slot.method_7668();
    }

    /**
     * Moves the stack into the slots [start, end): first onto stacks of the same item, then into
     * empty slots, in reverse order when asked. Returns whether anything moved.
     */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.method_7946()) {
            int i = reverse ? end - 1 : start;
            while (!stack.method_7960() && (reverse ? i >= start : i < end)) {
                class_1735 slot = field_7761.get(i);
                class_1799 target = slot.method_7677();
                if (!target.method_7960() && class_1799.method_31577(stack, target)) {
                    int total = target.method_7947() + stack.method_7947();
                    int max = slot.method_7676(target);
                    if (total <= max) {
                        stack.method_7939(0);
                        target.method_7939(total);
                        slot.method_7668();
                        moved = true;
                    } else if (target.method_7947() < max) {
                        stack.method_7934(max - target.method_7947());
                        target.method_7939(max);
                        slot.method_7668();
                        moved = true;
                    }
                }
                i += reverse ? -1 : 1;
            }
        }
        if (!stack.method_7960()) {
            int i = reverse ? end - 1 : start;
            while (reverse ? i >= start : i < end) {
                class_1735 slot = field_7761.get(i);
                if (slot.method_7677().method_7960() && slot.method_7680(stack)) {
                    int max = slot.method_7676(stack);
                    slot.method_7673(stack.method_7971(Math.min(stack.method_7947(), max)));
                    slot.method_7668();
                    moved = true;
                    break;
                }
                i += reverse ? -1 : 1;
            }
        }
        return moved;
    }

    /** Still valid while the block at the access is the given block and the player is near it. */
    protected static boolean method_17695(class_3914 access, class_1657 player, class_2248 block) {
        return access.method_17396((level, pos) -> level.method_8320(pos).method_27852(block)
                && player.method_5649(pos.method_10263() + 0.5D, pos.method_10264() + 0.5D, pos.method_10260() + 0.5D) <= 64.0D, true);
    }

    /** Comparator signal of a container block entity, 0 when it is none. */
    public static int method_7618(class_2586 blockEntity) {
        return blockEntity instanceof class_1263 container ? method_7608(container) : 0;
    }

    /** 0 when empty, else 1 + 14 times how full the container is on average. */
    public static int method_7608(class_1263 container) {
        if (container == null)
            return 0;
        float fill = 0.0F;
        boolean any = false;
        for (int i = 0; i < container.method_5439(); i++) {
            class_1799 stack = container.method_5438(i);
            if (!stack.method_7960()) {
                fill += (float) stack.method_7947() / (float) container.method_54079(stack);
                any = true;
            }
        }
        fill /= container.method_5439();
        return (int) Math.floor(fill * 14.0F) + (any ? 1 : 0);
    }
}
