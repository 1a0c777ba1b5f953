/*
 * A client-only particle built by its nested provider with a shared SpriteSet. It has a large
 * fixed size, a very slow drift and a randomly varied f_107225_, and each update keeps setting the
 * same single frame. It follows the same structure as the other particles here; only the constants
 * differ.
 */
package net.valronia.theabyss.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class FireFlyParticleParticle extends TextureSheetParticle {
	public static FireFlyParticleParticleProvider provider(SpriteSet spriteSet) {
		return new FireFlyParticleParticleProvider(spriteSet);
	}

	public static class FireFlyParticleParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public FireFlyParticleParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new FireFlyParticleParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	private final SpriteSet spriteSet;

	protected FireFlyParticleParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(5f, 5f);
		this.f_107663_ *= 0.3f;
		// If m_188503_(4) yields 0 to 3, this gives 10 + (-2 to 1), so 8 to 11; Math.max keeps the
		// result at least 1.
		this.f_107225_ = Math.max(1, 10 + (this.f_107223_.m_188503_(4) - 2));
		this.f_107226_ = 0.0F;
		this.f_107219_ = true;
		// Spawn speeds are cut to a hundredth, so 1.0 becomes 0.01.
		this.f_107215_ = vx * 0.01;
		this.f_107216_ = vy * 0.01;
		this.f_107217_ = vz * 0.01;
		this.m_108339_(spriteSet);
	}

	/**
	 * Returns a constant and ignores partialTick, so the value is the same on every frame.
	 */
	public int m_6355_(float partialTick) {
		return 15728880;
	}

	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107432_;
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
		if (!this.f_107220_) {
			// Any int % 1 is 0, so this always requests frame 1 of 1, whatever the value of
			// f_107224_.
			this.m_108337_(this.spriteSet.m_5819_((this.f_107224_ / 11) % 1 + 1, 1));
		}
	}
}
