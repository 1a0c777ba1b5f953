/*
 * Registers a directional block and its item, with one FACING property that is chosen at
 * placement, remapped on rotation and SOUTH by default. When a player breaks the block,
 * AbyssOakBlockDestroyedByPlayerProcedure runs with that player as its only dependency. An empty
 * loot result falls back to an AbyssOakBlock item.
 */
package net.valronia.theabyss.block;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.DirectionalBlock;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.FluidState;
import net.minecraft.item.BlockItem;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.Direction;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.ToolType;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssItemGroup;
import net.valronia.theabyss.procedures.AbyssOakBlockDestroyedByPlayerProcedure;

@TheabyssModElements.ModElement.Tag
public class ShroomOak1Block extends TheabyssModElements.ModElement {
@ObjectHolder("theabyss:shroomoak1")
public static final Block block = null;
public ShroomOak1Block(TheabyssModElements instance) {
super(instance, 486);
}

@Override
public void initElements() {
elements.blocks.add(() -> new CustomBlock());
elements.items.add(() -> new BlockItem(block, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)).setRegistryName(block.getRegistryName()));
}
public static class CustomBlock extends Block {
/**
 * Placement below only ever stores UP, EAST or SOUTH in this property; rotation can also produce
 * WEST.
 */
public static final DirectionProperty FACING = DirectionalBlock.field_176387_N;
public CustomBlock() {
super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d).func_200947_a(SoundType.field_185848_a)
.func_200948_a(1.45f, 10f).func_235838_a_(s -> 0).harvestLevel(0).harvestTool(ToolType.AXE));
// The default facing is SOUTH, the same value placement gives when the context direction is UP or
// DOWN.
this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.SOUTH));
setRegistryName("shroomoak1");
}

@Override
protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
builder.func_206894_a(FACING);
}
/**
 * Only quarter turns change anything: WEST or EAST becomes UP, UP or DOWN becomes WEST, and NORTH
 * or SOUTH keep their value. Any other rotation returns the state untouched, so a SOUTH-facing
 * block is unchanged by CLOCKWISE_90.
 */
public BlockState func_185499_a(BlockState state, Rotation rot) {
if (rot == Rotation.CLOCKWISE_90 || rot == Rotation.COUNTERCLOCKWISE_90) {
if (state.func_177229_b(FACING) == Direction.WEST || state.func_177229_b(FACING) == Direction.EAST)
return state.func_206870_a(FACING, Direction.UP);
else if (state.func_177229_b(FACING) == Direction.UP || state.func_177229_b(FACING) == Direction.DOWN)
return state.func_206870_a(FACING, Direction.WEST);
}
return state;
}

@Override
public BlockState func_196258_a(BlockItemUseContext context) {
// Remaps the context's direction: WEST or EAST gives UP, NORTH or SOUTH gives EAST, and UP or DOWN
// falls through to SOUTH. For example, a NORTH direction stores EAST.
Direction facing = context.func_196000_l();
if (facing == Direction.WEST || facing == Direction.EAST)
facing = Direction.UP;
else if (facing == Direction.NORTH || facing == Direction.SOUTH)
facing = Direction.EAST;
else
facing = Direction.SOUTH;
return this.func_176223_P().func_206870_a(FACING, facing);
}

@Override
public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
// Loot-table drops take priority; an empty list yields one AbyssOakBlock item instead of this
// block.
List<ItemStack> dropsOriginal = super.func_220076_a(state, builder);
if (!dropsOriginal.isEmpty())
return dropsOriginal;
return Collections.singletonList(new ItemStack(AbyssOakBlock.block, (int) (1)));
}

@Override
public boolean removedByPlayer(BlockState state, World world, BlockPos pos, PlayerEntity entity, boolean willHarvest, FluidState fluid) {
// The super call runs first and its result is returned unchanged; the procedure runs after it on
// every call, whatever that result is.
boolean retval = super.removedByPlayer(state, world, pos, entity, willHarvest, fluid);
double x = pos.func_177958_n();
double y = pos.func_177956_o();
double z = pos.func_177952_p();
// The procedure receives only the player, under the key entity.
Map<String, Object> $_dependencies = new HashMap<>();
$_dependencies.put("entity", entity);
AbyssOakBlockDestroyedByPlayerProcedure.executeProcedure($_dependencies);
return retval;
}
}
}
