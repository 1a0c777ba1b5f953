/*
 * Registers one shovel item whose tier values are fixed constants and whose hit handler hands the
 * struck entity to a shared procedure. initElements queues a supplier on the mod's item list, so
 * the ShovelItem is built only when that supplier runs. Forge then injects the registered instance
 * into the static holder. On each hit, the overridden method runs the normal ShovelItem behaviour
 * first, then passes a one-entry map to GreenSwordMobIsHitWithToolProcedure, and returns the value
 * it got from super.
 */
package net.valronia.theabyss.item;

import java.util.HashMap;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ShovelItem;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.world.World;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssItemGroup;
import net.valronia.theabyss.procedures.GreenSwordMobIsHitWithToolProcedure;

@TheabyssModElements.ModElement.Tag
public class PoisonShovelItem extends TheabyssModElements.ModElement {
	/**
	 * Null until Forge injects the item registered as theabyss:poisonshovel; the registry name set
	 * below must keep matching this id or the field is never filled.
	 */
	@ObjectHolder("theabyss:poisonshovel")
	public static final Item block = null;

	public PoisonShovelItem(TheabyssModElements instance) {
		super(instance, 76);
	}

	@Override
	public void initElements() {
		elements.items.add(
				() -> new ShovelItem(new IItemTier() {
					// The tier is an anonymous IItemTier created inside the lambda, so each
					// supplier call builds its own tier object and no other item shares these
					// constants.
					public int func_200926_a() {
						return 250;
					}
					public float func_200928_b() {
						return 6f;
					}
					public float func_200929_c() {
						return 0f;
					}
					public int func_200925_d() {
						return 2;
					}
					public int func_200927_e() {
						return 14;
					}
					public Ingredient func_200924_f() {
						return Ingredient.field_193370_a;
					}
				}, 1f, -3f, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
					@Override
					public boolean func_77644_a(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
						boolean retval = super.func_77644_a(itemstack, entity, sourceentity);
						int x = (int) entity.func_226277_ct_();
						int y = (int) entity.func_226278_cu_();
						int z = (int) entity.func_226281_cx_();
						World world = entity.field_70170_p;
						HashMap<String, Object> $_dependencies = new HashMap<>();
						$_dependencies.put("entity", entity);
						GreenSwordMobIsHitWithToolProcedure.executeProcedure($_dependencies);
						return retval;
					}
				}.setRegistryName("poisonshovel"));
	}
}
