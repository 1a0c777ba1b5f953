/*
 * A crystal block built on the flower base that can only stand on four specific ground blocks and
 * plays its own break sound. Placement goes through method_9558, which reads the block below and
 * hands it to method_9695. An empty loot result drops the registered frost crystal ore block.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2356;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_7923;
import net.minecraft.class_8567;
import net.valronia.theabyss.init.TheabyssModBlocks;
import net.valronia.theabyss.platform.common.util.DeferredSoundType;

public class FrostCrystalOreBlock extends class_2356 {
    public FrostCrystalOreBlock(class_4970.class_2251 properties) {
        // Each sound is a supplier that looks up a sound event in the registry by identifier when
        // invoked, not when the block is constructed. The break sound is the mod's crystal sound;
        // step, place, hit and fall reuse the stone sounds, all at volume and pitch 1.
        super(class_1294.field_5922, 0, properties.method_31710(class_3620.field_16004).method_9626(new DeferredSoundType(1f, 1f, () -> class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:crystal_break")), () -> class_7923.field_41172.method_10223(class_2960.method_60654("block.stone.step")), () -> class_7923.field_41172.method_10223(class_2960.method_60654("block.stone.place")), () -> class_7923.field_41172.method_10223(class_2960.method_60654("block.stone.hit")), () -> class_7923.field_41172.method_10223(class_2960.method_60654("block.stone.fall")))).method_9618().method_26247((state, level, pos) -> true).method_26249((state, level, pos) -> true).method_9631(state -> 10).method_9634().method_49229(class_4970.class_2250.field_10657).method_50012(class_3619.field_15971));
    }

    @Override
    protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        List<class_1799> dropsOriginal = super.method_9560(state, builder);
        // The fallback names the registered FROST_CRYSTAL_ORE block rather than this, so the
        // dropped item follows the registry entry.
        return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(TheabyssModBlocks.FROST_CRYSTAL_ORE.get()));
    }

    /**
     * Only dark stone, the mod's snow block and two vanilla blocks count as ground. Every other
     * block, including air, is rejected.
     */
    protected boolean method_9695(class_2680 groundState, class_1922 worldIn, class_2338 pos) {
        return groundState.method_27852(TheabyssModBlocks.DARK_STONE.get()) || groundState.method_27852(TheabyssModBlocks.SNOW_BLOCK.get()) || groundState.method_27852(class_2246.field_10491) || groundState.method_27852(class_2246.field_27879);
    }

    /**
     * This replaces the parent placement rule outright, without calling super, so the block below
     * is the only thing checked.
     */
    protected boolean method_9558(class_2680 blockstate, class_4538 worldIn, class_2338 pos) {
        class_2338 blockpos = pos.method_10074();
        // The position passed on to method_9695 is the ground position, not the crystal's own
        // position.
        class_2680 groundState = worldIn.method_8320(blockpos);
        return this.method_9695(groundState, worldIn, blockpos);
    }
}
