/*
 * Gives the astral flag its effects in play. toggle and leave switch AstralData and the
 * method_5803 flag with particles, sound and messages, and pay charges Mana scaled by
 * SomniumUpgrades.costFactor. The event handlers cancel or charge whatever an astral player does
 * or has done to her. Every handler first asks isAstral, which reads the synced attachment, so
 * entering and leaving only need to flip that one value. onPlayerTick drains Mana each second and
 * re-runs forgetMe, running dry or dying calls leave, and login sets the entity flag again.
 */
package net.valronia.theabyss.astral;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3966;
import net.minecraft.class_4095;
import net.minecraft.class_4140;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.attachment.Attachments;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.VanillaGameEvent;
import net.valronia.theabyss.platform.event.entity.ProjectileImpactEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingChangeTargetEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingDeathEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingIncomingDamageEvent;
import net.valronia.theabyss.platform.event.entity.player.AttackEntityEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerContainerEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerInteractEvent;
import net.valronia.theabyss.platform.event.level.BlockEvent;
import net.valronia.theabyss.platform.event.level.block.BreakBlockEvent;
import net.valronia.theabyss.platform.event.tick.PlayerTickEvent;
import net.valronia.theabyss.possession.PossessionManager;
import net.valronia.theabyss.ring.SomniumUpgrades;
import net.valronia.theabyss.ring.fx.RingAccent;
import net.valronia.theabyss.ring.fx.SpellCircle;

/**
 * The Astral Plane: a player steps out of the living world as a spirit, draining Somnium for every
 * moment the plane is held.
 *
 * <ul>
 *   <li>On entering, every mob nearby that had chosen her as its target drops her, and a slow re-scan
 *       keeps it that way; no mob may take her as a new target and her visibility is zero.</li>
 *   <li>Game events caused by an astral player are cancelled.</li>
 *   <li>Damage and projectiles do not pass between the astral and the living world, and an astral
 *       player can neither attack nor interact with entities.</li>
 *   <li>Breaking or placing blocks and opening menus cost Somnium while astral.</li>
 * </ul>
 *
 * <p>The cost is {@link #ENTER_COST} to step across and {@link #DRAIN_PER_SECOND} per second besides;
 * empty, she falls back to flesh where she stands.
 */
@EventBusSubscriber(modid = "theabyss")
public final class AstralPlane {
	/** Stepping across, in Somnium. */
	static final double ENTER_COST = 15.0;
	/** Per second for as long as the plane is held. */
	static final double DRAIN_PER_SECOND = 1.0;
	/** Costs of touching blocks and menus while astral. */
	static final double BREAK_COST = 2.0;
	/**
	 * Charged through pay, so like every cost here it is scaled by costFactor.
	 */
	static final double PLACE_COST = 2.0;
	static final double MENU_COST = 3.0;

	/** Every mob inside this radius lets go of her at once. */
	private static final double FORGET_RADIUS = 48.0;

	private AstralPlane() {
	}

	/**
	 * Delegates to AstralData.isAstral, so only players are ever astral.
	 */
	public static boolean isAstral(class_1297 entity) {
		return AstralData.isAstral(entity);
	}

	/** Leaves the plane if astral, otherwise tries to enter it; returns whether the state changed. */
	public static boolean toggle(class_3222 player) {
		// Leaving never fails and needs no payment.
		if (isAstral(player)) {
			leave(player, "astral.theabyss.leave");
			return true;
		}
		// A possession holds the soul where it is.
		if (PossessionManager.isPossessing(player)) {
			player.method_7353(class_2561.method_43471("astral.theabyss.cannot_now"), true);
			return false;
		}
		// Paid before the flag is set, so a failed payment leaves the player unchanged. The
		// possession check comes first, so a refused entry costs nothing.
		if (!pay(player, ENTER_COST)) {
			player.method_7353(class_2561.method_43471("ring.theabyss.low_energy"), true);
			return false;
		}
		// Setting the attachment is what every handler below reads. forgetMe then clears any hold
		// mobs already have on her, which cancelling target changes alone does not undo.
		Attachments.setData(player, AstralData.TYPE, new AstralData(true));
		player.method_5803(true);
		forgetMe(player);
		class_3218 level = player.method_51469();
		// Ring accent and spell circle mark the crossing.
		RingAccent.send(level, 29, player.method_19538(), player);
		SpellCircle.on(level, 0, player, 0xE8E0FF, 2.0F, 30);
		level.method_14199(class_2398.field_23190, player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
				80, 0.35, 0.8, 0.35, 0.05);
		level.method_14199(class_2398.field_23114, player.method_23317(), player.method_23318() + 0.8, player.method_23321(),
				12, 0.3, 0.6, 0.3, 0.02);
		level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14941,
				class_3419.field_15248, 0.7F, 0.6F);
		player.method_7353(class_2561.method_43471("astral.theabyss.enter"), true);
		return true;
	}

	/**
	 * Returns at once if she is not astral, so a repeated call plays no second burst of particles
	 * or sound.
	 */
	public static void leave(class_3222 player, String messageKey) {
		if (!isAstral(player))
			return;
		Attachments.setData(player, AstralData.TYPE, AstralData.NONE);
		player.method_5803(false);
		class_3218 level = player.method_51469();
		level.method_14199(class_2398.field_11207, player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
				40, 0.3, 0.7, 0.3, 0.04);
		level.method_14199(class_2398.field_23956, player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
				30, 0.5, 0.8, 0.5, 0.0);
		level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14941,
				class_3419.field_15248, 0.7F, 1.4F);
		// A null key leaves silently; onDeath relies on this.
		if (messageKey != null)
			player.method_7353(class_2561.method_43471(messageKey), true);
	}

	/**
	 * Charges the player's Somnium, returning whether the amount was held.
	 * Scaled by the ring's cost factor.
	 */
	static boolean pay(class_1657 player, double cost) {
		// Checks and charges the same scaled amount: a cost of 15 with a factor of 0.8 needs and
		// takes 12. With too little Mana, Mana is untouched and the call returns false.
		TheabyssModVariables.PlayerVariables variables = TheabyssModVariables.getPlayerVariables(player);
		double adjusted = cost * SomniumUpgrades.costFactor(variables);
		if (variables.Mana < adjusted)
			return false;
		// Deducts and syncs inside the update so the lower Mana is sent out at once.
		TheabyssModVariables.updatePlayerVariables(player, value -> {
			value.Mana -= adjusted;
			value.syncPlayerVariables(player);
		});
		return true;
	}

	private static void forgetMe(class_3222 player) {
		// Searches mobs in the area given by method_5829().method_1014(FORGET_RADIUS). This runs
		// on entry and again every 10 ticks from onPlayerTick.
		for (class_1308 mob : player.method_37908().method_18467(class_1308.class, player.method_5829().method_1014(FORGET_RADIUS))) {
			// Drops a mob's direct target only when it is this player; mobs aimed at anyone else
			// keep theirs.
			if (mob.method_5968() == player)
				mob.method_5980(null);
			class_4095<?> brain = mob.method_18868();
			// Checks that the brain has each memory before reading it, and erases the memory only
			// when it holds this player or her UUID.
			if (brain.method_18896(class_4140.field_22355)
					&& brain.method_18904(class_4140.field_22355).filter(target -> target == player).isPresent())
				brain.method_18875(class_4140.field_22355);
			// Anger remembered by UUID lets go as well.
			if (brain.method_18896(class_4140.field_22333)
					&& brain.method_18904(class_4140.field_22333).filter(id -> id.equals(player.method_5667())).isPresent())
				brain.method_18875(class_4140.field_22333);
		}
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (!(event.getEntity() instanceof class_3222 player) || !isAstral(player))
			return;
		// On every 20th value of field_6012 she pays DRAIN_PER_SECOND, scaled by costFactor. If
		// she cannot pay she leaves with the out-of-energy message, and the sweep below is
		// skipped.
		if (player.field_6012 % 20 == 0 && !pay(player, DRAIN_PER_SECOND)) {
			leave(player, "astral.theabyss.no_energy");
			return;
		}
		// Targeting lapses on the cancelled call, but a brain that already holds her in memory
		// is only reshuffled by its own scheduled scan -- so sweep the radius on a beat.
		if (player.field_6012 % 10 == 0) {
			forgetMe(player);
			// Sets the entity flag again every 10 ticks, together with the sweep.
			player.method_5803(true);
		}
	}

	// -- Targeting and sight -------------------------------------------------------------------

	@SubscribeEvent
	public static void onChangeTarget(LivingChangeTargetEvent event) {
		// A null new target reads as not astral, so mobs may still clear their targets; only
		// taking an astral player is refused.
		if (isAstral(event.getNewAboutToBeSetTarget()))
			event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onVisibility(LivingEvent.LivingVisibilityEvent event) {
		if (isAstral(event.getEntity()))
			event.modifyVisibility(0.0);
	}

	// -- Game events ---------------------------------------------------------------------------

	@SubscribeEvent
	public static void onGameEvent(VanillaGameEvent event) {
		// Uses the event's cause, so events with no cause or a non-player cause go ahead.
		if (isAstral(event.getCause()))
			event.setCanceled(true);
	}

	// -- Damage --------------------------------------------------------------------------------

	@SubscribeEvent
	public static void onIncomingDamage(LivingIncomingDamageEvent event) {
		// Worked cases: an astral victim hit by a zombie is cancelled, and fall damage with no
		// attacker and no direct entity lands. An astral player's melee on someone else is
		// cancelled by the second check, while her own damage (attacker == victim) passes both.
		// Since only players can be astral, any projectile as the direct entity reads as
		// non-astral, so it never harms an astral victim here.
		class_1282 source = event.getSource();
		class_1309 victim = event.getEntity();
		class_1297 attacker = source.method_5529();
		class_1297 direct = source.method_5526();
		// An astral player takes no harm from anything a non-astral entity drives or throws;
		// damage with no entity behind it still lands.
		if (isAstral(victim)
				&& ((attacker != null && !isAstral(attacker)) || (direct != null && !isAstral(direct)))) {
			event.setCanceled(true);
			return;
		}
		// An astral attacker harms no one but herself.
		if (attacker != victim && (isAstral(attacker) || isAstral(direct)))
			event.setCanceled(true);
	}

	/** Projectiles pass between the astral and the living world without striking. */
	@SubscribeEvent
	public static void onProjectileImpact(ProjectileImpactEvent event) {
		// Only entity hits on living targets are filtered; block hits and non-living targets
		// always go ahead.
		if (!(event.getRayTraceResult() instanceof class_3966 hit)
				|| !(hit.method_17782() instanceof class_1309 target))
			return;
		// A projectile without a method_24921 owner counts as non-astral. The hit is cancelled
		// when the two sides differ, as with a living archer's arrow at an astral player.
		// Same-side hits go ahead here, though onIncomingDamage still stops any damage to an
		// astral victim.
		boolean astralShooter = isAstral(event.getProjectile().method_24921());
		if (isAstral(target) != astralShooter)
			event.setCanceled(true);
	}

	// -- Touching entities ---------------------------------------------------------------------

	@SubscribeEvent
	public static void onAttack(AttackEntityEvent event) {
		// An astral attacker is told why; an attack on an astral target is refused without a
		// message.
		if (isAstral(event.getEntity())) {
			event.setCanceled(true);
			event.getEntity().method_7353(class_2561.method_43471("astral.theabyss.cannot_touch"), true);
		} else if (isAstral(event.getTarget())) {
			event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
		// Refused in both directions, with no message and no cost.
		if (isAstral(event.getEntity()) || isAstral(event.getTarget()))
			event.setCanceled(true);
	}

	// -- Blocks and menus ----------------------------------------------------------------------

	/** Breaking a block costs an astral player {@link #BREAK_COST}. */
	@SubscribeEvent
	public static void onBreak(BreakBlockEvent event) {
		// The charge is taken here, before the break goes ahead; a player who is not astral never
		// pays.
		if (isAstral(event.getPlayer()) && !pay(event.getPlayer(), BREAK_COST)) {
			event.setCanceled(true);
			event.getPlayer().method_7353(class_2561.method_43471("astral.theabyss.no_energy_block"), true);
		}
	}

	@SubscribeEvent
	public static void onPlace(BlockEvent.EntityPlaceEvent event) {
		// Only players are charged; other entities placing blocks pass unchecked.
		if (event.getEntity() instanceof class_1657 player && isAstral(player) && !pay(player, PLACE_COST)) {
			event.setCanceled(true);
			player.method_7353(class_2561.method_43471("astral.theabyss.no_energy_block"), true);
		}
	}

	/**
	 * Refuses a click on a block with a menu when the astral player cannot afford {@link #MENU_COST};
	 * sneaking clicks pass unchanged.
	 */
	@SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		class_1657 player = event.getEntity();
		// Runs only where method_8608 is false, and only for astral players.
		if (player.method_37908().method_8608() || !isAstral(player))
			return;
		// A block counts as having a menu when its state's method_26196 returns something
		// non-null.
		boolean hasMenu = event.getLevel().method_8320(event.getPos()).method_26196(event.getLevel(), event.getPos()) != null;
		TheabyssModVariables.PlayerVariables variables = TheabyssModVariables.getPlayerVariables(player);
		// Only checks that she can afford MENU_COST with the same costFactor scaling as pay.
		// Nothing is charged here; onMenuOpen takes the cost once the menu actually opens.
		if (hasMenu && !player.method_21823() && variables.Mana < MENU_COST * SomniumUpgrades.costFactor(variables)) {
			event.setCanceled(true);
			player.method_7353(class_2561.method_43471("astral.theabyss.no_energy_block"), true);
		}
	}

	/** An opened menu costs {@link #MENU_COST}; one that cannot be paid for is closed again. */
	@SubscribeEvent
	public static void onMenuOpen(PlayerContainerEvent.Open event) {
		// Pays after the menu is already open; if payment fails, method_7346 closes it again.
		if (event.getEntity() instanceof class_3222 player && isAstral(player) && !pay(player, MENU_COST)) {
			player.method_7346();
			player.method_7353(class_2561.method_43471("astral.theabyss.no_energy_block"), true);
		}
	}

	// -- Death and return ----------------------------------------------------------------------

	/** An astral player who dies leaves the plane without a message. */
	@SubscribeEvent
	public static void onDeath(LivingDeathEvent event) {
		// Leaves with a null key, so no message is shown over the death.
		if (event.getEntity() instanceof class_3222 player && isAstral(player))
			leave(player, null);
	}

	/** Restores the astral entity flag for a player who logs in still astral. */
	@SubscribeEvent
	public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
		// The attachment is saved with CODEC, but the method_5803 flag is set only in code, so it
		// is set here at once rather than at the next sweep in onPlayerTick.
		if (event.getEntity() instanceof class_3222 player && isAstral(player))
			player.method_5803(true);
	}
}
