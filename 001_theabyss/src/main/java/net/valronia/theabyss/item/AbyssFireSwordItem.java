/*
 * Registers one sword in the mod's creative tab, built on an anonymous tier of fixed values. Its
 * hit override first lets the base sword handle the hit, then hands the struck entity, its
 * whole-number coordinates and its world to FIRESWORD_HITProcedure by string keys, and returns the
 * base result unchanged.
 */
package net.valronia.theabyss.item;

import java.util.HashMap;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SwordItem;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.world.World;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssItemGroup;
import net.valronia.theabyss.procedures.FIRESWORD_HITProcedure;

@TheabyssModElements.ModElement.Tag
public class AbyssFireSwordItem extends TheabyssModElements.ModElement {
	@ObjectHolder("theabyss:abyssfiresword")
	public static final Item block = null;
	public AbyssFireSwordItem(TheabyssModElements instance) {
		super(instance, 2);
	}

	@Override
	public void initElements() {
		// The tier is supplied inline; the 3 and 46f after it go straight to the SwordItem
		// constructor.
		elements.items.add(() -> new SwordItem(new IItemTier() {
			public int func_200926_a() {
				return 120;
			}

			public float func_200928_b() {
				return 10;
			}

			public float func_200929_c() {
				return 5;
			}

			public int func_200925_d() {
				return 2;
			}

			public int func_200927_e() {
				return 100;
			}

			public Ingredient func_200924_f() {
				return Ingredient.field_193370_a;
			}
		}, 3, 46f, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
			@Override
			public boolean func_77644_a(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
				// The base behavior runs first and its result is kept, so the procedure cannot
				// change what is returned.
				boolean retval = super.func_77644_a(itemstack, entity, sourceentity);
				// The coordinates belong to the first LivingEntity argument, the struck entity,
				// and are truncated toward zero, e.g. 10.9 becomes 10.
				int x = (int) entity.func_226277_ct_();
				int y = (int) entity.func_226278_cu_();
				int z = (int) entity.func_226281_cx_();
				// The world is taken from the struck entity, so the procedure acts in the target's
				// world.
				World world = entity.field_70170_p;
				HashMap $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				$_dependencies.put("world", world);
				// Keys "entity", "x", "y", "z" and "world" must match the names the procedure
				// reads from the map.
				FIRESWORD_HITProcedure.executeProcedure($_dependencies);
				return retval;
			}
		}.setRegistryName("abyssfiresword"));
	}
}
