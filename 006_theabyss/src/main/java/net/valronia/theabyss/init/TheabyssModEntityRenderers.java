/*
 * Registers the renderer of every entity type in TheabyssModEntities: the mod's own renderers in
 * client/renderer, the possession body's renderer, the hummingbird renderer with the vigilant glow,
 * and the vanilla flying-item renderer for the item-shaped projectiles.
 */
package net.valronia.theabyss.init;

import net.minecraft.class_953;
import net.valronia.theabyss.client.renderer.AbylagerRenderer;
import net.valronia.theabyss.client.renderer.AbyssEchoRenderer;
import net.valronia.theabyss.client.renderer.AbyssalLionRenderer;
import net.valronia.theabyss.client.renderer.AbyssaurRenderer;
import net.valronia.theabyss.client.renderer.AncientSeekerRenderer;
import net.valronia.theabyss.client.renderer.CrystalGolemRenderer;
import net.valronia.theabyss.client.renderer.CrystalGolemShardRenderer;
import net.valronia.theabyss.client.renderer.CrystalNeedleRenderer;
import net.valronia.theabyss.client.renderer.CrystalSlashRenderer;
import net.valronia.theabyss.client.renderer.DeerRenderer;
import net.valronia.theabyss.client.renderer.ElderRenderer;
import net.valronia.theabyss.client.renderer.EndSpiderRenderer;
import net.valronia.theabyss.client.renderer.FearShadeRenderer;
import net.valronia.theabyss.client.renderer.FrostSpiderRenderer;
import net.valronia.theabyss.client.renderer.GlowPugRenderer;
import net.valronia.theabyss.client.renderer.GuardRenderer;
import net.valronia.theabyss.client.renderer.HauntedSkeletonRenderer;
import net.valronia.theabyss.client.renderer.HummingbirdRenderer;
import net.valronia.theabyss.client.renderer.HyliaFoxRenderer;
import net.valronia.theabyss.client.renderer.IceKnightRenderer;
import net.valronia.theabyss.client.renderer.IceSkeletonRenderer;
import net.valronia.theabyss.client.renderer.InfcetedCowRenderer;
import net.valronia.theabyss.client.renderer.InfectedCreeperRenderer;
import net.valronia.theabyss.client.renderer.InfectedDragonflyRenderer;
import net.valronia.theabyss.client.renderer.InfectedPhantomRenderer;
import net.valronia.theabyss.client.renderer.InfectedSpiderRenderer;
import net.valronia.theabyss.client.renderer.InfectedWolfRenderer;
import net.valronia.theabyss.client.renderer.InfectedZombieRenderer;
import net.valronia.theabyss.client.renderer.JellyFishRenderer;
import net.valronia.theabyss.client.renderer.JungleLurkerRenderer;
import net.valronia.theabyss.client.renderer.LaroFishRenderer;
import net.valronia.theabyss.client.renderer.LizardRenderer;
import net.valronia.theabyss.client.renderer.LurkerSpitRenderer;
import net.valronia.theabyss.client.renderer.LuroFishRenderer;
import net.valronia.theabyss.client.renderer.MagicRenderer;
import net.valronia.theabyss.client.renderer.MagicianRenderer;
import net.valronia.theabyss.client.renderer.MudZombieRenderer;
import net.valronia.theabyss.client.renderer.NightBladeBossCloneRenderer;
import net.valronia.theabyss.client.renderer.NightbladeBladeRenderer;
import net.valronia.theabyss.client.renderer.NightbladeBossRenderer;
import net.valronia.theabyss.client.renderer.NightbladeSpikeRenderer;
import net.valronia.theabyss.client.renderer.PlayerBodyRenderer;
import net.valronia.theabyss.client.renderer.PoweredWolfRenderer;
import net.valronia.theabyss.client.renderer.RaluFishRenderer;
import net.valronia.theabyss.client.renderer.RaptorRenderer;
import net.valronia.theabyss.client.renderer.RiftNightbladeRenderer;
import net.valronia.theabyss.client.renderer.RingOfFireStrikeAttackProjectileRenderer;
import net.valronia.theabyss.client.renderer.ScorpionRenderer;
import net.valronia.theabyss.client.renderer.SeekerRenderer;
import net.valronia.theabyss.client.renderer.ShatteredZombieRenderer;
import net.valronia.theabyss.client.renderer.SilentEchoRenderer;
import net.valronia.theabyss.client.renderer.SlimeSpiderRenderer;
import net.valronia.theabyss.client.renderer.SoulGuardRenderer;
import net.valronia.theabyss.client.renderer.SummonedHollowSeekerRenderer;
import net.valronia.theabyss.client.renderer.SummonedSeekerRenderer;
import net.valronia.theabyss.client.renderer.TheRokaRenderer;
import net.valronia.theabyss.client.renderer.VersaWhaleRenderer;
import net.valronia.theabyss.entity.layer.HummingbirdLayer;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.EntityRenderersEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.possession.client.PossessionBodyRenderer;

/**
 * Subscribed only for the CLIENT dist, so this handler and the renderer classes it names are tied
 * to the client side, and a dedicated server registers no renderers through it.
 */
@EventBusSubscriber(value = Dist.CLIENT, modid = "theabyss")
public class TheabyssModEntityRenderers {
	/**
	 * Runs when the platform fires its renderer-registration event. Each call binds one entity
	 * type to a factory. The factory takes the renderer context that the event supplies later,
	 * which is why constructors are passed as references here instead of being called. Every
	 * .get() resolves a holder from TheabyssModEntities, so the entity types must already be
	 * registered when this event fires.
	 */
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// Most types are listed alphabetically by field name. The vigilant hummingbird, the
		// possession body and the item-shaped projectiles are added after that block. A new entity
		// type needs its own line here to be given a renderer, since nothing below loops over the
		// entity register.
		event.registerEntityRenderer(TheabyssModEntities.ABYLAGER.get(), AbylagerRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.ABYSS_ECHO.get(), AbyssEchoRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.ABYSSAL_LION.get(), AbyssalLionRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.ABYSSAUR.get(), AbyssaurRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.ANCIENT_SEEKER.get(), AncientSeekerRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.CRYSTAL_GOLEM.get(), CrystalGolemRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.CRYSTAL_GOLEM_SHARD.get(), CrystalGolemShardRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.CRYSTAL_NEEDLE.get(), CrystalNeedleRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.CRYSTAL_SLASH.get(), CrystalSlashRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.DEER.get(), DeerRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.ELDER.get(), ElderRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.END_SPIDER.get(), EndSpiderRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.FEAR_SHADE.get(), FearShadeRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.FROST_SPIDER.get(), FrostSpiderRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.GLOW_PUG.get(), GlowPugRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.GUARD.get(), GuardRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.HAUNTED_SKELETON.get(), HauntedSkeletonRenderer::new);
		// The one-argument constructor reference builds the plain hummingbird renderer. The same
		// renderer class is used again further down for the vigilant type, with an extra layer
		// argument.
		event.registerEntityRenderer(TheabyssModEntities.HUMMINGBIRD.get(), HummingbirdRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.HYLIA_FOX.get(), HyliaFoxRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.ICE_KNIGHT.get(), IceKnightRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.ICE_SKELETON.get(), IceSkeletonRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.INFCETED_COW.get(), InfcetedCowRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.INFECTED_CREEPER.get(), InfectedCreeperRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.INFECTED_DRAGONFLY.get(), InfectedDragonflyRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.INFECTED_PHANTOM.get(), InfectedPhantomRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.INFECTED_SPIDER.get(), InfectedSpiderRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.INFECTED_WOLF.get(), InfectedWolfRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.INFECTED_ZOMBIE.get(), InfectedZombieRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.JELLY_FISH.get(), JellyFishRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.JUNGLE_LURKER.get(), JungleLurkerRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.LARO_FISH.get(), LaroFishRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.LIZARD.get(), LizardRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.LURKER_SPIT.get(), LurkerSpitRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.LURO_FISH.get(), LuroFishRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.MAGIC.get(), MagicRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.MAGICIAN.get(), MagicianRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.MUD_ZOMBIE.get(), MudZombieRenderer::new);
		// The boss clone is bound to its own renderer class, NightBladeBossCloneRenderer, separate
		// from the NightbladeBossRenderer registered two lines below.
		event.registerEntityRenderer(TheabyssModEntities.NIGHT_BLADE_BOSS_CLONE.get(), NightBladeBossCloneRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.NIGHTBLADE_BLADE.get(), NightbladeBladeRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.NIGHTBLADE_BOSS.get(), NightbladeBossRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.NIGHTBLADE_SPIKE.get(), NightbladeSpikeRenderer::new);
		// PLAYER_BODY uses PlayerBodyRenderer, while POSSESSION_BODY further down uses
		// PossessionBodyRenderer from the possession package. The two types are registered
		// separately, each with its own factory.
		event.registerEntityRenderer(TheabyssModEntities.PLAYER_BODY.get(), PlayerBodyRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.POWERED_WOLF.get(), PoweredWolfRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.RALU_FISH.get(), RaluFishRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.RAPTOR.get(), RaptorRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.RIFT_NIGHTBLADE.get(), RiftNightbladeRenderer::new);
		// The fire ring projectile has a dedicated renderer class. The black ring projectile is
		// instead drawn through class_953, together with the other item-shaped projectiles at the
		// end of the handler.
		event.registerEntityRenderer(TheabyssModEntities.RING_OF_FIRE_STRIKE_ATTACK_PROJECTILE.get(), RingOfFireStrikeAttackProjectileRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.SCORPION.get(), ScorpionRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.SEEKER.get(), SeekerRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.SHATTERED_ZOMBIE.get(), ShatteredZombieRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.SILENT_ECHO.get(), SilentEchoRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.SLIME_SPIDER.get(), SlimeSpiderRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.SOUL_GUARD.get(), SoulGuardRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.SUMMONED_HOLLOW_SEEKER.get(), SummonedHollowSeekerRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.SUMMONED_SEEKER.get(), SummonedSeekerRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.THE_ROKA.get(), TheRokaRenderer::new);
		event.registerEntityRenderer(TheabyssModEntities.VERSA_WHALE.get(), VersaWhaleRenderer::new);
		// A lambda is needed because a constructor reference can only forward the context. The
		// lambda passes HummingbirdLayer.VIGILANT as the second argument, so this type's renderer
		// is built with that layer, while HUMMINGBIRD's is built through the one-argument
		// constructor.
		event.registerEntityRenderer(TheabyssModEntities.VIGILANT_HUMMINGBIRD.get(), context -> new HummingbirdRenderer(context, HummingbirdLayer.VIGILANT));
		// The possession body is registered outside the alphabetical block, with its renderer
		// coming from the possession client package rather than client/renderer.
		event.registerEntityRenderer(TheabyssModEntities.POSSESSION_BODY.get(), PossessionBodyRenderer::new);
		// Item-shaped projectiles are drawn as their item, facing the camera.
		event.registerEntityRenderer(TheabyssModEntities.MUTATED_ENDERPEARL_PROJECTILE.get(), class_953::new);
		// All five of these types share the class_953::new factory, and each registration gets its
		// own renderer instance from it. Adding another item-shaped projectile therefore takes one
		// more line of this same form.
		event.registerEntityRenderer(TheabyssModEntities.PHANTOM_ATTACK_PROJECTILE.get(), class_953::new);
		event.registerEntityRenderer(TheabyssModEntities.RING_OF_BLACK_STRIKE_ATTACK_PROJECTILE.get(), class_953::new);
		event.registerEntityRenderer(TheabyssModEntities.SHURIKEN_EXPLOSIVE_PROJECTILE.get(), class_953::new);
		// This is the last registration. None of the calls in this handler depend on a condition,
		// so every type listed above is bound each time the event is handled.
		event.registerEntityRenderer(TheabyssModEntities.SHURIKEN_PROJECTILE.get(), class_953::new);
	}
}
