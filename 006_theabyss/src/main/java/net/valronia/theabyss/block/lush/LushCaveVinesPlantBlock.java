/*
 * Provides the body of the lush cave vine; method_24945 returns the registered lush vine head.
 * method_9574 and method_55766 match the head block, so both halves pick and respond to
 * interaction the same way.
 */
package net.valronia.theabyss.block.lush;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4865;
import net.minecraft.class_4970;
import net.minecraft.class_5804;
import net.valronia.theabyss.init.TheabyssModBlocks;
import net.valronia.theabyss.init.TheabyssModItems;

public class LushCaveVinesPlantBlock extends class_5804 {
    public LushCaveVinesPlantBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    /**
     * The cast assumes the registered LUSH_CAVE_VINES block is a class_4865; any other block
     * throws a ClassCastException here.
     */
    protected class_4865 method_24945() {
        return (class_4865) TheabyssModBlocks.LUSH_CAVE_VINES.get();
    }

    /**
     * Gives glow berries, the same as the head, rather than a vine item.
     */
    public class_1799 method_9574(class_4538 level, class_2338 pos, class_2680 state) {
        return new class_1799(TheabyssModItems.LUSH_GLOW_BERRIES.get());
    }
	@Override
	protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hitResult) {
		return LushVines.pick(player, state, level, pos);
	}
}
