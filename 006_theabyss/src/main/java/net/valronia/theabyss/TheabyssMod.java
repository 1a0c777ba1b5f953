/*
 * The mod's shared root, called by both loader starts (fabric/TheabyssFabric and
 * neoforge/TheabyssNeoForge). init hands back every deferred register of the mod for the loader to
 * submit, and registers the common event subscribers on AbyssEventBus. queueServerWork is the
 * MCreator-style delayed task: the action runs on the server thread once the given number of
 * server ticks has passed, counted by a ServerTickEvent.Post listener.
 */
package net.valronia.theabyss;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.valronia.theabyss.platform.event.AbyssEventBus;
import net.valronia.theabyss.platform.event.tick.ServerTickEvent;
import net.valronia.theabyss.platform.registries.DeferredRegister;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class TheabyssMod {
	public static final Logger LOGGER = LogManager.getLogger(TheabyssMod.class);
	public static final String MODID = "theabyss";

	/** Work waiting for its tick; added from any thread, drained on the server thread. */
	private static final ConcurrentLinkedQueue<Work> WORK_QUEUE = new ConcurrentLinkedQueue<>();
	private static boolean initialized;

	static {
		// The queue counts server ticks from the moment the class is loaded.
		AbyssEventBus.addListener(ServerTickEvent.Post.class, event -> tick());
	}

	private TheabyssMod() {
	}

	/**
	 * Every deferred register of the mod, in registration order, and the common
	 * {@code @EventBusSubscriber} classes registered on the bus. Called once per start.
	 */
	public static synchronized List<DeferredRegister<?>> init() {
		List<DeferredRegister<?>> registers = new ArrayList<>();
		if (!initialized) {
			initialized = true;
			for (Class<?> subscriber : commonSubscribers())
				AbyssEventBus.register(subscriber);
		}
		// loading flora, tree/wood sets and chests adds their entries to the block, item and entity registers
		net.valronia.theabyss.init.TheabyssModChests.init(); net.valronia.theabyss.init.TheabyssModFlora.init(); net.valronia.theabyss.init.TheabyssModTreeSets.init(); net.valronia.theabyss.init.TheabyssModWoodSets.init();
		registers.addAll(List.of(net.valronia.theabyss.init.TheabyssModFluidTypes.REGISTRY, net.valronia.theabyss.init.TheabyssModFluids.REGISTRY, net.valronia.theabyss.init.TheabyssModBlocks.REGISTRY, net.valronia.theabyss.init.TheabyssModBlockEntities.REGISTRY));
		registers.add(net.valronia.theabyss.init.TheabyssModEntities.REGISTRY); // before the items, whose spawn eggs name the types
		registers.add(net.valronia.theabyss.init.TheabyssModParticleTypes.REGISTRY); // particle types, used on both sides (entity effects spawn them)
		// sounds, effects, items, armour, tabs, menus, recipes and world generation types
		registers.addAll(List.of(net.valronia.theabyss.init.TheabyssModSounds.REGISTRY, net.valronia.theabyss.init.TheabyssModMobEffects.REGISTRY, net.valronia.theabyss.init.TheabyssModItems.REGISTRY, net.valronia.theabyss.item.TheabyssModArmorMaterials.REGISTRY, net.valronia.theabyss.item.KeptGuide.ATTACHMENTS, net.valronia.theabyss.init.TheabyssModTabs.REGISTRY, net.valronia.theabyss.init.TheabyssModMenus.REGISTRY, net.valronia.theabyss.init.TheabyssModRecipeTypes.TYPES, net.valronia.theabyss.init.TheabyssModRecipeTypes.SERIALIZERS, net.valronia.theabyss.init.TheabyssModFeatures.REGISTRY, net.valronia.theabyss.world.features.BogTreeFeature.REGISTRY, net.valronia.theabyss.world.features.HangingDecoratedFeature.REGISTRY, net.valronia.theabyss.world.features.HangingPlantFeature.REGISTRY, net.valronia.theabyss.world.features.LeafBushFeature.REGISTRY, net.valronia.theabyss.world.features.PlantClusterFeature.REGISTRY, net.valronia.theabyss.world.features.PlantPatchFeature.REGISTRY, net.valronia.theabyss.world.features.ShroomTreeFeature.REGISTRY, net.valronia.theabyss.world.features.StructureFeature.REGISTRY, net.valronia.theabyss.world.features.TriplePlantFeature.REGISTRY, net.valronia.theabyss.world.features.VigilantTreeFeature.REGISTRY, net.valronia.theabyss.world.features.BiomePathProcessor.REGISTRY, net.valronia.theabyss.world.biome.RingBiomeSource.REGISTRY, net.valronia.theabyss.world.structures.GiantArchStructure.TYPES, net.valronia.theabyss.world.structures.GiantArchStructure.PIECES));
		// the gravity, possession, astral and chronicle attachments and the pocket chunk generator
		registers.addAll(List.of(net.valronia.theabyss.gravity.Gravity.ATTACHMENTS, net.valronia.theabyss.possession.PossessionData.ATTACHMENTS, net.valronia.theabyss.astral.AstralData.ATTACHMENTS, net.valronia.theabyss.lore.ChronicleData.ATTACHMENTS, net.valronia.theabyss.pocket.PocketChunkGenerator.REGISTRY));
		registers.add(net.valronia.theabyss.network.TheabyssModVariables.ATTACHMENTS); // the player variables attachment
		registers.add(net.valronia.theabyss.world.dimension.SolidTerrainRule.REGISTRY); // the solid terrain surface rule
		net.valronia.theabyss.init.NightgroveAliases.register(); // retired jungle ids resolve to their nightgrove replacements
		LOGGER.info("The Abyss: {} deferred registers", registers.size());
		return registers;
	}

	/** The common (both-sides) subscriber classes. */
	private static List<Class<?>> commonSubscribers() {
		List<Class<?>> subscribers = new ArrayList<>();
		subscribers.addAll(List.of(net.valronia.theabyss.command.ManaboostCommand.class, net.valronia.theabyss.command.Ta2SomniumCommand.class, net.valronia.theabyss.events.AfterLifeHandlerEvents.class, net.valronia.theabyss.events.ApplyClockOfTimeEvents.class, net.valronia.theabyss.events.ApplyRingOfFlightEvents.class, net.valronia.theabyss.events.ApplyRingOfTeleportEvents.class, net.valronia.theabyss.events.FearInAbyssEvents.class, net.valronia.theabyss.events.InfectHandlerEvents.class, net.valronia.theabyss.events.KeepGauntletEvents.class, net.valronia.theabyss.events.SaveHomeLocationEvents.class, net.valronia.theabyss.events.TickHandlerEvents.class, net.valronia.theabyss.events.TotemHandlerEvents.class)); // commands and event handlers
		subscribers.add(net.valronia.theabyss.compat.ObscureSkillsCompat.class); // hands the ring-mode filter to Obscure Skills when it is installed
		subscribers.add(net.valronia.theabyss.init.TheabyssModWoodSets.class); // signs join the vanilla sign block entities
		subscribers.addAll(List.of(net.valronia.theabyss.init.TheabyssModEntities.class, net.valronia.theabyss.entity.SpawnFixes.class, net.valronia.theabyss.entity.MiniBossNames.class)); // attributes, spawn rules, mini-boss names
		subscribers.addAll(List.of(net.valronia.theabyss.entity.LurkerPuddles.class, net.valronia.theabyss.entity.PhantomStaffBolts.class, net.valronia.theabyss.init.TheabyssModFeatures.class)); // lurker puddles and staff bolts tick; world features (marked, no handlers)
		subscribers.addAll(List.of(net.valronia.theabyss.item.AbyssBowItem.class, net.valronia.theabyss.item.KeptGuide.class, net.valronia.theabyss.potion.ProcedureMobEffect.class, net.valronia.theabyss.enchant.BowEnchantments.class, net.valronia.theabyss.enchant.MagmaSmelt.class, net.valronia.theabyss.enchant.MeleeEnchantments.class, net.valronia.theabyss.world.inventory.AbstractBlockMenu.class)); // items, potions, enchantments and menus
		subscribers.addAll(List.of(net.valronia.theabyss.ability.AbyssEchoes.class, net.valronia.theabyss.ability.ShadowVeil.class, net.valronia.theabyss.alchemy.Draughts.class, net.valronia.theabyss.astral.AstralPlane.class, net.valronia.theabyss.difficulty.AbyssDifficulty.class, net.valronia.theabyss.gravity.Gravity.class, net.valronia.theabyss.infection.Overgrowth.class, net.valronia.theabyss.lore.Chronicles.class, net.valronia.theabyss.pocket.PocketBox.class, net.valronia.theabyss.possession.PossessionManager.class, net.valronia.theabyss.rift.Blessings.class, net.valronia.theabyss.rift.RiftOfSins.class, net.valronia.theabyss.rift.RiftStory.class, net.valronia.theabyss.ring.ComeHere.class, net.valronia.theabyss.ring.EagleBossTracker.class, net.valronia.theabyss.ring.OceanPassive.class, net.valronia.theabyss.ring.PotionCircle.class, net.valronia.theabyss.ring.RingAura.class, net.valronia.theabyss.ring.RingFinisher.class, net.valronia.theabyss.ring.Telekinesis.class, net.valronia.theabyss.ring.TrueInvisibility.class, net.valronia.theabyss.ring.echo.EchoVision.class, net.valronia.theabyss.ring.echo.SilentEchoes.class, net.valronia.theabyss.ring.secondary.CrystalWall.class, net.valronia.theabyss.ring.secondary.FlameDash.class, net.valronia.theabyss.ring.secondary.HexMark.class, net.valronia.theabyss.ring.secondary.IcePrison.class, net.valronia.theabyss.ring.secondary.Overcharge.class, net.valronia.theabyss.ring.secondary.Puppeteer.class, net.valronia.theabyss.ring.secondary.RecallPoint.class, net.valronia.theabyss.ring.secondary.Rewind.class, net.valronia.theabyss.ring.secondary.TidalWave.class, net.valronia.theabyss.ring.secondary.VoidRift.class, net.valronia.theabyss.skill.ShadowDash.class, net.valronia.theabyss.skill.Skills.class, net.valronia.theabyss.skill.WraithForm.class, net.valronia.theabyss.timestop.TimeStop.class, net.valronia.theabyss.util.FallGuard.class, net.valronia.theabyss.weather.AbyssStorm.class)); // rings, skills, possession, astral, pocket, rift, weather, gravity, infection, lore and the fall guard
		return subscribers;
	}

	/** Runs the action on the server thread after the given number of server ticks (0 or less: on the next tick). */
	public static void queueServerWork(int ticks, Runnable action) {
		WORK_QUEUE.add(new Work(Math.max(ticks, 0), action));
	}

	private static void tick() {
		// Counts every entry down once per tick; the ones that reach zero run after the pass, so
		// work queued by a running action waits for the next tick.
		List<Runnable> due = new ArrayList<>();
		for (Work work : WORK_QUEUE) {
			if (--work.ticks <= 0) {
				WORK_QUEUE.remove(work);
				due.add(work.action);
			}
		}
		for (Runnable action : due) {
			try {
				action.run();
			} catch (RuntimeException e) {
				LOGGER.error("Queued server work failed", e);
			}
		}
	}

	private static final class Work {
		private int ticks;
		private final Runnable action;

		private Work(int ticks, Runnable action) {
			this.ticks = ticks;
			this.action = action;
		}
	}
}
