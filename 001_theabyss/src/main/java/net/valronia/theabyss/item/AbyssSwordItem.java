/*
 * Registers a sword item with two overrides. The hit handler runs the base SwordItem logic and
 * then passes the first LivingEntity argument to SWORD_HITProcedure in a one-entry map. A
 * client-only method returns true for any stack. The item is supplied lazily through
 * elements.items, and Forge injects it into the static block field via @ObjectHolder.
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssItemGroup;
import net.valronia.theabyss.procedures.SWORD_HITProcedure;

@TheabyssModElements.ModElement.Tag
public class AbyssSwordItem extends TheabyssModElements.ModElement {
	@ObjectHolder("theabyss:abysssword")
	public static final Item block = null;

	public AbyssSwordItem(TheabyssModElements instance) {
		super(instance, 1);
	}

	public void initElements() {
		// The numbers 3 and 46f after the tier match AbyssPoisonSwordItem, while these tier
		// constants differ from it, for example 150 instead of 120.
		elements.items.add(() -> new SwordItem(new IItemTier() {

			public int func_200926_a() {
				return 150;
			}

			public float func_200928_b() {
				return 11f;
			}

			public float func_200929_c() {
				return 16f;
			}

			public int func_200925_d() {
				return 5;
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
				// The result of the base call is captured before the procedure runs, so the
				// procedure's side effects never alter what is returned.
				boolean retval = super.func_77644_a(itemstack, entity, sourceentity);
				int x = (int) entity.func_226277_ct_();
				int y = (int) entity.func_226278_cu_();
				int z = (int) entity.func_226281_cx_();
				World world = entity.field_70170_p;
				// Only the key "entity" is filled, bound to the first LivingEntity parameter, so
				// the procedure never sees sourceentity through this map.
				HashMap<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				SWORD_HITProcedure.executeProcedure($_dependencies);
				return retval;
			}

			// @OnlyIn(Dist.CLIENT) removes this override from the dedicated-server distribution.
			@Override
			@OnlyIn(Dist.CLIENT)
			public boolean func_77636_d(ItemStack itemstack) {
				// Ignores its argument and answers true for every stack.
				return true;
			}
		}.setRegistryName("abysssword"));
	}
}
