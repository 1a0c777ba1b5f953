/*
 * Applies hit effects to the entity from the dependencies map: four fixed 150-tick potion effects
 * on a living entity, then two independent random rolls.
 */
package net.valronia.theabyss.procedure;

import java.util.HashMap;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;
import net.valronia.theabyss.ElementsTheAbyssPreAlpha;

@ElementsTheAbyssPreAlpha.ModElement.Tag
public class ProcedureSWORD_HIT extends ElementsTheAbyssPreAlpha.ModElement {
	public ProcedureSWORD_HIT(ElementsTheAbyssPreAlpha instance) {
		super(instance, 80);
	}

	public static void executeProcedure(HashMap<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			System.err.println("Failed to load dependency entity for procedure SWORD_HIT!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// 150 ticks is 7.5 seconds at 20 ticks per second.
		if (entity instanceof EntityLivingBase)
			((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_188423_x, (int) 150, (int) 2));
		if (entity instanceof EntityLivingBase)
			((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76421_d, (int) 150, (int) 2));
		if (entity instanceof EntityLivingBase)
			((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76436_u, (int) 150, (int) 1));
		if (entity instanceof EntityLivingBase)
			((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76440_q, (int) 150, (int) 1));
		// This call has no EntityLivingBase check, so on a 70% roll it passes 10 to func_70015_d
		// on any Entity, living or not.
		if (Math.random() < 0.7) {
			entity.func_70015_d((int) 10);
		}
		// This is a separate draw from the one above, so on a living target both, either or
		// neither effect can happen.
		if (Math.random() < 0.3 && entity instanceof EntityLivingBase)
			((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_82731_v, (int) 150, (int) 3));
	}
}
