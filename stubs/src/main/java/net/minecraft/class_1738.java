// Stand-in for Minecraft's ArmorItem (class_1738): only what this mod calls.
package net.minecraft;

/** A piece of armour: its material, its piece type, and the slot it is worn in. */
public class class_1738 extends class_1792 {
    protected final class_8051 field_41933;
    protected final class_6880<class_1741> field_7881;
    private final java.util.function.Supplier<class_9285> defaultModifiers;

    public class_1738(class_6880<class_1741> material, class_8051 type, class_1792.class_1793 properties) {
        super(properties);
        this.field_7881 = material;
        this.field_41933 = type;
        this.defaultModifiers = com.google.common.base.Suppliers.memoize(() -> {
            class_1322.class_1323 add = class_1322.class_1323.field_6328;
            class_2960 id = class_2960.method_60656("armor." + type.name);
            class_9274 group = class_9274.method_57287(type.method_48399());
            class_9285.class_9286 builder = class_9285.method_57480()
                    .method_57487(class_5134.field_23724, new class_1322(id, material.comp_349().method_48403(type), add), group)
                    .method_57487(class_5134.field_23725, new class_1322(id, material.comp_349().comp_2303(), add), group);
            float knockbackResistance = material.comp_349().comp_2304();
            if (knockbackResistance > 0.0F)
                builder.method_57487(class_5134.field_23718, new class_1322(id, knockbackResistance, add), group);
            return builder.method_57486();
        });
    }

    /** The piece's armour and toughness (and knockback resistance, if any) from its material, in its slot; built once. */
    @Override
    public class_9285 theabyss$defaultModifiers() {
        return defaultModifiers.get();
    }

    public class_8051 method_48398() {
        return field_41933;
    }

    public class_6880<class_1741> method_7686() {
        return field_7881;
    }

    /** The material's repair ingredient mends the armour piece. */
    @Override
    public boolean method_7878(class_1799 stack, class_1799 repair) {
        return field_7881.comp_349().comp_2301().get().test(repair);
    }

    public int method_7687() {
        return field_7881.comp_349().method_48403(field_41933);
    }

    public float method_26353() {
        return field_7881.comp_349().comp_2303();
    }

    public class_1304 method_7685() {
        return field_41933.method_48399();
    }

    @Override
    public int method_7837() {
        return field_7881.comp_349().comp_2299();
    }

    /** Right click equips the piece when its slot is empty. */
    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        class_1304 slot = method_7685();
        // An occupied slot makes the use fail in this stub, whereas Minecraft swaps the held piece
        // with the worn one unless the two match or the worn one has Curse of Binding.
        if (!player.method_6118(slot).method_7960())
            return class_1271.method_22431(stack);
        player.method_5673(slot, stack.method_46651(stack.method_7947()));
        class_1799 left = stack.method_7972();
        left.method_7939(0);
        return class_1271.method_29237(left, level.method_8608());
    }

    public enum class_8051 {
        field_41934(class_1304.field_6169, 11, "helmet"),
        field_41935(class_1304.field_6174, 16, "chestplate"),
        field_41936(class_1304.field_6172, 15, "leggings"),
        field_41937(class_1304.field_6166, 13, "boots"),
        field_48838(class_1304.field_48824, 16, "body");

        private final class_1304 slot;
        private final int unitDurability;
        private final String name;

        class_8051(class_1304 slot, int unitDurability, String name) {
            this.slot = slot;
            this.unitDurability = unitDurability;
            this.name = name;
        }

        public class_1304 method_48399() {
            return slot;
        }

        /** Durability for a material multiplier: the type's base times it. */
        public int method_56690(int multiplier) {
            return unitDurability * multiplier;
        }
    }
}
