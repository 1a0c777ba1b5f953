/*
 * Draws a timed ground-hole spell effect on the client: stacked textured layers with
 * view-dependent UV shift fill a hole, an animated curtain stands on its edge, and crack decals, a
 * closing seam, flashes, light streaks and particles surround it. tick runs once per game tick: it
 * hides small surface blocks inside the hole, later restores them, ages and spawns risers, and
 * emits particles. draw runs every frame and reads the same age, open() curve and riser list. All
 * ground-following geometry samples one height grid that is baked lazily on first use, so its
 * extent is fixed by the constructor's radius.
 */
package net.valronia.theabyss.client.fx.spell;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.valronia.theabyss.client.fx.MagicLights;
import net.valronia.theabyss.init.TheabyssModParticleTypes;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.ring.fx.FxOptions;

/** Inverted sky: a hole opens in the ground showing a layered night sky, ringed by an aurora
 *  curtain and rising light streaks, then closes again with a burst of sparkles. */
final class InvertedSkyFx extends Effect {

  /**
   * Only the two animated arrays are indexed by time; drawHole picks one frame every 4 ticks.
   * AURORA is the only translucent layer, which is why drawHole fades it in with revealA.
   */
  static final RenderType DEEP = RenderTypes.entityCutout(texture("sky_deep"));
  static final RenderType MOON = RenderTypes.entityCutout(texture("sky_moon"));
  static final RenderType[] STARS = frames("sky_stars_", 24, false);
  static final RenderType[] AURORA = frames("sky_aurora_", 24, true);
  static final RenderType RIM = RenderTypes.entityCutout(texture("hole_rim"));
  /**
   * Built directly rather than through texture() because this texture lives outside the
   * inverted_sky folder.
   */
  static final RenderType CRACK = RenderTypes.entityTranslucentEmissive(Identifier
      .fromNamespaceAndPath("theabyss", "textures/fx/circle/crack.png"));
  /** Frames per animated sky layer. */
  private static final int LAYER_FRAMES = 24;
  /** Half-width of the rim quad and the baked ground, as a fraction of the hole radius. */
  private static final double SPAN = 1.2;
  /** Base strength of the sky layers' UV parallax. */
  private static final double DEPTH = 0.5;
  /** Cells per side of the rim and crack quads, draped per vertex over the baked ground. */
  private static final int RIM_GRID = 12;
  /** Segments around the aurora curtain. */
  private static final int CURTAIN_SEGMENTS = 96;
  /** Radial scale of the hole's edge per segment. */
  private static final double[] EDGE = {
      1.069, 1.034, 1.041, 1.039, 1.055, 1.036, 1.007, 1.094, 1.056, 1.029, .993, .974,
      .979, 1.011, 1.034, 1.119, 1.046, 1.039, 1.049, 1.056, 1.055, 1.065, 1.066, 1.071,
      1.069, 1.071, 1.066, 1.116, 1.118, 1.062, 1.062, 1.066, 1.057, 1.041, 1.031, 1.021,
      1.032, 1.030, 1.031, 1.019, 1.018, .996, .981, .970, .965, 1.001, 1.015, 1.071,
      1.032, 1.009, 1.028, 1.014, .978, 1.036, .968, .982, 1.002, 1.029, 1.046, 1.069,
      1.085, 1.104, 1.094, 1.074, 1.081, 1.107, 1.103, 1.089, 1.120, 1.180, 1.079, 1.059,
      1.057, 1.084, 1.180, 1.090, 1.055, 1.062, 1.089, 1.081, 1.156, 1.059, 1.054, 1.038,
      1.156, 1.104, 1.034, 1.044, 1.031, 1.010, 1.020, 1.036, 1.055, 1.052, 1.066, 1.034 };
  /** Radial scale of the aurora curtain's foot per segment. */
  private static final double[] CURTAIN_EDGE = {
      1.087, 1.090, 1.083, 1.085, 1.082, 1.067, 1.081, 1.085, 1.092, 1.058, 1.031, 1.016,
      1.021, 1.042, 1.089, 1.106, 1.107, 1.082, 1.082, 1.092, 1.099, 1.102, 1.104, 1.105,
      1.105, 1.100, 1.114, 1.134, 1.133, 1.119, 1.102, 1.099, 1.091, 1.079, 1.069, 1.066,
      1.065, 1.067, 1.059, 1.051, 1.038, 1.027, 1.013, 1.007, 1.012, 1.026, 1.061, 1.072,
      1.074, 1.060, 1.054, 1.039, 1.043, 1.031, 1.037, 1.027, 1.047, 1.067, 1.086, 1.105,
      1.122, 1.129, 1.125, 1.121, 1.130, 1.140, 1.138, 1.142, 1.159, 1.157, 1.138, 1.107,
      1.114, 1.141, 1.150, 1.136, 1.103, 1.101, 1.111, 1.143, 1.132, 1.120, 1.083, 1.118,
      1.139, 1.138, 1.098, 1.069, 1.063, 1.056, 1.056, 1.066, 1.078, 1.093, 1.090, 1.096 };
  /** World-space length of one curtain texture tile along the edge. */
  private static final double CURTAIN_TILE = 2.0;
  /** Full height of the aurora curtain. */
  private static final double CURTAIN_HEIGHT = 4.0;
  private static final float AFTER = 30f;
  /** Rings and segments of the hole's polar mesh. */
  private static final int RINGS = 6, SEGMENTS = 96;
  /**
   * Cap on the riser list; tick stops spawning once the list holds this many.
   */
  private static final int RISERS = 200;

  /**
   * A vertical light streak advanced in tick and drawn in draw; age counts up by one per tick and
   * the riser is dropped when age reaches life.
   */
  private static final class Riser {
    Vec3 base;
    int rgb;
    float height;
    int life;
    int age;
  }

  private final Vec3 centre;
  private final double radius;
  private final List<Riser> risers = new ArrayList<>();
  /**
   * Positions cleared by hidePlants mapped to their former states, kept until restorePlants runs.
   */
  private final Map<BlockPos, BlockState> hidden = new HashMap<>();
  /**
   * One-shot latches so hiding and restoring each happen exactly once, even though tick checks
   * them every tick.
   */
  private boolean cleared, restored;
  // Ground heights baked lazily from the heightmap around the hole, smoothed with a 5x5 box.
  private double[][] heights;
  /**
   * Describe the baked grid: heights[i][j] belongs to block column (originX + i, originZ + j);
   * only bake sets them.
   */
  private int size, originX, originZ;

  InvertedSkyFx(SpellFxMessage m) {
    centre = SpellFx.vec(m, 0);
    // Radius comes from data entry 3 when present, else 6.0; the entry must be a Double or the
    // cast fails.
    radius = m.data().size() > 3 ? (Double) m.data().get(3) : 6.0;
  }

  private static RenderType[] frames(String prefix, int n, boolean translucent) {
    // Builds n render types over textures prefix0 to prefix(n-1), e.g. sky_stars_0 to
    // sky_stars_23.
    RenderType[] out = new RenderType[n];
    for (int i = 0; i < n; i++) {
      Identifier t = texture(prefix + i);
      out[i] = translucent ? RenderTypes.entityTranslucent(t) : RenderTypes.entityCutout(t);
    }
    return out;
  }

  static Identifier texture(String name) {
    return Identifier.fromNamespaceAndPath("theabyss", "textures/fx/inverted_sky/" + name + ".png");
  }

  @Override
  public float life() {
    // 122 ticks covers the close at 92 plus the turned crack's 30-tick fade, which reaches zero at
    // exactly 122.
    return 122f;
  }

  /** Hole opening: eases open over 10 ticks, holds until 80, closes by 92. */
  private static float open(float age) {
    // At age 5 this is smooth(0.5); at age 86 it is 1 - smooth(0.5). Past 92 the argument exceeds
    // 1, so draw and tick only trust it before 92.
    if (age < 10f) return (float) smooth(age / 10f);
    if (age < 80f) return 1f;
    return 1f - (float) smooth((age - 80f) / 12f);
  }

  /** Radius of the hole's edge at a bearing, interpolated from EDGE. */
  private double edge(double azimuth, float o) {
    double t = azimuth / (2 * Math.PI) * EDGE.length;
    int i = Mth.floor(t);
    return radius * o * Mth.lerp(t - i, EDGE[Math.floorMod(i, EDGE.length)],
        EDGE[Math.floorMod(i + 1, EDGE.length)]);
  }

  @Override
  public void draw(Frame f) {
    float age = age();
    float open = open(age);
    if (age < 92f && open > 0.002f) {
      drawHole(f, age, open);
      drawCurtain(f, age, open);
    }
    if (age < 34f) {
      // Fades in with smooth(age / 6), holds until 14, then falls linearly to zero at 34; at age
      // 24 the second factor is 0.5. The crack grows from 0.4 to 1.0 of 1.5 radius over 8 ticks.
      float in = (float) smooth(age / 6.0)
          * Math.max(0f, 1f - Math.max(0f, age - 14f) / 20f);
      crack(f, radius * 1.5 * (0.4 + 0.6 * smooth(age / 8.0)), 0x3FE6F0, in, 0.0);
    }
    // Second, turned crack that fades out over the close.
    if (age >= 80f && age < 122f) {
      // Ramps from 0 to 1 over ages 80 to 84, then fades by 1/30 per tick after 92; at age 107
      // ghost is 0.5, so alpha is 0.4.
      float ghost = Math.min(1f, (age - 80f) / 4f) * Math.max(0f, 1f - (age - 92f) / 30f);
      crack(f, radius * 1.25, 0x1FA8B8, ghost * 0.8f, 1.3);
    }
    if (age >= 80f && age < 96f) {
      // Full width until age 90, then shrinks to zero at 96.
      float w = Math.min(1f, (96f - age) / 6f);
      // Age is capped just under 92 so open() stays on its closing curve, and the 0.03 floor keeps
      // a visible ring: radius 6 gives at least 0.18.
      float seamO = Math.max(0.03f, open(Math.min(age, 91.99f)));
      // SEGMENTS + 1 points, the last equal to the first, so the ribbon closes on itself.
      Vec3[] loop = new Vec3[SEGMENTS + 1];
      for (int i = 0; i <= SEGMENTS; i++) {
        double a = 2 * Math.PI * i / SEGMENTS;
        double r = radius * seamO;
        // The seam is flat at centre height plus 0.14 rather than draped on the ground.
        loop[i] = centre.add(Math.cos(a) * r, 0.14, Math.sin(a) * r);
      }
      // Seam around the closing edge: a wide body with a thin bright core.
      boolean fresh = age < 83f;
      f.ribbon(loop, 0.45f, w, fresh ? 0xEAFFFF : 0x3FE6F0);
      f.ribbon(loop, 0.16f, w, 0xEAFFFF);
      // Flash as the hole shuts.
      if (age > 89f) {
        // kick falls from 1 at age 89 to 0 at 96; at 92.5 it is 0.5, giving flare sizes 3.0 and
        // 1.25.
        float kick = Math.max(0f, 1f - (age - 89f) / 7f);
        f.flare(centre.add(0, 0.6, 0), 6.0f * kick, 0x5AF0FF, kick);
        f.flare(centre.add(0, 0.6, 0), 2.5f * kick, 0xFFFFFF, kick);
      }
    }
    // Risers: an eased head with a tail trailing half the height behind it.
    for (Riser r : risers) {
      // Adds the partial tick so streaks move smoothly between ticks.
      float u = Math.min(1f, (r.age + f.pt) / r.life);
      // Ease-out: at u = 0.5 the head is at 0.75 of the height.
      float head = (1f - (1f - u) * (1f - u)) * r.height;
      // The tail stays at the base until the head passes half height.
      float tail = Math.max(0f, head - r.height * 0.5f);
      // Alpha fades in over the first sixth of life and out over the last third.
      float a = Math.min(1f, u * 6f) * Math.min(1f, (1f - u) * 3f);
      Vec3 top = r.base.add(0, head, 0), bot = r.base.add(0, tail, 0);
      f.ribbon(new Vec3[] { bot, bot.lerp(top, 0.6), top },
          new float[] { 0.012f, 0.050f, 0.070f }, new float[] { 0f, a * 0.55f, a }, r.rgb);
      f.flare(top, 0.2f, r.rgb, a * 0.85f);
    }
    if (open > 0.01f && age < 92f) {
      // Lights exist only while the hole is open and scale with the opening.
      MagicLights.add(centre.add(0, 3.0, 0), 0x12A9B8, (float) (radius * 1.6), 0.30f * open);
      MagicLights.add(centre.add(0, 2.0, 0), 0x8D45DE, (float) radius, 0.12f * open);
    }
  }

  /** Draws the sky layers inside the hole and the rim quad over the ground around it. */
  private void drawHole(Frame f, float age, float o) {
    Vec3 cam = f.camera;
    double r = radius * o;
    // One frame per 4 ticks, wrapping at 24; age 50 gives frame 12.
    int frame = (int) (age / 4f) % LAYER_FRAMES;
    // Reaches full alpha once o is about 0.714; o = 0.5 gives 178.
    int revealA = (int) (255f * Mth.clamp(o * 1.4f, 0f, 1f));
    // Ground height under every vertex of the polar mesh.
    double[][] ring = new double[RINGS + 1][SEGMENTS + 1];
    // Heights are sampled once here and shared by all four layers, so ring[k][i] must sit at the
    // same position that layer computes for vertex (k, i).
    for (int k = 0; k <= RINGS; k++)
      for (int i = 0; i <= SEGMENTS; i++) {
        double a = 2 * Math.PI * i / SEGMENTS;
        // Ring 0 collapses onto the centre; segment 96 wraps to EDGE[0], so the outer edge closes.
        double scale = (k / (double) RINGS) * EDGE[i % EDGE.length];
        ring[k][i] = ground(f, centre.x + Math.cos(a) * r * scale, centre.z + Math.sin(a) * r * scale);
      }
    // Each layer sits a little higher than the one before (0.030 to 0.075), and the lower layers
    // get a stronger view shift (depth 1.0 down to 0.45).
    layer(f, DEEP, cam, r, ring, 0.030, 1.00, 0xFFFFFFFF);
    layer(f, MOON, cam, r, ring, 0.045, 0.85, 0xFFFFFFFF);
    layer(f, STARS[frame], cam, r, ring, 0.060, 0.70, 0xFFFFFFFF);
    layer(f, AURORA[frame], cam, r, ring, 0.075, 0.45, (revealA << 24) | 0xFFFFFF);

    // Rim quad draped over the ground around the hole.
    double half = r * SPAN;
    int rd = RIM_GRID;
    Vec3[][] rp = new Vec3[rd + 1][rd + 1];
    for (int i = 0; i <= rd; i++)
      for (int j = 0; j <= rd; j++) {
        double x = centre.x - half + 2 * half * i / rd;
        double z = centre.z - half + 2 * half * j / rd;
        // Lifted 0.10: above every sky layer, below the curtain foot at 0.12 and the crack at
        // 0.13.
        rp[i][j] = f.rel(new Vec3(x, ground(f, x, z) + 0.10, z));
      }
    // One quad per grid cell, so the texture spans the whole rim square once.
    f.mesh(RIM, (p, buf, rel) -> {
      for (int i = 0; i < rd; i++)
        for (int j = 0; j < rd; j++) {
          float u0 = i / (float) rd, u1 = (i + 1f) / rd;
          float v0 = j / (float) rd, v1 = (j + 1f) / rd;
          Frame.vertex(buf, p, rp[i][j], u0, v0, 0xFFFFFFFF);
          Frame.vertex(buf, p, rp[i][j + 1], u0, v1, 0xFFFFFFFF);
          Frame.vertex(buf, p, rp[i + 1][j + 1], u1, v1, 0xFFFFFFFF);
          Frame.vertex(buf, p, rp[i + 1][j], u1, v0, 0xFFFFFFFF);
        }
    });
  }

  /** A crack decal turned by [turn] about the centre and draped over the ground, tinted
   *  [rgb] with alpha from [light]. */
  private void crack(Frame f, double half, int rgb, float light, double turn) {
    // Skips the work entirely when nearly invisible.
    if (light <= 0.01f) return;
    int rd = RIM_GRID;
    Vec3[][] p = new Vec3[rd + 1][rd + 1];
    double cos = Math.cos(turn), sin = Math.sin(turn);
    for (int i = 0; i <= rd; i++)
      for (int j = 0; j <= rd; j++) {
        double lx = -half + 2 * half * i / rd, lz = -half + 2 * half * j / rd;
        // Rotates the local grid by turn radians about the centre; the close uses 1.3 so the
        // second crack does not line up with the first.
        double x = centre.x + lx * cos - lz * sin;
        double z = centre.z + lx * sin + lz * cos;
        p[i][j] = f.rel(new Vec3(x, ground(f, x, z) + 0.13, z));
      }
    // light 0.5 gives alpha round(127.5) = 128.
    int argb = (Math.round(255f * Math.min(1f, light)) << 24) | (rgb & 0xFFFFFF);
    f.mesh(CRACK, (p0, buf, rel) -> {
      for (int i = 0; i < rd; i++)
        for (int j = 0; j < rd; j++) {
          float u0 = i / (float) rd, u1 = (i + 1f) / rd;
          float v0 = j / (float) rd, v1 = (j + 1f) / rd;
          Frame.vertex(buf, p0, p[i][j], u0, v0, argb);
          Frame.vertex(buf, p0, p[i][j + 1], u0, v1, argb);
          Frame.vertex(buf, p0, p[i + 1][j + 1], u1, v1, argb);
          Frame.vertex(buf, p0, p[i + 1][j], u1, v0, argb);
        }
    });
  }

  /** Aurora curtain standing on the hole's edge, rising as the hole opens. */
  private void drawCurtain(Frame f, float age, float o) {
    int segs = CURTAIN_SEGMENTS;
    Vec3[] top = new Vec3[segs + 1], bot = new Vec3[segs + 1];
    float[] shade = new float[segs + 1], uu = new float[segs + 1];
    // Rises from age 3 over 10 ticks, scaled by the opening.
    double w = smooth((age - 3.0) / 10.0) * o;
    if (w <= 0.01) return;
    // u follows the arc length along the ground so the texture tiles evenly.
    double arc = 0;
    Vec3 last = null;
    for (int i = 0; i <= segs; i++) {
      double a = 2 * Math.PI * i / segs;
      // The foot follows the current opening and CURTAIN_EDGE rather than EDGE, so it stands
      // slightly outside the hole's edge.
      double r = radius * o * CURTAIN_EDGE[i % CURTAIN_EDGE.length];
      double px = centre.x + Math.cos(a) * r, pz = centre.z + Math.sin(a) * r;
      // Varies height between 80% and 100% in five lobes around the ring, drifting with age.
      double shred = 0.80 + 0.20 * Math.sin(a * 5 + age * 0.15);
      double d = CURTAIN_HEIGHT * w * shred;
      Vec3 foot = new Vec3(px, ground(f, px, pz) + 0.12, pz);
      // Accumulates the ground distance between consecutive feet, so each 2-block stretch maps to
      // one texture tile.
      if (last != null) arc += foot.distanceTo(last);
      last = foot;
      uu[i] = (float) (arc / CURTAIN_TILE);
      bot[i] = f.rel(foot);
      top[i] = f.rel(foot.add(0, d, 0));
      // Brightness ranges from 0.5w to w in four lobes that drift with age.
      shade[i] = (float) w * (0.75f + 0.25f * (float) Math.sin(a * 4 + age * 0.3));
    }
    AuroraCageFx.glow(f, bot, top, shade);
    // Curtain frame advances every 3 ticks and wraps at the array length.
    f.mesh(AuroraCageFx.CURTAIN[(int) (age / 3f) % AuroraCageFx.CURTAIN.length],
        (p, buf, rel) -> {
          for (int i = 0; i < segs; i++) {
            int c0 = shade(shade[i]), c1 = shade(shade[i + 1]);
            // v = 0 at the top and 1 at the foot.
            Frame.vertex(buf, p, top[i], uu[i], 0, c0);
            Frame.vertex(buf, p, bot[i], uu[i], 1, c0);
            Frame.vertex(buf, p, bot[i + 1], uu[i + 1], 1, c1);
            Frame.vertex(buf, p, top[i + 1], uu[i + 1], 0, c1);
          }
        });
  }

  /**
   * Opaque grey with equal channels: 0.5 gives 128, i.e. 0xFF808080.
   */
  private static int shade(float value) {
    int v = Math.round(255f * Mth.clamp(value, 0f, 1f));
    return 0xFF000000 | v << 16 | v << 8 | v;
  }

  /** Bilinear height of the baked ground at a world position. */
  private double ground(Frame f, double x, double z) {
    // The first call bakes the grid, and it is never rebaked for the life of the effect.
    if (heights == null) bake(f.level);
    // Subtracting 0.5 centres each sample in its block: x = originX + 3.0 gives lx = 2.5, so ix =
    // 2 and tx = 0.5.
    double lx = x - originX - 0.5, lz = z - originZ - 0.5;
    // Clamped to size - 2 so ix + 1 stays in range; points off the grid take the edge value.
    int ix = Mth.clamp(Mth.floor(lx), 0, size - 2);
    int iz = Mth.clamp(Mth.floor(lz), 0, size - 2);
    double tx = Mth.clamp(lx - ix, 0, 1), tz = Mth.clamp(lz - iz, 0, 1);
    double h0 = heights[ix][iz] * (1 - tx) + heights[ix + 1][iz] * tx;
    double h1 = heights[ix][iz + 1] * (1 - tx) + heights[ix + 1][iz + 1] * tx;
    return h0 * (1 - tz) + h1 * tz;
  }

  private void bake(ClientLevel level) {
    // Covers the rim quad's half-width plus a margin.
    int r = (int) Math.ceil(radius * SPAN) + 3;
    size = r * 2 + 1;
    originX = Mth.floor(centre.x) - r;
    originZ = Mth.floor(centre.z) - r;
    double[][] raw = new double[size][size];
    for (int i = 0; i < size; i++)
      for (int j = 0; j < size; j++) {
        // The heightmap returns the first y above the top motion-blocking, non-leaf block.
        int top = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            originX + i, originZ + j);
        // Heights held within 1.5 blocks of the centre.
        raw[i][j] = Mth.clamp(top, centre.y - 1.5, centre.y + 1.5);
      }
    heights = new double[size][size];
    for (int i = 0; i < size; i++)
      for (int j = 0; j < size; j++) {
        double sum = 0;
        int n = 0;
        // At the grid border fewer neighbours are in range; n counts only those, so a corner
        // averages 9 samples and n is never zero.
        for (int a = -2; a <= 2; a++)
          for (int b = -2; b <= 2; b++) {
            int x = i + a, z = j + b;
            if (x >= 0 && z >= 0 && x < size && z < size) {
              sum += raw[x][z];
              n++;
            }
          }
        heights[i][j] = sum / n;
      }
  }

  /** One textured layer of the hole: a polar mesh over the baked ground, lifted by [lift],
   *  with a view-dependent UV parallax scaled by [depth]. */
  private void layer(Frame f, RenderType type, Vec3 cam, double radius, double[][] ring,
      double lift, double depth, int argb) {
    Vec3[][] p = new Vec3[RINGS + 1][SEGMENTS + 1];
    float[][] u = new float[RINGS + 1][SEGMENTS + 1];
    float[][] v = new float[RINGS + 1][SEGMENTS + 1];
    // Planar UVs across the hole, with the parallax shift capped in length.
    double scale = DEPTH / (SPAN * Math.max(0.05, radius));
    // Radius 6 at depth 1 caps the shift at 1.2.
    double maxShift = radius * (SPAN - 1.0) * depth;
    for (int k = 0; k <= RINGS; k++) {
      double frac = k / (double) RINGS;
      for (int i = 0; i <= SEGMENTS; i++) {
        double a = 2 * Math.PI * i / SEGMENTS;
        double ox = Math.cos(a) * radius * frac * EDGE[i % EDGE.length];
        double oz = Math.sin(a) * radius * frac * EDGE[i % EDGE.length];
        Vec3 ground = new Vec3(centre.x + ox, ring[k][i] + lift, centre.z + oz);
        p[k][i] = f.rel(ground);
        // Camera height above the vertex, at least 0.6, so the shift stays bounded when the camera
        // is low or below it.
        double horiz = Math.max(0.6, cam.y - ground.y);
        // The shift grows with horizontal distance from the camera and with depth, and shrinks as
        // the camera rises.
        double dx = (ground.x - cam.x) * 0.5 * depth / horiz;
        double dz = (ground.z - cam.z) * 0.5 * depth / horiz;
        double len = Math.sqrt(dx * dx + dz * dz);
        if (len > maxShift) {
          dx *= maxShift / len;
          dz *= maxShift / len;
        }
        u[k][i] = (float) (0.5 + (ox + dx) * scale);
        v[k][i] = (float) (0.5 + (oz + dz) * scale);
      }
    }
    f.mesh(type, (pose, buf, rel) -> grid(pose, buf, p, u, v, argb));
  }

  /** Emits the polar mesh as quads, ring by ring. */
  private static void grid(PoseStack.Pose pose, VertexConsumer buf,
      Vec3[][] p, float[][] u, float[][] v, int argb) {
    // Ring 0's inner corners share the centre, so its quads degenerate into triangles; column
    // SEGMENTS repeats column 0 to close the mesh.
    for (int k = 0; k < RINGS; k++)
      for (int i = 0; i < SEGMENTS; i++) {
        Frame.vertex(buf, pose, p[k][i], u[k][i], v[k][i], argb);
        Frame.vertex(buf, pose, p[k + 1][i], u[k + 1][i], v[k + 1][i], argb);
        Frame.vertex(buf, pose, p[k + 1][i + 1], u[k + 1][i + 1], v[k + 1][i + 1], argb);
        Frame.vertex(buf, pose, p[k][i + 1], u[k][i + 1], v[k][i + 1], argb);
      }
  }

  /** Hides replaceable, fluid-free blocks without block entities on the surface within the
   *  hole, recording them so restorePlants can put them back. */
  private void hidePlants(ClientLevel level) {
    int r = (int) Math.ceil(radius * 1.05);
    int cx = Mth.floor(centre.x), cz = Mth.floor(centre.z);
    for (int x = -r; x <= r; x++)
      for (int z = -r; z <= r; z++) {
        // Keeps columns within a circle slightly larger than the hole (radius² × 1.1).
        if (x * x + z * z > radius * radius * 1.1) continue;
        int top = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, cx + x, cz + z);
        // Checks the heightmap y and the block above it, where blocks without collision such as
        // plants sit.
        for (int y = top; y <= top + 1; y++) {
          BlockPos pos = new BlockPos(cx + x, y, cz + z);
          BlockState s = level.getBlockState(pos);
          if (s.isAir() || !s.canBeReplaced() || !s.getFluidState().isEmpty() || s.hasBlockEntity())
            continue;
          hidden.put(pos, s);
          // Changes only this client's copy of the world.
          level.setBlock(pos, Blocks.AIR.defaultBlockState(), 2);
        }
      }
  }

  private void restorePlants(ClientLevel level) {
    for (var e : hidden.entrySet())
      if (level.getBlockState(e.getKey()).isAir()) level.setBlock(e.getKey(), e.getValue(), 2);
    hidden.clear();
  }

  @Override
  public void tick(ClientLevel level) {
    float age = age();
    RandomSource r = level.getRandom();
    // Hide at age 2, just before the hole appears; restore at 90, just before it has fully closed
    // at 92.
    if (!cleared && age >= 2f) {
      cleared = true;
      hidePlants(level);
    }
    if (cleared && !restored && age >= 90f) {
      restored = true;
      restorePlants(level);
    }
    // The pre-increment ages and culls in one pass; a riser with life 12 is removed on its twelfth
    // tick.
    risers.removeIf(s -> ++s.age >= s.life);
    float o = open(age);
    // Particles only while the hole is open.
    if (age >= 3f && age < 92f && o > 0.05f) {
      // Risers from random points inside the hole.
      for (int i = 0; i < 3 && risers.size() < RISERS; i++) {
        // The square root spreads points evenly over the disc's area instead of bunching them at
        // the centre.
        double az = r.nextDouble() * Math.PI * 2, rr = Math.sqrt(r.nextDouble()) * edge(az, o);
        Riser s = new Riser();
        s.base = centre.add(Math.cos(az) * rr, 0.12, Math.sin(az) * rr);
        s.rgb = i == 0 ? 0x6BFFC8 : i == 1 ? 0x5AF0FF : 0xB06BFF;
        // Height 1.5 to 4.3 blocks; life 12 to 25 ticks.
        s.height = 1.5f + r.nextFloat() * 2.8f;
        s.life = 12 + r.nextInt(14);
        risers.add(s);
      }
      // Slowly rising motes and stars over the hole.
      for (int i = 0; i < 2; i++) {
        double az = r.nextDouble() * Math.PI * 2, rr = Math.sqrt(r.nextDouble()) * edge(az, o) * 0.95;
        Vec3 p = centre.add(Math.cos(az) * rr, 0.8 + r.nextDouble() * 6.0, Math.sin(az) * rr);
        emit(level, mote(0.16f + r.nextFloat() * 0.10f, 30), p,
            new Vec3(0, 0.020 + r.nextDouble() * 0.020, 0));
      }
      // A star on 80% of ticks, and an edge sparkle on one tick in three on average.
      if (r.nextFloat() < 0.8f) {
        double az = r.nextDouble() * Math.PI * 2, rr = Math.sqrt(r.nextDouble()) * edge(az, o) * 0.9;
        emit(level, star(0.18f + r.nextFloat() * 0.10f, 34),
            centre.add(Math.cos(az) * rr, 0.2, Math.sin(az) * rr),
            new Vec3(0, 0.035 + r.nextDouble() * 0.030, 0));
      }
      // Sparkles on the hole's edge.
      if (r.nextInt(3) == 0) {
        double az = r.nextDouble() * Math.PI * 2;
        double rr = edge(az, o);
        emit(level, sparkle(0xE0FFFF, 0.11f, 18).flags(18),
            centre.add(Math.cos(az) * rr, 0.2, Math.sin(az) * rr),
            new Vec3(0, 0.05, 0));
      }
    }
    // Burst of sparkles as the hole shuts.
    if (age >= 91f && age < 92f)
      for (int i = 0; i < 24; i++) {
        double az = r.nextDouble() * Math.PI * 2, sp = 0.15 + r.nextDouble() * 0.30;
        emit(level, sparkle(i % 2 == 0 ? 0x5AF0FF : 0xE0FFFF, 0.12f, 26)
                .gravity(0.03f).flags(50),
            centre.add(0, 0.3, 0),
            new Vec3(Math.cos(az) * sp, 0.25 + r.nextDouble() * 0.3, Math.sin(az) * sp));
      }
  }

  /** White aurora mote. */
  static FxOptions mote(float size, int life) {
    return TheabyssModParticleTypes.SP_AURORA_MOTE.get().of(0xFFFFFF, size, life, 0);
  }

  /** White sky star. */
  static FxOptions star(float size, int life) {
    return TheabyssModParticleTypes.SP_SKY_STAR.get().of(0xFFFFFF, size, life, 0);
  }
}
