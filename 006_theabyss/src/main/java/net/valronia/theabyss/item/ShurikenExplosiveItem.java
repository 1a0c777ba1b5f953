/*
 * Defines a thrown explosive shuriken with 8 durability and the melee stats from
 * ShurikenItem.meleeAttributes. Right-click starts a use that has no practical time limit.
 * Releasing on the server fires a ShurikenExplosiveProjectileEntity if the player is in creative
 * mode or holds ammo found by RangedItemHelper. The held stack then loses one durability, and ammo
 * is consumed only outside creative.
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
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.valronia.theabyss.entity.ShurikenExplosiveProjectileEntity;
import net.valronia.theabyss.init.TheabyssModItems;

public class ShurikenExplosiveItem extends class_1792 {
	public ShurikenExplosiveItem(class_1792.class_1793 properties) {
		super(properties.method_7895(8).method_57348(ShurikenItem.meleeAttributes(2.2)));
	}

	@Override
	public int method_7881(class_1799 itemstack, class_1309 entity) {
		// 72000 ticks keeps the item in use until the player releases it, so the throw happens in
		// the release callback, not on a timer.
		return 72000;
	}

	public float method_58404(class_1799 itemstack, class_2680 state) {
		return 0;
	}

	@Override
	public void method_7851(class_1799 itemstack, class_1792.class_9635 context, List<class_2561> tooltipLines, class_1836 flag) {
		Consumer<class_2561> tooltip = tooltipLines::add;
		tooltip.accept(class_2561.method_43471("tooltip.theabyss.shuriken_explosive.info"));
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 entity, class_1268 hand) {
		// Starts the continuous use so that the release callback is called later, and the return
		// swings the hand only on the client.
		entity.method_6019(hand);
		return class_1271.method_29237(entity.method_5998(hand), world.method_8608());
	}

	public void method_7852(class_1937 world, class_1309 entity, class_1799 itemstack, int count) {
		// Only server players throw, so the projectile and ammo changes are not duplicated on the
		// client.
		if (!world.method_8608() && entity instanceof class_3222 player) {
			// Searches for another explosive shuriken stack as ammo, so the thrown item and the
			// held item are the same kind.
			class_1799 ammo = RangedItemHelper.findAmmo(player, TheabyssModItems.SHURIKEN_EXPLOSIVE.get());
			if (player.method_31549().field_7477 || !ammo.method_7960()) {
				ShurikenExplosiveProjectileEntity projectile = ShurikenExplosiveProjectileEntity.shoot(world, entity, world.method_8409());
				itemstack.method_7970(1, entity, class_1309.method_56079(entity.method_6058()));
				if (player.method_31549().field_7477) {
					// Creative throws mark the projectile as pickup-limited to creative, so no
					// ammo is taken and survival players cannot collect free shurikens.
					projectile.field_7572 = class_1665.class_1666.field_7594;
				} else {
					RangedItemHelper.consumeAmmo(player, ammo);
				}
			}
			// Ends the use on the server even when nothing was thrown for lack of ammo.
			entity.method_6075();
		}
	}
}
