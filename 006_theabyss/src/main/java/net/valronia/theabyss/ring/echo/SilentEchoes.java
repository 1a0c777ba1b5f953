/*
 * Summons, tracks and removes one echo entity per player, with a static map from owner UUID to
 * echo UUID as the only shared state. cast works as a toggle: it leaves echo vision if that is
 * active, dissolves an existing echo, or else starts a ring cast, places a new echo at a clear
 * spot beside the owner, records it and charges the ring. echoOf turns the map entry into a live
 * entity and prunes stale entries. gone clears the entry and starts the ring cooldown when an echo
 * ends. Event handlers block echo damage to disallowed targets and clear entries on logout and
 * server stop.
 */
package net.valronia.theabyss.ring.echo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.valronia.theabyss.astral.AstralData;
import net.valronia.theabyss.entity.SilentEchoEntity;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.network.SpellFxMessage;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.living.LivingIncomingDamageEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerEvent;
import net.valronia.theabyss.platform.event.server.ServerStoppingEvent;
import net.valronia.theabyss.possession.PossessionManager;
import net.valronia.theabyss.ring.RingCast;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.ring.fx.RingFx;
import net.valronia.theabyss.util.AbyssTeleport;

import org.jspecify.annotations.Nullable;

/** Ring of Silent Echoes: summons, tracks and dissolves each player's echo. */
@EventBusSubscriber(modid = "theabyss")
public final class SilentEchoes {

    private SilentEchoes() {}

    /**
     * Passed to RingCast.start to check the cast and charged only at the very end of cast, after
     * the echo has spawned.
     */
    public static final double COST = 60;
    /**
     * Base cooldown, scaled by the player's ManaCooldown factor in gone. For example, a factor of
     * 0.5 sets 600.
     */
    public static final int COOLDOWN = 1200;
    /**
     * Colour of both the summon implosion and the dissolve wave.
     */
    public static final int LILAC = 0xB47CFF;
    public static final int PEARL = 0xE8E2FB;

    /** owner uuid → echo uuid. */
    private static final Map<UUID, UUID> ECHOES = new HashMap<>();

    public static void cast(class_1937 level, class_1657 player, class_1799 ring) {
        // Runs only for a server player in a server world; any other call does nothing.
        if (!(player instanceof class_3222 owner) || !(level instanceof class_3218 server)) return;

        // While echo vision is active, a cast only leaves vision and keeps the echo.
        if (EchoVision.active(owner)) {
            EchoVision.leave(owner, EchoVision.Reason.DISMISSED, null, 0);
            return;
        }
        // A second cast while an echo is alive dissolves it. This costs nothing, because the
        // return comes before RingCast.start.
        SilentEchoEntity existing = echoOf(owner);
        if (existing != null) {
            dissolve(existing, existing.method_19538());
            owner.method_7353(class_2561.method_43471("ring.theabyss.echo.dismissed"), true);
            return;
        }
        // Refuses to summon while the owner is possessing, astral, or method_7325 is true.
        if (owner.method_7325() || PossessionManager.isPossessing(owner) || AstralData.isAstral(owner)) {
            owner.method_7353(class_2561.method_43471("ring.theabyss.echo.cannot"), true);
            return;
        }

        // A null result means the cast cannot begin, and nothing has been spawned or charged.
        RingCast cast = RingCast.start(server, owner, ring, COST, owner.method_19538());
        if (cast == null) return;

        SilentEchoEntity echo = TheabyssModEntities.SILENT_ECHO.get().method_5883(server);
        // If creating the entity (here) or adding it (below) fails, the method returns before
        // charge, so the ring costs nothing.
        if (echo == null) return;
        class_243 spot = spot(server, owner, echo);
        echo.method_5808(spot.field_1352, spot.field_1351, spot.field_1350, owner.method_36454(), 0);
        echo.method_5847(owner.method_5791());
        echo.method_5636(owner.method_36454());
        echo.bind(owner);
        if (!server.method_8649(echo)) return;
        // The echo is recorded only after it has been added to the world, so the map never names
        // an entity that was not spawned.
        ECHOES.put(owner.method_5667(), echo.method_5667());

        // One pop anchored on both bodies.
        SpellFxMessage.around(server, spot, 30, List.of(owner.method_5628(), echo.method_5628()),
                List.of(owner.method_23317(), owner.method_23318(), owner.method_23321(),
                        spot.field_1352, spot.field_1351, spot.field_1350, (double) owner.method_36454()), 22);
        RingFx.implode(server, spot.method_1031(0, 0.1, 0), 3.5f, 16, LILAC);
        RingVisuals.sound(server, spot, class_3417.field_14738, 0.9f, 0.85f);
        RingVisuals.sound(server, spot, class_3417.field_14941, 0.8f, 0.7f);
        owner.method_7353(class_2561.method_43471("ring.theabyss.echo.called"), true);
        // Durability and cost are taken last, after every earlier step has succeeded.
        cast.durability(ring.method_7909(), 1).charge(COST);
    }

    /** The player's living echo, if any (searched across server worlds). */
    public static @Nullable SilentEchoEntity echoOf(class_3222 player) {
        // The map holds only UUIDs, so every lookup must resolve the entity again and check that
        // it is alive.
        UUID id = ECHOES.get(player.method_5667());
        if (id == null) return null;
        // Fast path: the echo normally lives in the owner's dimension.
        class_1297 sameWorld = player.method_51469().method_14190(id);
        if (sameWorld instanceof SilentEchoEntity echo && echo.method_5805()) return echo;
        // Cross-dimension lookup is routed through the server (a world's lookup is same-world only).
        for (class_3218 other : player.method_37908().method_8503().method_3738()) {
            if (other.method_14190(id) instanceof SilentEchoEntity echo && echo.method_5805()) return echo;
        }
        // An entry whose echo is not alive anywhere is dropped here. No cooldown is set, so the
        // next cast summons a fresh echo.
        ECHOES.remove(player.method_5667());
        return null;
    }

    /** Remove the echo with a small sound + particle pop. */
    public static void dissolve(SilentEchoEntity echo, class_243 at) {
        // Does nothing if the echo is already removed or is not in a server world, so repeated
        // calls play the effects only once.
        if (echo.method_31481() || !(echo.method_37908() instanceof class_3218 level)) return;
        class_3222 owner = echo.owner();
        // The id list carries the owner's id, or -1 when the echo has no owner to resolve.
        SpellFxMessage.around(level, at, 31, List.of(owner != null ? owner.method_5628() : -1),
                List.of(at.field_1352, at.field_1351, at.field_1350, (double) echo.method_36454()), 30);
        RingFx.wave(level, at.method_1031(0, 0.1, 0), 5f, 18, LILAC);
        RingVisuals.sound(level, at, class_3417.field_23060.comp_349(), 1f, 0.8f);
        RingVisuals.sound(level, at, class_3417.field_14941, 0.5f, 1.4f);
        // Removal comes after the effects, which use the echo's world and angle.
        echo.method_31472();
    }

    /** The echo is gone: forget it and start the owner's cooldown. */
    public static void gone(SilentEchoEntity echo) {
        UUID owner = echo.ownerId();
        // Ignores any echo that is not the one currently recorded for its owner. This stops an
        // older echo's end from clearing a newer echo's entry or setting a cooldown.
        if (owner == null || !echo.method_5667().equals(ECHOES.get(owner))) return;
        ECHOES.remove(owner);
        class_3222 player = echo.owner();
        // An offline owner still has the entry removed, but gets no cooldown and no vision update.
        if (player == null) return;
        double factor = TheabyssModVariables.getPlayerVariables(player).ManaCooldown;
        // The int cast truncates. For example, 1200 × 0.333 = 399.6, which gives 399.
        player.method_7357().method_7906(TheabyssModItems.RING_OF_SILENT_ECHOES.get(), (int) (COOLDOWN * factor));
        EchoVision.vesselGone(player, echo);
    }

    /** Teleports the echo to the given spot with a trail effect. */
    public static void blink(SilentEchoEntity echo, class_243 to) {
        if (!(echo.method_37908() instanceof class_3218 level)) return;
        class_243 from = echo.method_19538();
        AbyssTeleport.to(echo, to.field_1352, to.field_1351, to.field_1350);
        // The trail runs from the old position to the new one, with both points raised by 1.
        SpellFxMessage.around(level, from, to, new SpellFxMessage(32, List.of(),
                List.of(from.field_1352, from.field_1351 + 1, from.field_1350,
                        to.field_1352, to.field_1351 + 1, to.field_1350), 10));
        RingVisuals.sound(level, to, class_3417.field_14941, 0.4f, 1.3f);
    }

    /**
     * A clear spot beside the owner for the echo: tries positions 1.4 blocks around the owner, the
     * sides first, from the owner's height down to two blocks below; falls back to the owner's position.
     */
    private static class_243 spot(class_3218 level, class_3222 player, SilentEchoEntity echo) {
        // Tries 7 yaw offsets × 3 heights = 21 candidates, in order, and returns the first that
        // fits.
        float yaw = player.method_36454();
        float[] offsets = {90, -90, 135, -135, 180, 45, -45};
        for (float offset : offsets) {
            class_243 direction = class_243.method_1030(0, yaw + offset);
            // Each candidate is 1.4 blocks from the owner in the offset direction.
            class_243 candidate = player.method_19538().method_1019(direction.method_1021(1.4));
            for (int dy = 0; dy >= -2; dy--) {
                // The feet height steps down from the floored owner height. An owner at y 64.7
                // gives tries at 64, 63 and 62.
                class_243 feet = new class_243(candidate.field_1352, Math.floor(player.method_23318()) + dy, candidate.field_1350);
                // The floor block is the one half a block below the feet: y 63 gives 62.5, which
                // is block 62.
                class_2338 floor = class_2338.method_49637(feet.field_1352, feet.field_1351 - 0.5, feet.field_1350);
                class_238 two = echo.method_18377(echo.method_18376()).method_30757(feet);
                // Accepts a spot when the floor's top face is sturdy and the echo's box at the
                // feet collides with nothing.
                if (level.method_8320(floor).method_26206(level, floor, class_2350.field_11036)
                        && level.method_8587(echo, two)) {
                    return feet;
                }
            }
        }
        // The fallback is used without any collision check.
        return player.method_19538();
    }

    // ============================================================ protection

    /** An echo only harms the targets it is allowed to, and other echoes. */
    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        // Only damage whose source entity is an echo is examined; all other damage passes
        // untouched.
        if (!(event.getSource().method_5529() instanceof SilentEchoEntity echo)) return;
        // Hits on allowed targets and on other echoes go through; every other hit from an echo is
        // cancelled.
        if (echo.allowedTarget(event.getEntity()) || event.getEntity() instanceof SilentEchoEntity) return;
        event.setCanceled(true);
    }

    // ============================================================ housekeeping

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getEntity() instanceof class_3222 player)) return;
        SilentEchoEntity echo = echoOf(player);
        // Dissolving only removes the entity. The unconditional remove below makes sure no entry
        // outlives the logout.
        if (echo != null) dissolve(echo, echo.method_19538());
        ECHOES.remove(player.method_5667());
    }

    @SubscribeEvent
    public static void onStopping(ServerStoppingEvent event) {
        // The map is static and would otherwise carry entries into the next server started in the
        // same process.
        ECHOES.clear();
    }
}
