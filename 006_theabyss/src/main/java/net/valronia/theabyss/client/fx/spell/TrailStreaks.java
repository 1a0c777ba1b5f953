/*
 * Keeps a shared, static pool of brief light streaks behind moving projectiles. Each client tick,
 * tick ages out old streaks and records the player's eye position. It then emits streaks for
 * matching projectiles and for entities registered by follow. emit scatters streaks on a ring
 * around the segment each entity moved through this tick, skipping those near the eye. draw eases
 * each streak's head forward and fades it, drawing a tapered ribbon with a flare. Any runtime
 * failure logs a warning and empties all state.
 */
package net.valronia.theabyss.client.fx.spell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.entity.CrystalNeedleEntity;
import net.valronia.theabyss.entity.CrystalSlashEntity;
import net.valronia.theabyss.entity.RingOfBlackStrikeAttackProjectileEntity;
import net.valronia.theabyss.entity.RingOfFireStrikeAttackProjectileEntity;

/**
 * Short light streaks behind flying projectiles: players' black and fire
 * strike bolts, crystal slashes and needles, and any entity registered
 * through {@link #follow}. Each tick, streaks are scattered around the
 * segment the entity moved along and drawn as brief tapering ribbons.
 * Streaks too close to the player's eye are skipped.
 */
final class TrailStreaks {
  /**
   * A total cap across all entities; emit stops adding once the list holds this many.
   */
  private static final int MAX_STREAKS = 400;
  /** Streaks per tick for bolts and followed entities. */
  private static final int BOLT_RATE = 3;
  /** Streaks per tick for crystal needles. */
  private static final int NEEDLE_RATE = 1;
  private static final int CRYSTAL = 0xFF3FBE;
  /** Moves shorter than this emit nothing. */
  private static final double MIN_STEP = 0.02;
  /** Squared distance from the eye inside which no streak spawns. */
  private static final double CAMERA_GUARD_SQR = 1.5 * 1.5;
  private static final class_243 UP = new class_243(0, 1, 0);

  /**
   * Static state shared by every caller; tick, emit and draw all work on the same list.
   */
  private static final class_5819 RANDOM = class_5819.method_43047();
  private static final List<Streak> STREAKS = new ArrayList<>();
  /** Entities streaked by id, in a colour, until a game time. */
  private static final Map<Integer, Followed> FOLLOWED = new HashMap<>();

  private record Followed(int rgb, long until) {}

  private static final class Streak {
    class_243 base, dir;
    int rgb, age, life;
    float length;
  }

  private static class_243 eye = class_243.field_1353; // last client tick, in step with the streaks

  private TrailStreaks() {}

  static boolean isEmpty() {
    return STREAKS.isEmpty();
  }

  static void clear() {
    STREAKS.clear();
    FOLLOWED.clear();
  }

  /** Streak the entity {@code id} in {@code rgb} for {@code ticks} ticks
   *  from game time {@code now}. */
  static void follow(int id, int rgb, int ticks, long now) {
    // Replaces any earlier entry for the same id; the entity keeps streaking through game time now
    // + ticks.
    FOLLOWED.put(id, new Followed(rgb, now + ticks));
  }

  static void tick(class_310 mc) {
    class_638 level = mc.field_1687;
    if (level == null) return;
    try {
      // Ageing comes first, so streaks emitted below start at age 0 and are drawn from there this
      // frame.
      STREAKS.removeIf(s -> ++s.age >= s.life);
      // If there is no player, the last known eye is kept for the guard in emit.
      if (mc.field_1724 != null) eye = mc.field_1724.method_33571();

      for (class_1297 e : level.method_18112()) {
        int rgb = colour(e);
        // Zero means no streak for this entity, so pure black can never be used as a streak
        // colour.
        if (rgb == 0) continue;
        // The segment runs from the entity's previous-tick position to its current one.
        emit(new class_243(e.field_6014, e.field_6036, e.field_5969), e.method_19538(),
            rgb, e instanceof CrystalNeedleEntity ? NEEDLE_RATE : BOLT_RATE);
      }
      // Followed entities streak until removed or past their time.
      long now = level.method_8510();
      Iterator<Map.Entry<Integer, Followed>> it = FOLLOWED.entrySet().iterator();
      while (it.hasNext()) {
        Map.Entry<Integer, Followed> entry = it.next();
        class_1297 e = level.method_8469(entry.getKey());
        // Because the check is now > until, the entity still streaks on the tick where now equals
        // until.
        if (e == null || e.method_31481() || now > entry.getValue().until()) {
          it.remove();
          continue;
        }
        emit(new class_243(e.field_6014, e.field_6036, e.field_5969), e.method_19538(),
            entry.getValue().rgb(), BOLT_RATE);
      }
    } catch (RuntimeException e) {
      TheabyssMod.LOGGER.warn("Trail streaks failed", e);
      // Clearing drops both the streaks and the followed entries, so a failing state does not
      // repeat every tick.
      clear();
    }
  }

  private static int colour(class_1297 e) {
    if (e instanceof RingOfBlackStrikeAttackProjectileEntity b)
      return b.method_24921() instanceof class_1657 ? 0xE040FF : 0;
    if (e instanceof RingOfFireStrikeAttackProjectileEntity f)
      return f.method_24921() instanceof class_1657 ? 0xFFB13B : 0;
    return e instanceof CrystalSlashEntity || e instanceof CrystalNeedleEntity ? CRYSTAL : 0;
  }

  /** Scatters {@code count} streaks around the segment from {@code from}
   *  to {@code to}, each pointing along the motion. */
  static void emit(class_243 from, class_243 to, int rgb, int count) {
    class_243 step = to.method_1020(from);
    double distance = step.method_1033();
    // Nearly still entities emit nothing, which also keeps the 1 / distance division away from
    // zero.
    if (distance < MIN_STEP) return;
    class_243 dir = step.method_1021(1 / distance);
    // side and lift form a frame perpendicular to the motion; straight up or down motion makes the
    // cross product near zero, so the x axis is used instead.
    class_243 side = dir.method_1036(UP);
    side = side.method_1027() < 1e-4 ? new class_243(1, 0, 0) : side.method_1029();
    class_243 lift = side.method_1036(dir);

    // Streaks skipped by the eye guard still use up their count, so a tick may add fewer than
    // count streaks.
    for (int i = 0; i < count && STREAKS.size() < MAX_STREAKS; i++) {
      // A random point on a ring of radius 0.1 to 0.5 blocks around a random spot along the
      // segment.
      double a = RANDOM.method_43058() * Math.PI * 2, r = 0.1 + RANDOM.method_43058() * 0.4;
      class_243 base = from.method_35590(to, RANDOM.method_43058())
          .method_1019(side.method_1021(Math.cos(a) * r)).method_1019(lift.method_1021(Math.sin(a) * r));
      if (base.method_1025(eye) < CAMERA_GUARD_SQR) continue; // none right at the camera
      Streak s = new Streak();
      s.base = base;
      s.dir = dir;
      s.rgb = rgb;
      s.length = 1.2f + RANDOM.method_43057() * 1.6f; // blocks
      // nextInt(9) gives 0 to 8, so a streak lives 8 to 16 ticks.
      s.life = 8 + RANDOM.method_43048(9); // 8-16 ticks
      STREAKS.add(s);
    }
  }

  static void draw(Frame f) {
    try {
      for (Streak s : STREAKS) {
        // Adds the partial tick so movement is smooth between ticks.
        float u = Math.min(1, (s.age + f.pt) / s.life);
        // At u = 0.5 the head has covered 0.75 of the length; its speed falls to zero at u = 1.
        float head = (1 - (1 - u) * (1 - u)) * s.length; // eases out to a stop
        // The tail trails half a length behind the head and never goes behind the base.
        float tail = Math.max(0, head - s.length * 0.5f);
        // For example, u = 0.1 gives 0.6 and u = 0.9 gives 0.3; it is 1 between about u = 0.17 and
        // u = 0.67.
        float a = Math.min(1, u * 6) * Math.min(1, (1 - u) * 3); // snap on, sink out
        class_243 top = s.base.method_1019(s.dir.method_1021(head)), low = s.base.method_1019(s.dir.method_1021(tail));
        float[] w = {0.012f, 0.05f, 0.07f}, l = {0f, a * 0.55f, a};
        // A three-point ribbon from tail to head, with a middle point 60% of the way along,
        // widening and brightening toward the head.
        f.ribbon(new class_243[] {low, low.method_35590(top, 0.6), top}, w, l, s.rgb);
        f.flare(top, 0.2f, s.rgb, a * 0.85f);
      }
    } catch (RuntimeException e) {
      TheabyssMod.LOGGER.warn("Trail streaks failed to draw", e);
      clear();
    }
  }
}
