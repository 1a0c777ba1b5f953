/*
 * Gives a fixed list of Abyss soil, log, moss and similar blocks NeoForge's plant-support check by
 * overriding canSustainPlant on each of them. The answer comes from the block's own PlantSoilBlock
 * implementation and is converted to a TriState by NeoForgeBlockItemHooks. The common code
 * therefore decides, and this class only translates the result.
 */
package net.valronia.theabyss.neoforge.mixin.blocks;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_4970;
import net.minecraft.class_2680;
import net.neoforged.neoforge.common.util.TriState;
import net.valronia.theabyss.block.BlackVoidBlock;
import net.valronia.theabyss.block.BlaruLogBlock;
import net.valronia.theabyss.block.BlaruMossBlock;
import net.valronia.theabyss.block.DirtBlock;
import net.valronia.theabyss.block.FrozenLogBlock;
import net.valronia.theabyss.block.InfectedGrassBlock;
import net.valronia.theabyss.block.InfectedGravelBlock;
import net.valronia.theabyss.block.InfectedPeatBlock;
import net.valronia.theabyss.block.LunaLogBlock;
import net.valronia.theabyss.block.NightgroveDirtBlock;
import net.valronia.theabyss.block.NightgroveLogBlock;
import net.valronia.theabyss.block.NightgroveMossBlock;
import net.valronia.theabyss.block.RenaLogBlock;
import net.valronia.theabyss.block.ShroomlandMossBlock;
import net.valronia.theabyss.block.SlimedLogBlock;
import net.valronia.theabyss.block.SlimedMossBlock;
import net.valronia.theabyss.block.SnowBlockBlock;
import net.valronia.theabyss.block.StrippedBlaruLogBlock;
import net.valronia.theabyss.block.StrippedFrozenLogBlock;
import net.valronia.theabyss.block.StrippedLunaLogBlock;
import net.valronia.theabyss.block.StrippedNightgroveLogBlock;
import net.valronia.theabyss.block.StrippedRenaLogBlock;
import net.valronia.theabyss.block.StrippedSlimedLogBlock;
import net.valronia.theabyss.block.VigilantLogBlock;
import net.valronia.theabyss.block.VigilantMossBlock;
import net.valronia.theabyss.block.hooks.PlantSoilBlock;
import net.valronia.theabyss.block.lush.LushClayBlock;
import net.valronia.theabyss.neoforge.blocks.NeoForgeBlockItemHooks;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Bridges the common {@link PlantSoilBlock} plant-survival declaration to NeoForge's tri-state
 * ground query by translating it into a {@link TriState}.
 */
@Mixin({
        // Every class listed here must implement PlantSoilBlock, because the override casts this
        // to it and would otherwise throw ClassCastException. A new soil block needs both the
        // interface and an entry in this list; without the entry it keeps its inherited
        // canSustainPlant.
        BlackVoidBlock.class, BlaruLogBlock.class, BlaruMossBlock.class, DirtBlock.class,
        FrozenLogBlock.class, InfectedGrassBlock.class, InfectedGravelBlock.class, InfectedPeatBlock.class,
        LunaLogBlock.class, NightgroveDirtBlock.class, NightgroveLogBlock.class, NightgroveMossBlock.class,
        RenaLogBlock.class, ShroomlandMossBlock.class, SlimedLogBlock.class, SlimedMossBlock.class,
        SnowBlockBlock.class, StrippedBlaruLogBlock.class, StrippedFrozenLogBlock.class,
        StrippedLunaLogBlock.class, StrippedNightgroveLogBlock.class, StrippedRenaLogBlock.class,
        StrippedSlimedLogBlock.class, VigilantLogBlock.class, VigilantMossBlock.class, LushClayBlock.class
})
public abstract class PlantSoilBlockMixin extends class_2248 {
    // Present only so the class compiles as a Block subclass; Mixin classes are never
    // instantiated.
    private PlantSoilBlockMixin(final class_4970.class_2251 properties) {
        super(properties);
    }

    // All arguments are passed through unchanged, including the plant state and the queried face,
    // so the common implementation can judge by plant and side.
    @Override
    public TriState canSustainPlant(final class_2680 state, final class_1922 level, final class_2338 soilPosition,
            final class_2350 facing, final class_2680 plant) {
        return NeoForgeBlockItemHooks.toNeoForge(((PlantSoilBlock) this).sustainsPlant(state, level, soilPosition, facing, plant));
    }
}
