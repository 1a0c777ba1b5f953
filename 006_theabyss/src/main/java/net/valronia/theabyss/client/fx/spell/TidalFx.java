/*
 * Draws and animates a breaking water wave that sweeps forward from a cast point along a
 * horizontal heading taken from the spell message. Each frame, draw samples the curled
 * cross-section PROFILE across the current width into a grid of points, covers it with a textured
 * water sheet, and runs foam ribbons along the crest and foot rows. Each tick, tick throws
 * droplets, splashes and spray off the same grid points while the wave travels, then one crash
 * burst when it stops. Both paths share front, height and point, so particles stay on the drawn
 * surface. The crashed flag makes the burst happen once.
 */
package net.valronia.theabyss.client.fx.spell;

import net.minecraft.class_1921;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.valronia.theabyss.client.fx.MagicLights;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.ring.fx.FxOptions;
import net.valronia.theabyss.ring.secondary.TidalWave;

/**
 * Tidal wave effect following the front of {@link TidalWave}. The water is
 * a sheet: a grid across the wave's width and up its profile, with the
 * crest curled over at its face.
 *
 * <ul>
 *   <li>the body uses the {@code water_still} texture, scrolling through
 *       its animation frames;</li>
 *   <li>a foam ribbon runs along the crest row and another along the
 *       base;</li>
 *   <li>while travelling, droplets and bubbles come off the crest,
 *       splashes rise at the foot and now and then a spray cloud drifts
 *       off; when the wave ends it crashes once in a burst of bubbles,
 *       droplets and spray.</li>
 * </ul>
 */
final class TidalFx extends Effect {

  /**
   * The render layer that receives the sheet's quads, built on the still-water texture; sheet
   * picks one of its 32 animation frames through V.
   */
  private static final class_1921 WATER =
      class_1921.method_23580(class_2960.method_60656("textures/block/water_still.png"));

  /** The face's cross-section as (forward offset, height) pairs, from the
   *  foot upwards and over the curl. */
  private static final double[][] PROFILE = {
      {-3.6, 0}, {-2.8, 0.22}, {-2.0, 0.62}, {-1.3, 1.22}, {-0.7, 1.86},
      {-0.2, 2.38}, {0.3, 2.74}, {0.75, 2.82}, {1.1, 2.6}, {1.2, 2.25}, {1.0, 1.95}
  };
  /** The crest row: the light, the crest foam and the foam colour key off it. */
  private static final int CREST = 7;

  /**
   * DEEP colours the foot row and SHALLOW is reached at the crest; colour blends the rows between
   * them.
   */
  private static final int DEEP = 0x0E3C9A, SHALLOW = 0x2FA6E6;
  private static final int FOAM = 0xE6F8FF;

  /** Ticks the wave takes to crash after it stops travelling. */
  private static final float BREAK = 12f;
  /** Scale of the profile in blocks. */
  private static final double SCALE = 1.35;

  /**
   * Every grid point is origin plus dir times the forward distance, plus side times the across
   * offset s, plus a vertical lift; dir and side are horizontal unit vectors.
   */
  private final class_243 origin, dir, side;
  private final int duration;
  private boolean crashed;

  TidalFx(SpellFxMessage m) {
    this.origin = SpellFx.vec(m, 0);
    // Data values 3 and 4 give the heading with y forced to zero, then scaled to unit length so
    // front distances are in blocks.
    this.dir = new class_243(m.data().get(3), 0, m.data().get(4)).method_1029();
    // (-z, 0, x) turns dir a quarter turn in the horizontal plane, giving the across-the-wave
    // axis.
    this.side = new class_243(-dir.field_1350, 0, dir.field_1352);
    this.duration = m.ticks();
  }

  @Override
  public float life() {
    // Travel time plus the break, so height and alpha reach their end just as the effect expires.
    return duration + BREAK;
  }

  /**
   * The sweep length at {@code age}: the wave's own front while travelling,
   * then advancing at 0.4 speed through the break.
   */
  private double front(float age) {
    // Past duration the wave keeps creeping at 0.4 speed; for example, with duration 20 and age 25
    // this evaluates TidalWave.front(20 + 5 * 0.4) = front(22).
    return TidalWave.front(Math.min(age, duration)
        + Math.max(0.0F, age - duration) * 0.4);
  }

  /** The body's height factor: rises over the first ticks, sinks through the break. */
  private double height(float age) {
    // The rise takes five ticks; while travelling, fall stays 1, so only the rise shapes the
    // height.
    double rise = easeOut(age / 5.0);
    double fall = age < duration ? 1 : 1 - smooth((age - duration) / BREAK);
    return rise * fall;
  }

  private class_243 point(float age, double front, double half, int row, double s) {
    // An ellipse across the width: k is 1 at the centre (s = 0) and 0 at the edges (s = ±half), so
    // the wave flattens to the ground at its ends.
    double k = Math.sqrt(Math.max(0, 1 - (s / half) * (s / half)));
    double h = height(age);
    // During the break, each row is pushed forward in proportion to its height; at pitch 1.6 the
    // crest row (height 2.82) shifts about 1.6 * 2.82 / 2.8 ≈ 1.61 profile units, about 2.2
    // blocks, which tips the face over.
    double pitch = age < duration ? 0 : smooth((age - duration) / BREAK) * 1.6;
    double px = (PROFILE[row][0] + pitch * PROFILE[row][1] / 2.8) * SCALE;
    // The ripple is scaled by the row's height over 2.8, so the foot row (height 0) never moves
    // and the upper rows sway the most.
    double py = PROFILE[row][1] * k * h * SCALE
        + 0.14 * Math.sin(s * 1.3 + age * 0.55 + row * 0.4) * (PROFILE[row][1] / 2.8) * h;
    // The forward offset shrinks to 60% at the edges (k = 0), bending the wave's ends back behind
    // its centre.
    return origin.method_1019(dir.method_1021(front + px * (0.6 + 0.4 * k))).method_1019(side.method_1021(s))
        .method_1031(0, py, 0);
  }

  @Override
  public void draw(Frame f) {
    // A light above the middle of the crest.
    MagicLights.add(point(age(), front(age()), Math.max(0.1, TidalWave.halfWidth(front(age()))), CREST, 0)
            .method_1031(0, 0.5, 0), SHALLOW, 9, fade(4, 8));

    float age = age();
    double front = front(age);
    double half = TidalWave.halfWidth(front);
    // At least 10 columns; a half width of 3 gives (int) 7.2 = 7, so 10 is used, and a half width
    // of 8 gives 19.
    int cols = Math.max(10, (int) (half * 2.4));
    int rows = PROFILE.length;
    class_243[][] grid = new class_243[cols + 1][rows];
    for (int c = 0; c <= cols; c++) {
      // Columns are evenly spaced from -half (c = 0) to +half (c = cols); the extra column puts
      // points on both edges.
      double s = -half + 2 * half * c / cols;
      for (int r = 0; r < rows; r++) grid[c][r] = point(age, front, half, r, s);
    }
    // The wave fades in over three ticks and fades out linearly over BREAK; for example, four
    // ticks into the break alpha is 1 - 4/12 ≈ 0.67.
    float alpha = (float) Math.min(1.0, age / 3.0) * (age < duration ? 1 : 1 - (age - duration) / BREAK);
    // Animation frame of the water texture (32 frames, two ticks each).
    int frame = (int) (age / 2) % 32;
    class_243 cam = f.camera;

    // The lambda captures this frame's finished grid, frame and alpha, so all of them must be
    // built before the mesh is queued.
    f.mesh(WATER, (pose, buffer, camera) ->
        sheet(pose, buffer, grid, cam, frame, alpha));

    class_243[] crest = new class_243[cols + 1], foot = new class_243[cols + 1];
    for (int c = 0; c <= cols; c++) {
      crest[c] = grid[c][CREST];
      foot[c] = grid[c][0].method_1031(0, 0.05, 0); // a hair off the water: no z-fight
    }
    f.ribbon(crest, 0.35f, 0.55f * alpha, FOAM); // the crest foam
    f.ribbon(foot, 0.6f, 0.35f * alpha, FOAM);   // foam at the base
  }

  /** The sheet proper. Each cell spans U 0..1 across its column; V runs
   *  through one 1/32 frame of the texture from the foot to the last row. */
  private static void sheet(class_4587.class_4665 pose, class_4588 buffer,
      class_243[][] grid, class_243 camera, int frame, float alpha) {
    // Builds one quad for each pair of adjacent columns and adjacent rows: cols × (rows - 1) quads
    // in all.
    int cols = grid.length - 1, rows = grid[0].length;
    float v0 = frame / 32f, dv = 1f / 32f;
    for (int c = 0; c < cols; c++) {
      for (int r = 0; r + 1 < rows; r++) {
        int a0 = colour(r, rows, alpha), a1 = colour(r + 1, rows, alpha);
        // V spreads the rows over one frame strip; with 11 rows and frame 4, row 0 sits at V 4/32
        // and row 10 at V 5/32.
        float va = v0 + dv * r / (rows - 1), vb = v0 + dv * (r + 1) / (rows - 1);
        // Vertex order walks each cell around its edge: (c, r), (c + 1, r), (c + 1, r + 1), (c, r
        // + 1); the lower edge uses the lower row's colour and the upper edge the upper row's.
        Frame.vertex(buffer, pose, grid[c][r].method_1020(camera), 0, va, a0);
        Frame.vertex(buffer, pose, grid[c + 1][r].method_1020(camera), 1, va, a0);
        Frame.vertex(buffer, pose, grid[c + 1][r + 1].method_1020(camera), 1, vb, a1);
        Frame.vertex(buffer, pose, grid[c][r + 1].method_1020(camera), 0, vb, a1);
      }
    }
  }

  /** Colour ramp up the face from deep to shallow, foam from the crest on;
   *  opacity rises slightly with height. */
  private static int colour(int row, int rows, float alpha) {
    // For example, at row 3 with alpha 1, t = 3/7 ≈ 0.43, so alpha is round(255 * 0.911) = 232 and
    // the colour is 43% of the way from DEEP to SHALLOW; rows from 7 on use FOAM at 0.98 opacity.
    float t = Math.min(1f, row / (float) CREST);
    int rgb = row >= CREST ? FOAM : lerp(DEEP, SHALLOW, t);
    int a = Math.round(255 * alpha * (0.86f + 0.12f * t));
    return (a << 24) | rgb;
  }

  /**
   * Blends each 8-bit channel on its own and rounds it; t = 0 gives a and t = 1 gives b.
   */
  private static int lerp(int a, int b, float t) {
    int r = Math.round(((a >> 16) & 0xFF) * (1 - t) + ((b >> 16) & 0xFF) * t);
    int g = Math.round(((a >> 8) & 0xFF) * (1 - t) + ((b >> 8) & 0xFF) * t);
    int bl = Math.round((a & 0xFF) * (1 - t) + (b & 0xFF) * t);
    return (r << 16) | (g << 8) | bl;
  }

  @Override
  public void tick(class_638 level) {
    float age = age();
    class_5819 random = level.method_8409();
    double front = front(age), half = TidalWave.halfWidth(front);

    if (age < duration) {
      // Travelling: droplets off the crest, splashes at the foot.
      FxOptions droplet = orb(0x8FEAFF, 0.12f, 30).gravity(0.04f).flags(36);
      // Eight crest points are chosen at random across the full width; only even k also throw a
      // droplet, which gives four droplets per tick.
      for (int k = 0; k < 8; k++) {
        double s = (random.method_43058() * 2 - 1) * half;
        class_243 top = point(age, front, half, CREST, s);
        level.method_8406(class_2398.field_11202, top.field_1352, top.field_1351, top.field_1350,
            dir.field_1352 * 0.3, 0.2, dir.field_1350 * 0.3);
        if (k % 2 == 0) {
          emit(level, droplet, top,
              dir.method_1021(0.25 + random.method_43058() * 0.2)
                  .method_1031(0, 0.15 + random.method_43058() * 0.15, 0));
        }
      }
      // Row 1, just above the foot, raised 0.2, so splashes rise from the lower face.
      for (int k = 0; k < 3; k++) {
        double s = (random.method_43058() * 2 - 1) * half;
        class_243 foot = point(age, front, half, 1, s);
        level.method_8406(class_2398.field_11241, foot.field_1352, foot.field_1351 + 0.2, foot.field_1350,
            0, 0.05, 0);
      }
      // One spray puff in three ticks on average.
      if (random.method_43048(3) == 0) { // occasional spray off the crest
        double s = (random.method_43058() * 2 - 1) * half;
        emit(level, smoke(0xE8F8FF, 0.45f, 18).gravity(-0.003f).drag(0.9f),
            point(age, front, half, CREST, s), dir.method_1021(0.05));
      }
    } else if (!crashed) {
      // Set before the burst so later ticks in the break do nothing.
      crashed = true;
      // The crash line is one block ahead of the current front, and particles are scattered across
      // the width and up to 1.5 blocks high.
      class_243 center = origin.method_1019(dir.method_1021(front + 1.0));
      for (int k = 0; k < 60; k++) {
        double s = (random.method_43058() * 2 - 1) * half;
        class_243 at = center.method_1019(side.method_1021(s)).method_1031(0, random.method_43058() * 1.5, 0);
        level.method_8406(class_2398.field_11202, at.field_1352, at.field_1351, at.field_1350,
            dir.field_1352 * 0.4, 0.3, dir.field_1350 * 0.4);
        if (k % 3 == 0) {
          emit(level, orb(0x8FEAFF, 0.14f, 34).gravity(0.04f).flags(36),
              at, dir.method_1021(0.3).method_1031(
                  random.method_43059() * 0.12, 0.25 + random.method_43058() * 0.25, random.method_43059() * 0.12));
        }
      }
      // Spray clouds along the crash line.
      for (int k = 0; k < 5; k++) {
        double s = (random.method_43058() * 2 - 1) * half;
        emit(level, smoke(0xF0FBFF, 0.9f, 26).gravity(-0.004f).drag(0.92f),
            center.method_1019(side.method_1021(s)).method_1031(0, 0.6, 0), dir.method_1021(0.08));
      }
    }
  }
}
