// Stand-in for Minecraft's BowItem (class_1753): only what this mod calls.
package net.minecraft;

import java.util.List;

/** Draw while using; on release, fires with power growing over the first 20 ticks of the draw. */
public class class_1753 extends class_1811 {
    public class_1753(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 level, class_1309 entity, int timeLeft) {
        if (!(entity instanceof class_1657 player))
            return;
        class_1799 projectile = player.method_18808(stack);
        if (projectile.method_7960())
            return;
        float power = method_7722(method_7881(stack, entity) - timeLeft);
        if (power < 0.1F)
            return;
        class_1799 drawn = projectile.method_46651(1);
        // Only creative mode spares the arrow here; Minecraft's draw also lets enchantments such
        // as Infinity keep it, and Minecraft plays the bow's shooting sound, which this stub never
        // does.
        if (!player.method_31549().field_7477)
            projectile.method_7934(1);
        if (level instanceof class_3218 serverLevel)
            method_57393(serverLevel, player, player.method_6058(), stack, List.of(drawn), power * 3.0F, 1.0F, power == 1.0F, null);
    }

    @Override
    protected void method_7763(class_1309 shooter, class_1676 projectile, int index, float velocity, float inaccuracy, float angle,
            class_1309 target) {
        projectile.method_24919(shooter, shooter.method_36455(), shooter.method_36454() + angle, 0.0F, velocity, inaccuracy);
    }

    /** Draw power for a number of ticks: rises to 1 at 20 ticks. */
    public static float method_7722(int charge) {
        float f = charge / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 entity) {
        return 72000;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8953;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (!player.method_31549().field_7477 && player.method_18808(stack).method_7960())
            return class_1271.method_22431(stack);
        player.method_6019(hand);
        return class_1271.method_22428(stack);
    }

    @Override
    public int method_24792() {
        return 15;
    }
}
