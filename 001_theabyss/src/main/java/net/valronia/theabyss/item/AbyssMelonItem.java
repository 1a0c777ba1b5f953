/*
 * Registers one food item in the mod's creative tab. When an entity finishes eating it, the base
 * item handles the eating first, then the eater is passed to AbyssMelonFoodEatenProcedure and the
 * base result is returned.
 */
package net.valronia.theabyss.item;

import java.util.HashMap;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.Food;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.UseAction;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssItemGroup;
import net.valronia.theabyss.procedures.AbyssMelonFoodEatenProcedure;

@TheabyssModElements.ModElement.Tag
public class AbyssMelonItem extends TheabyssModElements.ModElement {
	/**
	 * Null until Forge injects the item registered as "abyssmelon".
	 */
	@ObjectHolder("theabyss:abyssmelon")
	public static final Item block = null;
	public AbyssMelonItem(TheabyssModElements instance) {
		super(instance, 214);
	}

	@Override
	public void initElements() {
		// A new FoodItemCustom is built each time the supplier is called, and the constructor sets
		// its own registry name.
		elements.items.add(() -> new FoodItemCustom());
	}
	public static class FoodItemCustom extends Item {
		public FoodItemCustom() {
			// All properties (tab, stack setting and food values) are fixed at construction, so
			// they cannot be changed per stack.
			super(new Item.Properties().func_200916_a(TheAbyssItemGroup.tab).func_200917_a(8).func_221540_a((new Food.Builder()).func_221456_a(6).func_221454_a(1f).func_221453_d()));
			setRegistryName("abyssmelon");
		}

		@OnlyIn(Dist.CLIENT)
		public boolean func_77636_d(ItemStack itemstack) {
			return true;
		}

		public UseAction func_77661_b(ItemStack par1ItemStack) {
			// Every stack reports the EAT use action regardless of its state.
			return UseAction.EAT;
		}

		@Override
		public ItemStack func_77654_b(ItemStack itemStack, World world, LivingEntity entity) {
			// The base result is taken first so the item is consumed as usual before the procedure
			// runs; the procedure cannot replace the returned stack.
			ItemStack retval = super.func_77654_b(itemStack, world, entity);
			int x = (int) entity.func_226277_ct_();
			int y = (int) entity.func_226278_cu_();
			int z = (int) entity.func_226281_cx_();
			// Only the eating entity is passed, under the key "entity", which must match what the
			// procedure reads.
			HashMap<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("entity", entity);
			AbyssMelonFoodEatenProcedure.executeProcedure($_dependencies);
			return retval;
		}
	}
}
