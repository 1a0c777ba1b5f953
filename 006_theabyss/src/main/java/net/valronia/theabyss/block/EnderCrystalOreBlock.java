/*
 * Builds a crystal block placed like a plant: it can stand only on one specific block. Placement
 * validity flows from the position-check override to the ground test, which reads the state
 * directly below. Its sound set is assembled from registry lookups that run lazily, and its
 * fallback drop is taken from the mod's block registry instead of from this instance.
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

public class EnderCrystalOreBlock extends class_2356 {

    public EnderCrystalOreBlock(class_4970.class_2251 properties) {
        // Each supplier looks up a sound event by identifier only when DeferredSoundType calls it,
        // so no registry access happens while the block is being constructed. The order is break,
        // step, place, hit, fall. The per-state function always returns 10.
        super(class_1294.field_5922, 0f,
            properties
                .method_31710(class_3620.field_16004).method_9626(new DeferredSoundType(1.0F, 1.0F, () -> class_7923.field_41172.method_10223(class_2960.method_60654("theabyss:crystal_break")), () -> class_7923.field_41172.method_10223(class_2960.method_60654("block.stone.step")), () -> class_7923.field_41172.method_10223(class_2960.method_60654("block.stone.place")), () -> class_7923.field_41172.method_10223(class_2960.method_60654("block.stone.hit")), () -> class_7923.field_41172.method_10223(class_2960.method_60654("block.snow.fall")))).method_9618().method_26247((bs, br, bp) -> true).method_26249((bs, br, bp) -> true).method_9631(bs -> 10).method_9634().method_49229(class_4970.class_2250.field_10657)
                .method_50012(class_3619.field_15971));
    }

    @Override
    protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        List<class_1799> dropsOriginal = super.method_9560(state, builder);

        // The fallback stack comes from the registered ENDER_CRYSTAL_ORE entry, so it requires
        // that registration to be populated by the time the block is broken.
        return !dropsOriginal.isEmpty() ? dropsOriginal : Collections.singletonList(new class_1799(TheabyssModBlocks.ENDER_CRYSTAL_ORE.get()));
    }

    /**
     * Only an exact block match counts; every other ground block, including similar ones, is
     * rejected.
     */
    protected boolean method_9695(class_2680 groundState, class_1922 worldIn, class_2338 pos) {
        return groundState.method_27852(class_2246.field_10471);
    }

    /**
     * The position is valid only when the block one step below passes the ground test. That lookup
     * passes the below position, not the block's own position, to the ground check.
     */
    protected boolean method_9558(class_2680 blockstate, class_4538 worldIn, class_2338 pos) {
        class_2338 blockpos = pos.method_10074();
        class_2680 groundState = worldIn.method_8320(blockpos);
        return method_9695(groundState, worldIn, blockpos);
    }
}
