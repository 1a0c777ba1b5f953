/*
 * A held-then-released throwing item. Use starts holding the item. On release, on the non-client
 * side, a class_3222 player fires a MutatedEnderpearlProjectileEntity if they have the class_1657
 * abilities flag field_7477 set or carry a matching stack found by RangedItemHelper. Each shot
 * costs one point of the durability limit of 4.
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
import net.valronia.theabyss.entity.MutatedEnderpearlProjectileEntity;
import net.valronia.theabyss.init.TheabyssModItems;

public class MutatedEnderpearlItem extends class_1792 {

	public MutatedEnderpearlItem(class_1792.class_1793 properties) {
		// The attribute modifiers come from ShurikenItem.meleeAttributes with 1.0, so they are
		// shared with that helper.
		super(properties.method_7895(4).method_57348(ShurikenItem.meleeAttributes(1.0)));
	}

	public class_1839 method_7853(class_1799 itemstack) {
		return class_1839.field_8953;
	}

	@Override
	public int method_7881(class_1799 itemstack, class_1309 entity) {
		// A fixed 72000 for every stack and entity, so the hold runs until the player lets go, not
		// until a short timer ends.
		return 72000;
	}

	public float method_58404(class_1799 itemstack, class_2680 state) {
		return 0;
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		entity.method_6019(hand);
		// Only marks the hand as in use. The shot happens on release in method_7840, and the
		// result carries the hand's stack along with the client flag from world.
		return class_1271.method_29237(entity.method_5998(hand), world.method_8608());
	}

	public void method_7840(class_1799 itemstack, class_1937 world, class_1309 entity, int time) {
		if (!world.method_8608()) {
			if (entity instanceof class_3222 player) {
				class_1799 ammo = RangedItemHelper.findAmmo(player, TheabyssModItems.MUTATED_ENDERPEARL.get());

				// Either condition is enough. With field_7477 set, the ammo lookup result is never
				// consumed, so a player with that flag fires even with none.
				if (player.method_31549().field_7477 || !ammo.method_7960()) {
					MutatedEnderpearlProjectileEntity projectile = MutatedEnderpearlProjectileEntity.shoot(world, entity, world.method_8409());

					// Durability drops by one per shot, and the break callback gets the slot of
					// entity's active hand.
					itemstack.method_7970(1, entity, class_1309.method_56079(entity.method_6058()));
					if (player.method_31549().field_7477) {
						// With the flag set, no ammo is taken, and the projectile's field_7572 is
						// set to field_7594.
						projectile.field_7572 = class_1665.class_1666.field_7594;
					} else {
						RangedItemHelper.consumeAmmo(player, ammo);
					}
				}
			}
		}
	}
}
