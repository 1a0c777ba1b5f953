/*
 * Implements a wall shelf whose three item slots live in an AbyssShelfBlockEntity. When the shelf
 * is unpowered, using it swaps the held stack with the slot under the cursor. When it is powered,
 * it swaps a whole linked row of shelves with the right end of the hotbar. Powered shelves that
 * face the same way link sideways through SIDE_CHAIN_PART, up to three in a row. Powering up joins
 * the chains on either side, and powering down or removing the block unlinks the direct neighbors.
 * Neighbors finds left and right relative to FACING, and the comparator output packs slot
 * occupancy into three bits.
 */
package net.valronia.theabyss.block.wood;

import com.mojang.serialization.MapCodec;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.function.Consumer;
import java.util.function.IntFunction;

import net.minecraft.class_10;
import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_241;
import net.minecraft.class_2415;
import net.minecraft.class_243;
import net.minecraft.class_2464;
import net.minecraft.class_2470;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5712;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_9062;

import org.jspecify.annotations.Nullable;

/**
 * Block state holds FACING, POWERED, SIDE_CHAIN_PART and WATERLOGGED, while the items are held by
 * the block entity that method_10123 creates.
 */
public class AbyssShelfBlock extends class_2237 implements class_3737 {
    /**
     * Built from the properties constructor and returned by method_53969.
     */
    public static final MapCodec<AbyssShelfBlock> CODEC = class_2237.method_54094(AbyssShelfBlock::new);
    public static final class_2746 POWERED = class_2741.field_12484;
    public static final class_2753 FACING = class_2741.field_12481;
    /**
     * Records which sides this shelf is linked to. It is reset to UNCONNECTED whenever POWERED
     * turns false.
     */
    public static final class_2754<ShelfChainPart> SIDE_CHAIN_PART = class_2754.method_11850("side_chain", ShelfChainPart.class);
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    public static final class_3414 SOUND_ACTIVATE = class_3417.field_14699;
    public static final class_3414 SOUND_DEACTIVATE = class_3417.field_15105;
    public static final class_3414 SOUND_PLACE_ITEM = class_3417.field_40970;
    public static final class_3414 SOUND_TAKE_ITEM = class_3417.field_40973;
    public static final class_3414 SOUND_SINGLE_SWAP = class_3417.field_40971;
    public static final class_3414 SOUND_MULTI_SWAP = class_3417.field_40974;

    /**
     * Blocks in this tag can also join a chain, but only if they carry a POWERED property that is
     * true.
     */
    private static final class_6862<class_2248> WOODEN_SHELVES = class_6862.method_40092(class_7924.field_41254, class_2960.method_60656("wooden_shelves"));
    private static final int ROWS = 1;
    private static final int COLUMNS = 3;
    private static final int MAX_CHAIN_LENGTH = 3;
    /**
     * Built once when the class loads. method_9530 picks an entry by FACING.
     */
    private static final Map<class_2350, class_265> SHAPES = shapes();

    public AbyssShelfBlock(class_4970.class_2251 properties) {
        super(properties);
        // Default state: facing field_11043, unpowered, unlinked and dry.
        method_9590(this.field_10647.method_11664() .method_11657(FACING, class_2350.field_11043) .method_11657(POWERED, false).method_11657(SIDE_CHAIN_PART, ShelfChainPart.UNCONNECTED).method_11657(WATERLOGGED, false));
    }

    /**
     * Each shape joins a 3-pixel-thick back panel with two boards that are 2 pixels deep, one at
     * the top (y 12–16) and one at the bottom (y 0–4). This leaves an open middle. For
     * field_11043, the back spans z 13–16 and the boards span z 11–13; the other three entries are
     * the same layout turned to their side.
     */
    private static Map<class_2350, class_265> shapes() {
        Map<class_2350, class_265> map = new EnumMap(class_2350.class);
        map.put(class_2350.field_11043, class_259.method_17786(method_9541(0D, 12D, 11D, 16D, 16D, 13D), new class_265[]{
            method_9541(0D, 0D, 13D, 16D, 16D, 16D), method_9541(0D, 0D, 11D, 16D, 4D, 13D)
        }));
        map.put(class_2350.field_11035, class_259.method_17786(method_9541(0D, 12D, 3D, 16D, 16D, 5D), new class_265[]{
            method_9541(0D, 0D, 0D, 16D, 16D, 3D), method_9541(0D, 0D, 3D, 16D, 4D, 5D)
        }));
        map.put(class_2350.field_11034, class_259.method_17786(method_9541(3D, 12D, 0D, 5D, 16D, 16D), new class_265[]{
            method_9541(0D, 0D, 0D, 3D, 16D, 16D), method_9541(3D, 0D, 0D, 5D, 4D, 16D)
        }));
        map.put(class_2350.field_11039, class_259.method_17786(method_9541(11D, 12D, 0D, 13D, 16D, 16D), new class_265[]{
            method_9541(13D, 0D, 0D, 16D, 16D, 16D), method_9541(11D, 0D, 0D, 13D, 4D, 16D)
        }));
        return map;
    }

    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPES.get(state.method_11654(FACING));
    }

    protected boolean method_9526(class_2680 state) {
        return true;
    }

    /**
     * Returns true only for type field_48 when the state's fluid is in tag field_15517. Every
     * other case returns false.
     */
    protected boolean method_9516(class_2680 state, class_10 type) {
        return type == class_10.field_48 && state.method_26227().method_15767(class_3486.field_15517);
    }

    @Nullable
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new AbyssShelfBlockEntity(pos, state);
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{
            FACING, POWERED, SIDE_CHAIN_PART, WATERLOGGED
        });
    }

    /**
     * The extra work runs only when the block is replaced by a different block. Changes between
     * states of this same block, such as POWERED flips, skip it. In that case
     * class_1264.method_54291 runs before super, and afterwards the neighbors drop their links
     * toward this position.
     */
    protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean movedByPiston) {
        if (state.method_27852(newState.method_26204())) {
            super.method_9536(state, level, pos, newState, movedByPiston);
        } else {
            class_1264.method_54291(state, newState, level, pos);
            super.method_9536(state, level, pos, newState, movedByPiston);
            updateNeighborsAfterPoweringDown(level, pos, state);
        }
    }

    /**
     * Runs only where level.method_8608() is false, and writes only when the signal differs from
     * POWERED. Losing power also clears SIDE_CHAIN_PART, so an unpowered shelf never keeps a stale
     * link. method_9615 then reads POWERED from the new state to link or unlink.
     */
    protected void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 block, class_2338 fromPos, boolean movedByPiston) {
        if (!level.method_8608()) {
            boolean signal = level.method_49803(pos);
            if (state.method_11654(POWERED) != signal) {
                class_2680 newState = state.method_11657(POWERED, signal);
                if (!signal) {
                    newState = newState.method_11657(SIDE_CHAIN_PART, ShelfChainPart.UNCONNECTED);
                }

                level.method_8501(pos, newState);
                playSound(level, pos, signal ? SOUND_ACTIVATE : SOUND_DEACTIVATE);
                level.method_43276(signal ? class_5712.field_28174 : class_5712.field_28175, pos, class_5712.class_7397.method_43287(newState));
            }

        }
    }

    /**
     * FACING is the opposite of context.method_8042(). POWERED starts from the current signal at
     * the spot, so a shelf placed beside a live source is powered from the start. WATERLOGGED is
     * set when the replaced fluid is water.
     */
    public class_2680 method_9605(class_1750 context) {
        class_3610 replacedFluidState = context.method_8045().method_8316(context.method_8037());
        return this.method_9564().method_11657(FACING, context.method_8042().method_10153())
            .method_11657(POWERED, context.method_8045().method_49803(context.method_8037()))
            .method_11657(WATERLOGGED, replacedFluidState.method_39360(class_3612.field_15910));
    }

    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    /**
     * The hand field_5810 is ignored. A hit that is not on the front face returns field_47732.
     */
    protected class_9062 method_55765(class_1799 itemStack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        if (level.method_8321(pos) instanceof AbyssShelfBlockEntity shelf && !hand.equals(class_1268.field_5810)) {
            OptionalInt hitSlot = getHitSlot(hitResult, state.method_11654(FACING));
            if (hitSlot.isEmpty()) {
                return class_9062.field_47732;
            } else {
                class_1661 inventory = player.method_31548();
                // When level.method_8608() is true the swap is not done here; the result depends
                // only on whether the selected stack is empty.
                if (level.method_8608()) {
                    return inventory.method_7391().method_7960() ? class_9062.field_47732 : class_9062.field_47729;
                } else if (!state.method_11654(POWERED)) {
                    boolean itemRemoved = swapSingleItem(itemStack, player, shelf, hitSlot.getAsInt(), inventory);
                    if (itemRemoved) {
                        this.playSound(level, pos, itemStack.method_7960() ? SOUND_TAKE_ITEM : SOUND_SINGLE_SWAP);
                    } else {
                        if (itemStack.method_7960()) {
                            return class_9062.field_47732;
                        }

                        this.playSound(level, pos, SOUND_PLACE_ITEM);
                    }

                    return class_9062.field_47728;
                } else if (!swapHotbar(level, pos, inventory)) {
                    return class_9062.field_47729;
                } else {
                    this.playSound(level, pos, SOUND_MULTI_SWAP);
                    return class_9062.field_47728;
                }
            }
        } else {
            return class_9062.field_47732;
        }
    }

    /**
     * The held stack goes into the slot and the slot's old content comes back. If
     * player.method_56992() is true and the slot was empty, the selected slot gets a copy of the
     * held stack, so the hand is not emptied. Otherwise the old slot content replaces the selected
     * slot field_7545. Returns whether the slot held anything.
     */
    private static boolean swapSingleItem(class_1799 itemStack, class_1657 player, AbyssShelfBlockEntity shelf, int hitSlot, class_1661 inventory) {
        class_1799 removedItem = shelf.swapItemNoUpdate(hitSlot, itemStack);
        class_1799 newInventoryItem = player.method_56992() && removedItem.method_7960() ? itemStack.method_7972() : removedItem;
        inventory.method_5447(inventory.field_7545, newInventoryItem);
        inventory.method_5431();
        shelf.setChanged(class_5712.field_28146);
        return !removedItem.method_7960();
    }

    /**
     * The row comes back ordered left to right, so the leftmost part maps to the lowest hotbar
     * slots.
     */
    private boolean swapHotbar(class_1937 level, class_2338 pos, class_1661 inventory) {
        List<class_2338> connectedBlocks = this.getAllBlocksConnectedTo(level, pos);
        if (connectedBlocks.isEmpty()) {
            return false;
        } else {
            boolean anySwapped = false;

            for (int shelfPartIndex = 0; shelfPartIndex < connectedBlocks.size(); ++shelfPartIndex) {
                if (level.method_8321(connectedBlocks.get(shelfPartIndex)) instanceof AbyssShelfBlockEntity shelfPart) {
                    for (int slot = 0; slot < shelfPart.method_5439(); ++slot) {
                        // The chain maps onto the right end of the hotbar
                        int inventorySlot = 9 - (connectedBlocks.size() - shelfPartIndex) * shelfPart.method_5439() + slot;
                        if (inventorySlot >= 0 && inventorySlot <= inventory.method_5439()) {
                            class_1799 placedInventoryItem = inventory.method_5441(inventorySlot);
                            class_1799 removedShelfItem = shelfPart.swapItemNoUpdate(slot, placedInventoryItem);
                            // Swapping two empty stacks is not counted as a change, so anySwapped
                            // stays false if the row and the hotbar region were both empty.
                            if (!placedInventoryItem.method_7960() || !removedShelfItem.method_7960()) {
                                inventory.method_5447(inventorySlot, removedShelfItem);
                                anySwapped = true;
                            }
                        }
                    }

                    // Marked once per part after all of its slots are swapped, rather than once
                    // per slot.
                    inventory.method_5431();
                    shelfPart.setChanged(class_5712.field_28725);
                }
            }

            return anySwapped;
        }
    }

    /**
     * Unpowered shelves never count as connectable. This is why getAllBlocksConnectedTo returns an
     * empty list for them and swapHotbar then does nothing.
     */
    public boolean isConnectable(class_2680 state) {
        return (state.method_26204() instanceof AbyssShelfBlock || state.method_26164(WOODEN_SHELVES))
            && state.method_28498(POWERED)
            && state.method_11654(POWERED);
    }

    /**
     * A state that is powered tries to link with its neighbors. An unpowered one tells its
     * neighbors to drop their links toward this position.
     */
    protected void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean movedByPiston) {
        if (state.method_11654(POWERED)) {
            updateSelfAndNeighborsOnPoweringUp(level, pos, state, oldState);
        } else {
            updateNeighborsAfterPoweringDown(level, pos, state);
        }
    }

    private void playSound(class_1936 level, class_2338 pos, class_3414 sound) {
        // No player is passed, so the sound is played to everyone nearby, in category field_15245
        // at volume and pitch 1.
        level.method_8396((class_1657)null, pos, sound, class_3419.field_15245, 1.0F, 1.0F);
    }

    protected class_3610 method_9545(class_2680 state) {
        // A waterlogged shelf reports a water fluid state; otherwise it defers to super.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(WATERLOGGED)) {
            // Schedules a water tick at this position, with the delay taken from the fluid,
            // whenever a neighbor changes while the shelf is waterlogged.
            level.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(level));
        }

        return super.method_9559(state, direction, neighborState, level, pos, neighborPos);
    }

    protected boolean method_9498(class_2680 state) {
        return true;
    }

    public int getAnalogOutputSignal(class_2680 state, class_1937 level, class_2338 pos, class_2350 direction) {
        // Emits a value only toward the side opposite FACING, and only where level.method_8608()
        // is false. Every other direction reads 0.
        if (!level.method_8608() && direction == state.method_11654(FACING).method_10153()) {
            return this.method_9572(state, level, pos);
        } else {
            return 0;
        }
    }

    protected int method_9572(class_2680 state, class_1937 level, class_2338 pos) {
        if (level.method_8608()) {
            return 0;
        } else {
            if (level.method_8321(pos) instanceof AbyssShelfBlockEntity shelf) {
                // One bit per occupied slot
                int item1Bit = shelf.method_5438(0).method_7960() ? 0 : 1;
                int item2Bit = shelf.method_5438(1).method_7960() ? 0 : 1;
                int item3Bit = shelf.method_5438(2).method_7960() ? 0 : 1;
                // The value is always in 0–7. For example, slots 0 and 2 filled with slot 1 empty
                // gives 1 | 0<<1 | 1<<2 = 5. This reads slots 0 to 2, so the block entity must
                // hold at least three.
                return item1Bit | item2Bit << 1 | item3Bit << 2;
            }

            return 0;
        }
    }

    /**
     * There is one row, so row is always 0 and the slot equals the column. For example, a hit at x
     * = 0.7 gives 0.7*16 = 11.2 pixels; with a section size of 16/3 ≈ 5.33, floor(2.1) = 2, so the
     * slot is 2.
     */
    private static OptionalInt getHitSlot(class_3965 hitResult, class_2350 blockFacing) {
        return relativeHitCoordinates(hitResult, blockFacing).map(hitCoords -> {
            int row = section(1.0F - hitCoords.field_1342, ROWS);
            int column = section(hitCoords.field_1343, COLUMNS);
            return OptionalInt.of(column + (row * COLUMNS));
        }).orElseGet(OptionalInt::empty);
    }

    /**
     * Only hits on the face FACING points to count. The x and y values are 0–1 across that face,
     * and x runs from left to right as the player sees it.
     */
    private static Optional<class_241> relativeHitCoordinates(class_3965 hitResult, class_2350 blockFacing) {
        class_2350 hitDirection = hitResult.method_17780();
        if (blockFacing != hitDirection) {
            return Optional.empty();
        } else {
            // Subtracting the coordinates of the block one step past the face keeps the two
            // in-face axes relative to the shelf block. Only the axis along the face normal
            // changes.
            class_2338 hitBlockPos = hitResult.method_17777().method_10093(hitDirection);
            class_243 relativeHit = hitResult.method_17784().method_1023(hitBlockPos.method_10263(), hitBlockPos.method_10264(), hitBlockPos.method_10260());
            double relativeX = relativeHit.method_10216();
            double relativeY = relativeHit.method_10214();
            double relativeZ = relativeHit.method_10215();
            Optional optional;
            switch(hitDirection) {
                // On field_11043 the axis is flipped with 1 - x, and on field_11034 with 1 - z, so
                // that column 0 is always on the viewer's left for every facing.
                case field_11043:
                    optional = Optional.of(new class_241((float)(1.0 - relativeX), (float)relativeY));
                    break;
                case field_11035:
                    optional = Optional.of(new class_241((float)relativeX, (float)relativeY));
                    break;
                case field_11039:
                    optional = Optional.of(new class_241((float)relativeZ, (float)relativeY));
                    break;
                case field_11034:
                    optional = Optional.of(new class_241((float)(1.0 - relativeZ), (float)relativeY));
                    break;
                // Hits on field_11033 or field_11036 never map to a slot.
                case field_11033:
                case field_11036:
                    optional = Optional.empty();
                    break;
                default:
                    throw new MatchException(null, null);
            }

            return optional;
        }
    }

    private static int section(float relativeCoordinate, int maxSections) {
        float targetedPixel = relativeCoordinate * 16.0F;
        float sectionSize = 16.0F / maxSections;
        // The clamp keeps edge hits in range. A coordinate of exactly 1.0 gives 16/5.33 = 3, which
        // is clamped to 2 when there are three sections.
        return class_3532.method_15340(class_3532.method_15375(targetedPixel / sectionSize), 0, maxSections - 1);
    }

    /**
     * Positions come back left to right. Left neighbors are added to the front, so the nearest one
     * sits next to pos. For example, pos linked on both sides gives [left1, pos, right1]. The list
     * is empty when pos itself is not connectable.
     */
    public List<class_2338> getAllBlocksConnectedTo(class_1936 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        if (!this.isConnectable(state)) {
            return List.of();
        } else {
            Neighbors neighbors = new Neighbors(this, level, state.method_11654(FACING), pos, new HashMap());
            LinkedList<class_2338> results = new LinkedList();
            results.add(pos);
            this.addBlocksConnectingTowards(neighbors::left, ShelfChainPart.LEFT, results::addFirst);
            this.addBlocksConnectingTowards(neighbors::right, ShelfChainPart.RIGHT, results::addLast);
            return results;
        }
    }

    private void addBlocksConnectingTowards(IntFunction<Neighbor> getNeighbor, ShelfChainPart endPart, Consumer<class_2338> accumulator) {
        // Looks at most two steps each way, so a row of three can always be found from any of its
        // members.
        for(int steps = 1; steps < 3; ++steps) {
            Neighbor neighbor = getNeighbor.apply(steps);
            // A neighbor is added only if its part links toward endPart. The walk then stops at
            // the first EmptyNeighbor or chain end, so it never goes past the end of a row.
            if (neighbor.connectsTowards(endPart)) {
                accumulator.accept(neighbor.pos());
            }

            if (neighbor.isUnconnectableOrChainEnd()) {
                break;
            }
        }

    }

    /**
     * Direct neighbors drop their link toward this block. An EmptyNeighbor has no-op link methods,
     * so missing, unpowered or differently facing neighbors are left alone.
     */
    private void updateNeighborsAfterPoweringDown(class_1936 level, class_2338 pos, class_2680 state) {
        Neighbors neighbors = new Neighbors(this, level, state.method_11654(FACING), pos, new HashMap());
        neighbors.left(1).disconnectFromRight();
        neighbors.right(1).disconnectFromLeft();
    }

    private void updateSelfAndNeighborsOnPoweringUp(class_1936 level, class_2338 pos, class_2680 state, class_2680 oldState) {
        // Skips the update when the state change was caused by a neighbor writing this shelf's
        // part; this stops linking from running again inside setPart.
        if (this.isConnectable(state) && !this.isBeingUpdatedByNeighbor(state, oldState)) {
            Neighbors neighbors = new Neighbors(this, level, state.method_11654(FACING), pos, new HashMap());
            ShelfChainPart newPartForSelf = ShelfChainPart.UNCONNECTED;
            // Each side's current row length is measured from the adjacent shelf, and is 0 when
            // that shelf cannot connect.
            int existingChainOnTheLeft = neighbors.left(1).isConnectable() ? this.getAllBlocksConnectedTo(level, neighbors.left(1).pos()).size() : 0;
            int existingChainOnTheRight = neighbors.right(1).isConnectable() ? this.getAllBlocksConnectedTo(level, neighbors.right(1).pos()).size() : 0;
            int currentChainLength = 1;
            // Left is tried first, and right then uses the length that includes the left row. For
            // example, with 2 shelves on the left and 1 on the right: 1+2 = 3 joins the left,
            // giving 3; then 3+1 = 4 exceeds 3, so the right is refused.
            if (canConnect(existingChainOnTheLeft, currentChainLength)) {
                newPartForSelf = newPartForSelf.whenConnectedToTheLeft();
                neighbors.left(1).connectToTheRight();
                currentChainLength += existingChainOnTheLeft;
            }

            if (canConnect(existingChainOnTheRight, currentChainLength)) {
                newPartForSelf = newPartForSelf.whenConnectedToTheRight();
                neighbors.right(1).connectToTheLeft();
            }

            setPart(level, pos, newPartForSelf);
        }
    }

    /**
     * Needs at least one block to join, and a combined length of no more than 3.
     */
    private static boolean canConnect(int newBlocksToConnectTo, int currentChainLength) {
        return newBlocksToConnectTo > 0 && currentChainLength + newBlocksToConnectTo <= MAX_CHAIN_LENGTH;
    }

    /**
     * True when the new state is already linked, or when the old state was connectable and linked.
     * Either means the change did not come from a fresh power-up.
     */
    private boolean isBeingUpdatedByNeighbor(class_2680 state, class_2680 oldState) {
        boolean isGettingConnected = state.method_11654(SIDE_CHAIN_PART).isConnected();
        boolean hasBeenConnectedBefore = this.isConnectable(oldState) && oldState.method_11654(SIDE_CHAIN_PART).isConnected();
        return isGettingConnected || hasBeenConnectedBefore;
    }

    /**
     * Writes with flag 3 only when the part actually changes. This avoids redundant updates and
     * callbacks when a neighbor already has the right part.
     */
    private static void setPart(class_1936 level, class_2338 pos, ShelfChainPart newPart) {
        class_2680 state = level.method_8320(pos);
        if (state.method_11654(SIDE_CHAIN_PART) != newPart) {
            level.method_8652(pos, state.method_11657(SIDE_CHAIN_PART, newPart), 3);
        }

    }

    /**
     * The link methods default to doing nothing, so callers can act on any neighbor without
     * checking its type.
     */
    private interface Neighbor {
        class_2338 pos();

        boolean isConnectable();

        boolean isUnconnectableOrChainEnd();

        boolean connectsTowards(ShelfChainPart endPart);

        default void connectToTheRight() {
        }

        default void connectToTheLeft() {
        }

        default void disconnectFromRight() {
        }

        default void disconnectFromLeft() {
        }
    }

    /**
     * Stands for any position without a connectable shelf facing the same way. It always ends a
     * walk and ignores link requests.
     */
    private static record EmptyNeighbor(class_2338 pos) implements Neighbor {
        public boolean isConnectable() {
            return false;
        }

        public boolean isUnconnectableOrChainEnd() {
            return true;
        }

        public boolean connectsTowards(ShelfChainPart endPart) {
            return false;
        }
    }

    /**
     * part is a snapshot taken when the neighbor was first looked up. Each link method derives the
     * new part from that snapshot, not from the live state.
     */
    private static record ChainNeighbor(class_1936 level, class_2338 pos, ShelfChainPart part) implements Neighbor {
        public boolean isConnectable() {
            return true;
        }

        public boolean isUnconnectableOrChainEnd() {
            return this.part.isChainEnd();
        }

        public boolean connectsTowards(ShelfChainPart endPart) {
            return this.part.isConnectionTowards(endPart);
        }

        public void connectToTheRight() {
            AbyssShelfBlock.setPart(this.level, this.pos, this.part.whenConnectedToTheRight());
        }

        public void connectToTheLeft() {
            AbyssShelfBlock.setPart(this.level, this.pos, this.part.whenConnectedToTheLeft());
        }

        public void disconnectFromRight() {
            AbyssShelfBlock.setPart(this.level, this.pos, this.part.whenDisconnectedFromTheRight());
        }

        public void disconnectFromLeft() {
            AbyssShelfBlock.setPart(this.level, this.pos, this.part.whenDisconnectedFromTheLeft());
        }
    }

    /**
     * The cache is keyed by position and made fresh for each operation, so repeated left(1) or
     * right(1) calls in one update return the same snapshot object.
     */
    private static record Neighbors(AbyssShelfBlock block, class_1936 level, class_2350 facing, class_2338 center, Map<class_2338, Neighbor> cache) {
        private boolean isConnectableToThisBlock(class_2680 neighbor) {
            // A neighbor must also face the same way as the center block to join its row.
            return this.block.isConnectable(neighbor) && neighbor.method_28498(AbyssShelfBlock.FACING) && neighbor.method_11654(AbyssShelfBlock.FACING) == this.facing;
        }

        private Neighbor createNewNeighbor(class_2338 pos) {
            class_2680 neighbor = this.level.method_8320(pos);
            // The SIDE_CHAIN_PART check is needed because tagged blocks may pass isConnectable
            // without having that property.
            if (this.isConnectableToThisBlock(neighbor) && neighbor.method_28498(AbyssShelfBlock.SIDE_CHAIN_PART)) {
                return new ChainNeighbor(this.level, pos, neighbor.method_11654(AbyssShelfBlock.SIDE_CHAIN_PART));
            } else {
                return new EmptyNeighbor(pos);
            }
        }

        private Neighbor getOrCreateNeighbor(class_2350 direction, int steps) {
            return this.cache.computeIfAbsent(this.center.method_10079(direction, steps), this::createNewNeighbor);
        }

        /**
         * Left and right are found by turning FACING with method_10170 and method_10160 and
         * stepping the given number of blocks from center.
         */
        public Neighbor left(int steps) {
            return this.getOrCreateNeighbor(this.facing.method_10170(), steps);
        }

        public Neighbor right(int steps) {
            return this.getOrCreateNeighbor(this.facing.method_10160(), steps);
        }
    }
}
