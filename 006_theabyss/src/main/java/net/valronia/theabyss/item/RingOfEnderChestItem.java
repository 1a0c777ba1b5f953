/*
 * Defines a ring item built with method_7895(250) whose method_7836 opens a menu backed by the
 * player's method_7274 container. All effects run only for a class_3222 player: the menu opens, a
 * field_15424 stat is recorded, a sound plays at the player's position, RingVisuals.enderChest
 * runs, and RingWear.wear is applied with 1 to the held stack. Every caller receives the same kind
 * of return.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1707;
import net.minecraft.class_1730;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_747;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.ring.RingWear;
import net.valronia.theabyss.util.AbyssTooltip;

public class RingOfEnderChestItem extends class_1792 {
    /**
     * Built once and shared as the title of every menu this item opens.
     */
    private static final class_2561 CONTAINER_TITLE = class_2561.method_43471("container.enderchest");

    public RingOfEnderChestItem(class_1792.class_1793 properties) {
        super(properties.method_7895(250).method_7894(class_1814.field_8907));
    }

    /**
     * Returns 0 for every stack and state.
     */
    public float method_58404(class_1799 itemstack, class_2680 state) {
        return 0;
    }

    @Override
    public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
        Consumer<class_2561> tooltip = tooltipLines::add;
        AbyssTooltip.ability(tooltip, "tooltip.theabyss.ring_of_ender_chest.ability",
                "tooltip.theabyss.ring_of_ender_chest.text");
        tooltip.accept(AbyssTooltip.rightClick("tooltip.theabyss.ring_of_ender_chest.action"));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        if (player instanceof class_3222 serverPlayer) {
            class_1730 enderChest = player.method_7274();
            // The factory lambda captures enderChest, so each menu class_747 builds wraps that
            // same container through class_1707.method_19245 with the supplied id and inventory.
            player.method_17355(new class_747((containerId, inventory, containerPlayer) ->
                    class_1707.method_19245(containerId, inventory, enderChest), CONTAINER_TITLE));
            player.method_7281(class_3468.field_15424);
            level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14952, class_3419.field_15248, 0.5F, 1);
            RingVisuals.enderChest(serverPlayer.method_51469(), player);
            // Wear comes last, after the menu and effects, and uses the stack looked up fresh from
            // hand.
            RingWear.wear(player.method_5998(hand), serverPlayer.method_51469(), serverPlayer, 1);
        }
        // A player that is not class_3222 gets this return with none of the effects above.
        return class_1271.method_29237(player.method_5998(hand), level.method_8608());
    }
}
