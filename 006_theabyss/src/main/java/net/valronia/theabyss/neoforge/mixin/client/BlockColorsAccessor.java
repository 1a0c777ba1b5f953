/*
 * Mixin accessor that lets mod code read the private block-to-color map of BlockColors by casting
 * a BlockColors instance to this interface.
 */
package net.valronia.theabyss.neoforge.mixin.client;

import java.util.Map;

import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.world.level.block.Block;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the client block-color table. */
@Mixin(BlockColors.class)
public interface BlockColorsAccessor {
    /**
     * The prefix keeps the generated method from clashing with methods of the same name.
     */
    @Accessor("blockColors")
    Map<Block, BlockColor> theabyss$blockColors();
}
