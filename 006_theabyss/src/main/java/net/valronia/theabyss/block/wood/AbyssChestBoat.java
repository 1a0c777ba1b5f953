/*
 * The chest-carrying twin of AbyssBoat, built on class_7264. It repeats the same behaviour: the
 * supplier-backed drop item, name text from the entity type, and the grounded call to method_38785
 * ahead of the inherited method_5623.
 */
package net.valronia.theabyss.block.wood;

import java.util.function.Supplier;

import net.minecraft.class_1299;
import net.minecraft.class_1690;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_7264;

public class AbyssChestBoat extends class_7264 {
    /**
     * Held for the boat's lifetime and queried lazily in method_7557, never at construction.
     */
    private final Supplier<class_1792> dropItem;

    public AbyssChestBoat(class_1299<? extends class_1690> type, class_1937 level, Supplier<class_1792> dropItem) {
        super(type, level);
        this.dropItem = dropItem;
    }

    @Override
    public class_1792 method_7557() {
        return dropItem.get();
    }

    @Override
    protected class_2561 method_23315() {
        return this.method_5864().method_5897();
    }

    @Override
    protected void method_5623(double y, boolean onGround, class_2680 state, class_2338 pos) {
        // method_38785 runs before super on every grounded, non-method_5765 call, so the inherited
        // logic always sees its result.
        if (onGround && !method_5765())
            this.method_38785();
        super.method_5623(y, onGround, state, pos);
    }

    // Defers to the vanilla boat's implementation.
    public Object method_47827() {
        return super.method_47885();
    }
}
