/*
 * Registers a fence block and its item, sets its client render layer, and widens which neighbours
 * it joins to. The connection check accepts fences that share this block's field_149764_J value
 * and fence gates that pass FenceGateBlock's face test. When checkattach is set, it also accepts
 * any block not excluded by func_220073_a.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.List;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.FenceBlock;
import net.minecraft.block.FenceGateBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssItemGroup;

@TheabyssModElements.ModElement.Tag
public class SoulFenceBlock extends TheabyssModElements.ModElement {
@ObjectHolder("theabyss:soulfence")
public static final Block block = null;
public SoulFenceBlock(TheabyssModElements instance) {
super(instance, 290);
}

@Override
public void initElements() {
elements.blocks.add(() -> new CustomBlock());
elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)).setRegistryName(block.getRegistryName()));
}

@OnlyIn(Dist.CLIENT)
@Override
public void clientLoad(FMLClientSetupEvent event) {
RenderTypeLookup.setRenderLayer(block, RenderType.func_228643_e_());
}
public static class CustomBlock extends FenceBlock {
public CustomBlock() {
// The harvest tool is AXE at level 1; the final lambda returns false for every state and position.
super(AbstractBlock.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185849_b)
.func_200948_a(1f, 10f).func_235838_a_(s -> 0).harvestLevel(1).harvestTool(ToolType.AXE).func_226896_b_()
.func_235828_a_((bs, br, bp) -> false));
setRegistryName("soulfence");
}

@Override
public boolean func_220111_a(BlockState state, boolean checkattach, Direction face) {
// True only for a neighbour that is a FenceBlock whose func_185904_a equals this fence's
// field_149764_J, so fences with a different value do not join.
boolean flag = state.func_177230_c() instanceof FenceBlock && state.func_185904_a() == field_149764_J;
boolean flag1 = state.func_177230_c() instanceof FenceGateBlock && FenceGateBlock.func_220253_a(state, face);
// && binds before ||, so checkattach only matters for the first term; a matching fence or gate
// connects even when checkattach is false.
return !func_220073_a(state.func_177230_c()) && checkattach || flag || flag1;
}

@Override
public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
// True for every state, reader and position.
return true;
}

@Override
public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
// Uses the loot table when it yields anything; otherwise it drops one soulfence item through the
// injected block field.
List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
if (!dropsOriginal.isEmpty())
return dropsOriginal;
return Collections.singletonList(new ItemStack(block, (int) (1)));
}
}
}
