// Stand-in for Minecraft's ChestMenu (class_1707): only what this mod calls.
package net.minecraft;

/** Rows of nine container slots above the player inventory. */
public class class_1707 extends class_1703 {
    private final class_1263 container;
    private final int containerRows;

    public class_1707(class_3917<?> type, int containerId, class_1661 playerInventory, class_1263 container, int rows) {
        super(type, containerId);
        this.container = container;
        this.containerRows = rows;
        // Unlike vanilla ChestMenu, no container size check is made here, so a container smaller
        // than rows times nine does not throw.
        container.method_5435(playerInventory.field_7546);
        int top = (rows - 4) * 18;
        for (int row = 0; row < rows; row++)
            for (int column = 0; column < 9; column++)
                method_7621(new class_1735(container, column + row * 9, 8 + column * 18, 18 + row * 18));
        for (int row = 0; row < 3; row++)
            for (int column = 0; column < 9; column++)
                method_7621(new class_1735(playerInventory, column + row * 9 + 9, 8 + column * 18, 103 + row * 18 + top));
        for (int column = 0; column < 9; column++)
            method_7621(new class_1735(playerInventory, column, 8 + column * 18, 161 + top));
    }

    /** Three rows over a container, as the vanilla 9x3 type. */
    public static class_1707 method_19245(int containerId, class_1661 playerInventory, class_1263 container) {
        // The menu type is null, so asking this menu for its type throws in this stub; vanilla's
        // three-row factory uses the generic 9x3 type.
        return new class_1707(null, containerId, playerInventory, container, 3);
    }

    public class_1263 method_7629() {
        return container;
    }

    public int method_17388() {
        return containerRows;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return container.method_5443(player);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 copy = class_1799.field_8037;
        class_1735 slot = field_7761.get(index);
        if (slot.method_7681()) {
            class_1799 stack = slot.method_7677();
            copy = stack.method_7972();
            int containerSlots = containerRows * 9;
            if (index < containerSlots) {
                if (!method_7616(stack, containerSlots, field_7761.size(), true))
                    return class_1799.field_8037;
            } else if (!method_7616(stack, 0, containerSlots, false)) {
                return class_1799.field_8037;
            }
            if (stack.method_7960())
                slot.method_53512(class_1799.field_8037);
            else
                slot.method_7668();
        }
        return copy;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        container.method_5432(player);
    }
    /** A three-row chest menu over container, of the vanilla generic type. */
    public static class_1707 method_19247(int containerId, class_1661 playerInventory, class_1263 container) {
        return new class_1707(class_3917.field_17326, containerId, playerInventory, container, 3);
    }
    static class_1707 theabyss$threeRows(int containerId, class_1661 playerInventory) {
        return new class_1707(class_3917.field_17326, containerId, playerInventory, new class_1277(27), 3);
    }
}
