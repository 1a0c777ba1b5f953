/*
 * Runs a two-phase combo ability on the server. activate checks the held item, the per-player
 * cooldown, a ray-traced target and the Somnium cost, then spawns up to two echo entities beside
 * the player and queues an Echo record for each. Every server tick, onServerTick advances each
 * record through tick. An echo waits out a staggered delay, teleports through three flanking
 * points around the target, lunges through it damaging each victim once, and then reports that it
 * should be dissolved. READY_AT and ECHOES are static and shared by every caster.
 */
package net.valronia.theabyss.ability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1675;
import net.minecraft.class_2183;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3966;
import net.minecraft.class_7923;
import net.valronia.theabyss.entity.AbyssEchoEntity;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.tick.ServerTickEvent;
import net.valronia.theabyss.ring.SomniumUpgrades;

/**
 * Abyss Echoes — summons two spectral duplicates of the player next to it, who
 * blink around the aimed enemy and then dive onto it with a slash. Costs
 * Somnium, 15s cooldown.
 */
@EventBusSubscriber(modid = "theabyss")
public final class AbyssEchoes {

	public static final double SOMNIUM_COST = 40;
	/**
	 * 300 ticks; the cooldown message divides remaining ticks by 20, so this shows as 15 seconds.
	 */
	public static final int COOLDOWN_TICKS = 6 * 50; // 15s
	private static final double RANGE = 24;
	private static final float DAMAGE = 10.0f;
	private static final int DASH_TICKS = 4; // 1/5 of a second per blink segment
	private static final int LUNGE_TICKS = 5; // 0.25s slash dive

	/**
	 * Game time in ticks at which each player may cast again; overwritten on every cast and never
	 * removed here.
	 */
	private static final Map<UUID, Long> READY_AT = new HashMap<>();
	/**
	 * Active echoes of all players; onServerTick removes an entry once tick returns true.
	 */
	private static final List<Echo> ECHOES = new ArrayList<>();

	private static final class Echo {
		final AbyssEchoEntity entity;
		final class_3222 player;
		final class_1309 target;
		final int delay;
		final boolean aerial;
		final List<class_243> offsets = new ArrayList<>(); // local (right, up, forward) offsets
		/**
		 * Entity ids already struck by this echo, so one lunge damages each victim once; the other
		 * echo keeps its own set.
		 */
		final Set<Integer> hit = new HashSet<>();
		int age;
		/**
		 * Starts at -1 so the first blink tick always differs from it and sets up a path.
		 */
		int segment = -1;
		class_243 from;
		class_243 to;

		Echo(AbyssEchoEntity entity, class_3222 player, class_1309 target, int delay, boolean aerial, int side) {
			this.entity = entity;
			this.player = player;
			this.target = target;
			this.delay = delay;
			this.aerial = aerial;
			// Three blink points mirrored by side: x is the distance to the target's right, z is
			// along the echo-to-target direction, and y is a lift used only for an airborne
			// target. For example, side -1 on the ground gives (-4,0,0.5), (3.5,0,-2.5) and
			// (-2.5,0,-4).
			this.offsets.add(new class_243(4 * side, aerial ? 3 : 0, 0.5));
			this.offsets.add(new class_243(-3.5 * side, aerial ? 2 : 0, -2.5));
			this.offsets.add(new class_243(2.5 * side, aerial ? 4 : 0, -4));
		}
	}

	private AbyssEchoes() {
	}

	public static void activate(class_3222 player) {
		if (!player.method_6047().method_31574(TheabyssModItems.ABYSS_SWORD.get()) || player.method_7325())
			return;
		class_3218 level = player.method_51469();
		long now = level.method_8510();
		Long ready = READY_AT.get(player.method_5667());
		// For example, 45 ticks left shows ceil(2.25) = 3 seconds.
		if (ready != null && now < ready) {
			player.method_7353(class_2561.method_43469("message.theabyss.abyss_echoes.cooldown",
					(int) Math.ceil((ready - now) / 20.0)), true);
			return;
		}
		class_1309 target = aimedAt(player);
		if (target == null) {
			player.method_7353(class_2561.method_43471("message.theabyss.abyss_echoes.no_target"), true);
			return;
		}
		TheabyssModVariables.PlayerVariables vars = TheabyssModVariables.getPlayerVariables(player);
		double cost = SOMNIUM_COST * SomniumUpgrades.costFactor(vars);
		if (vars.Mana < cost) {
			player.method_7353(class_2561.method_43471("ring.theabyss.low_energy"), true);
			return;
		}
		// Computed before the update lambda so the stored value is the balance after this cast's
		// cost.
		double remaining = vars.Mana - cost;
		TheabyssModVariables.updatePlayerVariables(player, v -> {
			v.Mana = remaining;
			v.syncPlayerVariables(player);
		});
		READY_AT.put(player.method_5667(), now + COOLDOWN_TICKS);
		// Decided once at cast time; a target that later lands or jumps keeps this mode for the
		// whole combo.
		boolean aerial = !target.method_24828();
		class_243 forward = horizontal(target.method_19538().method_1020(player.method_19538()));
		// Forward turned a quarter turn in the horizontal plane, so right times 2 times side puts
		// the echoes two blocks to either side of the player.
		class_243 right = new class_243(-forward.field_1350, 0, forward.field_1352);
		for (int i = 0; i < 2; i++) {
			int side = i == 0 ? 1 : -1;
			class_243 at = freeSpot(level, player.method_19538().method_1019(right.method_1021(2.0 * side)), player);
			AbyssEchoEntity echo = TheabyssModEntities.ABYSS_ECHO.get().method_5883(level);
			// A missing spot or entity only skips that echo; the cost and cooldown are already
			// applied above.
			if (echo == null || at == null)
				continue;
			echo.setOwnerId(player.method_5667().toString());
			echo.method_5808(at.field_1352, at.field_1351, at.field_1350, player.method_36454(), player.method_36455());
			level.method_8649(echo);
			level.method_14199(class_2398.field_11237, at.field_1352, at.field_1351 + 1, at.field_1350, 12, 0.3, 0.7,
					0.3, 0.02);
			// Delays of 6 and 16 ticks stagger the two echoes so their blinks and dives don't
			// coincide.
			ECHOES.add(new Echo(echo, player, target, 6 + i * 10, aerial, side));
		}
		player.method_23667(class_1268.field_5808, true);
		level.method_8396(null, player.method_24515(), class_3417.field_14941, class_3419.field_15248, 1.2f, 0.8f);
	}

	private static class_1309 aimedAt(class_3222 player) {
		class_243 eye = player.method_33571();
		class_243 look = player.method_5828(1.0f);
		class_243 end = eye.method_1019(look.method_1021(RANGE));
		class_239 block = player.method_37908()
				.method_17742(new class_3959(eye, end, class_3959.class_3960.field_17558,
						class_3959.class_242.field_1348, player));
		// The entity search stops at the first block hit, so a target behind a wall is not found.
		double reach = block.method_17783() == class_239.class_240.field_1333 ? RANGE
				: block.method_17784().method_1022(eye);
		// The box swept along the look vector and grown by one block bounds the candidates; the
		// last argument caps the squared distance at reach squared.
		class_238 box = player.method_5829().method_18804(look.method_1021(reach)).method_1014(1.0);
		class_3966 hit = class_1675.method_18075(player, eye, eye.method_1019(look.method_1021(reach)), box,
				e -> e instanceof class_1309 le && le.method_5805() && !(e instanceof AbyssEchoEntity) && e != player,
				reach * reach);
		return hit != null && hit.method_17782() instanceof class_1309 le ? le : null;
	}

	@SubscribeEvent
	public static void onServerTick(ServerTickEvent.Post event) {
		// An explicit iterator lets finished echoes be removed during the loop.
		for (Iterator<Echo> it = ECHOES.iterator(); it.hasNext();) {
			Echo echo = it.next();
			if (tick(echo)) {
				dissolve(echo.entity);
				it.remove();
			}
		}
	}

	/** @return true once the echo should vanish. */
	private static boolean tick(Echo echo) {
		AbyssEchoEntity entity = echo.entity;
		if (!entity.method_5805() || !echo.player.method_5805()
				|| entity.method_37908() != echo.target.method_37908())
			return true;
		// Post-increment: with delay 6 the first tick gives t = -6, so blinking begins on the
		// echo's seventh tick.
		int t = echo.age++ - echo.delay;
		class_1309 target = echo.target;
		// face the target
		entity.method_5702(class_2183.class_2184.field_9851, target.method_33571());
		entity.method_5847(entity.method_36454());
		entity.method_5636(entity.method_36454());
		if (t < 0)
			return false; // staggered delay
		if (!target.method_5805())
			return true;
		// 3 offsets × 4 ticks gives 12 blink ticks; ticks 0–3 use offset 0, ticks 4–7 offset 1 and
		// ticks 8–11 offset 2.
		int blinks = echo.offsets.size() * DASH_TICKS;
		if (t < blinks) {
			int index = t / DASH_TICKS;
			if (index != echo.segment) {
				echo.segment = index;
				echo.from = entity.method_19538();
				// The end point is recomputed at each segment start from the echo's current
				// position, so the flanking points follow a moving target.
				echo.to = around(entity, target, echo.offsets.get(index), echo.aerial);
				entity.setDashing(true);
				playAt(entity, modSound("dash"), 0.8f, 1.2f + entity.method_59922().method_43057() * 0.4f);
			}
			move(entity, echo.from, echo.to, t % DASH_TICKS, DASH_TICKS);
			return false;
		}
		int step = t - blinks;
		if (step == 0) { // swing out of the last blink and dive onto the target
			echo.from = entity.method_19538();
			class_243 aim = target.method_5829().method_1005().method_1023(0, entity.method_17682() * 0.5, 0);
			// Overshoot: the end lies 2.5 blocks past the target's center, lowered by half the
			// echo's height, along the approach line, so the dive passes through the target.
			echo.to = aim.method_1019(aim.method_1020(echo.from).method_1029().method_1021(2.5));
			playAt(entity, modSound("dash"), 1.2f, 0.8f);
		}
		if (step < LUNGE_TICKS) {
			move(entity, echo.from, echo.to, step, LUNGE_TICKS);
			// Alternates hands every tick for a flurry of swings.
			entity.method_23667(step % 2 == 0 ? class_1268.field_5808 : class_1268.field_5810, true);
			class_243 direction = echo.to.method_1020(echo.from).method_1029();
			for (class_1309 victim : entity.method_37908().method_8390(class_1309.class,
					entity.method_5829().method_1014(1.0),
					v -> v.method_5805() && v != echo.player && !(v instanceof AbyssEchoEntity))) {
				// add returns false for an id already in the set, so repeated overlaps across the
				// five lunge ticks do no extra damage.
				if (echo.hit.add(victim.method_5628()) && entity.method_37908() instanceof class_3218 level) {
					victim.method_5643(echo.player.method_48923().method_48802(echo.player), DAMAGE);
					// The knockback direction comes from the dive direction, passed negated.
					victim.method_6005(0.8, -direction.field_1352, -direction.field_1350);
					victim.field_6007 = true;
					playAt(entity, modSound("nightblade_attack"), 1.0f, 1.2f);
					level.method_14199(class_2398.field_11227, victim.method_23317(), victim.method_23318() + 1,
							victim.method_23321(), 1, 0, 0, 0, 0);
				}
			}
			return false;
		}
		// For the first echo this is reached at age 27 (delay 6 + 12 blink ticks + 9 lunge and
		// recovery steps), and for the second at age 37.
		return step >= LUNGE_TICKS + 4; // brief recovery, then dissolve
	}

	private static void move(AbyssEchoEntity entity, class_243 from, class_243 to, int step, int steps) {
		// Uses (step + 1) / steps so the last step lands exactly on to; with 4 steps the echo
		// reaches 25%, 50%, 75% and 100%.
		class_243 wanted = from.method_35590(to, (step + 1) / (double) steps);
		class_243 free = freeSpot((class_3218) entity.method_37908(), wanted, entity);
		// If all seven heights collide, the echo stays in place this tick but still receives the
		// velocity below.
		if (free != null)
			entity.method_5814(free.field_1352, free.field_1351, free.field_1350);
		// Velocity is set to one step's share of the whole path.
		entity.method_18799(to.method_1020(from).method_1021(1.0 / steps));
		entity.field_6007 = true;
	}

	/** Flanking point relative to the target, on standable ground unless the target is airborne. */
	private static class_243 around(AbyssEchoEntity entity, class_1309 target, class_243 offset, boolean aerial) {
		// Forward points from the echo to the target, so negative z offsets lie on the echo's side
		// of the target and positive ones lie beyond it.
		class_243 forward = horizontal(target.method_19538().method_1020(entity.method_19538()));
		class_243 right = new class_243(-forward.field_1350, 0, forward.field_1352);
		class_243 point = target.method_19538().method_1019(right.method_1021(offset.field_1352))
				.method_1019(forward.method_1021(offset.field_1350));
		if (aerial)
			return point.method_1031(0, offset.field_1351, 0);
		// Scans from three blocks above the target's feet down through ten block positions, ending
		// six below, for an empty block resting on a colliding one.
		class_2338.class_2339 pos = class_2338.method_49637(point.field_1352, target.method_23318() + 3, point.field_1350)
				.method_25503();
		for (int i = 0; i < 10; i++) {
			class_2338 below = pos.method_10074();
			if (entity.method_37908().method_8320(pos).method_26220(entity.method_37908(), pos).method_1110()
					&& !entity.method_37908().method_8320(below).method_26220(entity.method_37908(), below)
							.method_1110())
				return new class_243(point.field_1352, pos.method_10264(), point.field_1350);
			pos.method_10100(0, -1, 0);
		}
		// No standing spot was found, so the target's own height is used.
		return new class_243(point.field_1352, target.method_23318(), point.field_1350);
	}

	/** Nearest non-colliding position at or above the wanted one, or null. */
	private static class_243 freeSpot(class_3218 level, class_243 wanted, class_1297 entity) {
		// Seven candidates from 0 to 3 blocks up in half-block steps; the box is the entity type's
		// dimensions placed at each candidate.
		for (double up = 0; up <= 3.0; up += 0.5) {
			class_243 at = wanted.method_1031(0, up, 0);
			class_238 box = entity.method_5864().method_18386().method_30757(at);
			if (level.method_8587(entity, box))
				return at;
		}
		return null;
	}

	private static void dissolve(AbyssEchoEntity entity) {
		// Echoes that are already dead or not on a server level are skipped, so there is no second
		// particle puff or removal.
		if (!entity.method_5805() || !(entity.method_37908() instanceof class_3218 level))
			return;
		level.method_14199(class_2398.field_11237, entity.method_23317(), entity.method_23318() + 1,
				entity.method_23321(), 12, 0.3, 0.7, 0.3, 0.02);
		entity.method_31472();
	}

	private static class_243 horizontal(class_243 v) {
		class_243 flat = new class_243(v.field_1352, 0, v.field_1350);
		// The threshold avoids normalizing a near-zero vector when the target is straight above or
		// below; the fallback direction is +z.
		return flat.method_1027() < 1.0E-6 ? new class_243(0, 0, 1) : flat.method_1029();
	}

	private static class_3414 modSound(String name) {
		// Looked up by id in the theabyss namespace on every call; playAt ignores a null result.
		return class_7923.field_41172.method_10223(class_2960.method_60655("theabyss", name));
	}

	private static void playAt(AbyssEchoEntity entity, class_3414 sound, float volume, float pitch) {
		if (sound != null)
			entity.method_37908().method_43128(null, entity.method_23317(), entity.method_23318(),
					entity.method_23321(), sound, class_3419.field_15248, volume, pitch);
	}
}
