/*
 * A light cyan mote: a RenderCyanParticle in light cyan.
 */
package net.valronia.theabyss.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_4002;
import net.minecraft.class_638;
import net.minecraft.class_707;

public class RenderLightCyanParticle extends RenderCyanParticle {
	public static class_707<class_2400> provider(class_4002 spriteSet) {
		// The lambda ignores the type argument and captures spriteSet, so every particle it makes
		// shares that one set.
		return (type, world, x, y, z, vx, vy, vz) -> new RenderLightCyanParticle(world, x, y, z, vx, vy, vz, spriteSet);
	}

	protected RenderLightCyanParticle(class_638 world, double x, double y, double z, double vx, double vy, double vz, class_4002 spriteSet) {
		// Red 0.5, green 0.95 and blue 1.0 go to RenderCyanParticle, which passes them to
		// method_3084; every other setting comes from that constructor.
		super(world, x, y, z, vx, vy, vz, spriteSet, 0.5f, 0.95f, 1.0f);
	}
}
