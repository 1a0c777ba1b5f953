/*
 * Keeps a client-side list of telegraphed rings from addRing and ages them out each render frame.
 * It eases one shared darkness level toward a target built from live or recently ended rings, a
 * boss-phase floor set each client tick, and TelekinesisClient's own darkness. fillSlots packs
 * rings and then lanterns into a flat float array, and bossRelativeTo gives the tracked boss's
 * position relative to the camera. bossId comes from the latest addRing, or from the nearest boss
 * on each tick while no rings exist. A level change clears the rings and the darkness.
 */
package net.valronia.theabyss.client.fx;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.valronia.theabyss.entity.NightbladeBossEntity;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.ClientTickEvent;
import net.valronia.theabyss.platform.client.event.RenderFrameEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.EventPriority;
import net.valronia.theabyss.platform.event.SubscribeEvent;

/**
 * Client side of the Nightblade's storm: tracks the telegraphed rings, computes the storm
 * darkness (from rings, boss phase and Telekinesis) and fills the render slots.
 *
 * <p>Up to {@link #SLOTS} slots are filled at once: the storm's rings first, then the
 * Telekinesis lanterns.
 */
@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
public final class NightbladeStormClient {
	/** Number of slots filled by {@link #fillSlots}. */
	public static final int SLOTS = 12;

	/** Seconds a ring stays after its delay has run out. */
	private static final float FLASH_SECONDS = 0.4f;
	/** Darkness while any ring is live. */
	private static final float DARKNESS = 1.0f;
	/** Darkness when only quiet rings are live. */
	private static final float QUIET_DARKNESS = 0.75f;

	/**
	 * Positions are in world coordinates, spawnNanos comes from FxClock, and delaySeconds is the
	 * tick delay divided by 20.
	 */
	private record Ring(double x, double y, double z, long spawnNanos, float delaySeconds, boolean red, boolean quiet) {
	}

	private static final List<Ring> RINGS = new ArrayList<>();
	private static int bossId = -1;
	/** When the last ring ended; the storm lingers one second after that. */
	private static long lastRingEnd = Long.MIN_VALUE / 4;
	/**
	 * Quiet flag of the last ring that ended; it picks the lingering darkness level once no rings
	 * remain.
	 */
	private static boolean lastQuiet;
	private static float darkness;
	private static long lastNanos;
	private static class_1937 level;

	/** Offsets added to a slot's w to mark its kind. */
	private static final float RED_FLAG = 10;
	private static final float QUIET_FLAG = 20;
	private static final float LANTERN_FLAG = 40;

	private NightbladeStormClient() {
	}

	public static void addRing(int boss, double x, double y, double z, int delayTicks, boolean red) {
		addRing(boss, x, y, z, delayTicks, red, false);
	}

	public static void addRing(int boss, double x, double y, double z, int delayTicks, boolean red, boolean quiet) {
		bossId = boss;
		// Example: delayTicks 30 gives 1.5 s of telegraph, then 0.4 s of flash before the ring is
		// removed.
		RINGS.add(new Ring(x, y, z, FxClock.nanos(), delayTicks / 20f, red, quiet));
	}

	public static boolean active() {
		// Stays true while darkness is still fading above 0.003, even with no rings and no
		// Telekinesis.
		return darkness > 0.003f || !RINGS.isEmpty() || TelekinesisClient.active();
	}

	/** Current storm darkness. */
	public static float darkness() {
		return darkness;
	}

	/** Fill {@code out} (camera-relative x,y,z,flag × {@link #SLOTS}; {@code w = -1} marks empty). */
	public static void fillSlots(class_243 camera, float[] out) {
		long now = FxClock.nanos();
		int slot = 0;
		for (Ring ring : RINGS) {
			if (slot >= SLOTS)
				break;
			float age = (now - ring.spawnNanos) / 1e9f;
			// 0..1 while the delay runs, then 1..2 over the flash.
			float flag = age < ring.delaySeconds
					? age / ring.delaySeconds
					: 1 + (age - ring.delaySeconds) / FLASH_SECONDS;
			out[slot * 4] = (float) (ring.x - camera.field_1352);
			out[slot * 4 + 1] = (float) (ring.y - camera.field_1351);
			out[slot * 4 + 2] = (float) (ring.z - camera.field_1350);
			// Capping progress at 2 keeps it below the 10-step kind offsets; for example, w = 31.5
			// is a red, quiet ring halfway through its flash.
			out[slot * 4 + 3] = Math.min(flag, 2f) + (ring.red ? RED_FLAG : 0f) + (ring.quiet ? QUIET_FLAG : 0f);
			slot++;
		}
		List<float[]> lanterns = new ArrayList<>();
		// Each lantern entry is x, y, z, then a strength that is clamped to 0..1 below; the call
		// passes a partial-tick value from the client's frame timer.
		TelekinesisClient.lanterns(lanterns, class_310.method_1551().method_60646().method_60637(false));
		for (float[] l : lanterns) {
			// Rings take slots first, so lanterns get only what is left of the twelve.
			if (slot >= SLOTS)
				break;
			out[slot * 4] = (float) (l[0] - camera.field_1352);
			out[slot * 4 + 1] = (float) (l[1] - camera.field_1351);
			out[slot * 4 + 2] = (float) (l[2] - camera.field_1350);
			out[slot * 4 + 3] = LANTERN_FLAG + class_3532.method_15363(l[3], 0f, 1f);
			slot++;
		}
		// Empty slots are marked only by w = -1; their x, y and z keep whatever the array held
		// before.
		while (slot < SLOTS)
			out[slot++ * 4 + 3] = -1f;
	}

	private static final float PHASE_2_DARKNESS = 0.5f;
	private static final double PHASE_RANGE = 48.0;
	private static final float PHASE_3_DARKNESS = 0.66f;
	private static float phaseDarkness;

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		// Phases 2 and 3 darken the room without rings. The nearest living boss that is not a
		// mirror copy decides.
		class_310 mc = class_310.method_1551();
		// Reset before any early return, so leaving the world or the range drops the phase floor
		// at once.
		phaseDarkness = 0;
		if (mc.field_1724 == null || mc.field_1687 == null)
			return;
		NightbladeBossEntity nearest = null;
		for (NightbladeBossEntity boss : mc.field_1687.method_18467(
				NightbladeBossEntity.class, mc.field_1724.method_5829().method_1014(PHASE_RANGE))) {
			// Compares squared distances to the player; dead bosses and mirror-synced copies are
			// never chosen.
			if (boss.method_5805() && !boss.isMirrorSynced()
					&& (nearest == null || boss.method_5858(mc.field_1724) < nearest.method_5858(mc.field_1724)))
				nearest = boss;
		}
		if (nearest == null)
			return;
		// Phase 1 gives 0, phase 2 gives 0.5, and phase 3 or higher gives 0.66.
		phaseDarkness = nearest.getPhase() >= 3 ? PHASE_3_DARKNESS : nearest.getPhase() == 2 ? PHASE_2_DARKNESS : 0f;
		// While rings exist, bossId stays on the boss that sent the latest ring.
		if (RINGS.isEmpty()) // without rings, follow the nearest boss
			bossId = nearest.method_5628();
	}

	/** The boss's center relative to the camera, or a point far below when there is no boss. */
	public static class_243 bossRelativeTo(class_243 camera) {
		class_310 mc = class_310.method_1551();
		// A stale id whose entity is no longer in the level also gives null and falls back to the
		// far-below point.
		class_1297 boss = mc.field_1687 != null && bossId >= 0 ? mc.field_1687.method_8469(bossId) : null;
		// The centre is the entity position raised by half its height.
		return boss != null
				? boss.method_19538().method_1031(0, boss.method_17682() * 0.5, 0).method_1020(camera)
				: new class_243(0, -10000, 0);
	}

	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void onRenderFrame(RenderFrameEvent.Pre event) {
		class_310 mc = class_310.method_1551();
		long now = FxClock.nanos();
		// Unlike NightbladeAtmosphere, dt is not zeroed while paused; it is zero only on the first
		// frame and is clamped to 0.1 s.
		float dt = lastNanos == 0 ? 0 : Math.min(0.1f, (now - lastNanos) / 1e9f);
		lastNanos = now;

		// A new level clears the rings and the darkness.
		if (mc.field_1687 != level) {
			level = mc.field_1687;
			RINGS.clear();
			darkness = 0;
		}
		// If several rings expire in one frame, lastQuiet ends up from the last of them in list
		// order.
		RINGS.removeIf(ring -> {
			boolean over = (now - ring.spawnNanos) / 1e9f > ring.delaySeconds + FLASH_SECONDS;
			if (over) { // remember when and how the storm ended
				lastRingEnd = now;
				lastQuiet = ring.quiet;
			}
			return over;
		});
		// The storm counts as on for one second after the last ring ends.
		boolean storm = !RINGS.isEmpty() || (now - lastRingEnd) / 1e9f < 1f;
		// Only quiet rings darken to the quiet level; any other ring darkens fully.
		boolean quietOnly = RINGS.isEmpty() ? lastQuiet : RINGS.stream().allMatch(Ring::quiet);
		// Example: quiet rings alone with a phase 3 boss near give max(0.75, 0.66) = 0.75; once
		// the linger ends, the target falls to 0.66.
		float target = Math.max(storm ? quietOnly ? QUIET_DARKNESS : DARKNESS : 0f, phaseDarkness);
		// Telekinesis darkness takes over when it is at least as strong.
		float chains = TelekinesisClient.darkness();
		// Telekinesis darkness is applied directly with no easing, and easing resumes from that
		// value once chains drop below the target.
		if (chains >= target && chains > 0) {
			darkness = chains;
			return;
		}
		// Faster changes during a storm, slower fading afterwards.
		darkness = class_3532.method_15348(darkness, target, dt / (target > darkness ? storm ? 0.5f : 2.5f : storm ? 1.2f : 3f));
	}
}
