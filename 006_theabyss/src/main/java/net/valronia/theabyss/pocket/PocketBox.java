/*
 * Keeps players, mobs and items of the pocket dimension within their cells and sets the view
 * distance sent to players there. enter gets the player's cell from PocketCells, assigning one on
 * first entry, and moveTo grounds the arrival point, protects the landing, teleports and then
 * resends the view. The event handlers cancel block breaking, placing and clicking outside a box's
 * editable area, and they resend the view on login, respawn and dimension change. Each server tick
 * pins the pocket's view distance and, on a schedule, returns stray players through guard and
 * fallen or strayed entities through keepIn.
 */
package net.valronia.theabyss.pocket;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4273;
import net.minecraft.class_5454;
import net.minecraft.server.MinecraftServer;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerEvent;
import net.valronia.theabyss.platform.event.entity.player.PlayerInteractEvent;
import net.valronia.theabyss.platform.event.level.BlockEvent;
import net.valronia.theabyss.platform.event.level.block.BreakBlockEvent;
import net.valronia.theabyss.platform.event.tick.ServerTickEvent;
import net.valronia.theabyss.ring.RingVisuals;
import net.valronia.theabyss.util.AbyssTeleport;
import net.valronia.theabyss.util.FallGuard;

/**
 * The pocket box's rules — where a player stands, what their view is and what happens when they
 * break out.
 */
@EventBusSubscriber(modid = "theabyss")
public final class PocketBox {

    /**
     * The view distance the pocket dimension runs at.
     */
    public static final int SERVER_VIEW = 3;

    /**
     * The view distance sent to a player inside the pocket.
     */
    public static final int CLIENT_VIEW = 3;

    /**
     * Below this height is the void.
     */
    private static final int VOID_Y = 24;

    /**
     * The players sent the pocket view, so the server's view is restored when they leave.
     */
    private static final Set<UUID> SHORT_SIGHT = new HashSet<>();

    /**
     * The server view distance seen on the last tick, so a change can be noticed.
     */
    private static int lastServerView = -1;

    private PocketBox() {
    }

    /**
     * Puts a player in their own box, creating it the first time.
     */
    public static void enter(final class_3222 player) {
        class_3218 pocket = player.method_37908().method_8503().method_3847(PocketCells.DIMENSION);
        // Without a pocket level nothing happens, and cellOf is not reached, so no cell is
        // assigned.
        if (pocket == null) return;
        int cell = PocketCells.get(player.method_37908().method_8503()).cellOf(player.method_5667());
        moveTo(player, pocket, cell);
    }

    /**
     * Sends a player into a cell and protects the landing.
     */
    private static void moveTo(final class_3222 player, final class_3218 pocket, final int cell) {
        class_243 at = ground(pocket, PocketCells.arrival(cell));
        player.method_5848();
        FallGuard.protect(player, 60);
        AbyssTeleport.transition(player, new class_5454(pocket, at, class_243.field_1353,
                PocketCells.ARRIVAL_YAW, 0.0F, class_5454.field_52245));
        player.method_18799(class_243.field_1353);
        player.method_38785();
        // sendView runs last because it decides by the level the player is in after the
        // transition.
        sendView(player);
    }

    /**
     * Finds the surface under a position, loading its chunk; where there is none above the bottom,
     * a floor block is laid and the position stands on it.
     */
    private static class_243 ground(final class_3218 pocket, final class_243 at) {
        class_2338 column = class_2338.method_49638(at);
        pocket.method_8497(column.method_10263() >> 4, column.method_10260() >> 4);
        int y = pocket.method_8624(class_2902.class_2903.field_13203, column.method_10263(), column.method_10260());
        // Example: cell 0 arrives at (32.0, 65, 2066.5), in chunk (2, 129); if the surface found
        // there is at 40 or less, a block is set at (32, 64, 2066) and y becomes 65, while x and z
        // stay as given.
        if (y <= PocketCells.BOTTOM) {
            pocket.method_8501(new class_2338(column.method_10263(), PocketCells.FLOOR, column.method_10260()), class_2246.field_10566.method_9564());
            y = PocketCells.FLOOR + 1;
        }
        return new class_243(at.field_1352, y, at.field_1350);
    }

    @SubscribeEvent
    public static void onChangedDimension(final PlayerEvent.PlayerChangedDimensionEvent event) {
        // These three events resend the view, so it matches the dimension the player is now in.
        if (event.getEntity() instanceof class_3222 player) sendView(player);
    }

    @SubscribeEvent
    public static void onLogin(final PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof class_3222 player) sendView(player);
    }

    @SubscribeEvent
    public static void onRespawn(final PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof class_3222 player) sendView(player);
    }

    @SubscribeEvent
    public static void onLogout(final PlayerEvent.PlayerLoggedOutEvent event) {
        // Dropping the id keeps the set to online players; a player who later logs in outside the
        // pocket gets no restore packet.
        SHORT_SIGHT.remove(event.getEntity().method_5667());
    }

    /**
     * Sets a player's view for the dimension they are in: the short pocket view inside, and the
     * server's view again once they have left.
     */
    private static void sendView(final class_3222 player) {
        // Outside the pocket a packet goes only to players recorded in SHORT_SIGHT, restoring the
        // server's current view; others are sent nothing.
        if (player.method_37908().method_27983() != PocketCells.DIMENSION) {
            if (SHORT_SIGHT.remove(player.method_5667())) player.field_13987.method_14364(new class_4273(player.method_37908().method_8503().method_3760().method_14568()));
            return;
        }
        player.field_13987.method_14364(new class_4273(CLIENT_VIEW));
        SHORT_SIGHT.add(player.method_5667());
    }

    /**
     * Whether a block in the pocket lies outside the editable part of a box.
     */
    private static boolean outside(final class_1937 level, final class_2338 pos) {
        if (level.method_27983() != PocketCells.DIMENSION) return false;
        // Block centres are tested with a margin of -0.5, so exactly BOX blocks per axis count as
        // inside: with boxX 528, blocks 528 (u 0.5) to 559 (u 31.5) are in, while 527 and 560 are
        // out. Blocks above TOP_BLOCK are out too; there is no lower limit.
        int cell = PocketCells.at(pos.method_10263() + 0.5, pos.method_10260() + 0.5);
        return cell < 0
                || !PocketCells.inBox(cell, pos.method_10263() + 0.5, pos.method_10260() + 0.5, -0.5)
                || pos.method_10264() > PocketCells.TOP_BLOCK;
    }

    @SubscribeEvent
    public static void onBreak(final BreakBlockEvent event) {
        // Outside a box, breaking is cancelled unless the player passes method_7337; other
        // dimensions are never affected, because outside returns false for them.
        if (event.getLevel() instanceof class_1937 level && outside(level, event.getPos()) && !event.getPlayer().method_7337()) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onPlace(final BlockEvent.EntityPlaceEvent event) {
        // A non-player entity placing outside a box is always cancelled; only a player for whom
        // method_7337 holds gets through.
        if (event.getLevel() instanceof class_1937 level && outside(level, event.getPos())
                && !(event.getEntity() instanceof class_1657 who && who.method_7337())) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onUseBlock(final PlayerInteractEvent.RightClickBlock event) {
        // Using and hitting blocks follow the same rule as breaking.
        if (outside(event.getLevel(), event.getPos()) && !event.getEntity().method_7337()) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onHitBlock(final PlayerInteractEvent.LeftClickBlock event) {
        if (outside(event.getLevel(), event.getPos()) && !event.getEntity().method_7337()) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onServerTick(final ServerTickEvent.Post event) {
        MinecraftServer server = event.getServer();
        class_3218 pocket = server.method_3847(PocketCells.DIMENSION);
        if (pocket == null) return;
        // The pocket always runs at its own short view distance.
        pocket.method_14178().method_14144(SERVER_VIEW);
        // When the server's view distance changes, the view is resent to everyone inside.
        int serverView = server.method_3760().method_14568();
        // lastServerView starts at -1, so on the first tick any non-negative view counts as a
        // change and is sent to everyone inside.
        boolean resend = serverView != lastServerView;
        lastServerView = serverView;
        long time = pocket.method_8510();
        for (class_3222 player : pocket.method_18456()) {
            if (resend) sendView(player);
            // Every other tick, players who fell or left their box are caught.
            if (time % 2 == 0) guard(player, pocket);
        }
        // Once a second, mobs and items are kept in their cells.
        if (time % 20 == 0) {
            // Entities are collected first and moved afterwards, so no teleport happens while the
            // level's entity iteration is running.
            List<class_1297> loose = new ArrayList<>();
            for (class_1297 entity : pocket.method_27909()) {
                if (entity instanceof class_1309 && !(entity instanceof class_1657)) loose.add(entity);
                else if (entity instanceof class_1542) loose.add(entity);
            }
            for (class_1297 entity : loose) keepIn(entity, pocket);
        }
    }

    /**
     * Sends a player who fell into the void or left their box back into a cell.
     */
    private static void guard(final class_3222 player, final class_3218 pocket) {
        if (player.method_7325()) return;
        int cell = PocketCells.at(player.method_23317(), player.method_23321());
        boolean fell = player.method_23318() < VOID_Y;
        // Out means over no cell, more than 1.0 beyond the box edge, or y plus method_17682 above
        // 100; the 1.0 margin lets a player brush the edge without being sent back.
        boolean out = cell < 0 || !PocketCells.inBox(cell, player.method_23317(), player.method_23321(), 1.0)
                || player.method_23318() + player.method_17682() > 100.0;
        if (!fell && !out) return;
        int own = PocketCells.get(pocket.method_8503()).find(player.method_5667());
        // The player's own cell comes first, then the cell they are over, and only then a new
        // assignment, since find never assigns; for example, a player with no cell who fell in
        // cell 65 goes back to 65.
        int target = own >= 0 ? own : cell >= 0 ? cell : PocketCells.get(pocket.method_8503()).cellOf(player.method_5667());
        TheabyssMod.LOGGER.info("Pocket box: {} {} at {}, back to cell {}", player.method_5477().getString(),
                fell ? "fell into the void" : "left the box", player.method_19538(), target);
        moveTo(player, pocket, target);
        player.method_7353(class_2561.method_43471("ring.theabyss.pocket.caught"), true);
        RingVisuals.pocketPortal(pocket, player.method_19538());
    }

    /**
     * Brings a mob or item that fell or strayed back into the cell it is over.
     */
    private static void keepIn(final class_1297 entity, final class_3218 pocket) {
        int cell = PocketCells.at(entity.method_23317(), entity.method_23321());
        // Entities over no cell, such as those in the gap between cells, are left alone.
        if (cell < 0) return;
        if (entity.method_23318() < VOID_Y) {
            // A fallen entity is grounded at its cell's centre, for example x 544.0 and z 2592.0
            // for cell 65, not above the spot where it fell.
            class_243 at = ground(pocket, new class_243(PocketCells.centreX(cell), 0, PocketCells.centreZ(cell)));
            AbyssTeleport.to(entity, at.field_1352, at.field_1351, at.field_1350);
            entity.method_18799(class_243.field_1353);
            if (entity instanceof class_1309 living) FallGuard.protect(living, 60);
            return;
        }
        if (PocketCells.inBox(cell, entity.method_23317(), entity.method_23321(), 0.0)) return;
        double half = entity.method_17681() / 2.0 + 0.05;
        // Clamping into the box shrunk on each side by half (method_17681 / 2 + 0.05) keeps the
        // entity clear of the edge: 0.6 gives half 0.35 and, with boxX 528, x in [528.35, 559.65].
        double x = Math.clamp(entity.method_23317(), PocketCells.boxX(cell) + half, PocketCells.boxX(cell) + PocketCells.BOX - half);
        double z = Math.clamp(entity.method_23321(), PocketCells.boxZ(cell) + half, PocketCells.boxZ(cell) + PocketCells.BOX - half);
        class_243 at = ground(pocket, new class_243(x, 0, z));
        // Taking the higher of the ground and the current y means a strayed entity is lifted,
        // never dropped.
        AbyssTeleport.to(entity, x, Math.max(at.field_1351, entity.method_23318()), z);
        entity.method_18799(class_243.field_1353);
    }
}
