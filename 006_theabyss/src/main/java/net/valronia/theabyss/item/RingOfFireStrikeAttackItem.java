/*
 * Bow-style item that fires a RingOfFireStrikeAttackProjectileEntity when released rather than
 * when clicked. Right-click only starts using the hand. When use stops, the server shoots from the
 * holder if the holder is in creative mode or RangedItemHelper found ammo, and each shot takes one
 * of the 100 durability points.
 */
package net.valronia.theabyss.item;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.valronia.theabyss.entity.RingOfFireStrikeAttackProjectileEntity;

public class RingOfFireStrikeAttackItem extends class_1792 {
	public RingOfFireStrikeAttackItem(class_1792.class_1793 properties) {
		super(properties.method_7895(100));
	}

	public class_1839 method_7853(class_1799 itemstack) {
		return class_1839.field_8953;
	}

	@Override
	public int method_7881(class_1799 itemstack, class_1309 entity) {
		// 72000 keeps the item in use until it is released, so the draw ends on release rather
		// than by timing out.
		return 72000;
	}
	
	public float method_58404(class_1799 itemstack, class_2680 state) {
		return 0;
	}
	
	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		// Starting use here is what later makes onStoppedUsing run; the stack is returned
		// untouched.
		entity.method_6019(hand);
		return class_1271.method_29237(entity.method_5998(hand), world.method_8608());
	}

	public void method_7840(class_1799 itemstack, class_1937 world, class_1309 entity, int timeLeft) {
		// Only the server spawns the projectile and spends ammo.
		if (world.method_8608())
			return;
		if (entity instanceof class_3222 player) {
			class_1799 stackToUse = RangedItemHelper.findAmmo(player, class_1802.field_8107);
			if (player.method_31549().field_7477 || !stackToUse.method_7960()) {
				RingOfFireStrikeAttackProjectileEntity entityarrow = RingOfFireStrikeAttackProjectileEntity.shoot(world, entity, world.method_8409());
				itemstack.method_7970(1, entity, class_1309.method_56079(entity.method_6058()));

				// Creative shots keep their ammo and restrict pickup of the projectile; other
				// shots consume the found stack after the projectile already exists.
				if (player.method_31549().field_7477)
					entityarrow.field_7572 = class_1665.class_1666.field_7594;
				else
					RangedItemHelper.consumeAmmo(player, stackToUse);
			}
		}
	}
}
