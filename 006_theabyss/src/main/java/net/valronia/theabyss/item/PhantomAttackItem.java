/*
 * A held-then-released item that fires a PhantomAttackProjectileEntity each time a class_3222
 * player lets go, on the non-client side only. No ammo is checked, so every release shoots as long
 * as the stack exists. Durability starts at 100 and drops by one per shot. Holding is started by
 * method_7836, and the shot itself is handled in method_7840.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.valronia.theabyss.entity.PhantomAttackProjectileEntity;

public class PhantomAttackItem extends class_1792 {

	public PhantomAttackItem(class_1792.class_1793 properties) {
		super(properties.method_7895(100));
	}

	public class_1839 method_7853(class_1799 itemstack) {
		return class_1839.field_8953;
	}

	@Override
	public int method_7881(class_1799 itemstack, class_1309 entity) {
		// The same 72000 for every stack, so use lasts until released.
		return 72000;
	}

	public float method_58404(class_1799 itemstack, class_2680 state) {
		// Always 0 for any stack and state.
		return 0;
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;
		// Adds a single translated line after any lines already in tooltipLines.
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.phantom_attack.info"));
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		entity.method_6019(hand);
		// Starts the hold on the given hand and returns that hand's stack. The projectile is only
		// created when use stops.
		return class_1271.method_29237(entity.method_5998(hand), world.method_8608());
	}

	public void method_7840(class_1799 itemstack, class_1937 world, class_1309 entity, int time) {
		// On the client nothing happens, and the projectile is spawned only where
		// world.method_8608() is false.
		if (!world.method_8608()) {
			if (entity instanceof class_3222 player) {
				PhantomAttackProjectileEntity projectile = PhantomAttackProjectileEntity.shoot(world, entity, world.method_8409());

				// Costs one durability point per release. The break callback gets the slot of the
				// hand entity is using.
				itemstack.method_7970(1, entity, class_1309.method_56079(entity.method_6058()));
				if (player.method_31549().field_7477) {
					// For a player with the field_7477 flag, the projectile's field_7572 is set to
					// field_7594. Otherwise it keeps the value shoot gave it.
					projectile.field_7572 = class_1665.class_1666.field_7594;
				}
			}
		}
	}
}
