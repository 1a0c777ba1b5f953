/*
 * Draws glowing trails for a set of bolts named in a spell message. Each client tick, tick records
 * every live bolt's position in a short history; once a bolt is missed, its fade clock starts.
 * draw turns each history, led by the bolt's interpolated head while it lives, into two tapering
 * ribbons with a flare at the head.
 */
package net.valronia.theabyss.client.fx.spell;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_638;
import net.valronia.theabyss.network.SpellFxMessage;

/**
 * Trails behind the bolts of one volley: each bolt's recent positions,
 * drawn as fading ribbons with a core inside the glow and a flare at each
 * live head. The message carries the entity ids; the history is sampled
 * here on the client tick.
 */
final class TrailFx extends Effect {

  /** History depth in samples: a short tapering streak. */
  private static final int LENGTH = 7;
  /** Ticks a ribbon lingers after its bolt is gone. */
  private static final float FADE = 6f;

  /**
   * Glow and core colours come from the message data; the core colour defaults to white when only
   * one value is sent.
   */
  private final int glow, core;
  private final int ticks;
  private final List<Track> tracks = new ArrayList<>();

  /** One bolt's position history (newest first) plus its despawn clock. */
  private static final class Track {
    final int id;
    final Deque<class_243> points = new ArrayDeque<>();
    /**
     * Stays at -1 while the bolt is found, and is set once, at the first tick it is missing.
     */
    float goneAt = -1; // age when the entity was first missed; -1 while alive

    Track(int id) {
      this.id = id;
    }
  }

  TrailFx(SpellFxMessage m) {
    this.glow = m.data().get(0).intValue();
    this.core = m.data().size() > 1 ? m.data().get(1).intValue() : 0xFFFFFF;
    this.ticks = m.ticks();
    for (int id : m.ids()) tracks.add(new Track(id));
  }

  @Override
  public float life() {
    return ticks + FADE;
  }

  @Override
  public void tick(class_638 level) {
    float age = age();
    // Sample each live bolt once per client tick; the live head is
    // prepended at draw time.
    for (Track t : tracks) {
      class_1297 e = level.method_8469(t.id);
      if (e == null || e.method_31481()) {
        if (t.goneAt < 0) t.goneAt = age; // impact or despawn: start fading
      } else {
        // Newest first: the position is added at the front and the oldest samples are dropped at
        // the back until at most LENGTH remain.
        t.points.addFirst(e.method_19538());
        while (t.points.size() > LENGTH) t.points.removeLast();
      }
    }
  }

  @Override
  public void draw(Frame f) {
    float age = age();
    for (Track t : tracks) {
      // Fade is linear over FADE ticks from goneAt; for example, three ticks after the bolt
      // vanished it is 0.5.
      float fade = t.goneAt < 0 ? 1 : 1 - (age - t.goneAt) / FADE;
      // A ribbon needs at least two points, which also keeps n - 1 above zero below.
      if (fade <= 0 || t.points.size() < 2) continue;

      // Newest to oldest, tapering: wide glow with a narrow core inside.
      List<class_243> list = new ArrayList<>();
      // While alive the head comes from f.pos; if that is null, the ribbon starts at the newest
      // sample and no flare is drawn.
      class_243 head = t.goneAt < 0 ? f.pos(t.id) : null;
      if (head != null) list.add(head); // the live head starts the ribbon
      list.addAll(t.points);
      int n = list.size();
      class_243[] p = list.toArray(new class_243[0]);
      float[] w = new float[n], wc = new float[n], l = new float[n];
      for (int i = 0; i < n; i++) {
        // s runs 0 at the head to 1 at the tail; the glow narrows from 0.59 to 0.04, the core from
        // 0.20 to 0.02, and brightness from fade down to 0.
        float s = (float) i / (n - 1);
        w[i] = 0.55f * (1 - s) + 0.04f;
        wc[i] = 0.18f * (1 - s) + 0.02f;
        l[i] = (1 - s) * fade;
      }
      f.ribbon(p, w, l, glow);
      f.ribbon(p, wc, l, core);

      if (head != null) { // live flare: glow plus core riding the head
        f.flare(head, 1.3f, glow, 0.9f);
        f.flare(head, 0.5f, core, 1f);
      }
    }
  }
}
