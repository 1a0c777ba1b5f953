/*
 * Connects the mod's particle types to the client factories that build them, and resets the blend
 * state once particles have drawn. The class is subscribed to the event bus on the client only, so
 * neither handler runs on a dedicated server. registerParticles answers the platform's
 * provider-registration event. It gives each particle type, read from TheabyssModParticleTypes, a
 * function that turns a sprite set into a provider. afterParticles hears every level render stage
 * but acts only after the particle stage, and the two handlers share no state.
 */
package net.valronia.theabyss.init;

import com.mojang.blaze3d.systems.RenderSystem;

import net.valronia.theabyss.client.particle.AmbientSmokeParticle;
import net.valronia.theabyss.client.particle.BlizzardFlakeParticle;
import net.valronia.theabyss.client.particle.CrystalDropParticle;
import net.valronia.theabyss.client.particle.CrystalGroundParticle;
import net.valronia.theabyss.client.particle.EndSwordPTParticle;
import net.valronia.theabyss.client.particle.FireFXParticle;
import net.valronia.theabyss.client.particle.FluidDripParticle;
import net.valronia.theabyss.client.particle.FluidEmberParticle;
import net.valronia.theabyss.client.particle.FluidSmokeParticle;
import net.valronia.theabyss.client.particle.FluidSplashParticle;
import net.valronia.theabyss.client.particle.GlowParticle;
import net.valronia.theabyss.client.particle.GravityMoteParticle;
import net.valronia.theabyss.client.particle.GroundFogParticle;
import net.valronia.theabyss.client.particle.KnightSwordPTParticle;
import net.valronia.theabyss.client.particle.NightbladeTrailParticle;
import net.valronia.theabyss.client.particle.NodeParticleParticle;
import net.valronia.theabyss.client.particle.PhantomFXParticle;
import net.valronia.theabyss.client.particle.RenderBrightCyanParticle;
import net.valronia.theabyss.client.particle.RenderCyanParticle;
import net.valronia.theabyss.client.particle.RenderLightCyanParticle;
import net.valronia.theabyss.client.particle.ShockFXParticle;
import net.valronia.theabyss.client.particle.SpriteFxParticle;
import net.valronia.theabyss.client.particle.SpursFXParticle;
import net.valronia.theabyss.client.particle.TintedLeavesParticle;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.RegisterParticleProvidersEvent;
import net.valronia.theabyss.platform.client.event.RenderLevelStageEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * Holds no instance state; its two static handlers are reached only through the client-side
 * subscription declared here.
 */
@EventBusSubscriber(Dist.CLIENT)
public class TheabyssModParticles {
	// Restore the default blend function once the particle stage has rendered.
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void afterParticles(RenderLevelStageEvent event) {
		// The handler receives every RenderLevelStageEvent, so this check limits the reset to the
		// one point after particles and leaves other stages' blend state alone. HIGHEST priority
		// puts it ahead of lower-priority listeners on the same event, so they start from the
		// default blend function rather than whatever a particle render left set.
		if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_PARTICLES)
			RenderSystem.defaultBlendFunc();
	}

	/**
	 * Each call pairs a particle type with a factory that receives that type's sprite set, the
	 * tobj lambda parameter, and returns a provider. Every type is read with get(), so the
	 * particle types must already be registered when this event fires. A type with no line here
	 * gets no provider from this method.
	 */
	@SubscribeEvent
	public static void registerParticles(RegisterParticleProvidersEvent event) {
		// Entries given a bare method reference pass the sprite set alone, so any behavior
		// specific to the type lives in the particle class named on the right.
		event.registerSpriteSet(TheabyssModParticleTypes.END_SWORD_PT.get(), EndSwordPTParticle::provider);
		event.registerSpriteSet(TheabyssModParticleTypes.NODE_PARTICLE.get(), NodeParticleParticle::provider);
		event.registerSpriteSet(TheabyssModParticleTypes.KNIGHT_SWORD_PT.get(), KnightSwordPTParticle::provider);
		event.registerSpriteSet(TheabyssModParticleTypes.NIGHTBLADE_TRAIL.get(), NightbladeTrailParticle::provider);
		event.registerSpriteSet(TheabyssModParticleTypes.GLOW.get(), GlowParticle::provider);
		// Looping sprite particles.
		event.registerSpriteSet(TheabyssModParticleTypes.SP_FLAME_ORB.get(), tobj -> SpriteFxParticle.looping(tobj,16, 1, true));
		// The SP_ entries all reuse SpriteFxParticle.looping and fix two ints and a boolean per
		// type inside the lambda. SP_METEOR_EMBER passes 24, 2, false while SP_FLAME_ORB above
		// passes 16, 1, true, so types sharing this class differ only through these values and
		// their sprites.
		event.registerSpriteSet(TheabyssModParticleTypes.SP_METEOR_EMBER.get(), tobj -> SpriteFxParticle.looping(tobj,24, 2, false));
		event.registerSpriteSet(TheabyssModParticleTypes.SP_VOID_CORE.get(), tobj -> SpriteFxParticle.looping(tobj,16, 2, true));
		event.registerSpriteSet(TheabyssModParticleTypes.SP_RIFT_WISP.get(), tobj -> SpriteFxParticle.looping(tobj,16, 2, true));
		event.registerSpriteSet(TheabyssModParticleTypes.SP_CURSE_SEAL.get(), tobj -> SpriteFxParticle.looping(tobj,24, 2, true));
		event.registerSpriteSet(TheabyssModParticleTypes.SP_HEX_FLAME.get(), tobj -> SpriteFxParticle.looping(tobj,16, 1, true));
		event.registerSpriteSet(TheabyssModParticleTypes.SP_FROST_FLAKE.get(), tobj -> SpriteFxParticle.looping(tobj,24, 2, true));
		event.registerSpriteSet(TheabyssModParticleTypes.SP_ICE_SHARD.get(), tobj -> SpriteFxParticle.looping(tobj,12, 2, false));
		event.registerSpriteSet(TheabyssModParticleTypes.SP_WATER_GLOB.get(), tobj -> SpriteFxParticle.looping(tobj,16, 2, true));
		event.registerSpriteSet(TheabyssModParticleTypes.SP_THUNDER_ORB.get(), tobj -> SpriteFxParticle.looping(tobj,12, 1, true));
		event.registerSpriteSet(TheabyssModParticleTypes.SP_HEAL_MOTE.get(), tobj -> SpriteFxParticle.looping(tobj,16, 2, true));
		event.registerSpriteSet(TheabyssModParticleTypes.SP_CLOCK_MARK.get(), tobj -> SpriteFxParticle.looping(tobj,48, 1, false));
		event.registerSpriteSet(TheabyssModParticleTypes.SP_STEP_SMOKE.get(), tobj -> SpriteFxParticle.looping(tobj,16, 2, true));
		event.registerSpriteSet(TheabyssModParticleTypes.SP_SWAP_SPARK.get(), tobj -> SpriteFxParticle.looping(tobj,8, 2, true));
		event.registerSpriteSet(TheabyssModParticleTypes.SP_SOUL_PEARL.get(), tobj -> SpriteFxParticle.looping(tobj,24, 2, false));
		event.registerSpriteSet(TheabyssModParticleTypes.SP_NATURE_BLOOM.get(), tobj -> SpriteFxParticle.looping(tobj,24, 2, true));
		event.registerSpriteSet(TheabyssModParticleTypes.SP_SPEED_ZAP.get(), tobj -> SpriteFxParticle.looping(tobj,8, 1, true));
		event.registerSpriteSet(TheabyssModParticleTypes.SP_NIGHT_CRESCENT.get(), tobj -> SpriteFxParticle.looping(tobj,12, 1, true));
		event.registerSpriteSet(TheabyssModParticleTypes.SP_RECALL_RUNE.get(), tobj -> SpriteFxParticle.looping(tobj,48, 1, false));
		event.registerSpriteSet(TheabyssModParticleTypes.SP_FX_PIXEL_PUFF.get(), tobj -> SpriteFxParticle.looping(tobj,12, 2, true));
		event.registerSpriteSet(TheabyssModParticleTypes.SP_FX_SQUARE_MOTE.get(), tobj -> SpriteFxParticle.looping(tobj,6, 2, true));
		event.registerSpriteSet(TheabyssModParticleTypes.SP_FX_CROSS_MOTE.get(), tobj -> SpriteFxParticle.looping(tobj,4, 2, true));
		event.registerSpriteSet(TheabyssModParticleTypes.SP_FX_RECT_SPARK.get(), tobj -> SpriteFxParticle.looping(tobj,4, 1, true));
		event.registerSpriteSet(TheabyssModParticleTypes.SP_FX_RING_BUBBLE.get(), tobj -> SpriteFxParticle.looping(tobj,6, 2, true));
		// The FX_ types share the plain SpriteFxParticle::provider with no extra arguments, so
		// apart from its sprite set each one is handled identically.
		event.registerSpriteSet(TheabyssModParticleTypes.FX_FLAME.get(), SpriteFxParticle::provider);
		event.registerSpriteSet(TheabyssModParticleTypes.FX_WISP.get(), SpriteFxParticle::provider);
		event.registerSpriteSet(TheabyssModParticleTypes.FX_SPARKLE.get(), SpriteFxParticle::provider);
		event.registerSpriteSet(TheabyssModParticleTypes.FX_ZAP.get(), SpriteFxParticle::provider);
		event.registerSpriteSet(TheabyssModParticleTypes.FX_ORB.get(), SpriteFxParticle::provider);
		event.registerSpriteSet(TheabyssModParticleTypes.FX_SMOKE.get(), SpriteFxParticle::provider);
		event.registerSpriteSet(TheabyssModParticleTypes.FX_RING.get(), SpriteFxParticle::provider);
		event.registerSpriteSet(TheabyssModParticleTypes.FX_DOT.get(), SpriteFxParticle::provider);
		event.registerSpriteSet(TheabyssModParticleTypes.AMBIENT_SMOKE.get(),AmbientSmokeParticle::provider);
		event.registerSpriteSet(TheabyssModParticleTypes.GROUND_FOG.get(), GroundFogParticle::provider);
		// Blizzard snowflakes.
		event.registerSpriteSet(TheabyssModParticleTypes.BLIZZARD_FLAKE.get(),BlizzardFlakeParticle::provider);
		event.registerSpriteSet(TheabyssModParticleTypes.GRAVITY_MOTE.get(), GravityMoteParticle::provider);
		event.registerSpriteSet(TheabyssModParticleTypes.CRYSTAL_DROP.get(),CrystalDropParticle::provider);
		event.registerSpriteSet(TheabyssModParticleTypes.CRYSTAL_GROUND.get(),CrystalGroundParticle::provider);
		// Render particles.
		event.registerSpriteSet(TheabyssModParticleTypes.RENDER_CYAN.get(), RenderCyanParticle::provider);
		event.registerSpriteSet(TheabyssModParticleTypes.RENDER_LIGHT_CYAN.get(), RenderLightCyanParticle::provider);
		event.registerSpriteSet(TheabyssModParticleTypes.RENDER_BRIGHT_CYAN.get(), RenderBrightCyanParticle::provider);
		event.registerSpriteSet(TheabyssModParticleTypes.FIRE_FX.get(),FireFXParticle::provider);
		event.registerSpriteSet(TheabyssModParticleTypes.PHANTOM_FX.get(),PhantomFXParticle::provider);
		event.registerSpriteSet(TheabyssModParticleTypes.SHOCK_FX.get(),ShockFXParticle::provider);
		event.registerSpriteSet(TheabyssModParticleTypes.SPURS_FX.get(),SpursFXParticle::provider);
		// Areno fluid particles.
		event.registerSpriteSet(TheabyssModParticleTypes.ARENO_EMBER.get(),
				tobj -> FluidEmberParticle.provider(tobj, TheabyssModParticleTypes.ARENO_SMOKE));
		// Both fluids' splash types use FluidSplashParticle::provider with no fluid argument, so
		// the two splashes differ only by sprite set.
		event.registerSpriteSet(TheabyssModParticleTypes.ARENO_SPLASH.get(),
				FluidSplashParticle::provider);
		// ARENO_EMBER above receives the ARENO_SMOKE holder itself rather than its get() value,
		// tying each fluid's ember to that fluid's own smoke type. The smoke provider takes a
		// fixed pair of ints per fluid, and INFUSED_LAVA_SMOKE passes a different pair.
		event.registerSpriteSet(TheabyssModParticleTypes.ARENO_SMOKE.get(),
				tobj -> FluidSmokeParticle.provider(tobj, 0x2A1C40, 0x55407A));
		// The three drip stages form a chain through holders: HANG names FALLING_ARENO as its next
		// type, FALL names LANDING_ARENO, and LAND passes null because the chain ends there. All
		// three stages pass the same fluid holder and the same two ints, so these values stay in
		// step only if they are edited together.
		event.registerSpriteSet(TheabyssModParticleTypes.DRIPPING_ARENO.get(),
				tobj -> FluidDripParticle.provider(tobj, FluidDripParticle.Stage.HANG,
						TheabyssModFluids.ARENO, TheabyssModParticleTypes.FALLING_ARENO, 0xFFF0FF, 0xB45AE6));
		event.registerSpriteSet(TheabyssModParticleTypes.FALLING_ARENO.get(),
				tobj -> FluidDripParticle.provider(tobj, FluidDripParticle.Stage.FALL,
						TheabyssModFluids.ARENO, TheabyssModParticleTypes.LANDING_ARENO, 0xFFF0FF, 0xB45AE6));
		// Only the LAND stage of each fluid passes null as its next type.
		event.registerSpriteSet(TheabyssModParticleTypes.LANDING_ARENO.get(),
				tobj -> FluidDripParticle.provider(tobj, FluidDripParticle.Stage.LAND,
						TheabyssModFluids.ARENO, null, 0xFFF0FF, 0xB45AE6));
		// Infused lava fluid particles.
		event.registerSpriteSet(TheabyssModParticleTypes.INFUSED_LAVA_EMBER.get(),
				tobj -> FluidEmberParticle.provider(tobj, TheabyssModParticleTypes.INFUSED_LAVA_SMOKE));
		event.registerSpriteSet(TheabyssModParticleTypes.INFUSED_LAVA_SPLASH.get(),
				FluidSplashParticle::provider);
		event.registerSpriteSet(TheabyssModParticleTypes.INFUSED_LAVA_SMOKE.get(),
				tobj -> FluidSmokeParticle.provider(tobj, 0x0F2E31, 0x25585B));
		// Mirrors the Areno chain step for step, using INFUSED_LAVA holders and its own pair of
		// ints. A fluid wired the same way needs all six entries: ember, splash, smoke and the
		// three drip stages.
		event.registerSpriteSet(TheabyssModParticleTypes.DRIPPING_INFUSED_LAVA.get(),
				tobj -> FluidDripParticle.provider(tobj, FluidDripParticle.Stage.HANG,
						TheabyssModFluids.INFUSED_LAVA, TheabyssModParticleTypes.FALLING_INFUSED_LAVA,
						0xECFFFD, 0x00D6C6));
		event.registerSpriteSet(TheabyssModParticleTypes.FALLING_INFUSED_LAVA.get(),
				tobj -> FluidDripParticle.provider(tobj, FluidDripParticle.Stage.FALL,
						TheabyssModFluids.INFUSED_LAVA, TheabyssModParticleTypes.LANDING_INFUSED_LAVA,
						0xECFFFD, 0x00D6C6));
		event.registerSpriteSet(TheabyssModParticleTypes.LANDING_INFUSED_LAVA.get(),
				tobj -> FluidDripParticle.provider(tobj, FluidDripParticle.Stage.LAND,
						TheabyssModFluids.INFUSED_LAVA, null, 0xECFFFD, 0x00D6C6));
		event.registerSpriteSet(TheabyssModParticleTypes.TINTED_LEAVES.get(),TintedLeavesParticle::provider);
	}
}
