// Stand-in for Minecraft's AnvilMenu (class_1706): only the repair of a damaged item with its material.
package net.minecraft;

/**
 * Slot 0 holds the damaged item, slot 1 its material (the item's isValidRepairItem decides), slot 2 the
 * result; the player's inventory follows. Each material mends a quarter of the item's durability and costs
 * one level; taking the result pays the levels and uses the inputs.
 */
public class class_1706 extends class_1703 {
    private final class_1277 inputs = new class_1277(2) {
        @Override
        public void method_5431() {
            theabyss$createResult();
        }
    };
    private final class_1277 result = new class_1277(1);
    private int cost;
    private int materialsUsed;

    public class_1706(int containerId, class_1661 inventory) {
        super(null, containerId);
        method_7621(new class_1735(inputs, 0, 27, 47));
        method_7621(new class_1735(inputs, 1, 76, 47));
        method_7621(new class_1735(result, 0, 134, 47) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            @Override
            public boolean method_7674(class_1657 player) {
                return cost > 0 && (player.method_31549().field_7477 || player.field_7520 >= cost);
            }

            @Override
            public void method_7667(class_1657 player, class_1799 stack) {
                if (!player.method_31549().field_7477)
                    player.method_7316(-cost);
                class_1799 material = inputs.method_5438(1);
                material.method_7934(materialsUsed);
                inputs.field_5828.set(0, class_1799.field_8037);
                inputs.method_5431();
            }
        });
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                method_7621(new class_1735(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++)
            method_7621(new class_1735(inventory, col, 8 + col * 18, 142));
    }

    /** createResult: the damaged item mended by as many of its materials as it takes, or nothing. */
    private void theabyss$createResult() {
        class_1799 item = inputs.method_5438(0);
        class_1799 material = inputs.method_5438(1);
        cost = 0;
        materialsUsed = 0;
        result.field_5828.set(0, class_1799.field_8037);
        if (item.method_7960() || material.method_7960() || !item.method_7963() || !item.method_7909().method_7878(item, material))
            return;
        class_1799 mended = item.method_7972();
        int repair = Math.min(mended.method_7919(), mended.method_7936() / 4);
        while (repair > 0 && materialsUsed < material.method_7947()) {
            mended.method_7974(mended.method_7919() - repair);
            materialsUsed++;
            repair = Math.min(mended.method_7919(), mended.method_7936() / 4);
        }
        if (materialsUsed == 0)
            return;
        cost = materialsUsed;
        result.field_5828.set(0, mended);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }
}
