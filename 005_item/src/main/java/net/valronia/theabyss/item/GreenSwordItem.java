/*
 * Registers a sword that runs GreenSwordMobIsHitWithToolProcedure on the entity it hits.
 * initElements queues a supplier that builds a SwordItem over a constant tier, using one
 * PoisonNuggetItem.block as the ingredient. It also overrides func_77644_a so the inherited
 * behaviour runs first and the procedure runs after it. @ObjectHolder fills block with
 * "theabyss:greensword".
 */
package net.valronia.theabyss.item;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SwordItem;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.world.World;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssWeaponsItemGroup;
import net.valronia.theabyss.procedures.GreenSwordMobIsHitWithToolProcedure;

@TheabyssModElements.ModElement.Tag
public class GreenSwordItem extends TheabyssModElements.ModElement {

	@ObjectHolder("theabyss:greensword")
	public static final Item block = null;

	public GreenSwordItem(TheabyssModElements instance) {
		super(instance, 14);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new SwordItem(new IItemTier() {
			public int func_200926_a() {
				return 600;
			}

			public float func_200928_b() {
				return 10f;
			}

			public float func_200929_c() {
				return 1.7f;
			}

			public int func_200925_d() {
				return 2;
			}

			public int func_200927_e() {
				return 100;
			}

			public Ingredient func_200924_f() {
				return Ingredient.func_193369_a(new ItemStack(PoisonNuggetItem.block, (int) (1)));
			}
		}, 3, -2f, new Item.Properties().func_200916_a(TheAbyssWeaponsItemGroup.tab)) {

			@Override
			public boolean func_77644_a(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
				boolean retval = super.func_77644_a(itemstack, entity, sourceentity);

				entity.func_226277_ct_();
				entity.func_226278_cu_();
				entity.func_226281_cx_();

				World world = entity.field_70170_p;
				{
					// The procedure takes its inputs from a String-keyed map; only "entity" is put
					// in, set to the first LivingEntity argument, not sourceentity. A new map is
					// made on every call.
					java.util.Map<String, Object> $_dependencies = new java.util.HashMap<>();
					$_dependencies.put("entity", entity);
					GreenSwordMobIsHitWithToolProcedure.executeProcedure($_dependencies);
				}
				return retval;
			}
		}.setRegistryName("greensword"));
	}
}
