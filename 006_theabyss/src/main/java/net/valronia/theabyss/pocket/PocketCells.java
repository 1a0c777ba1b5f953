/*
 * Gives each player a permanent cell number and turns cell numbers into coordinates and back. The
 * instance is server saved data obtained through get; cellOf hands out numbers from a counter that
 * only grows and records them in owners, while find only reads. The static methods need no
 * instance: originX and originZ place cell N on a grid of PITCH-spaced slots, the box and centre
 * methods step inward from there, at maps a position back to a cell, and inBox tests the editable
 * square.
 */
package net.valronia.theabyss.pocket;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4844;
import net.minecraft.class_5321;
import net.minecraft.class_6903;
import net.minecraft.class_7225;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;
import net.valronia.theabyss.TheabyssMod;
import net.valronia.theabyss.util.AbyssSavedData;

/**
 * Gives every player their own box in the dimension.
 *
 * <p>The dimension holds {@link #BOX}-square boxes with {@link #RING} blocks around them on all
 * sides, laid out on a fixed grid: player N lives in cell N, the cells in rows of {@link #ROW},
 * so a cell is found from a position by division alone, whether or not a player is online. A
 * player's cell is chosen when they first enter and never changes.</p>
 */
public final class PocketCells extends class_18 {

    public static final class_5321<class_1937> DIMENSION = class_5321.method_29179(class_7924.field_41223,
          class_2960.method_60654("theabyss:pocket_dimension"));

    /**
     * The width of a box's editable interior.
     */
    public static final int BOX = 32;

    /**
     * The space around the box on each side.
     */
    public static final int RING = 16;

    /**
     * A box plus its ring on both sides.
     */
    public static final int CELL = BOX + 2 * RING;

    /**
     * How far apart cells sit.
     */
    public static final int PITCH = 512;

    /**
     * Cells per row.
     */
    public static final int ROW = 64;

    /**
     * The grid row, in pitches along z, that the first cells sit in.
     */
    public static final int FIRST_ROW = 4;

    /**
     * The height of the floor.
     */
    public static final int FLOOR = 64;

    /**
     * The top editable block.
     */
    public static final int TOP_BLOCK = 96;

    /**
     * The ceiling height of the pocket.
     */
    public static final double CEILING = 99.0;

    /**
     * A surface at or below this height counts as no floor at all.
     */
    public static final int BOTTOM = 40;

    /**
     * The yaw a player arrives with.
     */
    public static final float ARRIVAL_YAW = 0.0f;

    /**
     * Saves the counter as next and the map as owners keyed by player id; when either is missing
     * from the tag, it decodes as 0 or as an empty map.
     */
    private static final Codec<PocketCells> CODEC = RecordCodecBuilder.create(i -> i
          .group(Codec.INT.optionalFieldOf("next", 0).forGetter(v -> v.next),
                Codec.unboundedMap(class_4844.field_41525, Codec.INT)
                      .optionalFieldOf("owners", Map.of()).forGetter(v -> v.owners))
          .apply(i, PocketCells::new));

    private static final String ID = "theabyss_pocket_cells";

    public static final class_18.class_8645<PocketCells> TYPE = new class_18.class_8645<>(PocketCells::new, PocketCells::load, null);

    /**
     * The next unassigned cell.
     */
    private int next;

    /**
     * Player to cell.
     */
    private final Map<UUID, Integer> owners;

    public PocketCells() {
        this(0, Map.of());
    }

    private PocketCells(final int next, final Map<UUID, Integer> owners) {
        this.next = next;
        // The map is copied into a HashMap because the one passed in may be immutable, such as the
        // Map.of() from the no-argument constructor, and cellOf must add to it.
        this.owners = new HashMap<>(owners);
    }

    public static PocketCells get(final MinecraftServer server) {
        return AbyssSavedData.server(server, "pocket_cells", TYPE, ID);
    }

    private static PocketCells load(final class_2487 tag, final class_7225.class_7874 registries) {
        class_6903<class_2520> ops = registries.method_57093(class_2509.field_11560);
        // On a parse error the message is logged; a partial result is used when one can be made,
        // and otherwise null is returned.
        return CODEC.parse(ops, tag).resultOrPartial(error -> TheabyssMod.LOGGER.error("Failed to parse saved data for '{}': {}", ID, error)).orElse(null);
    }

    @Override
    public class_2487 method_75(final class_2487 tag, final class_7225.class_7874 registries) {
        class_6903<class_2520> ops = registries.method_57093(class_2509.field_11560);
        return (class_2487) CODEC.encodeStart(ops, this).getOrThrow();
    }

    /**
     * The cell a player owns, or -1 if they have not been assigned one yet — reading never assigns.
     */
    public int find(final UUID player) {
        Integer cell = owners.get(player);
        return cell == null ? -1 : cell;
    }

    /**
     * The cell a player is given, assigning one on first use.
     */
    public synchronized int cellOf(final UUID player) {
        Integer cell = owners.get(player);
        if (cell != null) return cell;
        // Numbers are handed out in order and never reused, since next only grows; synchronized
        // keeps two first entries from getting the same number.
        int created = next++;
        owners.put(player, created);
        method_80();
        TheabyssMod.LOGGER.info("Pocket box: cell {} for {}", created, player);
        return created;
    }

    /**
     * The lowest-coordinate corner of a cell.
     */
    public static int originX(final int cell) {
        // Example: cell 65 is in column 65 % 64 = 1 and row 65 / 64 = 1, so its origin is x 512
        // and z (4 + 1) * 512 = 2560; because of FIRST_ROW, rows start at z 2048.
        return (cell % ROW) * PITCH;
    }

    public static int originZ(final int cell) {
        return (FIRST_ROW + cell / ROW) * PITCH;
    }

    /**
     * The lowest-coordinate corner of a cell's editable interior.
     */
    public static int boxX(final int cell) {
        // The box corner is RING in from the origin: 528 and 2576 for cell 65, with centres 544.0
        // and 2592.0.
        return originX(cell) + RING;
    }

    public static int boxZ(final int cell) {
        return originZ(cell) + RING;
    }

    /**
     * The dead centre of a cell.
     */
    public static double centreX(final int cell) {
        return boxX(cell) + BOX / 2.0;
    }

    public static double centreZ(final int cell) {
        return boxZ(cell) + BOX / 2.0;
    }

    /**
     * The cell at a pocket position, or -1 outside the grid.
     */
    public static int at(final double x, final double z) {
        // Example: (530, 2580) gives gx 1 and gz 5 - 4 = 1, so cell 65, with u 18 and v 20 inside
        // CELL 64; (600, 2600) is over the same slot but u is 88, so it lies in the gap between
        // cells and gives -1.
        int gx = Math.floorDiv(class_3532.method_15357(x), PITCH);
        int gz = Math.floorDiv(class_3532.method_15357(z), PITCH) - FIRST_ROW;
        // Negative x, x at or past ROW * PITCH = 32768, and z below 2048 are off the grid; z has
        // no upper bound.
        if (gx < 0 || gx >= ROW || gz < 0) return -1;
        int cell = gz * ROW + gx;
        double u = x - originX(cell);
        double v = z - originZ(cell);
        // u and v cannot be negative here, since the slot was found by rounding down, so only the
        // upper edge is checked.
        return u < CELL && v < CELL ? cell : -1;
    }

    /**
     * Whether a position is inside (or, by a margin, just beyond) a cell's box.
     */
    public static boolean inBox(final int cell, final double x, final double z, final double margin) {
        double u = x - boxX(cell);
        double v = z - boxZ(cell);
        // The margin widens the square on all four sides, or narrows it when negative: with margin
        // 0 and cell 65, x from 528 to 560 inclusive is inside.
        return u >= -margin && u <= BOX + margin && v >= -margin && v <= BOX + margin;
    }

    /**
     * Where a newcomer lands: on the floor, centred across the box.
     */
    public static class_243 arrival(final int cell) {
        // For cell 65 this is (544.0, 65, 2578.5): centred in x, 2.5 in from the box's low z edge,
        // and one above FLOOR.
        return new class_243(centreX(cell), FLOOR + 1, boxZ(cell) + 2.5);
    }
}
