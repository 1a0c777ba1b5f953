/*
 * Registers a sword item whose hit handler first runs the base SwordItem logic. It then hands the
 * first LivingEntity argument to POISONSWORD_HITProcedure through a one-entry dependency map. The
 * item is supplied lazily through elements.items and later injected into the static block field
 * via @ObjectHolder.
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
import net.valronia.theabyss.procedures.POISONSWORD_HITProcedure;

@TheabyssModElements.ModElement.Tag
public class AbyssPoisonSwordItem extends TheabyssModElements.ModElement {
	@ObjectHolder("theabyss:abysspoisonsword")
	public static final Item block = null;

	public AbyssPoisonSwordItem(TheabyssModElements instance) {
		super(instance, 3);
	}

	public void initElements() {
		elements.items.add(() -> new SwordItem(new IItemTier() {

			public int func_200926_a() {
				return 120;
			}

			public float func_200928_b() {
				return 10f;
			}

			public float func_200929_c() {
				return 6f;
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
				// The base behavior runs first and its result is kept, so nothing the procedure
				// does can change the value this method returns.
				boolean retval = super.func_77644_a(itemstack, entity, sourceentity);
				int x = (int) entity.func_226277_ct_();
				int y = (int) entity.func_226278_cu_();
				int z = (int) entity.func_226281_cx_();
				World world = entity.field_70170_p;
				// The map carries only the key "entity", bound to the first LivingEntity
				// parameter. sourceentity is never put in, so the procedure cannot reach it
				// through this map.
				HashMap<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				POISONSWORD_HITProcedure.executeProcedure($_dependencies);
				return retval;
			}
		}.setRegistryName("abysspoisonsword"));
	}
}
