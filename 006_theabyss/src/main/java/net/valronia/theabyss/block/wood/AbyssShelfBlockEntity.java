/*
 * Stores up to three item stacks for a shelf block and saves them, with an alignment flag, both to
 * block-entity tags and to the item-list component. The same data goes to clients through the
 * update tag and packet. Every change made through the container interface ends in
 * setChanged(event), which marks the entity dirty, emits a game event and requests a block update
 * so the block is re-read and re-sent. The NoUpdate variants write a slot without that step, so
 * the caller must signal the change.
 */
package net.valronia.theabyss.block.wood;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_5712;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_9288;
import net.minecraft.class_9323;
import net.minecraft.class_9334;
import net.valronia.theabyss.init.TheabyssModBlockEntities;

import org.jspecify.annotations.Nullable;

public class AbyssShelfBlockEntity extends class_2586 implements class_1263 {
    public static final int MAX_ITEMS = 3;
    private static final String ALIGN_ITEMS_TO_BOTTOM_TAG = "align_items_to_bottom";

    /**
     * Fixed-size list of MAX_ITEMS slots, each starting as the empty stack; its size never
     * changes, so slot indexes 0 to 2 are always valid.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(MAX_ITEMS, class_1799.field_8037);
    private boolean alignItemsToBottom;

    public AbyssShelfBlockEntity(class_2338 pos, class_2680 state) {
        super(TheabyssModBlockEntities.SHELF.get(), pos, state);
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        // Cleared first because the loader fills only the slots present in the tag, so without
        // this, stacks from before the load could stay in slots the tag leaves out.
        this.items.clear();
        class_1262.method_5429(tag, this.items, registries);
        this.alignItemsToBottom = tag.method_10577(ALIGN_ITEMS_TO_BOTTOM_TAG);
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        class_1262.method_5427(tag, this.items, true, registries);
        tag.method_10556(ALIGN_ITEMS_TO_BOTTOM_TAG, this.alignItemsToBottom);
    }

    public class_2622 getUpdatePacket() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registries) {
        // Built from a fresh tag without calling the save override, but it holds the same two
        // entries, so the client gets both the items and the alignment flag.
        class_2487 tag = new class_2487();
        class_1262.method_5427(tag, this.items, true, registries);
        tag.method_10556(ALIGN_ITEMS_TO_BOTTOM_TAG, this.alignItemsToBottom);
        return tag;
    }

    @Override
    public class_2596 method_38235() { return getUpdatePacket(); }

    public class_2371<class_1799> getItems() {
        return this.items;
    }

    @Override
    public int method_5439() {
        return this.items.size();
    }

    @Override
    public boolean method_5442() {
        return this.items.stream().allMatch(class_1799::method_7960);
    }

    @Override
    public class_1799 method_5438(int slot) {
        return this.items.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int count) {
        // Splits count items off the slot; only a non-empty result counts as a change, so taking
        // from an empty slot fires no event or update.
        class_1799 result = class_1262.method_5430(this.items, slot, count);
        if (!result.method_7960()) {
            this.method_5431();
        }
        return result;
    }

    @Override
    public class_1799 method_5441(int slot) {
        // Takes up to method_5444() items out of the slot without calling method_5431, so nothing
        // is marked changed here.
        return class_1262.method_5430(this.items, slot, this.method_5444());
    }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        // Accepts a stack if the slot is empty or its current count is still below the limit
        // method_58350 gives for the offered stack.
        return this.method_5438(slot).method_7960() || this.method_5438(slot).method_7947() < this.method_58350(stack);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        this.setItemNoUpdate(slot, stack);
        this.method_5431();
    }

    public void setItemNoUpdate(int slot, class_1799 stack) {
        this.items.set(slot, stack);
        // Trims the stack to the limit from method_58350 after storing it; the same object sits in
        // the list, so the caller's reference sees the trimmed count.
        stack.method_58408(this.method_58350(stack));
    }

    @Override
    public void method_5448() {
        this.items.clear();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return class_1263.method_49105(this, player);
    }

    public class_1799 swapItemNoUpdate(int slot, class_1799 stack) {
        // Empties the slot before storing the new stack and returns what was there, e.g. swapping
        // into a slot holding 5 items hands back those 5.
        class_1799 retrievedStack = this.method_5441(slot);
        this.setItemNoUpdate(slot, stack);
        return retrievedStack;
    }

    public void setChanged(@Nullable class_6880<class_5712> event) {
        // Calls the parent's method_5431 rather than this class's override, which would call back
        // here and recurse without end.
        super.method_5431();
        if (this.field_11863 != null) {
            if (event != null) {
                this.field_11863.method_43276(event, this.field_11867, class_5712.class_7397.method_43287(this.method_11010()));
            }
            // Passes the unchanged state as both old and new, so the block is updated without
            // being altered.
            this.field_11863.method_8413(this.method_11016(), this.method_11010(), this.method_11010(), 3);
        }
    }

    @Override
    public void method_5431() {
        // Every plain change notification reports field_28174 as its game event.
        this.setChanged(class_5712.field_28174);
    }

    @Override
    protected void method_57568(class_2586.class_9473 componentInput) {
        super.method_57568(componentInput);
        // Falls back to the empty list when the component is absent; its stacks are then copied
        // into the fixed slots.
        class_9288 itemList = componentInput.method_58695(
                class_9334.field_49622,
                class_9288.field_49334
        );
        itemList.method_57492(this.items);
    }

    @Override
    protected void method_57567(class_9323.class_9324 components) {
        super.method_57567(components);
        components.method_57840(class_9334.field_49622, class_9288.method_57493(this.items));
    }

    @Override
    public void method_57569(class_2487 tag) {
        // Removes the Items key because the items are already carried by the component written in
        // method_57567.
        tag.method_10551("Items");
    }

    public float getVisualRotationYInDegrees() {
        // Takes the block's FACING, flips it with method_10153 and turns it into a yaw angle in
        // degrees with method_10144.
        return method_11010().method_11654(AbyssShelfBlock.FACING).method_10153().method_10144();
    }

    public boolean getAlignItemsToBottom() {
        return alignItemsToBottom;
    }
}
