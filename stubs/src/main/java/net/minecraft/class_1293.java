// Stand-in for Minecraft's MobEffectInstance (class_1293): only what this mod calls.
package net.minecraft;

/** One effect on an entity: which, how long (ticks, -1 for ever) and how strong. */
public class class_1293 implements Comparable<class_1293> {
    public static final int field_40000 = -1;

    private final class_6880<class_1291> effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;
    private boolean showIcon;

    public class_1293(class_6880<class_1291> effect) {
        this(effect, 0, 0);
    }

    public class_1293(class_6880<class_1291> effect, int duration) {
        this(effect, duration, 0);
    }

    public class_1293(class_6880<class_1291> effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public class_1293(class_1293 other) {
        this(other.effect, other.duration, other.amplifier, other.ambient, other.visible, other.showIcon);
    }

    public class_6880<class_1291> method_5579() {
        return effect;
    }

    public int method_5584() {
        return duration;
    }

    public int method_5578() {
        return amplifier;
    }

    public boolean method_5591() {
        return ambient;
    }

    public boolean method_5581() {
        return visible;
    }

    public boolean method_5592() {
        return showIcon;
    }

    public boolean method_48557() {
        return duration == field_40000;
    }

    public boolean method_48559(int ticks) {
        return !method_48557() && duration <= ticks;
    }

    /**
     * Merges a newly added instance of the same effect: a stronger one replaces this, an equal one
     * extends the duration. Returns whether anything changed.
     */
    public boolean method_5590(class_1293 other) {
        boolean changed = false;
        // Unlike the game's, this stub keeps no hidden effect: a stronger, shorter instance
        // replaces this one outright and a weaker, longer one is dropped.
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        } else if (other.amplifier == amplifier && !method_48557() && (other.method_48557() || other.duration > duration)) {
            duration = other.duration;
            changed = true;
        }
        if (other.ambient != ambient || other.visible != visible || other.showIcon != showIcon) {
            ambient = other.ambient;
            visible = other.visible;
            showIcon = other.showIcon;
            changed = true;
        }
        return changed;
    }

    /**
     * One tick on the entity: runs the effect's tick hook when it asks for one and counts the
     * duration down. Returns false once the effect is over.
     */
    public boolean method_5585(class_1309 entity, Runnable onExpired) {
        // The onExpired argument is never run here; the game runs it when a hidden effect takes
        // over at expiry.
        if (duration == 0)
            return false;
        if (effect.comp_349().method_5552(duration, amplifier) && !effect.comp_349().method_5572(entity, amplifier))
            return false;
        if (!method_48557())
            duration--;
        return duration != 0;
    }

    /** Added to an entity. */
    public void method_55654(class_1309 entity) {
        effect.comp_349().method_58614(entity, amplifier);
    }

    /**
     * Gives the effect's toString, not the translation key that the game's getDescriptionId
     * returns.
     */
    public String method_5586() {
        return effect.comp_349().toString();
    }

    public boolean method_55665(class_6880<class_1291> other) {
        return effect.equals(other);
    }

    @Override
    public int compareTo(class_1293 other) {
        // Orders by duration alone; the game's ordering also weighs ambient, infinite duration and
        // colour.
        return Integer.compare(duration, other.duration);
    }

    @Override
    public String toString() {
        return effect + " x " + (amplifier + 1) + ", Duration: " + duration;
    }
    /** isInfinite */
    public boolean method_48559() { return duration == field_40000; }
    /** is(effect) */
    public boolean method_55654(class_6880<class_1291> other) { return effect.equals(other) || effect.comp_349() == other.comp_349(); }
    /** save: the effect's id, amplifier, duration and flags. */
    public class_2520 method_5582() {
        class_2487 tag = new class_2487();
        tag.method_10582("id", class_7923.field_41174.method_10221(effect.comp_349()).toString());
        tag.method_10567("amplifier", (byte) amplifier);
        tag.method_10569("duration", duration);
        tag.method_10556("ambient", ambient);
        tag.method_10556("show_particles", visible);
        tag.method_10556("show_icon", showIcon);
        return tag;
    }
    /** load(tag): null when the tag names no known effect. */
    public static class_1293 method_5583(class_2487 tag) {
        class_2960 id = class_2960.method_12829(tag.method_10558("id"));
        class_1291 effect = id == null ? null : class_7923.field_41174.method_10223(id);
        if (effect == null) return null;
        return new class_1293(class_7923.field_41174.method_47983(effect), tag.method_10550("duration"), tag.method_10571("amplifier"),
                tag.method_10577("ambient"), !tag.method_10545("show_particles") || tag.method_10577("show_particles"),
                !tag.method_10545("show_icon") || tag.method_10577("show_icon"));
    }
}
