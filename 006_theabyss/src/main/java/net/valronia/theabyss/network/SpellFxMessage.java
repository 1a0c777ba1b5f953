/*
 * Carries one spell effect from server to client as a kind code, a list of entity ids, a flat list
 * of doubles and a tick count. On the client, the whole record goes to SpellFx.handle, which
 * chooses what to draw from kind. Server code builds the record, packing positions with points
 * when needed, and broadcasts it with one of the around overloads. Those overloads send only to
 * players in range whose connection reports the channel. STREAM_CODEC writes and reads the four
 * fields in record order, so both sides must agree on that order.
 */
package net.valronia.theabyss.network;

import java.util.List;

import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.client.fx.spell.SpellFx;
import net.valronia.theabyss.platform.network.PacketDistributor;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;
import net.valronia.theabyss.platform.services.ServerHooks;

/**
 * What ids and data mean depends on kind, and nothing in this record checks that their sizes fit
 * the kind.
 */
public record SpellFxMessage(int kind, List<Integer> ids, List<Double> data, int ticks) implements class_8710 {
    // Effect kinds, dispatched on the client by SpellFx.
    public static final int SWAP = 1;
    public static final int TIDAL = 2;
    public static final int HEAL = 3;
    public static final int PUPPET = 4;
    public static final int PUPPET_TARGET = 5;
    public static final int REWIND = 6;
    public static final int TETHER = 7;
    public static final int HEX = 8;
    public static final int HEX_END = 9;
    public static final int WALL = 10;
    public static final int OVERCHARGE = 11;
    public static final int OVERCHARGE_FIRE = 12;
    public static final int METEOR = 13;
    public static final int TRAIL = 14;
    public static final int VOID = 15;
    public static final int DASH = 16;
    public static final int GHOSTS = 17;
    public static final int FLAME_TRAIL = 18;
    public static final int ICE = 19;
    public static final int ICE_BURST = 20;

    public static final int RECALL_MARK = 21;
    public static final int RECALL = 22;

    public static final int SOUL = 23;

    public static final int PHANTOM_CHARGE = 24;
    public static final int PHANTOM_BOLT = 25;
    public static final int PHANTOM_SPLASH = 26;
    public static final int PHANTOM_GATHER = 27;
    public static final int PHANTOM_MIASMA = 28;
    public static final int PHANTOM_REND = 29;

    public static final int ECHO_SUMMON = 30;
    public static final int ECHO_DISSOLVE = 31;
    public static final int ECHO_LINK = 32;
    public static final int ENCHANT_SMELT = 33;
    public static final int ENCHANT_ECHO = 34;
    public static final int ENCHANT_SHATTER = 35;
    public static final int ENCHANT_SHOT = 36;
    public static final int ENCHANT_HIT = 37;
    public static final int ENCHANT_LOCK = 38;
    public static final int ENCHANT_BEAM = 39;
    public static final int ACCENT = 40;
    public static final int FREEZE_BURST = 41;
    public static final int CIRCLE = 42;

    /**
     * The id "theabyss:spell_fx" is the key under which TheabyssModNetwork registers this codec
     * and handler.
     */
    public static final class_8710.class_9154<SpellFxMessage> TYPE = new class_8710.class_9154<>(class_2960.method_60655("theabyss", "spell_fx"));
    /**
     * Encodes kind, ids, data, ticks in that order, with ids and data as lists built from the int
     * and double element codecs; reordering the getters here changes the wire layout.
     */
    public static final class_9139<class_9129, SpellFxMessage> STREAM_CODEC = class_9139.method_56905(
            class_9135.field_48550, SpellFxMessage::kind,
            class_9135.field_48550.method_56433(class_9135.method_56363()), SpellFxMessage::ids,
            class_9135.field_48553.method_56433(class_9135.method_56363()), SpellFxMessage::data,
            class_9135.field_48550, SpellFxMessage::ticks,
            SpellFxMessage::new);

    @Override
    public class_8710.class_9154<SpellFxMessage> method_56479() {
        return TYPE;
    }

    // Sends to every player within 128 blocks of the point whose connection has the channel.
    public static void around(class_3218 level, class_243 at, SpellFxMessage message) {
        // Compares squared distance with 128 * 128 = 16384: a player 100 blocks away (10000)
        // receives it and one 130 blocks away (16900) does not. A player whose field_13987 is null
        // is skipped before hasChannel is asked.
        for (class_3222 player : level.method_18456())
            if (player.method_19538().method_1025(at) <= 128 * 128 && player.field_13987 != null
                    && ServerHooks.get().hasChannel(player.field_13987, TYPE))
                PacketDistributor.sendToPlayer(player, message);
    }

    // Sends to every player within 128 blocks of either point whose connection has the channel.
    public static void around(class_3218 level, class_243 first, class_243 second, SpellFxMessage message) {
        for (class_3222 player : level.method_18456()) {
            // A player counts as near if either point is in range, so a player close only to the
            // far end of a long effect still receives it, and each player is sent the message at
            // most once.
            boolean near = player.method_19538().method_1025(first) <= 128 * 128
                    || player.method_19538().method_1025(second) <= 128 * 128;
            if (near && player.field_13987 != null
                    && ServerHooks.get().hasChannel(player.field_13987, TYPE))
                PacketDistributor.sendToPlayer(player, message);
        }
    }

    /**
     * Builds the record from its parts and sends it with the single-point range.
     */
    public static void around(class_3218 level, class_243 at, int kind, List<Integer> ids, List<Double> data, int ticks) {
        around(level, at, new SpellFxMessage(kind, ids, data, ticks));
    }

    /**
     * Flattens points into x, y, z triples in argument order: two points give six doubles, and the
     * second point's x sits at index 3. No points give an empty list, and because the result comes
     * from List.of it cannot be modified.
     */
    public static List<Double> points(class_243... points) {
        Double[] out = new Double[points.length * 3];
        for (int i = 0; i < points.length; i++) {
            out[i * 3] = points[i].field_1352;
            out[i * 3 + 1] = points[i].field_1351;
            out[i * 3 + 2] = points[i].field_1350;
        }
        return List.of(out);
    }

    public static void handleData(final SpellFxMessage message, final IPayloadContext context) {
        // Draws nothing here; SpellFx.handle is handed to context.enqueueWork rather than called
        // inside the receiving call.
        context.enqueueWork(() -> Client.handle(message));
    }

    /**
     * Client-side references sit in this nested class, which the JVM loads only when handle is
     * first called.
     */
    private static final class Client {
        static void handle(SpellFxMessage message) {
            SpellFx.handle(message);
        }
    }
}
