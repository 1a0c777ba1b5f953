/*
 * Gives the entity in the dependency map nine potion effects at once, with durations from 350 to
 * 3600 ticks and amplifiers from 1 to 10. Each effect sits behind its own LivingEntity check, so a
 * non-living entity gets none of them.
 */
package net.valronia.theabyss.procedures;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.valronia.theabyss.TheabyssModElements;

@TheabyssModElements.ModElement.Tag
public class POWERProcedure extends TheabyssModElements.ModElement {
	public POWERProcedure(TheabyssModElements instance) {
		super(instance, 79);
	}

	/**
	 * If the entity is missing, the method logs to stderr and returns without applying anything.
	 */
	public static void executeProcedure(java.util.HashMap<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			System.err.println("Failed to load dependency entity for procedure POWER!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// 3600 ticks is three minutes at 20 ticks per second; amplifier 8 means level 9.
		if ((entity instanceof LivingEntity)) {
			((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_76424_c, (int) 3600, (int) 8));
		}
		if ((entity instanceof LivingEntity)) {
			((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_76430_j, (int) 3600, (int) 2));
		}
		if ((entity instanceof LivingEntity)) {
			((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_204839_B, (int) 3600, (int) 5));
		}
		// This is the shortest but one: 450 ticks, or 22.5 seconds.
		if ((entity instanceof LivingEntity)) {
			((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_76431_k, (int) 450, (int) 1));
		}
		if ((entity instanceof LivingEntity)) {
			((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_180152_w, (int) 1200, (int) 2));
		}
		if ((entity instanceof LivingEntity)) {
			((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_76428_l, (int) 1200, (int) 1));
		}
		if ((entity instanceof LivingEntity)) {
			((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_188423_x, (int) 3600, (int) 5));
		}
		if ((entity instanceof LivingEntity)) {
			((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_76426_n, (int) 2500, (int) 1));
		}
		// 350 ticks is 17.5 seconds; amplifier 10 is the highest here and means level 11.
		if ((entity instanceof LivingEntity)) {
			((LivingEntity) entity).func_195064_c(new EffectInstance(Effects.field_76441_p, (int) 350, (int) 10));
		}
	}
}
