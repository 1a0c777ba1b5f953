/*
 * Tracks which skills each server player has learned, keeps them in the player's persistent data,
 * and turns them into gameplay effects through event handlers. learned reads a comma-separated id
 * list once per player into CACHE. learn, forget and the reset helpers change the set, and all of
 * them go through store, which writes the data, refreshes the cache, reapplies attribute modifiers
 * and sends a sync message. Event handlers then call has for each skill to scale damage, start
 * bleeds, shorten effects, deflect projectiles, raise experience drops and heal. BLEEDS, TURNED
 * and ROLLED are static state shared between handlers across ticks.
 */
package net.valronia.theabyss.skill;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1569;
import net.minecraft.class_1676;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3966;
import net.minecraft.class_5134;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9109;
import net.valronia.theabyss.compat.NbtCompat;
import net.valronia.theabyss.init.TheabyssModMobEffects;
import net.valronia.theabyss.network.SkillSyncMessage;
import net.valronia.theabyss.platform.PersistentData;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.ProjectileImpactEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingDeathEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingExperienceDropEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingIncomingDamageEvent;
import net.valronia.theabyss.platform.event.entity.living.MobEffectEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerEvent;
import net.valronia.theabyss.platform.event.tick.PlayerTickEvent;
import net.valronia.theabyss.platform.event.tick.ServerTickEvent;
import net.valronia.theabyss.platform.network.PacketDistributor;
import net.valronia.theabyss.platform.services.ServerHooks;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.ring.fx.RingFx;

@EventBusSubscriber(modid = "theabyss")
public final class Skills {
	/**
	 * Key of the skill compound inside the player's persistent data; onClone copies this same
	 * entry to the new player entity.
	 */
	private static final String DATA = "theabyss_skills";
	/**
	 * Levels granted by storyProgress the first time each page is reported.
	 */
	private static final int STORY_LEVELS = 3;

	private Skills() {
	}

	/**
	 * Per-player skill sets keyed by UUID, filled lazily by learned and dropped on login, logout
	 * and respawn so they are reread from the stored data.
	 */
	private static final Map<UUID, Set<Skill>> CACHE = new ConcurrentHashMap<>();
	// Bleeding entity -> game time at which the bleed ends
	private static final Map<class_1309, Long> BLEEDS = new HashMap<>();
	// Projectiles already deflected, and by which player
	private static final Map<class_1676, UUID> TURNED = new WeakHashMap<>();
	// Projectiles whose deflect chance was already rolled for a player
	private static final Map<class_1676, UUID> ROLLED = new WeakHashMap<>();
	/**
	 * Used only for the Foresight deflect roll, which is drawn from this random and not from the
	 * player's own.
	 */
	private static final class_5819 FORESIGHT_RANDOM = class_5819.method_43047();

	/**
	 * Fixed modifier ids, so apply can add or remove each skill's modifier by the same id on every
	 * call.
	 */
	private static final class_2960 SPEED = class_2960.method_60655("theabyss", "skill_light_feet");
	private static final class_2960 OXYGEN = class_2960.method_60655("theabyss", "skill_deep_lungs");
	private static final class_2960 FALL = class_2960.method_60655("theabyss", "skill_root_grip");
	private static final class_2960 KNOCKBACK = class_2960.method_60655("theabyss", "skill_unbroken");

	private static class_2487 data(class_3222 player) {
		class_2487 root = PersistentData.get(player);
		// Creating the entry first means the lookup below finds a stored compound on every call,
		// so the writes in store and storyProgress go into the player's data.
		if (!root.method_10545(DATA))
			root.method_10566(DATA, new class_2487());
		return NbtCompat.getCompoundOrEmpty(root, DATA);
	}

	public static Set<Skill> learned(class_3222 player) {
		return CACHE.computeIfAbsent(player.method_5667(), uuid -> {
			// REFLECTION is always in the set, even when the stored list is empty or unreadable;
			// ids that byId does not resolve are skipped.
			Set<Skill> set = EnumSet.of(Skill.REFLECTION);
			class_2487 data = data(player);
			String raw = NbtCompat.getStringOr(data, "learned", "");
			for (String id : raw.split(",")) {
				Skill skill = Skill.byId(id);
				if (skill != null)
					set.add(skill);
			}
			return set;
		});
	}

	public static boolean has(class_3222 player, Skill skill) {
		return learned(player).contains(skill);
	}

	public static int spent(class_3222 player) {
		return NbtCompat.getIntOr(data(player), "spent", 0);
	}

	/**
	 * Writes the set as a comma-separated id list without REFLECTION, since learned adds it back
	 * on every read.
	 */
	private static void store(class_3222 player, Set<Skill> set, int spent) {
		List<String> ids = new ArrayList<>();
		for (Skill skill : set)
			if (skill != Skill.REFLECTION)
				ids.add(skill.id());
		data(player).method_10582("learned", String.join(",", ids));
		// Spent points are clamped so a negative total is never stored.
		data(player).method_10569("spent", Math.max(0, spent));
		// The cache gets its own set with REFLECTION added, so callers that pass a set without it
		// still see it afterwards.
		Set<Skill> copy = EnumSet.of(Skill.REFLECTION);
		copy.addAll(set);
		CACHE.put(player.method_5667(), copy);
		apply(player);
		sync(player, false);
	}

	public static void learn(class_3222 player, Skill skill) {
		// Works on a copy so the cached set is not changed until store succeeds.
		Set<Skill> set = EnumSet.copyOf(learned(player));
		// A skill opens once any one of its parents is learned; because REFLECTION is always
		// present, its direct children are always open.
		boolean open = skill.parents().stream().anyMatch(set::contains);
		if (skill == Skill.REFLECTION || set.contains(skill) || !open) {
			// Rejected requests still sync, so a client that sent a stale request gets the
			// server's current set back.
			sync(player, false);
			return;
		}
		// field_7520 is compared with the cost and method_7316 is then called with the negated
		// cost, so the cost is taken from the same counter that was checked.
		if (player.field_7520 < skill.cost()) {
			player.method_7353(
					class_2561.method_43469("skill.theabyss.not_enough", skill.cost()), true);
			sync(player, false);
			return;
		}
		player.method_7316(-skill.cost());
		set.add(skill);
		store(player, set, spent(player) + skill.cost());
		sound(player.method_51469(), player.method_24515(), "minecraft:block.respawn_anchor.charge", 0.7F, 1.2F);
		sound(player.method_51469(), player.method_24515(), "minecraft:particle.soul_escape", 1.4F, 0.6F);
	}

	public static void forget(class_3222 player) {
		// The refund is read before store resets spent to 0; integer division rounds down, so 7
		// spent refunds 3 and 1 spent refunds nothing.
		int refund = spent(player) / 2;
		store(player, EnumSet.of(Skill.REFLECTION), 0);
		if (refund > 0)
			player.method_7316(refund);
		sound(player.method_51469(), player.method_24515(), "minecraft:block.respawn_anchor.deplete", 0.8F, 0.8F);
	}

	/**
	 * Unlike forget, clears the set without any refund.
	 */
	public static void debugReset(class_3222 player) {
		store(player, EnumSet.of(Skill.REFLECTION), 0);
	}

	public static void unlockAll(class_3222 player) {
		// Grants every skill but leaves the spent total unchanged, so a later forget refunds only
		// what was actually paid.
		store(player, EnumSet.allOf(Skill.class), spent(player));
	}

	public static void open(class_3222 player) {
		sync(player, true);
	}

	private static final int HEART_INTERVAL = 120;
	private static final float BLEED_CHANCE = 0.25F;
	private static final int BLEED_TICKS = 80;

	public static void sync(class_3222 player, boolean open) {
		List<String> ids = new ArrayList<>();
		for (Skill skill : learned(player))
			ids.add(skill.id());
		// Nothing is sent when the player has no connection or the client has not registered the
		// sync channel; the list sent includes REFLECTION.
		if (player.field_13987 != null && ServerHooks.get().hasChannel(player.field_13987, SkillSyncMessage.TYPE))
			PacketDistributor.sendToPlayer(player, new SkillSyncMessage(ids, spent(player), open));
	}

	public static void storyProgress(class_3222 player, int page) {
		// Pages are stored as bits of one int, so only 0 to 30 are accepted.
		if (page < 0 || page > 30)
			return;
		class_2487 data = data(player);
		int done = NbtCompat.getIntOr(data, "story", 0);
		// Each page pays out only once: reporting page 3 sets bit 8, and a second report of page 3
		// finds the bit set and returns.
		if ((done & (1 << page)) != 0)
			return;
		data.method_10569("story", done | (1 << page));
		player.method_7316(STORY_LEVELS);
	}

	private static class_1293 scaled(class_1293 instance, float factor) {
		if (instance.method_5582() instanceof class_2487 tag) {
			// Rescales by rewriting the duration in the serialized tag and parsing it back; 600
			// ticks at factor 0.5 becomes 300, and the result is never below 1.
			tag.method_10569("duration", Math.max(class_3532.method_15375(instance.method_5584() * factor), 1));
			class_1293 copy = class_1293.method_5583(tag);
			// If the tag cannot be parsed back, the original unscaled instance is returned.
			return copy != null ? copy : instance;
		}
		return instance;
	}

	static void sound(class_3218 level, class_2338 pos, String id, float volume, float pitch) {
		class_3414 sound = class_7923.field_41172.method_10223(class_2960.method_60654(id));
		// Ids that are not in the sound registry are ignored.
		if (sound != null)
			level.method_8396(null, pos, sound, class_3419.field_15248, volume, pitch);
	}

	/**
	 * Brings all four attribute modifiers in line with the current set; called by store, onLogin
	 * and onRespawn.
	 */
	public static void apply(class_3222 player) {
		Set<Skill> set = learned(player);
		modifier(player, class_5134.field_23719, SPEED, set.contains(Skill.LIGHT_FEET), 0.1,
				class_1322.class_1323.field_6330);
		modifier(player, class_5134.field_51583, OXYGEN, set.contains(Skill.DEEP_LUNGS), 1.0,
				class_1322.class_1323.field_6328);
		modifier(player, class_5134.field_49079, FALL, set.contains(Skill.ROOT_GRIP), 3.0,
				class_1322.class_1323.field_6328);
		modifier(player, class_5134.field_23718, KNOCKBACK, set.contains(Skill.UNBROKEN), 0.4,
				class_1322.class_1323.field_6328);
	}

	private static void modifier(class_3222 player, class_6880<class_1320> attribute, class_2960 id, boolean on,
			double amount, class_1322.class_1323 op) {
		// Players without the attribute are left unchanged.
		class_1324 instance = player.method_5996(attribute);
		if (instance == null)
			return;
		// The modifier is added while the skill is held and removed by its id otherwise, so
		// forgetting a skill takes its bonus away.
		if (on)
			instance.method_55696(new class_1322(id, amount, op));
		else
			instance.method_6200(id);
	}

	@SubscribeEvent
	public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
		if (event.getEntity() instanceof class_3222 player) {
			// The cache is dropped before apply so the set is read fresh from the stored data.
			CACHE.remove(player.method_5667());
			apply(player);
			sync(player, false);
		}
	}

	@SubscribeEvent
	public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		CACHE.remove(event.getEntity().method_5667());
	}

	@SubscribeEvent
	public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
		if (event.getEntity() instanceof class_3222 player) {
			CACHE.remove(player.method_5667());
			apply(player);
			sync(player, false);
		}
	}

	@SubscribeEvent
	public static void onClone(PlayerEvent.Clone event) {
		// The skill compound is moved across so learned skills and story progress carry over to
		// the new player entity.
		class_2520 data = PersistentData.get(event.getOriginal()).method_10580(DATA);
		if (data != null)
			PersistentData.get(event.getEntity()).method_10566(DATA, data.method_10707());
	}

	@SubscribeEvent(priority = EventPriority.LOW)
	public static void onIncomingDamage(LivingIncomingDamageEvent event) {
		class_1309 victim = event.getEntity();
		// Runs only on the server side, where the skill data and BLEEDS live.
		if (victim.method_37908().method_8608())
			return;
		// Hardened Skin cuts incoming damage by a tenth: 10 becomes 9.
		if (victim instanceof class_3222 player && has(player, Skill.HARDENED_SKIN))
			event.setAmount(event.getAmount() * 0.9F);
		// Bleeding needs the player to be both the causing and the direct entity, so hits through
		// projectiles or other entities do not count, nor does hurting oneself.
		if (event.getSource().method_5529() instanceof class_3222 attacker
				&& event.getSource().method_5526() == attacker && victim != attacker
				&& has(attacker, Skill.BLEEDING_EDGE) && attacker.method_59922().method_43057() < BLEED_CHANCE) {
			// A new bleed replaces the old end time rather than adding to it, so repeated hits
			// only restart the 80 ticks.
			BLEEDS.put(victim, victim.method_37908().method_8510() + BLEED_TICKS);
		}
	}

	@SubscribeEvent
	public static void onServerTick(ServerTickEvent.Post event) {
		// Iterates over a copy so entries can be removed inside the loop.
		for (Map.Entry<class_1309, Long> entry : new ArrayList<>(BLEEDS.entrySet())) {
			class_1309 victim = entry.getKey();
			// Entries are dropped once the victim leaves a server level, is removed, dies or the
			// end time has passed.
			if (!(victim.method_37908() instanceof class_3218 level) || victim.method_31481() || !victim.method_5805()
					|| level.method_8510() > entry.getValue()) {
				BLEEDS.remove(victim);
				continue;
			}
			// left runs from 80 down to 0, so a fresh bleed deals damage at 80, 60, 40, 20 and 0
			// ticks left, up to five points in all.
			long left = entry.getValue() - level.method_8510();
			// One point of damage per second, bypassing invulnerability frames
			if (left % 20 == 0) {
				victim.field_6008 = 0;
				victim.method_5643(level.method_48963().method_48831(), 1.0F);
			}
			// Two particles are spawned every fourth tick while the bleed lasts.
			if (left % 4 == 0)
				level.method_14199(
						new class_2390(class_243.method_24457(0x7A0A12).method_46409(), 1.0F),
						victim.method_23317(), victim.method_23318() + victim.method_17682() * 0.6,
						victim.method_23321(), 2,
						victim.method_17681() * 0.3, victim.method_17682() * 0.25, victim.method_17681() * 0.3, 0.0);
		}
	}

	@SubscribeEvent
	public static void onDeath(LivingDeathEvent event) {
		class_1309 victim = event.getEntity();
		// Clears any bleed on every death, whatever the cause.
		BLEEDS.remove(victim);
		// Feast needs a player killer, a class_1569 victim and a 50% roll, then heals the killer
		// by 1.0.
		if (event.getSource().method_5529() instanceof class_3222 killer && victim instanceof class_1569
				&& has(killer, Skill.FEAST) && killer.method_59922().method_43056()) {
			killer.method_6025(1.0F);
			killer.method_51469().method_14199(class_2398.field_23114,
					killer.method_23317(), killer.method_23318() + 1.0, killer.method_23321(), 4, 0.3, 0.4, 0.3,
					0.01);
		}
	}

	@SubscribeEvent
	public static void onExperienceDrop(LivingExperienceDropEvent event) {
		// Only mobs whose entity type id has the theabyss namespace get the bonus.
		if (event.getAttackingPlayer() instanceof class_3222 player
				&& has(player, Skill.HUNGRY_MIND)
				&& "theabyss".equals(
						class_7923.field_41177.method_10221(event.getEntity().method_5864()).method_12836()))
			event.setDroppedExperience((int) Math.ceil(event.getDroppedExperience() * 1.25));
	}

	// Guards against re-entry while the shortened effect is applied
	private static boolean scaling;

	@SubscribeEvent
	public static void onEffectApplicable(MobEffectEvent.Applicable event) {
		if (scaling || !(event.getEntity() instanceof class_3222 player))
			return;
		class_1293 instance = event.getEffectInstance();
		// Instances flagged by method_48559 and those of one tick or less are left untouched.
		if (instance.method_48559() || instance.method_5584() <= 1)
			return;
		float factor = factor(player, instance);
		if (factor >= 1.0F)
			return;
		// The original is blocked and a shortened copy is added in its place; any other effect
		// goes through unchanged.
		event.setResult(MobEffectEvent.Applicable.Result.DO_NOT_APPLY);
		// Adding the copy fires this event again, and the flag lets that second call through
		// without scaling it a second time.
		scaling = true;
		try {
			player.method_37222(scaled(instance, factor), event.getEffectSource());
		} finally {
			scaling = false;
		}
	}

	private static float factor(class_3222 player, class_1293 effect) {
		// The first matching rule wins, so the factors never combine.
		if (effect.method_55654(TheabyssModMobEffects.FEAR.getDelegate()) && has(player, Skill.CALM_MIND))
			return 0.5F;
		if ((effect.method_55654(class_1294.field_5919) || effect.method_55654(class_1294.field_38092))
				&& has(player, Skill.CLEAR_EYES))
			return 0.5F;
		if ((effect.method_55654(class_1294.field_5899) || effect.method_55654(class_1294.field_5911)
				|| effect.method_55654(class_1294.field_5909) || effect.method_55654(class_1294.field_5901))
				&& has(player, Skill.IRON_WILL))
			return 0.75F;
		return 1.0F;
	}

	@SubscribeEvent
	public static void onProjectileImpact(ProjectileImpactEvent event) {
		final class_1676 projectile = event.getProjectile();
		if (projectile.method_37908().method_8608())
			return;
		if (!(event.getRayTraceResult() instanceof class_3966 hit)
				|| !(hit.method_17782() instanceof class_3222 player))
			return;
		// A deflected projectile that hits the player who turned it passes through; hits on anyone
		// else go ahead, and it is never rolled again.
		UUID turnedBy = TURNED.get(projectile);
		if (turnedBy != null) {
			if (turnedBy.equals(player.method_5667()))
				event.setCanceled(true);
			return;
		}
		// The deflect chance is rolled only once per projectile and player
		if (projectile.method_24921() == player || !has(player, Skill.FORESIGHT)
				|| player.method_5667().equals(ROLLED.get(projectile)))
			return;
		// Only the last player rolled for is kept per projectile, so a roll for a second player
		// replaces the first.
		ROLLED.put(projectile, player.method_5667());
		// Half the rolls fail and the hit goes ahead as usual.
		if (!FORESIGHT_RANDOM.method_43056())
			return;
		event.setCanceled(true);
		final class_1676 shot = projectile;
		// Marked before turning, so the projectile passes through the deflecting player on its way
		// out.
		TURNED.put(shot, player.method_5667());
		turnBack(player, shot);
	}

	private static void turnBack(class_3222 player, class_1676 projectile) {
		class_1297 shooter = projectile.method_24921();
		// The new speed is 85% of the old one but at least 0.9: 2.0 becomes 1.7, while 0.5 becomes
		// 0.9.
		double speed = Math.max(0.9, projectile.method_18798().method_1033() * 0.85);
		projectile.method_59859(class_9109.field_48348, player, player, false);
		class_243 at = projectile.method_19538();
		// Aims back only at a live shooter in the same level and within 64 blocks, compared on
		// squared distance.
		if (shooter != null && shooter.method_5805() && shooter.method_37908() == projectile.method_37908()
				&& shooter.method_5707(at) < 64.0 * 64.0) {
			// Aim at the shooter, compensating for gravity over the flight time
			class_243 way = shooter.method_19538().method_1031(0.0, shooter.method_17682() * 0.6, 0.0)
					.method_1020(at);
			// Flight time is estimated from straight-line distance; 17 blocks at speed 1.7 gives
			// 10 ticks, and with a gravity value of 0.05 adds 0.25 upward speed.
			double ticks = way.method_1033() / speed;
			projectile.method_18799(way.method_1029().method_1021(speed)
					.method_1031(0.0, 0.5 * projectile.method_56989() * ticks, 0.0));
		} else {
			// Otherwise the projectile keeps the direction it has after method_59859, only
			// rescaled to the new speed.
			projectile.method_18799(projectile.method_18798().method_1029().method_1021(speed));
		}
		projectile.field_6007 = true;
		class_3218 level = player.method_51469();
		RingFx.burst(level,
				RingVisuals.smoke(0x0D0A12, 0.45F, 22).gravity(-0.002F).drag(0.85F),
				at, 10, 0.18, 0.04);
		RingFx.burst(level,
				RingVisuals.sparkle(0x9C8BD0, 0.12F, 10),
				at, 6, 0.1, 0.12);
		level.method_14199(class_2398.field_11233, at.field_1352, at.field_1351, at.field_1350, 5, 0.15, 0.15,
				0.15, 0.03);
		sound(level, class_2338.method_49638(at), "minecraft:entity.breeze.deflect", 0.9F, 0.7F);
		sound(level, class_2338.method_49638(at), "minecraft:particle.soul_escape", 1.2F, 0.6F);
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (!(event.getEntity() instanceof class_3222 player))
			return;
		// Checks run every 120 ticks and only for a live player below full health; the cheap tests
		// come before the skill lookup.
		if (player.field_6012 % HEART_INTERVAL != 0 || !player.method_5805()
				|| player.method_6032() >= player.method_6063())
			return;
		if (!has(player, Skill.ABYSS_HEART))
			return;
		int light = player.method_37908().method_22339(class_2338.method_49638(player.method_33571()));
		// Certain to heal in darkness, less likely the brighter it gets
		float chance = light <= 7 ? 1.0F : 0.6F - (light - 8) * 0.057142857F;
		// The chance is 1.0 up to light 7, then falls from 0.6 at light 8 by about 0.057 per
		// level, to 0.371 at light 12 and 0.2 at light 15.
		if (player.method_59922().method_43057() < chance)
			player.method_6025(1.0F);
	}
}
