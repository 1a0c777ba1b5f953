/*
 * Implements a seven-slot infusing station. Each server tick, serverTick trims the energy slot to
 * one item and looks up an infuser recipe from the four input slots plus the somnium slot.
 * Progress advances toward BREW_TIME only when energy is available and the result fits the output
 * slot. When the brew completes, it takes one item from each input and the somnium slot, pays
 * energy, and merges the result into slot 0. progress and state reach the menu through data, but
 * only progress is saved. Opening goes through AbyssContainerLock.
 */
package net.valronia.theabyss.block.entity;

import io.netty.buffer.Unpooled;

import net.minecraft.class_1262;
import net.minecraft.class_1264;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_2621;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3913;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_9129;
import net.valronia.theabyss.compat.ValueInput;
import net.valronia.theabyss.compat.ValueOutput;
import net.valronia.theabyss.init.TheabyssModBlockEntities;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.jei_recipes.InfuserRecipeTypeRecipe;
import net.valronia.theabyss.platform.services.ServerHooks;
import net.valronia.theabyss.station.StationEnergy;
import net.valronia.theabyss.station.StationRecipes;
import net.valronia.theabyss.world.inventory.InfuserMenu;

import org.jspecify.annotations.Nullable;

/** Somnium Infuser: four input slots, a somnium slot, an energy slot and a result slot. */
public class SomniumInfuserBlockEntity extends class_2621 implements class_1278 {
    /**
     * Slot layout: 0 is the result, 1 to 4 are inputs, 5 is somnium and 6 is energy. BREW_TIME is
     * 200 ticks, which is 10 seconds at 20 ticks per second.
     */
    public static final int RESULT = 0, SOMNIUM = 5, ENERGY = 6, BREW_TIME = 200;
    public static final int[] INPUTS = {1, 2, 3, 4};
    /**
     * These are the values state takes; the menu sees them through data index 2.
     */
    public static final int OK = 0, NO_ENERGY = 2, OUTPUT_FULL = 3;
    /**
     * Seven slots, matching the indices above. method_5439 reports this list's size.
     */
    private class_2371<class_1799> stacks = class_2371.method_10213(7, class_1799.field_8037);
    /**
     * state is recomputed every tick and never saved, while progress is saved and loaded.
     */
    private int progress, state;

    // Synced values: 0 = progress, 1 = brew time, 2 = state
    public final class_3913 data = new class_3913() {
        @Override
        public int method_17390(int index) {
            // Index 1 always reports the fixed BREW_TIME. Every index other than 0 and 1 falls
            // through to state.
            return switch (index) {
                case 0 -> progress;
                case 1 -> BREW_TIME;
                default -> state;
            };
        }

        @Override
        public void method_17391(int index, int value) {
            // Writes to index 1 are ignored, so brew time cannot be changed from a menu.
            if (index == 0)
                progress = value;
            else if (index == 2)
                state = value;
        }

        @Override
        public int method_17389() {
            return 3;
        }
    };

    public SomniumInfuserBlockEntity(class_2338 position, class_2680 state) {
        super(TheabyssModBlockEntities.SOMNIUM_INFUSER.get(), position, state);
    }

    public static void serverTick(class_3218 level, class_2338 pos, class_2680 blockState, SomniumInfuserBlockEntity be) {
        // These are snapshots, so the end of the tick can mark the block changed only when
        // something differs.
        int before = be.progress, beforeState = be.state;
        // state resets to OK each tick, and only the blocking branches below overwrite it.
        be.state = OK;
        // Extra energy items are ejected before the checks, so the energy slot holds at most one
        // item when StationEnergy.available looks at it.
        be.keepOneEnergy(level, pos);
        class_1799 result = be.result(level);
        // Without a recipe, progress drops to 0, so removing an ingredient mid-brew loses the
        // work. The NO_ENERGY and OUTPUT_FULL branches instead freeze progress where it is.
        if (result.method_7960()) {
            be.progress = 0;
        } else if (!StationEnergy.available(be.stacks.get(ENERGY))) {
            be.state = NO_ENERGY;
        } else if (!be.fits(result)) {
            be.state = OUTPUT_FULL;
        } else if (++be.progress >= BREW_TIME) {
            be.progress = 0;
            // One item comes from each input slot; useOne skips slots that are empty.
            for (int i : INPUTS)
                be.useOne(level, pos, i);
            be.useOne(level, pos, SOMNIUM);
            // Energy is paid only after the ingredients are consumed.
            StationEnergy.pay(level, be, ENERGY);
            class_1799 out = be.stacks.get(RESULT);
            // An empty result slot receives a copy rather than the recipe's own stack. Otherwise
            // the count grows by the result's count, which fits has already confirmed stays within
            // the stack limit.
            if (out.method_7960())
                be.stacks.set(RESULT, result.method_7972());
            else
                out.method_7933(result.method_7947());
            class_3414 sound = class_7923.field_41172
                    .method_10223(class_2960.method_60654("theabyss:somnium_infuser_bubble"));
            if (sound != null)
                level.method_43128(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                        sound, class_3419.field_15245, 0.8F, 1.0F);
        }
        // Saving is requested only when progress or state actually changed this tick.
        if (be.progress != before || be.state != beforeState)
            be.method_5431();
    }

    /**
     * Builds the recipe query from the four input slots, in INPUTS order, plus the somnium stack.
     */
    private class_1799 result(class_3218 level) {
        class_1799[] inputs = new class_1799[INPUTS.length];
        for (int i = 0; i < INPUTS.length; i++) {
            inputs[i] = stacks.get(INPUTS[i]);
        }
        InfuserRecipeTypeRecipe recipe = StationRecipes.infuser(level, inputs, stacks.get(SOMNIUM));
        return recipe == null ? class_1799.field_8037 : recipe.method_8110(level.method_30349());
    }

    /**
     * The result fits if the output slot is empty, or if it holds the same item with equal data
     * and the combined count stays within its max stack size. Example: 60 plus 4 fits a 64 stack,
     * but 60 plus 5 does not.
     */
    private boolean fits(class_1799 result) {
        class_1799 out = stacks.get(RESULT);
        return out.method_7960() || class_1799.method_31577(out, result)
                && out.method_7947() + result.method_7947() <= out.method_7914();
    }

    private void useOne(class_3218 level, class_2338 pos, int index) {
        class_1799 stack = stacks.get(index);
        if (stack.method_7960()) {
            return;
        }
        // The remainder is copied before shrinking the stack, because it is looked up from the
        // stack's current state.
        class_1799 remainder = ServerHooks.get().getCraftingRemainder(stack).method_7972();
        stack.method_7934(1);
        // If the last item is used up, its remainder takes over the slot. If items are left, the
        // remainder is dropped above the block.
        if (stack.method_7960()) {
            stacks.set(index, remainder);
        } else if (!remainder.method_7960()) {
            class_1264.method_5449(level, pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, remainder);
        }
    }

    /**
     * Example: with 5 energy items, method_7971(4) splits off 4, which drop one block above the
     * centre, leaving a single item. This matches method_5437, which only accepts energy into an
     * empty slot.
     */
    private void keepOneEnergy(class_3218 level, class_2338 pos) {
        class_1799 energy = stacks.get(ENERGY);
        if (energy.method_7947() > 1) {
            class_1264.method_5449(level, pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, energy.method_7971(energy.method_7947() - 1));
            method_5431();
        }
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        var input = ValueInput.of(tag, registries);
        // When method_54871 returns false, the slots are rebuilt empty first, so slots missing
        // from the tag end up empty instead of keeping earlier contents.
        if (!method_54871(tag)) {
            stacks = class_2371.method_10213(method_5439(), class_1799.field_8037);
        }
        class_1262.method_5429(tag, stacks, registries);
        // A tag without progress loads as 0.
        progress = input.getIntOr("progress", 0);
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        var output = ValueOutput.of(tag, registries);
        if (!method_54872(tag)) {
            class_1262.method_5426(tag, stacks, registries);
        }
        // state is deliberately left out of the saved tag because serverTick recomputes it every
        // tick.
        output.putInt("progress", progress);
    }

    public class_2622 getUpdatePacket() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registries) {
        // The initial client data is the full saved tag from method_38242, so it includes the slot
        // contents and progress.
        return method_38242(registries);
    }

    @Override
    public int method_5439() {
        return stacks.size();
    }

    @Override
    public boolean method_5442() {
        // The container counts as empty only when all seven slots are empty.
        return stacks.stream().allMatch(class_1799::method_7960);
    }

    @Override
    protected class_2561 method_17823() {
        return class_2561.method_43471("block.theabyss.somnium_infuser");
    }

    @Override
    public int method_5444() {
        return 64;
    }

    @Override
    protected class_1703 method_5465(int id, class_1661 inventory) {
        // The buffer carries this block's position so InfuserMenu can find the block entity.
        class_9129 extraData = new class_9129(Unpooled.buffer(), inventory.field_7546.method_56673());
        extraData.method_10807(field_11867);
        return new InfuserMenu(id, inventory, extraData);
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.theabyss.somnium_infuser");
    }

    @Override
    protected class_2371<class_1799> method_11282() {
        return stacks;
    }

    @Override
    protected void method_11281(class_2371<class_1799> stacks) {
        this.stacks = stacks;
    }

    /**
     * Slot 5 accepts only somnium. Slot 6 accepts energy only while it is empty, which keeps it to
     * one item. Slots 1 to 4 accept anything. The result slot, and any index outside 0 to 6,
     * refuses insertion.
     */
    @Override
    public boolean method_5437(int index, class_1799 stack) {
        if (index == SOMNIUM)
            return stack.method_31574(TheabyssModItems.SOMNIUM.get());
        if (index == ENERGY)
            return StationEnergy.isEnergy(stack) && stacks.get(ENERGY).method_7960();
        return index >= 1 && index <= 4;
    }

    @Override
    public int[] method_5494(class_2350 side) {
        // From above, only the inputs are reachable. From below, only the result is reachable.
        // Every horizontal side reaches the somnium and energy slots.
        return side == class_2350.field_11036 ? INPUTS : side == class_2350.field_11033 ? new int[]{RESULT} : new int[]{SOMNIUM, ENERGY};
    }

    @Override
    public boolean method_5492(int index, class_1799 stack, @Nullable class_2350 direction) {
        // Automated insertion follows the same rules as method_5437, whatever the direction.
        return method_5437(index, stack);
    }

    @Override
    public boolean method_5493(int index, class_1799 stack, class_2350 direction) {
        // Automated extraction is allowed only from the result slot, on any side.
        return index == RESULT;
    }

    @Override
    public boolean method_17489(class_1657 player) {
        return AbyssContainerLock.canOpen(this, player);
    }

    @Override
    public @Nullable class_1703 createMenu(int containerId, class_1661 inventory, class_1657 player) {
        // method_5465 is passed as the factory, so the menu is only built after the lock check in
        // AbyssContainerLock passes.
        return AbyssContainerLock.createMenu(this, containerId, inventory, player, this::method_5465);
    }

    @Override
    public class_2596 method_38235() {
        return getUpdatePacket();
    }
}
