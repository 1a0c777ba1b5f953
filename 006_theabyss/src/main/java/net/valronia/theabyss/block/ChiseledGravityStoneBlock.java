/*
 * Implements a directional panel whose six boolean rim properties are derived, never chosen.
 * Placement and every neighbour update call rims(), which reads the facing, the front cover and
 * any same-facing neighbours. shownRims() is a separate, stricter filter that only clears rims
 * flush against solid blocks and leaves the stored state alone. Rotation and mirroring carry rims
 * along with the block instead of recomputing them. The block supplies a GravityStoneBlockEntity
 * for every state and spawns particles from its display tick.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_2766;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_8567;
import net.valronia.theabyss.block.entity.GravityStoneBlockEntity;
import net.valronia.theabyss.gravity.GravityMoteOptions;

import org.jspecify.annotations.Nullable;

/**
 * A directional gravity stone panel that draws dark rims around its facing
 * side.
 * <p>
 * Each of the six sides stores whether it shows a rim. Rims are only shown
 * while the front is not covered, on the sides off the facing axis, and not
 * toward a neighbouring panel facing the same way (so a stretch of panels
 * reads as one continuous band rather than a grid). {@link #shownRims}
 * additionally hides rims that sit flush against a solid block. Rim
 * visibility is recomputed whenever the block or a neighbour changes.
 *
 * <p>
 * While the front is open, gravity dust drifts toward the face as
 * {@link GravityMoteOptions} particles. The emitter spawns on roughly three
 * display ticks in ten, so the emission is intermittent and not continuous.
 */
public class ChiseledGravityStoneBlock extends class_2248 implements class_2343 {
    public static final class_2754<class_2350> FACING = class_2741.field_12525;
    /**
     * Indexed by direction id through rim(), so the element order must follow the method_10146
     * ids; reordering would attach rims to the wrong sides.
     */
    private static final class_2746[] RIMS = {
            class_2741.field_12546,
            class_2741.field_12519,
            class_2741.field_12489,
            class_2741.field_12540,
            class_2741.field_12527,
            class_2741.field_12487
    };

    public ChiseledGravityStoneBlock(class_4970.class_2251 properties) {
        super(properties
                .method_51368(class_2766.field_12653)
                .method_9626(class_2498.field_11544)
                .method_9629(3.0F, 10.0F)
                .method_29292());
        // The default state faces up with every rim off; rims() fills in the real values once the
        // block is placed.
        class_2680 state = this.field_10647.method_11664().method_11657(FACING, class_2350.field_11036);
        for (class_2746 rim : RIMS)
            state = state.method_11657(rim, false);

        this.method_9590(state);
    }

    /**
     * The boolean property holding the {@code side} rim.
     */
    public static class_2746 rim(class_2350 side) {
        return RIMS[side.method_10146()];
    }

    /**
     * Whether the block in front of {@code facing} is solid against it, so the
     * face is buried. Unloaded neighbours count as open.
     */
    public static boolean covered(class_1922 level, class_2338 pos, class_2350 facing) {
        class_2338 front = pos.method_10093(facing);
        // The loaded check applies only when the getter is a class_4538; other getters are read
        // directly.
        if (level instanceof class_4538 reader && !reader.method_22340(front))
            return false;

        // Tests the front block's face turned back toward this panel.
        return level.method_8320(front).method_26206(level, front, facing.method_10153());
    }

    /**
     * Whether the block diagonally in front of the face toward {@code side} is
     * solid against it, so a rim on {@code side} is hidden.
     */
    public static boolean flush(class_1922 level, class_2338 pos, class_2350 facing, class_2350 side) {
        // Example: facing UP with side NORTH tests the block above and north of pos, on its south
        // face.
        class_2338 beside = pos.method_10093(facing).method_10093(side);
        if (level instanceof class_4538 reader && !reader.method_22340(beside))
            return false;

        return level.method_8320(beside).method_26206(level, beside, side.method_10153());
    }

    /**
     * The block state showing only the rims worth drawing at {@code pos}:
     * rims flush against a solid block are turned off.
     */
    public static class_2680 shownRims(class_1922 level, class_2338 pos, class_2680 state) {
        // Only clears rims and never sets one, so a rim that is off in state stays off; it reads
        // from state while writing to shown.
        class_2350 facing = state.method_11654(FACING);
        class_2680 shown = state;
        for (class_2350 side : class_2350.values()) {
            class_2746 rim = rim(side);
            if (state.method_11654(rim) && flush(level, pos, facing, side))
                shown = shown.method_11657(rim, false);
        }
        return shown;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // There is no superclass call, so the block has exactly FACING and the six rims.
        builder.method_11667(FACING);
        builder.method_11667(RIMS);
    }

    // A placed (or updated) panel recomputes its rims from the current neighbours.
    @Override
    public @Nullable class_2680 method_9605(class_1750 context) {
        // Faces the clicked side. rims() only reads neighbours, so the rims can be computed before
        // the block is set.
        class_2680 state = this.method_9564().method_11657(FACING, context.method_8038());
        return rims(state, context.method_8045(), context.method_8037());
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 directionToNeighbour, class_2680 neighbourState, class_1936 level, class_2338 pos, class_2338 neighbourPos) {
        // Whichever neighbour changed, all six rims are recomputed.
        return rims(state, level, pos);
    }

    // Recompute every rim from the current neighbours: with the front open, each
    // side off the facing axis shows a rim unless the neighbour there is a panel
    // facing the same way.
    private static class_2680 rims(class_2680 state, class_1922 level, class_2338 pos) {
        // Example: facing UP and open, the four horizontal sides may show rims; a north neighbour
        // facing UP hides the north rim, while one facing NORTH does not. When covered, every rim
        // is cleared. The instanceof test runs first, so FACING is only read from panels.
        class_2350 facing = state.method_11654(FACING);
        boolean open = !covered(level, pos, facing);
        for (class_2350 side : class_2350.values()) {
            boolean show = false;
            if (open && side.method_10166() != facing.method_10166()) {
                class_2680 next = level.method_8320(pos.method_10093(side));
                show = !(next.method_26204() instanceof ChiseledGravityStoneBlock) || next.method_11654(FACING) != facing;
            }
            state = state.method_11657(rim(side), show);
        }
        return state;
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Rims are read from the original state, so a rim written earlier in the loop is never
        // read back. Clockwise, a north rim becomes an east rim.
        class_2680 turned = state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
        // Carry each rim to the face it now occupies after the rotation.
        for (class_2350 side : class_2350.values())
            turned = turned.method_11657(rim(rotation.method_10503(side)), state.method_11654(rim(side)));

        return turned;
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // Uses the same scheme as rotation: FACING and each rim move to their mirrored side,
        // reading only the original state.
        class_2680 flipped = state.method_11657(FACING, mirror.method_10343(state.method_11654(FACING)));
        for (class_2350 side : class_2350.values())
            flipped = flipped.method_11657(rim(mirror.method_10343(side)), state.method_11654(rim(side)));

        return flipped;
    }

    @Override
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        // Emit on roughly three display ticks in ten so the dust appears as
        // intermittent wisps rather than a continuous plume. A buried panel
        // emits nothing.
        if (random.method_43048(10) >= 3)
            return;

        class_2350 facing = state.method_11654(FACING);
        if (covered(level, pos, facing))
            return;

        // The tangent offsets per axis are X (0, u, v), Y (u, 0, v) and Z (u, v, 0). With u and v
        // in [-0.5, 0.5), the end point lands within the face.
        class_2350.class_2351 axis = facing.method_10166();

        // Base at the face centre.
        double faceX = pos.method_10263() + 0.5D + facing.method_10148() * 0.5D;
        double faceY = pos.method_10264() + 0.5D + facing.method_10164() * 0.5D;
        double faceZ = pos.method_10260() + 0.5D + facing.method_10165() * 0.5D;
        // Scatter the end inside the face along the two tangent axes so the
        // dust spreads across the whole face rather than from its centre.
        double u = random.method_43058() - 0.5D;
        double v = random.method_43058() - 0.5D;
        double tx = axis == class_2350.class_2351.field_11048 ? 0.0D : u;
        double ty = axis == class_2350.class_2351.field_11052 ? 0.0D : (axis == class_2350.class_2351.field_11048 ? u : v);
        double tz = axis == class_2350.class_2351.field_11051 ? 0.0D : v;

        // How far out in front of the face each mote starts.
        double out = 0.7D + random.method_43058() * 3.1D;
        // The mote starts out in front of the face and travels back toward an
        // end point just off the surface.
        double endX = faceX + tx + facing.method_10148() * 0.03D;
        double endY = faceY + ty + facing.method_10164() * 0.03D;
        double endZ = faceZ + tz + facing.method_10165() * 0.03D;
        // out lies in [0.7, 3.8). Example: facing UP at y 64 with out 2, the end is at y 65.03 and
        // the start at y 67.03.
        double startX = endX + facing.method_10148() * out;
        double startY = endY + facing.method_10164() * out;
        double startZ = endZ + facing.method_10165() * out;

        // The last three arguments equal end minus start, that is -out along facing. The option
        // carries the id of the opposite direction, the way the mote travels.
        level.method_8406(new GravityMoteOptions(facing.method_10153().method_10146()), startX, startY, startZ,
                endX - startX, endY - startY, endZ - startZ);
    }

    @Override
    protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        // Loot table drops take priority; an empty result falls back to one item of this block.
        List<class_1799> drops = super.method_9560(state, builder);
        return !drops.isEmpty() ? drops : Collections.singletonList(new class_1799(this, 1));
    }

    @Override
    public @Nullable class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new GravityStoneBlockEntity(pos, state);
    }

}
