/*
 * Base for block-backed menus. The constructor binds to the block entity at the opened position
 * when it is a container with at least containerSize slots; otherwise it uses a private container
 * of that size. Subclasses add their own slots first, through addCustomSlot or addStationSlot, and
 * then call addPlayerInventory. Quick moving relies on that order: the first customCount slots
 * belong to the block, then come 27 main-inventory slots and finally 9 hotbar slots. Closing an
 * unbound menu gives the private container's items back, and a static player-tick listener
 * forwards each tick to tickWhileOpen.
 */
package net.valronia.theabyss.world.inventory;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_3222;
import net.minecraft.class_3914;
import net.minecraft.class_3917;
import net.minecraft.class_9129;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.event.tick.PlayerTickEvent;

import org.jspecify.annotations.Nullable;

@EventBusSubscriber(modid = "theabyss")
public abstract class AbstractBlockMenu extends class_1703 implements Supplier<Map<Integer, class_1735>> {
    public final class_1937 world;
    public final class_1657 entity;
    public int x, y, z;
    protected final class_1263 internal;
    protected final class_3914 access;
    protected final @Nullable class_2586 boundBlockEntity;
    /**
     * Keyed by each slot's index within its own container, so two custom slots on the same index
     * leave only the later one in the map returned by get.
     */
    private final Map<Integer, class_1735> customSlots = new HashMap<>();
    /**
     * Counts every slot added by addCustomSlot or addStationSlot and marks where block slots end
     * and player slots begin in quick moving.
     */
    private int customCount;

    protected AbstractBlockMenu(class_3917<?> type, int id, class_1661 inv, @Nullable class_2338 pos, int containerSize) {
        super(type, id);
        this.entity = inv.field_7546;
        this.world = inv.field_7546.method_37908();
        class_2586 blockEntity = null;
        class_1263 container = null;
        if (pos != null) {
            this.x = pos.method_10263();
            this.y = pos.method_10264();
            this.z = pos.method_10260();
            this.access = class_3914.method_17392(this.world, pos);
            blockEntity = this.world.method_8321(pos);
            // Only bind to the block entity if it is a container large enough for this menu.
            if (blockEntity instanceof class_1263 blockContainer && blockContainer.method_5439() >= containerSize) {
                container = blockContainer;
            } else {
                // Clearing the reference makes stillValid always true and makes removed treat the
                // menu as owning a private container.
                blockEntity = null;
            }
        } else {
            this.access = class_3914.field_17304;
        }
        this.boundBlockEntity = blockEntity;
        this.internal = container != null ? container : new class_1277(containerSize);
    }

    protected static @Nullable class_2338 readPos(@Nullable class_9129 extraData) {
        // A null buffer gives a null position, which the constructor turns into an unbound menu.
        return extraData != null ? extraData.method_10811() : null;
    }

    protected class_1735 addCustomSlot(class_1735 slot) {
        this.customSlots.put(slot.method_34266(), this.method_7621(slot));
        this.customCount++;
        return slot;
    }

    protected class_1735 addStationSlot(class_1735 slot) {
        this.method_7621(slot);
        this.customCount++;
        return slot;
    }

    protected void addPlayerInventory(class_1661 inv, int top) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Container indexes 9 to 35 are the three main rows, spaced 18 pixels from x 8, so
                // row 1, column 2 is index 20 at x 44, y top plus 18.
                this.method_7621(new class_1735(inv, column + (row + 1) * 9, 8 + column * 18, top + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            // Hotbar indexes 0 to 8 sit 58 below top, leaving a 4-pixel gap after the three
            // 18-pixel rows.
            this.method_7621(new class_1735(inv, column, 8 + column * 18, top + 58));
        }
    }

    @Override
    public Map<Integer, class_1735> get() {
        return this.customSlots;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Unbound menus never close on their own. Bound ones defer to the base check against the
        // block entity's current block.
        return this.boundBlockEntity == null || class_1703.method_17695(this.access, player, this.boundBlockEntity.method_11010().method_26204());
    }

    @Override
    public class_1799 method_7601(class_1657 playerIn, int index) {
        int custom = this.customCount;
        class_1799 result = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);
        if (slot != null && slot.method_7681()) {
            class_1799 slotStack = slot.method_7677();
            result = slotStack.method_7972();
            // With 2 custom slots and 38 in all, slot 0 goes into slots 2 to 37 starting from the
            // hotbar end. Slot 5 tries the custom slots and then hotbar slots 29 to 37. Slot 30
            // tries the custom slots and then main slots 2 to 28.
            if (index < custom) {
                if (!this.method_7616(slotStack, custom, this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
                slot.method_7670(slotStack, result);
            } else if (!this.method_7616(slotStack, 0, custom, false)) {
                if (index < custom + 27) {
                    if (!this.method_7616(slotStack, custom + 27, this.field_7761.size(), true)) {
                        return class_1799.field_8037;
                    }
                } else if (!this.method_7616(slotStack, custom, custom + 27, false)) {
                    return class_1799.field_8037;
                }
                return class_1799.field_8037;
            }
            if (slotStack.method_7947() == 0) {
                slot.method_7673(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
            // An unchanged count means nothing moved, and the empty result reports that.
            if (slotStack.method_7947() == result.method_7947()) {
                return class_1799.field_8037;
            }
            slot.method_7667(playerIn, slotStack);
        }
        return result;
    }

    @Override
    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        int slotIndex = reverseDirection ? endIndex - 1 : startIndex;
        // First merge into existing matching stacks, then fill the first empty slot.
        if (stack.method_7946()) {
            // Merging runs only for stackable items and skips slots that refuse the stack.
            while (!stack.method_7960() && (reverseDirection ? slotIndex >= startIndex : slotIndex < endIndex)) {
                class_1735 slot = this.field_7761.get(slotIndex);
                class_1799 slotStack = slot.method_7677();
                if (slot.method_7680(slotStack) && !slotStack.method_7960() && class_1799.method_31577(stack, slotStack)) {
                    // The limit is the smaller of the slot's cap and the stack's maximum. A slot
                    // holding 60 with limit 64 takes 4 of a 10-item stack, and the remaining 6
                    // move on.
                    int totalCount = slotStack.method_7947() + stack.method_7947();
                    int maxSize = Math.min(slot.method_7675(), stack.method_7914());
                    if (totalCount <= maxSize) {
                        stack.method_7939(0);
                        slotStack.method_7939(totalCount);
                        slot.method_7673(slotStack);
                        moved = true;
                    } else if (slotStack.method_7947() < maxSize) {
                        stack.method_7934(maxSize - slotStack.method_7947());
                        slotStack.method_7939(maxSize);
                        slot.method_7673(slotStack);
                        moved = true;
                    }
                }
                slotIndex += reverseDirection ? -1 : 1;
            }
        }
        if (!stack.method_7960()) {
            slotIndex = reverseDirection ? endIndex - 1 : startIndex;
            while (reverseDirection ? slotIndex >= startIndex : slotIndex < endIndex) {
                class_1735 slot = this.field_7761.get(slotIndex);
                class_1799 slotStack = slot.method_7677();
                if (slotStack.method_7960() && slot.method_7680(stack)) {
                    // Only the first accepting empty slot is filled, with at most the slot's
                    // limit; anything beyond that stays in the stack.
                    slot.method_53512(stack.method_7971(Math.min(stack.method_7947(), slot.method_7675())));
                    slot.method_7668();
                    moved = true;
                    break;
                }
                slotIndex += reverseDirection ? -1 : 1;
            }
        }
        return moved;
    }

    @Override
    public void method_7595(class_1657 playerIn) {
        super.method_7595(playerIn);
        // Bound block entities keep their items. Only the private container is emptied, and only
        // for a server-side player.
        if (this.boundBlockEntity == null && playerIn instanceof class_3222) {
            this.method_7607(playerIn, this.internal);
        }
    }

    /**
     * Empty by default; subclasses override it to run logic on every tick while their menu is
     * open.
     */
    protected void tickWhileOpen(class_1657 player) {
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        class_1657 player = event.getEntity();
        // Fires for every player each tick, but reaches only those whose open menu extends this
        // class.
        if (player.field_7512 instanceof AbstractBlockMenu menu) {
            menu.tickWhileOpen(player);
        }
    }
}
