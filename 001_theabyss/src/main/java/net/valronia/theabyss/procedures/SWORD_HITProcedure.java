/*
 * Applies four effects to a living entity for 150 ticks each, which is 7.5 seconds. It then rolls
 * 70% for func_70015_d(10) on the entity and, separately, 30% for a fifth effect.
 */
package net.valronia.theabyss.procedures;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.valronia.theabyss.TheabyssModElements;

@TheabyssModElements.ModElement.Tag
public class SWORD_HITProcedure extends TheabyssModElements.ModElement {
	public SWORD_HITProcedure(TheabyssModElements instance) {
		super(instance, 80);
	}

	/**
	 * If the entity is missing, the method logs to stderr and returns; every step below uses that
	 * entity.
	 */
	public static void executeProcedure(java.util.HashMap<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			System.err.println("Failed to load dependency entity for procedure SWORD_HIT!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		if ((entity instanceof LivingEntity)) {
			((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_188423_x, (int) 150, (int) 2));
		}
		if ((entity instanceof LivingEntity)) {
			((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_76421_d, (int) 150, (int) 2));
		}
		if ((entity instanceof LivingEntity)) {
			((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_76436_u, (int) 150, (int) 1));
		}
		if ((entity instanceof LivingEntity)) {
			((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_76440_q, (int) 150, (int) 1));
		}
		// Unlike the other steps, this one has no LivingEntity check, so it can act on any Entity.
		if (Math.random() < 0.7) {
			entity.func_70015_d((int) 10);
		}
		// Also 150 ticks, with amplifier 3, which means level 4.
		if ((Math.random() < 0.3) && (entity instanceof LivingEntity)) {
			((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_82731_v, (int) 150, (int) 3));
		}
	}
}
