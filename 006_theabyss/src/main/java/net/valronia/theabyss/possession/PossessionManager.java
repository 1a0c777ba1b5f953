package net.valronia.theabyss.possession;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1331;
import net.minecraft.class_1352;
import net.minecraft.class_1407;
import net.minecraft.class_1545;
import net.minecraft.class_1547;
import net.minecraft.class_1548;
import net.minecraft.class_1571;
import net.minecraft.class_1603;
import net.minecraft.class_1657;
import net.minecraft.class_1674;
import net.minecraft.class_1675;
import net.minecraft.class_1677;
import net.minecraft.class_1753;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_8103;
import net.minecraft.class_9296;
import net.valronia.theabyss.astral.AstralData;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.mixin.accessor.MobSelectorsAccessor;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.attachment.Attachments;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.EntityJoinLevelEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingDeathEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingIncomingDamageEvent;
import net.valronia.theabyss.platform.event.entity.player.AttackEntityEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerInteractEvent;
import net.valronia.theabyss.platform.event.level.block.BreakBlockEvent;
import net.valronia.theabyss.platform.event.server.ServerStoppingEvent;
import net.valronia.theabyss.platform.event.tick.EntityTickEvent;
import net.valronia.theabyss.platform.event.tick.PlayerTickEvent;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.ring.SomniumUpgrades;
import net.valronia.theabyss.util.AbyssTeleport;

import org.jspecify.annotations.Nullable;

/**
 * Possession: the player rides the target through vanilla's passenger system
 * ({@link PossessionRide}) while a body entity stands in at the cast place.
 * The mob's A.I. is frozen and driven by the player's input instead,
 * including flight for flying and swimming mobs.
 */
@EventBusSubscriber(modid = "theabyss")
public final class PossessionManager {

	/** Maximum distance from the player to the aimed mob while casting. */
	public static final double RANGE = 20;
	/**
	 * Mana charged once, only after a successful mount, and scaled by SomniumUpgrades.costFactor;
	 * with a factor of 1 the player needs at least 20 mana.
	 */
	private static final double START_COST = 20;
	/**
	 * Taken every 20 ticks in onPlayerTick and scaled by the same factor; with a factor of 1, 100
	 * mana lasts about 50 seconds of possession.
	 */
	private static final double DRAIN_PER_SECOND = 2;
	/**
	 * Length of the ability ray in useAbility, measured from the mob's eyes along the player's
	 * look.
	 */
	private static final double ABILITY_RANGE = 32;
	private static final String BODY_TAG = "theabyss.possession_body";

	/** Mobs that cannot be possessed. */
	private static final class_6862<class_1299<?>> BOSSES = class_6862.method_40092(class_7924.field_41266,
			class_2960.method_60655("c", "bosses"));

	/** Last raw movement input from the player, read by {@link #steer}. */
	private record Keys(float strafe, float forward, boolean jump) {
		/**
		 * Used by steer when no input has arrived yet, which makes the mob stand still.
		 */
		static final Keys NONE = new Keys(0, 0, false);
	}

	private record Session(UUID mob, class_5321<class_1937> bodyLevel, class_243 bodyPos, float bodyYRot, float bodyXRot, @Nullable UUID body) {
	}

	/** player uuid -> session. */
	private static final Map<UUID, Session> SESSIONS = new HashMap<>();
	/** mob uuid -> possessing player uuid. */
	private static final Map<UUID, UUID> POSSESSED = new HashMap<>();
	/**
	 * Players holding sprint while possessing; steer raises the move speed from 1 to 1.4 for them.
	 */
	private static final Set<UUID> SPRINTING = new HashSet<>();
	/**
	 * Latest input per possessing player, replaced on every captureInput call and cleared by end.
	 */
	private static final Map<UUID, Keys> KEYS = new HashMap<>();

	private PossessionManager() {
	}

	/** Sprint is tracked apart from the {@link #KEYS} input. */
	public static void setSprinting(class_3222 player, boolean sprint) {
		// Sprint only counts while a session exists; any other call removes the entry.
		if (sprint && SESSIONS.containsKey(player.method_5667())) {
			SPRINTING.add(player.method_5667());
		} else {
			SPRINTING.remove(player.method_5667());
		}
	}

	/**
	 * Stores the player's latest movement input. Returns {@code false} when the
	 * player is not possessing.
	 */
	public static boolean captureInput(class_3222 player, float strafe, float forward, boolean jump) {
		// Input from a player with no session is dropped and any old entry removed, so a later
		// session starts from Keys.NONE.
		if (!SESSIONS.containsKey(player.method_5667())) {
			KEYS.remove(player.method_5667());
			return false;
		}
		KEYS.put(player.method_5667(), new Keys(strafe, forward, jump));
		return true;
	}

	/**
	 * Reads the attached PossessionData rather than SESSIONS; tryPossess sets it to the mob's
	 * network id and end() resets it to NONE.
	 */
	public static boolean isPossessing(class_1657 player) {
		return PossessionData.of(player).active();
	}

	/** The mob in the cast ray, if any. */
	@Nullable
	public static class_1308 findTarget(class_1657 player) {
		// Ray of length RANGE from the eyes along the look vector; it is cut at the first block
		// hit so mobs behind walls are not picked.
		class_243 from = player.method_33571();
		class_243 to = from.method_1019(player.method_5720().method_1021(RANGE));
		class_3965 block = player.method_37908().method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
		if (block.method_17783() != class_239.class_240.field_1333)
			to = block.method_17784();
		// The search box is the player's box stretched along the ray and grown by 1 on every side;
		// hits are limited to the squared length of the shortened ray.
		class_238 box = player.method_5829().method_18804(to.method_1020(from)).method_1014(1);
		class_3966 hit = class_1675.method_18075(player, from, to, box,
				e -> e instanceof class_1308 && e.method_5863() && e.method_5805(), from.method_1025(to));
		return hit != null && hit.method_17782() instanceof class_1308 mob ? mob : null;
	}

	/**
	 * Checks the player, the mob and mana first, returning false with a status message and no
	 * state change on any failure, then commits the session in a fixed order.
	 */
	public static boolean tryPossess(class_3222 player, class_1297 target) {
		// A second cast while already possessing is ignored without a message.
		if (isPossessing(player))
			return false;
		if (AstralData.isAstral(player)) {
			player.method_7353(class_2561.method_43471("possession.theabyss.cannot_astral"), true);
			return false;
		}
		// Rejects non-mobs, dead mobs, the c:bosses tag, mobs that already carry passengers, and
		// mobs another player possesses.
		if (!(target instanceof class_1308 mob) || !mob.method_5805() || mob.method_5864().method_20210(BOSSES) || mob.method_5782()
				|| POSSESSED.containsKey(mob.method_5667())) {
			player.method_7353(class_2561.method_43471("possession.theabyss.cannot"), true);
			return false;
		}
		// The player must not be riding anything and must be within RANGE plus the mob's width,
		// e.g. 20.6 blocks for a mob 0.6 wide.
		if (player.method_5765() || player.method_5739(mob) > RANGE + mob.method_17681()) {
			player.method_7353(class_2561.method_43471("possession.theabyss.cannot"), true);
			return false;
		}

		TheabyssModVariables.PlayerVariables vars = TheabyssModVariables.getPlayerVariables(player);
		// Computed once here and charged further down, only after the mount has succeeded.
		double cost = START_COST * SomniumUpgrades.costFactor(vars);
		if (vars.Mana < cost) {
			player.method_7353(class_2561.method_43471("ring.theabyss.low_energy"), true);
			return false;
		}

		class_3218 level = player.method_51469();

		// Create the body first; the session goes on without one if it cannot be made.
		PossessionBodyEntity body = createBody(player);

		// Mount through vanilla's riding rules; the A.I. is frozen afterwards
		// so it does not fight the steering.
		Session session = new Session(mob.method_5667(), level.method_27983(),
				player.method_19538(), player.method_36454(), player.method_36455(), body != null ? body.method_5667() : null);
		// If mounting fails, the body was created but never spawned, so nothing needs undoing.
		if (!PossessionRide.start(player, mob)) {
			player.method_7353(class_2561.method_43471("possession.theabyss.cannot"), true);
			return false;
		}
		// The session must be stored before the body is spawned: onEntityJoin cancels tagged
		// bodies whose UUID appears in no session.
		SESSIONS.put(player.method_5667(), session);

		if (body != null)
			level.method_8649(body);
		// The reverse map lets the mob-side tick and death handlers find the possessing player.
		POSSESSED.put(mob.method_5667(), player.method_5667());

		TheabyssModVariables.updatePlayerVariables(player, data -> {
			data.Mana = data.Mana - cost;
			data.syncPlayerVariables(player);
		});
		hideBody(player);

		// Stores the mob's network id on the player; isPossessing reads this attachment.
		Attachments.setData(player, PossessionData.TYPE, new PossessionData(mob.method_5628()));
		// Disabled here once and again after every mob tick in onEntityTickPost.
		freezeMind(mob);
		level.method_8396(null, mob.method_24515(), class_3417.field_14858, class_3419.field_15248, 1, 0.7f);
		RingVisuals.possessionEnter(level, player, mob);
		player.method_7353(class_2561.method_43469("possession.theabyss.start", mob.method_5476()), true);
		return true;
	}

	/** Keeps the riding player invisible; refreshed every second during the session. */
	private static void hideBody(class_3222 player) {
		// Invisibility for 60 ticks with no particles or icon; onPlayerTick renews it every 20
		// ticks, so it does not run out mid-session.
		player.method_6092(new class_1293(class_1294.field_5905, 60, 0, false, false, false));
	}

	/**
	 * Normal exit that sends the player back to the body; with no session it only clears the input
	 * and sprint entries.
	 */
	public static void release(class_3222 player, String messageKey) {
		end(player, messageKey, true);
	}

	/** Clears all server-side possession state. */
	private static void end(class_3222 player, String messageKey, boolean returnToBody) {
		// Removing the session first makes any later call return early here, since several
		// handlers can end the same session.
		Session session = SESSIONS.remove(player.method_5667());
		SPRINTING.remove(player.method_5667());
		KEYS.remove(player.method_5667());
		if (session == null)
			return;

		POSSESSED.remove(session.mob());
		var server = player.method_37908().method_8503();
		// Prefers the current vehicle; if the player is no longer riding a mob, looks the mob up
		// by UUID in the player's level.
		class_1297 mob = player.method_5854();
		if (!(mob instanceof class_1308))
			mob = player.method_51469().method_14190(session.mob());
		// From here on isPossessing reports false for this player.
		Attachments.setData(player, PossessionData.TYPE, PossessionData.NONE);
		player.method_5848();
		player.method_6016(class_1294.field_5905);
		// A dead or unfound mob is left alone; only a living one gets its controls back.
		if (mob instanceof class_1308 living && living.method_5805()) {
			restoreMind(living);
			if (living.method_37908() instanceof class_3218 levelMob)
				RingVisuals.possessionRelease(levelMob, living);
		}

		// Falls back to the player's current level when the body's level cannot be found.
		class_3218 level = server.method_3847(session.bodyLevel());
		if (level == null)
			level = player.method_51469();
		// The body is removed even when the player does not return, e.g. after the player died.
		removeBody(server, session);

		// On player death the cooldown, teleport, sound and message are all skipped.
		if (!returnToBody)
			return;

		// Return to where the body was left.
		player.method_7357().method_7906(TheabyssModItems.RING_OF_POSSESSION.get(), 40);
		AbyssTeleport.level(player, level, session.bodyPos().field_1352, session.bodyPos().field_1351, session.bodyPos().field_1350, session.bodyYRot(), session.bodyXRot());
		player.method_38785();
		level.method_8396(null, player.method_24515(), class_3417.field_14879, class_3419.field_15248, 0.8f, 1.2f);
		player.method_7353(class_2561.method_43471(messageKey), true);
	}

	@Nullable
	private static PossessionBodyEntity createBody(class_3222 player) {
		// Null when the entity type cannot create an instance; tryPossess then runs the session
		// without a body.
		PossessionBodyEntity body = TheabyssModEntities.POSSESSION_BODY.get().method_5883(player.method_51469());
		if (body == null)
			return null;
		// Copies the player's position and yaw with pitch 0, then aligns head and body yaw to that
		// yaw.
		body.method_5808(player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), 0);
		body.method_5847(body.method_36454());
		body.method_5636(body.method_36454());
		body.setImmovable(true);
		body.method_5684(true);
		body.setProfile(new class_9296(player.method_7334()));
		body.method_5665(player.method_5476());
		body.method_5880(false);
		body.method_5780(BODY_TAG);
		return body;
	}

	private static void removeBody(net.minecraft.server.MinecraftServer server, Session session) {
		if (session.body() == null)
			return;
		class_3218 level = server.method_3847(session.bodyLevel());
		// A missing level or entity means the body is already gone, and nothing is done.
		class_1297 body = level != null ? level.method_14190(session.body()) : null;
		if (body != null)
			body.method_31472();
	}

	/** Disables the mob's goal and target controls and stops its navigation. */
	private static void freezeMind(class_1308 mob) {
		((MobSelectorsAccessor) mob).theabyss$goalSelector().method_6274(class_1352.class_4134.field_18405);
		((MobSelectorsAccessor) mob).theabyss$goalSelector().method_6274(class_1352.class_4134.field_18406);
		((MobSelectorsAccessor) mob).theabyss$goalSelector().method_6274(class_1352.class_4134.field_18407);
		((MobSelectorsAccessor) mob).theabyss$targetSelector().method_6274(class_1352.class_4134.field_18408);

		// Clears the target and stops the current path so the mob does not keep walking to an old
		// destination.
		mob.method_5980(null);
		mob.method_5942().method_6340();
	}

	/**
	 * Re-enables exactly the four controls freezeMind disabled; the cleared target and path are
	 * not restored.
	 */
	private static void restoreMind(class_1308 mob) {
		((MobSelectorsAccessor) mob).theabyss$goalSelector().method_6273(class_1352.class_4134.field_18405);
		((MobSelectorsAccessor) mob).theabyss$goalSelector().method_6273(class_1352.class_4134.field_18406);
		((MobSelectorsAccessor) mob).theabyss$goalSelector().method_6273(class_1352.class_4134.field_18407);
		((MobSelectorsAccessor) mob).theabyss$targetSelector().method_6273(class_1352.class_4134.field_18408);
	}

	// -- per-mob signature ability -----------------------------------------

	@Nullable
	private static class_1308 possessedMob(class_3222 player) {
		// Looks the mob up by UUID in the player's current level only, so it returns null if the
		// mob is elsewhere or unloaded.
		Session session = SESSIONS.get(player.method_5667());
		if (session == null)
			return null;
		return player.method_51469().method_14190(session.mob()) instanceof class_1308 mob ? mob : null;
	}

	/** Casts the mob's signature ability; returns the cooldown in ticks, 0 if none was cast. */
	public static int useAbility(class_3222 player) {
		class_1308 mob = possessedMob(player);
		if (mob == null)
			return 0;
		class_3218 level = player.method_51469();
		// The aim ray starts at the mob's eyes but follows the player's look, and is cut at the
		// first block hit.
		class_243 from = mob.method_33571();
		class_243 look = player.method_5720();
		class_243 to = from.method_1019(look.method_1021(ABILITY_RANGE));
		class_3965 block = level.method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, mob));
		if (block.method_17783() != class_239.class_240.field_1333)
			to = block.method_17784();
		class_238 box = mob.method_5829().method_18804(to.method_1020(from)).method_1014(1);
		// Hits exclude the player, the mob itself, spectators and entities that cannot be hit; a
		// non-living hit counts as no target.
		class_3966 hit = class_1675.method_18075(mob, from, to, box,
				e -> e != player && e != mob && e.method_5863() && !e.method_7325(), from.method_1025(to));
		class_1309 target = hit != null && hit.method_17782() instanceof class_1309 living ? living : null;

		// Checks run in order and the first match wins: creeper, class_1545, ghast, ranged
		// attacker, then melee; the value returned is the cooldown in ticks, e.g. 30 after
		// igniting a creeper.
		if (mob instanceof class_1548 creeper) {
			creeper.method_7004();
			return 30;
		} else if (mob instanceof class_1545) {
			// Normalised direction from the mob's middle height plus 0.5 to the aimed point; the
			// fireball is spawned at that same height.
			class_243 direction = to.method_1023(mob.method_23317(), mob.method_23323(0.5) + 0.5, mob.method_23321()).method_1029();
			level.method_8444(null, 1018, mob.method_24515(), 0);
			class_1677 fireball = new class_1677(level, mob, direction);
			fireball.method_5814(fireball.method_23317(), mob.method_23323(0.5) + 0.5, fireball.method_23321());
			level.method_8649(fireball);
			return 10;
		} else if (mob instanceof class_1571 ghast) {
			// This fireball follows the look direction, starts 4 blocks ahead horizontally at the
			// mob's middle height plus 0.5, and takes the ghast's own strength value.
			class_243 view = look.method_1029();
			level.method_8444(null, 1016, mob.method_24515(), 0);
			class_1674 fireball = new class_1674(level, mob, view, ghast.method_7049());
			fireball.method_5814(mob.method_23317() + view.field_1352 * 4, mob.method_23323(0.5) + 0.5, mob.method_23321() + view.field_1350 * 4);
			level.method_8649(fireball);
			return 40;
		} else if (mob instanceof class_1603 ranged && canShoot(mob)) {
			class_1309 shotAt = target;
			if (shotAt == null) {
				// shoot at the aimed point
				var dummy = class_1299.field_6131.method_5883(level);
				// No cooldown is returned when the throwaway entity cannot be created.
				if (dummy == null)
					return 0;
				dummy.method_5814(to.field_1352, to.field_1351 - dummy.method_17682() / 3.0, to.field_1350);
				shotAt = dummy;
			}
			mob.method_6104(class_1268.field_5808);
			ranged.method_7105(shotAt, 1);
			return 20;
		} else if (target != null && mob.method_42150(target)) {
			mob.method_6104(class_1268.field_5808);
			mob.method_6121(target);
			return 10;
		}
		return 0;
	}

	/**
	 * Mobs of class_1547 may shoot only while holding a class_1753 item; every other ranged mob
	 * always may.
	 */
	private static boolean canShoot(class_1308 mob) {
		if (mob instanceof class_1547) {
			return mob.method_24520(stack -> stack.method_7909() instanceof class_1753);
		}

		return true;
	}

	// -- lifecycle ---------------------------------------------------------

	/**
	 * Keeps the session alive: releases the player when the mob is gone or
	 * no longer ridden, and drains energy every second.
	 */
	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (!(event.getEntity() instanceof class_3222 player))
			return;
		Session session = SESSIONS.get(player.method_5667());
		if (session == null)
			return;

		class_1308 mob = possessedMob(player);
		// Ends the session when the mob cannot be found, has died, or is no longer the player's
		// vehicle; a dead mob gives the returned message, every other case the left message.
		if (mob == null || !mob.method_5805() || player.method_5854() != mob) {
			release(player, mob != null && !mob.method_5805() ? "possession.theabyss.returned" : "possession.theabyss.left");
			return;
		}

		player.method_38785();
		// Once every 20 ticks of the player's age: renews invisibility and charges the drain; with
		// too little mana the session ends before any is taken.
		if (player.field_6012 % 20 == 0) {
			hideBody(player);
			TheabyssModVariables.PlayerVariables vars = TheabyssModVariables.getPlayerVariables(player);
			double drain = DRAIN_PER_SECOND * SomniumUpgrades.costFactor(vars);
			if (vars.Mana < drain) {
				release(player, "possession.theabyss.no_energy");
				return;
			}
			TheabyssModVariables.updatePlayerVariables(player, data -> {
				data.Mana = data.Mana - drain;
				data.syncPlayerVariables(player);
			});
		}
	}

	// -- the brain ------------------------------------------------------------

	/** Runs before the entity tick: steer from the captured input. */
	@SubscribeEvent
	public static void onEntityTickPre(EntityTickEvent.Pre event) {
		// Server side only, for possessed mobs that report no controlling passenger, so steering
		// only runs when nothing else controls the mob.
		if (!(event.getEntity() instanceof class_1308 mob) || mob.method_37908().method_8608()
				|| !POSSESSED.containsKey(mob.method_5667()) || mob.method_5642() != null)
			return;
		// The first passenger must be a server player; otherwise nothing is steered this tick.
		if (!(mob.method_31483() instanceof class_3222 player))
			return;
		steer(mob, player);
	}

	/** Runs after the entity tick: the A.I. stays frozen and the view is the player's. */
	@SubscribeEvent
	public static void onEntityTickPost(EntityTickEvent.Post event) {
		if (!(event.getEntity() instanceof class_1308 mob) || mob.method_37908().method_8608()
				|| !POSSESSED.containsKey(mob.method_5667()))
			return;
		if (!(mob.method_31483() instanceof class_3222 player))
			return;
		// Controls are disabled again after every tick, and yaw, head yaw, body yaw and pitch are
		// copied from the player so the mob faces where the player looks.
		freezeMind(mob);
		RingVisuals.cursedTick((class_3218) mob.method_37908(), mob);
		float yaw = player.method_36454();
		mob.method_36456(yaw);
		mob.method_5847(yaw);
		mob.method_5636(yaw);
		mob.method_36457(player.method_36455());
	}

	/**
	 * Moves the mob toward where the player looks/strafes, through the mob's
	 * own move control.
	 */
	private static void steer(class_1308 mob, class_3222 player) {
		// Input is reduced to signs: forward and strafe each become -1, 0 or 1, so their
		// magnitudes are ignored.
		Keys keys = KEYS.getOrDefault(player.method_5667(), Keys.NONE);
		boolean jump = keys.jump();
		double z = (keys.forward() > 0 ? 1 : 0) - (keys.forward() < 0 ? 1 : 0);
		double x = (keys.strafe() > 0 ? 1 : 0) - (keys.strafe() < 0 ? 1 : 0);

		// Mobs with no gravity, a class_1331 move control, ghasts, mobs with class_1407 navigation
		// and mobs in water move in three dimensions.
		boolean free3d = mob.method_5740() || mob.method_5962() instanceof class_1331 || mob instanceof class_1571
				|| mob.method_5942() instanceof class_1407 || mob.method_5799();

		// horizontal direction from the camera yaw, plus the camera pitch in 3D
		double yaw = Math.toRadians(player.method_36454());
		// Rotates the input by the camera yaw: at yaw 0 forward gives (0, 1) in x/z and at yaw 90
		// it gives (-1, 0); forward plus strafe at yaw 0 gives (1, 1), normalised below to about
		// (0.707, 0.707).
		double dx = -Math.sin(yaw) * z + Math.cos(yaw) * x;
		double dz = Math.cos(yaw) * z + Math.sin(yaw) * x;
		double len = Math.sqrt(dx * dx + dz * dz);
		if (len > 0) {
			dx /= len;
			dz /= len;
		}
		// Vertical part only in 3D: looking straight up (pitch -90) while moving forward gives 1
		// and jump adds another 1, so dy can reach 2 and is not normalised.
		double dy = 0;
		if (free3d)
			dy = -Math.sin(Math.toRadians(player.method_36455())) * z + (jump ? 1 : 0);

		if (len == 0 && dy == 0) {
			// stopping must actually stop, not keep the last destination
			mob.method_5962().method_6239(mob.method_23317(), mob.method_23318(), mob.method_23321(), 0);
		} else {
			// The target sits 3 blocks ahead and is reset every tick, so the mob keeps moving as
			// long as input lasts.
			double reach = 3;
			double speed = SPRINTING.contains(player.method_5667()) ? 1.4 : 1;
			mob.method_5962().method_6239(mob.method_23317() + dx * reach, mob.method_23318() + dy * reach, mob.method_23321() + dz * reach, speed);
		}

		// A real jump only happens for mobs on the ground that do not move in 3D; in 3D jump is
		// already part of dy.
		if (jump && !free3d && mob.method_24828())
			mob.method_5993().method_6233();
	}

	@SubscribeEvent
	public static void onMobDeath(LivingDeathEvent event) {
		// A possessing player who dies ends without being sent back; the body is still removed.
		if (event.getEntity() instanceof class_3222 fallen && SESSIONS.containsKey(fallen.method_5667())) {
			end(fallen, "possession.theabyss.left", false);
			return;
		}

		// Otherwise, if the dead entity is a possessed mob, its owner is looked up by UUID and
		// sent back if still online.
		UUID owner = POSSESSED.get(event.getEntity().method_5667());
		if (owner != null && event.getEntity().method_37908().method_8503() != null) {
			class_3222 player = event.getEntity().method_37908().method_8503().method_3760().method_14602(owner);
			if (player != null)
				release(player, "possession.theabyss.returned");
		}
	}

	@SubscribeEvent
	public static void onPlayerDamage(LivingIncomingDamageEvent event) {
		if (event.getEntity() instanceof class_3222 player && SESSIONS.containsKey(player.method_5667())) {
			// the possessing player is protected, except from damage in the exempt tag
			if (!event.getSource().method_48789(class_8103.field_42242))
				event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public static void onAttack(AttackEntityEvent event) {
		// the player's attacks are made by the possessed mob instead
		if (event.getEntity() instanceof class_3222 player && SESSIONS.containsKey(player.method_5667())) {
			// The player's own hit is always cancelled; the mob attacks in its place only a living
			// target other than itself that passes its range check.
			event.setCanceled(true);
			class_1308 mob = possessedMob(player);
			if (mob != null && event.getTarget() instanceof class_1309 target && target != mob && mob.method_42150(target)) {
				mob.method_6104(class_1268.field_5808);
				mob.method_6121(target);
			}
		}
	}

	@SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		// Interactions are blocked while possessing unless the stack in hand is the ring of
		// possession.
		if (blockedWhilePossessing(event.getEntity(), event.getItemStack().method_31574(TheabyssModItems.RING_OF_POSSESSION.get())))
			event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
		if (blockedWhilePossessing(event.getEntity(), event.getItemStack().method_31574(TheabyssModItems.RING_OF_POSSESSION.get())))
			event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
		if (blockedWhilePossessing(event.getEntity(), event.getItemStack().method_31574(TheabyssModItems.RING_OF_POSSESSION.get())))
			event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onBreak(BreakBlockEvent event) {
		// Block breaking is blocked with no ring exception.
		if (isPossessing(event.getPlayer()))
			event.setCanceled(true);
	}

	private static boolean blockedWhilePossessing(class_1657 player, boolean holdingRing) {
		return isPossessing(player) && !holdingRing;
	}

	/** Keeps out body entities that belong to no running session, e.g. after a world reload. */
	@SubscribeEvent
	public static void onEntityJoin(EntityJoinLevelEvent event) {
		// Only server-side joins of body entities are checked.
		if (event.getLevel().method_8608() || !(event.getEntity() instanceof PossessionBodyEntity body))
			return;
		// A tagged body is kept only if some session names its UUID; sessions live only in memory,
		// so bodies loaded after a restart find no match and are refused.
		if (body.method_5752().contains(BODY_TAG)
				&& SESSIONS.values().stream().noneMatch(session -> body.method_5667().equals(session.body())))
			event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		// With no session, release only clears the input and sprint entries.
		if (event.getEntity() instanceof class_3222 player)
			release(player, "possession.theabyss.left");
	}

	@SubscribeEvent
	public static void onServerStopping(ServerStoppingEvent event) {
		// Iterates over a copy because release removes entries from SESSIONS.
		for (UUID id : List.copyOf(SESSIONS.keySet())) {
			class_3222 player = event.getServer().method_3760().method_14602(id);
			if (player != null)
				release(player, "possession.theabyss.left");
		}
		// Clears whatever is left, e.g. sessions of players no longer online.
		SESSIONS.clear();
		POSSESSED.clear();
		SPRINTING.clear();
		KEYS.clear();
	}
}
