/*
 * Defines a client-only particle whose nested provider builds one instance per spawn call and
 * passes on the shared SpriteSet, so each particle can pick frames from it. The constructor sets
 * size, speed scaling and counters. m_5989_ then runs the base update, spins the particle with a
 * growing angular speed, and changes the frame while f_107220_ is false.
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
public class ElectricityAnimatedParticle extends TextureSheetParticle {
	public static ElectricityAnimatedParticleProvider provider(SpriteSet spriteSet) {
		return new ElectricityAnimatedParticleProvider(spriteSet);
	}

	public static class ElectricityAnimatedParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public ElectricityAnimatedParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new ElectricityAnimatedParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	private final SpriteSet spriteSet;
	private float angularVelocity;
	private float angularAcceleration;

	protected ElectricityAnimatedParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.1f, 0.1f);
		this.f_107663_ *= 2f;
		this.f_107225_ = 7;
		this.f_107226_ = 0.0F;
		this.f_107219_ = true;
		// Incoming speeds are scaled to a tenth, so a spawn speed of 0.5 becomes 0.05.
		this.f_107215_ = vx * 0.1;
		this.f_107216_ = vy * 0.1;
		this.f_107217_ = vz * 0.1;
		this.angularVelocity = 0.1f;
		this.angularAcceleration = 0.02f;
		this.m_108339_(spriteSet);
	}

	public int m_6355_(float partialTick) {
		return 15728880;
	}

	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107432_;
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
		// The old value is saved before the increment, so f_107204_ always trails f_107231_ by one
		// update.
		this.f_107204_ = this.f_107231_;
		this.f_107231_ += this.angularVelocity;
		// Angular speed grows by 0.02 per update, so the rotation adds 0.1, then 0.12, then 0.14,
		// for 0.36 after three updates.
		this.angularVelocity += this.angularAcceleration;
		if (!this.f_107220_) {
			// The frame index is (f_107224_ / 8) % 18 + 1 out of 18; for f_107224_ = 20, 20 / 8 =
			// 2, so frame 3 is chosen.
			this.m_108337_(this.spriteSet.m_5819_((this.f_107224_ / 8) % 18 + 1, 18));
		}
	}
}
