/*
 * A boat entity whose dropped item comes from a supplier given at construction and whose name text
 * is taken from its entity type. When it touches ground while method_5765 is false, it calls
 * method_38785 before the inherited ground handling runs.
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

public class AbyssBoat extends class_1690 {
    /**
     * The supplier is read on every call to method_7557, so the item is resolved each time it is
     * asked for, not when the boat is built.
     */
    private final Supplier<class_1792> dropItem;

    public AbyssBoat(class_1299<? extends class_1690> type, class_1937 level, Supplier<class_1792> dropItem) {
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
        if (onGround && !method_5765())
            this.method_38785();
        super.method_5623(y, onGround, state, pos);
    }

    // Defers to the vanilla boat's implementation.
    public Object method_47827() {
        return super.method_47885();
    }
}
