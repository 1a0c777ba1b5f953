/*
 * Defines the plain shuriken, a throwing weapon with 32 durability. It also supplies the shared
 * melee attribute builder that ShurikenExplosiveItem uses. Right-click begins an open-ended use.
 * Releasing on the server throws a ShurikenProjectileEntity, damages the held stack by one and
 * takes one ammo from the inventory, with creative players exempt from the ammo cost.
 */
package net.valronia.theabyss.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.valronia.theabyss.entity.ShurikenProjectileEntity;
import net.valronia.theabyss.init.TheabyssModItems;

public class ShurikenItem extends class_1792 {
	public ShurikenItem(class_1792.class_1793 properties) {
		super(properties.method_7895(32).method_57348(meleeAttributes(2.2)));
	}

	/**
	 * Builds main-hand modifiers that add attackDamage to attack damage and -2.4 to attack speed.
	 * With the player's base speed of 4.0 that gives 1.6 attacks per second. A damage argument of
	 * 2.2 plus the player's base of 1 gives 3.2 per hit.
	 */
	static class_9285 meleeAttributes(double attackDamage) {
		return class_9285.method_57480().method_57487(class_5134.field_23721, new class_1322(field_8006, attackDamage, class_1322.class_1323.field_6328), class_9274.field_49217).method_57487(class_5134.field_23723,
				new class_1322(field_8001, -2.4, class_1322.class_1323.field_6328), class_9274.field_49217).method_57486();
	}

	@Override
	public int method_7881(class_1799 itemstack, class_1309 entity) {
		// The very long use time means use ends only when the player releases the button, which
		// triggers the throw below.
		return 72000;
	}

	public float method_58404(class_1799 itemstack, class_2680 state) {
		return 0;
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.shuriken.info"));
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		entity.method_6019(hand);
		// The stack is returned as a success so use continues, and the hand swings only on the
		// client.
		return class_1271.method_29237(entity.method_5998(hand), world.method_8608());
	}

	public void method_7852(class_1937 world, class_1309 entity, class_1799 itemstack, int count) {
		// Throwing runs only for server players, because RangedItemHelper and the projectile spawn
		// must not run on the client.
		if (!world.method_8608() && entity instanceof class_3222 player) {
			class_1799 ammo = RangedItemHelper.findAmmo(player, TheabyssModItems.SHURIKEN.get());
			// With no ammo and no creative mode, nothing is thrown and no durability is lost, but
			// the use still ends below.
			if (player.method_31549().field_7477 || !ammo.method_7960()) {
				ShurikenProjectileEntity projectile = ShurikenProjectileEntity.shoot(world, entity, world.method_8409());
				// The held stack is damaged in whichever hand is active, so an off-hand throw
				// wears the off-hand stack.
				itemstack.method_7970(1, entity, class_1309.method_56079(entity.method_6058()));
				if (player.method_31549().field_7477) {
					// Creative projectiles can be picked up only in creative mode, since no ammo
					// was spent on them.
					projectile.field_7572 = class_1665.class_1666.field_7594;
				} else {
					RangedItemHelper.consumeAmmo(player, ammo);
				}
			}
			entity.method_6075();
		}
	}
}
