/*
 * Integer codes that name client-side accent effects, plus three helpers that broadcast one
 * through SpellFxMessage.around. Every helper uses a radius of 40 and builds the point list from
 * the given position. They differ only in the entity id list they send: empty, the caster alone,
 * or the caster (or -1) followed by targets. The code number alone selects the effect; numbers
 * missing from the sequence have no constant in this class.
 */
package net.valronia.theabyss.ring.fx;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.valronia.theabyss.network.SpellFxMessage;

/**
 * Accent effect codes, sent to clients through {@link SpellFxMessage}.
 */
public final class RingAccent {

    private RingAccent() {}

    // fire ring
    public static final int FIRE = 1;
    public static final int FIRESTORM = 2;
    public static final int FIRE_TRAIL = 3;
    public static final int FIRE_HIT = 4;
    public static final int BLACK_TRAIL = 5;
    public static final int BLACK_HIT = 6;
    // lightning ring
    public static final int THUNDER = 7;
    public static final int ELECTRO = 8;
    public static final int FREEZE = 9;
    public static final int OCEAN = 10;
    public static final int REGENERATION = 11;
    public static final int CURSE = 12;
    public static final int STEP_DEPART = 14;
    public static final int STEP_ARRIVE = 15;
    public static final int SPEED = 16;
    public static final int JUGGER = 17;
    public static final int EAGLE = 18;
    public static final int TELEKINETIC = 19;
    public static final int NIGHTBLADE = 20;
    public static final int NATURE = 21;
    public static final int FANGS = 22;
    public static final int TIME = 24;
    public static final int HOME = 25;
    public static final int POCKET = 26;
    public static final int SEEKER = 28;
    public static final int SPECTRAL = 29;
    public static final int INVISIBILITY = 31;
    public static final int FLIGHT = 32;
    public static final int SLIDE = 33;
    public static final int ENDER = 34;
    public static final int METEOR = 40;
    public static final int VOID = 41;
    public static final int TRAIL = 42;
    public static final int SWAP = 43;
    public static final int REWIND = 44;
    public static final int TETHER = 45;
    public static final int TIDAL = 46;
    public static final int HEAL = 47;
    public static final int WALL = 48;
    public static final int HEX = 49;
    public static final int HEX_END = 50;
    public static final int OVERCHARGE = 52;
    public static final int OVERCHARGE_FIRE = 53;
    public static final int DASH = 54;
    public static final int FLAME_TRAIL = 55;
    public static final int ICE = 56;
    public static final int ICE_BURST = 57;
    public static final int RECALL_MARK = 58;
    public static final int RECALL = 59;
    public static final int SOUL = 60;
    // silent echo
    public static final int ECHO_SUMMON = 61;
    public static final int ECHO_DISSOLVE = 62;

    /** Cap on the target ids sent with one accent. */
    private static final int MAX_TARGETS = 24;

    /**
     * An accent at a world position, sent to everyone within 40 blocks.
     */
    public static void send(class_3218 level, int code, class_243 at) {
        // No entity ids: the accent is tied only to the position.
        SpellFxMessage.around(level, at, 40,
                List.of(), SpellFxMessage.points(at), code);
    }

    /** An accent tied to the caster's entity. */
    public static void send(class_3218 level, int code, class_243 at, class_1297 caster) {
        // A null caster sends an empty id list, not -1 as in the targets overload.
        SpellFxMessage.around(level, at, 40,
                caster == null ? List.of() : List.of(caster.method_5628()), SpellFxMessage.points(at), code);
    }

    /** An accent carrying the caster's id (or -1) followed by the targets' ids. */
    public static void send(class_3218 level, int code, class_243 at, class_1297 caster,
                            Collection<? extends class_1297> targets) {
        List<Integer> affected = new ArrayList<>();
        // The first slot always holds the caster, or -1 when there is none, so target ids begin at
        // index 1.
        affected.add(caster == null ? -1 : caster.method_5628());
        for (class_1297 target : targets) {
            // The size is checked before each add, so the list stops at 25 entries: the caster
            // plus 24 targets. Any further targets are dropped.
            if (affected.size() > MAX_TARGETS) break;
            affected.add(target.method_5628());
        }
        SpellFxMessage.around(level, at, 40,
                affected, SpellFxMessage.points(at), code);
    }
}
