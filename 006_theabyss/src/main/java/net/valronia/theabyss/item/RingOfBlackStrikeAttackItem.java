/*
 * A held-then-released item that fires a RingOfBlackStrikeAttackProjectileEntity when a class_3222
 * player stops using it, on the non-client side only. It works like PhantomAttackItem without a
 * tooltip: no ammo is needed, durability is 100, and each release costs one point.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.valronia.theabyss.entity.RingOfBlackStrikeAttackProjectileEntity;

public class RingOfBlackStrikeAttackItem extends class_1792 {

    public RingOfBlackStrikeAttackItem(class_1792.class_1793 properties) {
        super(properties.method_7895(100));
    }

    public class_1839 method_7853(class_1799 itemstack) {
        return class_1839.field_8953;
    }

    @Override
    public int method_7881(class_1799 itemstack, class_1309 entity) {
        // Fixed at 72000, so use continues until the player releases the hand.
        return 72000;
    }

    public float method_58404(class_1799 itemstack, class_2680 state) {
        // Returns 0 whatever stack and state are given.
        return 0;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
        entity.method_6019(hand);
        // Only begins the hold and returns the hand's stack. Firing waits for method_7840.
        return class_1271.method_29237(entity.method_5998(hand), world.method_8608());
    }

    public void method_7840(class_1799 itemstack, class_1937 world, class_1309 entity, int time) {
        // Skips clients and non-player entities, so only a server-side class_3222 can shoot.
        if (!world.method_8608()) {
            if (entity instanceof class_3222 player) {
                RingOfBlackStrikeAttackProjectileEntity projectile = RingOfBlackStrikeAttackProjectileEntity.shoot(world, entity, world.method_8409());

                // One durability point per shot, with the break callback keyed to the hand entity
                // is using.
                itemstack.method_7970(1, entity, class_1309.method_56079(entity.method_6058()));
                if (player.method_31549().field_7477) {
                    // With the field_7477 flag, the projectile's field_7572 becomes field_7594. No
                    // other state depends on that flag here.
                    projectile.field_7572 = class_1665.class_1666.field_7594;
                }
            }
        }
    }
}
