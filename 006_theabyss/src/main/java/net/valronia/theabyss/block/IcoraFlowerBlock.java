package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.valronia.theabyss.init.TheabyssModItems;

/**
 * Flower whose fallback drop is a nugget rather than the flower itself.
 */
public class IcoraFlowerBlock extends FlowerBlock {

    public IcoraFlowerBlock() {
        // The int passed to FlowerBlock alongside the effect is 0.
        super(MobEffects.f_19618_, 0, BlockBehaviour.Properties.m_60939_(Material.f_76300_)
                .m_60918_(SoundType.f_56740_)
                .m_60966_()
                .m_60982_((blockState, blockGetter, blockPos) -> true)
                .m_60991_((blockState, blockGetter, blockPos) -> true)
                .m_60953_(s -> 1)
                .m_60910_());
    }

    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder loot) {
        List<ItemStack> dropsOriginal = super.m_7381_(state, loot);
        // Non-empty drops from super are kept as they are.
        if (!dropsOriginal.isEmpty())
            return dropsOriginal;
        // Only an empty result falls back to a single ICORA_NUGGET.
        return Collections.singletonList(new ItemStack(TheabyssModItems.ICORA_NUGGET.get()));
    }
}
