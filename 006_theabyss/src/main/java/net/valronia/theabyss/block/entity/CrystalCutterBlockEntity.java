/*
 * Overrides the StationMachineBlockEntity hooks for a crystal-cutting station. Recipes come from
 * StationRecipes.cutter, but output only appears for crystals whose ids are in the researched set.
 * learnFrom adds ids to that set from a player's variables, and it is saved and restored as one
 * comma-joined string. A completed cut keeps its output only on a CHANCE roll and always plays the
 * break sound.
 */
package net.valronia.theabyss.block.entity;

import io.netty.buffer.Unpooled;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_9129;
import net.valronia.theabyss.compat.ValueInput;
import net.valronia.theabyss.compat.ValueOutput;
import net.valronia.theabyss.init.TheabyssModBlockEntities;
import net.valronia.theabyss.jei_recipes.CrystalCutterRecipeTypeRecipe;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.station.CrystalResearch;
import net.valronia.theabyss.station.StationRecipes;
import net.valronia.theabyss.world.inventory.CutterMenu;

/**
 * Crystal Cutter: only cuts crystals it has learned from players' research
 * (see learnFrom). Knowledge is stored in the machine.
 */
public class CrystalCutterBlockEntity extends StationMachineBlockEntity {
    /**
     * This is 40 ticks, which is 2 seconds at the standard 20 ticks per second.
     */
    public static final int DURATION = 40; // 2s
    /**
     * This is the chance that a finished cut keeps its output. finish compares it against a random
     * float in the range 0 to 1.
     */
    public static final float CHANCE = 0.3F;
    /** Internal: crystal ids familiar to the machine. */
    private final Set<String> researched = new HashSet<>();

    public CrystalCutterBlockEntity(class_2338 position, class_2680 state) {
        super(TheabyssModBlockEntities.CRYSTAL_CUTTER.get(), position, state);
    }

    /**
     * Adds every crystal whose known predicate holds for this player. Set.add returns false for an
     * id already stored, so changed stays false and method_5431 is skipped when nothing new was
     * learned. Ids are only removed when method_11014 reloads the set.
     */
    public void learnFrom(class_1657 player) {
        var vars = TheabyssModVariables.getPlayerVariables(player);
        boolean changed = false;
        for (CrystalResearch.Crystal c : CrystalResearch.ALL) {
            if (c.known().apply(vars))
                changed |= researched.add(c.id());
        }
        if (changed)
            method_5431();
    }

    @Override
    public int duration() {
        return DURATION;
    }

    @Override
    public boolean isInput(class_1799 stack) {
        // Any stack that CrystalResearch recognises counts as input, whether researched or not.
        // The research gate is applied later, in result.
        return CrystalResearch.of(stack) != null;
    }

    @Override
    protected class_1799 result(class_3218 level, class_1799 input) {
        CrystalCutterRecipeTypeRecipe recipe = StationRecipes.cutter(level, input);
        // If no cutter recipe matches, the result is empty and state is left unchanged.
        if (recipe == null)
            return class_1799.field_8037;
        CrystalResearch.Crystal crystal = CrystalResearch.of(input);
        // The recipe exists but the crystal is unresearched, so state 1 flags this and nothing is
        // produced. A null crystal skips this check, so such an input is cut whenever a recipe
        // matches.
        if (crystal != null && !researched.contains(crystal.id())) {
            state = 1; // crystal not researched yet
            return class_1799.field_8037;
        }
        return recipe.method_8110(level.method_30349());
    }

    @Override
    protected class_1799 finish(class_3218 level, class_1799 result) {
        // Example: a draw of 0.25 is below 0.3, so a copy of the result is returned. A draw of 0.3
        // or higher returns empty and the output is discarded.
        return level.method_8409().method_43057() < CHANCE ? result.method_7972() : class_1799.field_8037;
    }

    @Override
    protected void onFinished(class_3218 level) {
        class_3414 sound = class_7923.field_41172
                .method_10223(class_2960.method_60654("theabyss:crystal_break"));
        // The null check skips playback when the registry returns no sound for this id.
        if (sound != null) {
            class_2338 p = field_11867;
            // The 0.5 offsets play the sound from the block's centre, not its corner.
            level.method_43128(null, p.method_10263() + 0.5, p.method_10264() + 0.5, p.method_10260() + 0.5, sound, class_3419.field_15245, 0.8F, 1.0F);
        }
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        var input = ValueInput.of(tag, registries);
        // The set is cleared first so that ids from earlier state do not survive a reload. The
        // isEmpty check drops blank pieces, such as those produced by doubled commas.
        researched.clear();
        for (String id : input.getStringOr("researched", "").split(",")) {
            if (!id.isEmpty())
                researched.add(id);
        }
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        var output = ValueOutput.of(tag, registries);
        // The string is stored in HashSet iteration order, so the saved order can vary.
        // method_11014 splits it on commas to restore the set.
        output.putString("researched", String.join(",", researched));
    }

    @Override
    protected class_2561 method_17823() {
        return class_2561.method_43471("block.theabyss.crystal_cutter");
    }

    @Override
    protected class_1703 method_5465(int id, class_1661 inventory) {
        // The buffer is built with the opening player's registries and carries this block's
        // position for CutterMenu to read.
        class_9129 extraData = new class_9129(Unpooled.buffer(), inventory.field_7546.method_56673());
        extraData.method_10807(field_11867);
        return new CutterMenu(id, inventory, extraData);
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.theabyss.crystal_cutter");
    }
}
