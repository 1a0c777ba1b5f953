// Stand-in for Minecraft's Item (class_1792): only what this mod calls.
package net.minecraft;

import java.util.List;

public class class_1792 implements class_1935 {
    /** Ids of the attack damage and speed modifiers that weapons grant. */
    public static final class_2960 field_8006 = class_2960.method_60656("base_attack_damage");
    public static final class_2960 field_8001 = class_2960.method_60656("base_attack_speed");
    /** Default components every stack of this item starts with (stack size, durability, food, ...). */
    private final class_9323 components;
    private final class_1792 craftingRemainingItem;

    public class_1792(class_1793 properties) {
        this.components = properties.components.method_57838();
        this.craftingRemainingItem = properties.craftingRemainingItem;
    }

    public class_1792 method_8389() {
        return this;
    }

    /** "item.namespace.path" from the item's registry id. */
    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? "item.unregistered" : "item." + id.method_12836() + "." + id.method_12832();
    }

    public class_2561 method_7848(class_1799 stack) {
        return class_2561.method_43471(method_7876());
    }

    public class_9323 method_57347() {
        return components;
    }

    public int method_7882() {
        return components.method_58695(class_9334.field_50071, 1);
    }

    public class_1792 method_7858() {
        return craftingRemainingItem;
    }

    public boolean method_7857() {
        return craftingRemainingItem != null;
    }

    public class_1799 method_7854() {
        return new class_1799(this);
    }

    /** getPlayerPOVHitResult: what the player looks at, within block reach. */
    protected static class_3965 method_7872(class_1937 level, class_1657 player, class_3959.class_242 fluid) {
        class_243 eye = player.method_33571();
        class_243 end = eye.method_1019(player.method_5720().method_1021(5.0D));
        return level.method_17742(new class_3959(eye, end, class_3959.class_3960.field_17559, fluid, player));
    }

    // ---- hooks the host calls; items override them ----

    /** Right click with the item. Food starts being eaten; anything else passes. */
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        class_4174 food = stack.method_57824(class_9334.field_50075);
        if (food != null) {
            if (player.method_7332(food.comp_2493())) {
                player.method_6019(hand);
                return class_1271.method_22428(stack);
            }
            return class_1271.method_22431(stack);
        }
        return class_1271.method_22430(stack);
    }

    /** Right click on a block face. */
    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    /** Right click on a living entity. */
    public class_1269 method_7847(class_1799 stack, class_1657 player, class_1309 target, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** Use time ran out: food is eaten. */
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 entity) {
        class_4174 food = stack.method_57824(class_9334.field_50075);
        return food != null ? entity.method_18866(level, stack, food) : stack;
    }

    /** Use key let go before the use time ran out. */
    public void method_7840(class_1799 stack, class_1937 level, class_1309 entity, int timeLeft) {
    }

    /** Each tick while the item is being used. */
    public void method_7852(class_1937 level, class_1309 entity, class_1799 stack, int remainingUseDuration) {
    }

    public int method_7881(class_1799 stack, class_1309 entity) {
        class_4174 food = stack.method_57824(class_9334.field_50075);
        return food != null ? (int) (food.comp_2494() * 20.0F) : 0;
    }

    public class_1839 method_7853(class_1799 stack) {
        return stack.method_57826(class_9334.field_50075) ? class_1839.field_8950 : class_1839.field_8952;
    }

    /** Each tick for every stack in an entity's inventory. */
    public void method_7888(class_1799 stack, class_1937 level, class_1297 entity, int slot, boolean selected) {
    }

    /** A melee hit with the item in the main hand; true when the item counts as used. */
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        return false;
    }

    /** After a melee hit. */
    public void method_59978(class_1799 stack, class_1309 target, class_1309 attacker) {
    }

    /** Crafted or taken from a result slot. */
    public void method_54465(class_1799 stack, class_1937 level, class_1657 player) {
    }

    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 flag) {
    }

    public float method_58404(class_1799 stack, class_2680 state) {
        return 1.0F;
    }

    public boolean method_7870(class_1799 stack) {
        return method_7882() == 1 && components.method_57832(class_9334.field_50072);
    }

    /** isValidRepairItem(stack, repair): whether repair mends stack in an anvil; a plain item has no repair material. */
    public boolean method_7878(class_1799 stack, class_1799 repair) {
        return false;
    }

    public int method_7837() {
        return 0;
    }

    /** getDefaultAttributeModifiers: the modifiers a stack grants when its own component has none; a plain item has none. */
    public class_9285 theabyss$defaultModifiers() {
        return class_9285.field_49326;
    }

    public boolean method_7886(class_1799 stack) {
        Boolean glint = stack.method_57824(class_9334.field_49641);
        return glint != null ? glint : stack.method_7942();
    }

    public static class class_1793 {
        private final class_9323.class_9324 components = class_9323.method_57827().method_57840(class_9334.field_50071, 64)
                .method_57840(class_9334.field_50073, class_1814.field_8906);
        private class_1792 craftingRemainingItem;

        public class_1793 method_7889(int maxStackSize) {
            return method_57349(class_9334.field_50071, maxStackSize);
        }

        /** A damageable item: stack size 1, max damage set and damage 0. */
        public class_1793 method_7895(int maxDamage) {
            method_57349(class_9334.field_50072, maxDamage);
            method_57349(class_9334.field_50071, 1);
            return method_57349(class_9334.field_49629, 0);
        }

        public class_1793 method_7894(class_1814 rarity) {
            return method_57349(class_9334.field_50073, rarity);
        }

        public class_1793 method_19265(class_4174 food) {
            return method_57349(class_9334.field_50075, food);
        }

        public class_1793 method_57348(class_9285 attributes) {
            return method_57349(class_9334.field_49636, attributes);
        }

        public class_1793 method_24359() {
            return method_57349(class_9334.field_50076, Boolean.TRUE);
        }

        public class_1793 method_7896(class_1792 craftingRemainingItem) {
            this.craftingRemainingItem = craftingRemainingItem;
            return this;
        }

        public <T> class_1793 method_57349(class_9331<T> type, T value) {
            components.method_57840(type, value);
            return this;
        }
    }

    /** What a tooltip is built in. */
    public interface class_9635 {
        class_9635 field_51353 = new class_9635() {
        };

        /** create(world): the tooltip context of a level (the stand-in's contexts carry nothing more). */
        static class_9635 method_59528(class_1937 world) {
            return world == null ? field_51353 : new class_9635() {
            };
        }
    }

    /** canAttackBlock (canMine): whether holding this item lets the player break the block; items allow it. */
    public boolean method_7885(class_2680 state, class_1937 level, class_2338 pos, class_1657 player) { return true; }
}
