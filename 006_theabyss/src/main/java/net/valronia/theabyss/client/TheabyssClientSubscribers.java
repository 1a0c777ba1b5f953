/*
 * Collects every client-only event subscriber class into one fixed list, including nested handler
 * classes such as ModBus, ClientSideHandler and Client beside top-level ones. The class holds
 * nothing but that constant.
 */
package net.valronia.theabyss.client;

import java.util.List;

import net.valronia.theabyss.astral.client.AstralClient;
import net.valronia.theabyss.astral.client.PearlWorld;
import net.valronia.theabyss.client.alchemy.SomniumWardHud;
import net.valronia.theabyss.client.audio.AbyssReverb;
import net.valronia.theabyss.client.audio.NightbladeMusic;
import net.valronia.theabyss.client.audio.VeilMuffle;
import net.valronia.theabyss.client.codex.CodexMultiblock;
import net.valronia.theabyss.client.debug.DebugClientCommands;
import net.valronia.theabyss.client.debug.OreHighlighter;
import net.valronia.theabyss.client.dialogue.DialogueClient;
import net.valronia.theabyss.client.enchant.AbyssEnchantClient;
import net.valronia.theabyss.client.fx.AbyssBrightness;
import net.valronia.theabyss.client.fx.AfterLifeClient;
import net.valronia.theabyss.client.fx.AmbientSmoke;
import net.valronia.theabyss.client.fx.CameraShake;
import net.valronia.theabyss.client.fx.ClockRewindClient;
import net.valronia.theabyss.client.fx.ColoredLight;
import net.valronia.theabyss.client.fx.EchoVisionClient;
import net.valronia.theabyss.client.fx.FearClient;
import net.valronia.theabyss.client.fx.FxClock;
import net.valronia.theabyss.client.fx.GroundFog;
import net.valronia.theabyss.client.fx.ImpactFrame;
import net.valronia.theabyss.client.fx.InfusedMagmaGlow;
import net.valronia.theabyss.client.fx.MagicLights;
import net.valronia.theabyss.client.fx.MossGlow;
import net.valronia.theabyss.client.fx.NightGraceClient;
import net.valronia.theabyss.client.fx.NightbladeArenaClient;
import net.valronia.theabyss.client.fx.NightbladeAtmosphere;
import net.valronia.theabyss.client.fx.NightbladeBossBar;
import net.valronia.theabyss.client.fx.NightbladeParryClient;
import net.valronia.theabyss.client.fx.NightbladeStormClient;
import net.valronia.theabyss.client.fx.OvergrowthClient;
import net.valronia.theabyss.client.fx.ParryCue;
import net.valronia.theabyss.client.fx.RiftHeartbeat;
import net.valronia.theabyss.client.fx.RiftSky;
import net.valronia.theabyss.client.fx.RingFxClient;
import net.valronia.theabyss.client.fx.RootCracks;
import net.valronia.theabyss.client.fx.ScreenFx;
import net.valronia.theabyss.client.fx.ShadowVeilClient;
import net.valronia.theabyss.client.fx.SpellWheelClient;
import net.valronia.theabyss.client.fx.TelekinesisClient;
import net.valronia.theabyss.client.fx.TeleportDashClient;
import net.valronia.theabyss.client.fx.TrueInvisibilityClient;
import net.valronia.theabyss.client.fx.spell.DashFx;
import net.valronia.theabyss.client.fx.spell.FreezeBurstFx;
import net.valronia.theabyss.client.fx.spell.PocketBorderFx;
import net.valronia.theabyss.client.fx.spell.RewindCamera;
import net.valronia.theabyss.client.fx.spell.SpellCircleFx;
import net.valronia.theabyss.client.fx.spell.SpellFx;
import net.valronia.theabyss.client.gravity.GravityClient;
import net.valronia.theabyss.client.gravity.GravityRimRenderer;
import net.valronia.theabyss.client.gravity.GravityStoneLook;
import net.valronia.theabyss.client.lore.ChronicleVoice;
import net.valronia.theabyss.client.renderer.AbyssChestRenderer;
import net.valronia.theabyss.client.renderer.AbyssRenderSetup;
import net.valronia.theabyss.client.renderer.AbyssalEnergeticaRenderer;
import net.valronia.theabyss.client.renderer.InfectedHand;
import net.valronia.theabyss.client.screens.FrostWorldScreenOverlay;
import net.valronia.theabyss.client.screens.JoiningScreenOverlay;
import net.valronia.theabyss.client.screens.JoiningWorldOverlay;
import net.valronia.theabyss.client.screens.TheAbyssScreenOverlay;
import net.valronia.theabyss.client.screens.TheabyssModGuiLayers;
import net.valronia.theabyss.client.skill.SkillClient;
import net.valronia.theabyss.client.skill.WraithClient;
import net.valronia.theabyss.events.DimensionFogEvents;
import net.valronia.theabyss.events.RenderSkyEvents;
import net.valronia.theabyss.init.TheabyssModBlocks;
import net.valronia.theabyss.init.TheabyssModEntityRenderers;
import net.valronia.theabyss.init.TheabyssModFluids;
import net.valronia.theabyss.init.TheabyssModKeyMappings;
import net.valronia.theabyss.init.TheabyssModModels;
import net.valronia.theabyss.init.TheabyssModParticles;
import net.valronia.theabyss.init.TheabyssModScreens;
import net.valronia.theabyss.jei_recipes.WorkstationRecipeSync;
import net.valronia.theabyss.network.PossessionSprintMessage;
import net.valronia.theabyss.possession.client.PossessionCameraFlight;
import net.valronia.theabyss.possession.client.PossessionClient;
import net.valronia.theabyss.possession.client.PossessionHud;
import net.valronia.theabyss.timestop.client.TimeStopClient;
import net.valronia.theabyss.util.AbyssTooltip;
import net.valronia.theabyss.weather.client.AbyssLightningClient;
import net.valronia.theabyss.weather.client.AbyssNoRainClient;
import net.valronia.theabyss.weather.client.AbyssThunderClient;
import net.valronia.theabyss.weather.client.FrostStormClient;

/**
 * Every client-side class that subscribes to the platform bus through {@code @EventBusSubscriber}. New client-side
 * {@code @EventBusSubscriber} classes belong in this list.
 */
public final class TheabyssClientSubscribers {

	/**
	 * List.of gives an immutable list that rejects nulls, so no class can be added at runtime and
	 * every entry must resolve. It does not reject duplicates, so a class listed twice stays
	 * listed twice. Naming a class literal here does not by itself run that class's static
	 * initialiser.
	 */
	public static final List<Class<?>> ALL = List.of(
			AstralClient.class,
			PearlWorld.class,
			AbyssBowClient.class,
			GhostSpectatorMenuBlock.class,
			TooltipViewer.class,
			WoodSetClient.class,
			SomniumWardHud.class,
			AbyssReverb.class,
			NightbladeMusic.class,
			VeilMuffle.class,
			CodexMultiblock.class,
			DebugClientCommands.class,
			OreHighlighter.class,
			DialogueClient.class,
			AbyssEnchantClient.class,
			AbyssEnchantClient.ModBus.class,
			AbyssBrightness.class,
			AfterLifeClient.class,
			AmbientSmoke.class,
			CameraShake.class,
			ClockRewindClient.class,
			ColoredLight.class,
			EchoVisionClient.class,
			FearClient.class,
			FxClock.class,
			GroundFog.class,
			ImpactFrame.class,
			InfusedMagmaGlow.class,
			MagicLights.class,
			MossGlow.class,
			NightGraceClient.class,
			NightbladeArenaClient.class,
			NightbladeAtmosphere.class,
			NightbladeBossBar.class,
			NightbladeParryClient.class,
			NightbladeStormClient.class,
			OvergrowthClient.class,
			ParryCue.class,
			RiftHeartbeat.class,
			RiftSky.class,
			RingFxClient.class,
			RootCracks.class,
			ScreenFx.class,
			ShadowVeilClient.class,
			SpellWheelClient.class,
			TelekinesisClient.class,
			TeleportDashClient.class,
			TrueInvisibilityClient.class,
			DashFx.class,
			FreezeBurstFx.class,
			PocketBorderFx.class,
			RewindCamera.class,
			SpellCircleFx.class,
			SpellFx.class,
			GravityClient.class,
			GravityRimRenderer.class,
			GravityStoneLook.class,
			ChronicleVoice.class,
			AbyssChestRenderer.class,
			AbyssRenderSetup.class,
			AbyssalEnergeticaRenderer.class,
			InfectedHand.class,
			FrostWorldScreenOverlay.class,
			JoiningScreenOverlay.class,
			JoiningWorldOverlay.class,
			TheAbyssScreenOverlay.class,
			TheabyssModGuiLayers.class,
			SkillClient.class,
			WraithClient.class,
			DimensionFogEvents.class,
			RenderSkyEvents.class,
			TheabyssModBlocks.ClientSideHandler.class,
			TheabyssModEntityRenderers.class,
			TheabyssModFluids.ClientSideHandler.class,
			TheabyssModKeyMappings.class,
			TheabyssModModels.class,
			TheabyssModParticles.class,
			TheabyssModScreens.class,
			WorkstationRecipeSync.Client.class,
			PossessionSprintMessage.Client.class,
			PossessionCameraFlight.class,
			PossessionClient.class,
			PossessionHud.class,
			TimeStopClient.class,
			AbyssTooltip.class,
			AbyssLightningClient.class,
			AbyssNoRainClient.class,
			AbyssThunderClient.class,
			FrostStormClient.class);

	/**
	 * Private so the holder is never instantiated.
	 */
	private TheabyssClientSubscribers() {
	}
}
