/*
 * Detects a rectangular opening framed by dark stone along one horizontal axis, and can fill it
 * with frost portal blocks. The constructor does all the measuring. It finds the bottom-left
 * interior corner from a start position, measures the width along the floor, then measures the
 * height up the side columns, counting frost portal blocks already inside. The static finders try
 * the preferred axis and then the other one. Callers then use isValid, isComplete or
 * createPortalBlocks on the result.
 */
package net.valronia.theabyss.world.teleporter;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2423;
import net.minecraft.class_2680;
import net.valronia.theabyss.init.TheabyssModBlocks;

import org.jspecify.annotations.Nullable;

public class TheabyssdimiceworldPortalShape {
    private static final int MIN_WIDTH = 2;
	public static final int MAX_WIDTH = 21;
    private static final int MIN_HEIGHT = 3;
	public static final int MAX_HEIGHT = 21;
    /**
     * Only dark stone counts as frame; interior cells count as empty when they are air or already
     * frost portal, per isEmpty.
     */
    private static final Predicate<class_2680> FRAME = state -> state.method_27852(TheabyssModBlocks.DARK_STONE.get());
    private final class_1922 level;
    private final class_2248 portal;
    private final class_2350.class_2351 axis;
    private final class_2350 rightDir;
    /**
     * Raised only inside getDistanceUntilTop, so it stays 0 when the width check fails and the
     * height is never measured.
     */
    private int numPortalBlocks;
    @Nullable
    private class_2338 bottomLeft;
    private int height;
    private final int width;

    public static Optional<TheabyssdimiceworldPortalShape> findEmptyPortalShape(class_1922 level, class_2338 pos, class_2350.class_2351 preferredAxis) {
        return findEmptyPortalShape(level, pos, preferredAxis, TheabyssModBlocks.FROST_WORLD_PORTAL.get());
    }

    /** The same search for a portal filled with another portal block (the Abyss portal uses it). */
    public static Optional<TheabyssdimiceworldPortalShape> findEmptyPortalShape(class_1922 level, class_2338 pos, class_2350.class_2351 preferredAxis, class_2248 portal) {
        // Requiring numPortalBlocks == 0 rejects an opening that already holds any portal block,
        // even if its frame fits.
        return findPortalShape(level, pos, shape -> shape.isValid() && shape.numPortalBlocks == 0, preferredAxis, portal);
    }

    public static Optional<TheabyssdimiceworldPortalShape> findPortalShape(class_1922 level, class_2338 pos, Predicate<TheabyssdimiceworldPortalShape> isValid, class_2350.class_2351 preferredAxis, class_2248 portal) {
        Optional<TheabyssdimiceworldPortalShape> optional = Optional.of(new TheabyssdimiceworldPortalShape(level, pos, preferredAxis, portal)).filter(isValid);
        if (optional.isPresent()) {
            return optional;
        }
        else {
            // With preferred axis field_11048 the retry uses field_11051, and any other axis
            // retries with field_11048; the retry's filtered result may be empty.
            class_2350.class_2351 otherAxis = preferredAxis == class_2350.class_2351.field_11048 ? class_2350.class_2351.field_11051 : class_2350.class_2351.field_11048;
            return Optional.of(new TheabyssdimiceworldPortalShape(level, pos, otherAxis, portal)).filter(isValid);
        }
    }

    public TheabyssdimiceworldPortalShape(class_1922 level, class_2338 pos, class_2350.class_2351 axis) {
        this(level, pos, axis, TheabyssModBlocks.FROST_WORLD_PORTAL.get());
    }

    public TheabyssdimiceworldPortalShape(class_1922 level, class_2338 pos, class_2350.class_2351 axis, class_2248 portal) {
        this.level = level;
        this.portal = portal;
        this.axis = axis;
        this.rightDir = axis == class_2350.class_2351.field_11048 ? class_2350.field_11039 : class_2350.field_11035;
        this.bottomLeft = this.calculateBottomLeft(pos);
        // When no corner is found, bottomLeft falls back to pos with a 1 by 1 size, which isValid
        // rejects.
        if (this.bottomLeft == null) {
            this.bottomLeft = pos;
            this.width = 1;
            this.height = 1;
        } else {
            this.width = this.calculateWidth();
            // A width of 0 means out of range, so height stays 0.
            if (this.width > 0) {
                this.height = this.calculateHeight();
            }
        }
    }

    // Drops down through empty blocks, then walks left to the last position still standing on the frame.
    @Nullable
    private class_2338 calculateBottomLeft(class_2338 pPos) {
        // The descent stops at most 21 blocks below the start, or at the level's minimum height.
        int i = Math.max(this.level.method_31607(), pPos.method_10264() - 21);
        while (pPos.method_10264() > i && isEmpty(this.level.method_8320(pPos.method_10074()))) {
            pPos = pPos.method_10074();
        }

        class_2350 direction = this.rightDir.method_10153();
        // The distance is the step index of the frame block, so subtracting 1 gives the last
        // interior cell. For example, frame at step 3 gives j = 2. A result of 0 gives j = -1 and
        // no corner.
        int j = this.getDistanceUntilEdgeAboveFrame(pPos, direction) - 1;
        return j < 0 ? null : pPos.method_10079(direction, j);
    }

    private int calculateWidth() {
        int i = this.getDistanceUntilEdgeAboveFrame(this.bottomLeft, this.rightDir);
        // Measured from bottomLeft, the step index of the right frame equals the interior width.
        // For example, frame at step 4 gives width 4.
        return i >= MIN_WIDTH && i <= MAX_WIDTH ? i : 0;
    }

    private int getDistanceUntilEdgeAboveFrame(class_2338 pPos, class_2350 pDirection) {
        class_2338.class_2339 mutablePos = new class_2338.class_2339();
        // Each step must be empty and stand on frame. The scan returns 0 on a non-frame obstacle,
        // a gap in the floor, or when no frame appears within 22 steps.
        for (int i = 0; i <= MAX_WIDTH; ++i) {
            mutablePos.method_10101(pPos).method_10104(pDirection, i);
            class_2680 blockstate = this.level.method_8320(mutablePos);
            if (!isEmpty(blockstate)) {
                if (FRAME.test(blockstate)) {
                    return i;
                }
                break;
            }
            class_2680 blockstateBelow = this.level.method_8320(mutablePos.method_10098(class_2350.field_11033));
            if (!FRAME.test(blockstateBelow)) {
                break;
            }
        }

        return 0;
    }

    private int calculateHeight() {
        class_2338.class_2339 mutablePos = new class_2338.class_2339();
        int i = this.getDistanceUntilTop(mutablePos);
        // Example: rows 0 to 4 pass and row 5 fails, so i = 5; this is accepted only if row 5 is
        // frame across the whole width.
        return i >= MIN_HEIGHT && i <= MAX_HEIGHT && this.hasTopFrame(mutablePos, i) ? i : 0;
    }

    private boolean hasTopFrame(class_2338.class_2339 pMutablePos, int pHeight) {
        for (int i = 0; i < this.width; ++i) {
            class_2338.class_2339 framePos = pMutablePos.method_10101(this.bottomLeft).method_10104(class_2350.field_11036, pHeight).method_10104(this.rightDir, i);
            if (!FRAME.test(this.level.method_8320(framePos))) {
                return false;
            }
        }

        return true;
    }

    private int getDistanceUntilTop(class_2338.class_2339 pMutablePos) {
        for (int i = 0; i < MAX_HEIGHT; ++i) {
            // Each row first checks the column just outside each side for frame, then checks the
            // interior cells; the first failing row index becomes the height.
            pMutablePos.method_10101(this.bottomLeft).method_10104(class_2350.field_11036, i).method_10104(this.rightDir, -1);
            if (!FRAME.test(this.level.method_8320(pMutablePos))) {
                return i;
            }

            pMutablePos.method_10101(this.bottomLeft).method_10104(class_2350.field_11036, i).method_10104(this.rightDir, this.width);
            if (!FRAME.test(this.level.method_8320(pMutablePos))) {
                return i;
            }

            for (int j = 0; j < this.width; ++j) {
                pMutablePos.method_10101(this.bottomLeft).method_10104(class_2350.field_11036, i).method_10104(this.rightDir, j);
                class_2680 blockstate = this.level.method_8320(pMutablePos);
                if (!isEmpty(blockstate)) {
                    return i;
                }

                // Existing portal cells are counted so that isComplete can compare the count with
                // the interior area.
                if (blockstate.method_27852(this.portal)) {
                    ++this.numPortalBlocks;
                }
            }
        }

        // Reached only when all 21 rows pass; calculateHeight still needs frame at row 21.
        return MAX_HEIGHT;
    }

    private boolean isEmpty(class_2680 pState) {
        return pState.method_26215() || pState.method_27852(this.portal);
    }

    public boolean isValid() {
        return this.bottomLeft == null ? false : this.width >= MIN_WIDTH && this.width <= MAX_WIDTH && this.height >= MIN_HEIGHT && this.height <= MAX_HEIGHT;
    }

    public void createPortalBlocks(class_1936 level) {
        class_2680 blockstate = this.portal.method_9564().method_11657(class_2423.field_11310, this.axis);
        // Flag 18: notify clients, skip neighbour shape updates
        class_2338.method_10097(this.bottomLeft, this.bottomLeft.method_10079(class_2350.field_11036, this.height - 1).method_10079(this.rightDir, this.width - 1)).forEach(pos -> {
            level.method_8652(pos, blockstate, 18);
        });
    }

    public boolean isComplete() {
        // Example: a 2 by 3 opening is complete only with 6 counted portal blocks.
        return this.isValid() && this.numPortalBlocks == this.width * this.height;
    }
}
