/*
 * A client-only particle built by its nested provider. It is very small, has f_107225_ set to 35,
 * drifts almost imperceptibly, and shows the same single frame after every update. Its render type
 * is f_107430_, unlike the other particles here.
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
public class SpursBiome01Particle extends TextureSheetParticle {
	public static SpursBiome01ParticleProvider provider(SpriteSet spriteSet) {
		return new SpursBiome01ParticleProvider(spriteSet);
	}

	public static class SpursBiome01ParticleProvider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet spriteSet;

		public SpursBiome01ParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		@Override
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new SpursBiome01Particle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	private final SpriteSet spriteSet;

	protected SpursBiome01Particle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.spriteSet = spriteSet;
		this.m_107250_(0.02f, 0.02f);
		this.f_107663_ *= 0.2f;
		this.f_107225_ = 35;
		// This is the only particle here that sets a negative f_107226_; the others use 0.
		this.f_107226_ = -0.01f;
		this.f_107219_ = true;
		// Spawn speeds are scaled by 0.002, so 1.0 becomes 0.002 and 0.5 becomes 0.001.
		this.f_107215_ = vx * 0.002;
		this.f_107216_ = vy * 0.002;
		this.f_107217_ = vz * 0.002;
		this.m_108339_(spriteSet);
	}

	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107430_;
	}

	@Override
	public void m_5989_() {
		super.m_5989_();
		if (!this.f_107220_) {
			// x % 1 is always 0, so every update requests frame 1 of 1.
			this.m_108337_(this.spriteSet.m_5819_((this.f_107224_ / 6) % 1 + 1, 1));
		}
	}
}
