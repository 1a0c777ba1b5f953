/*
 * Registers an axe that runs GreenSwordMobIsHitWithToolProcedure on the entity it hits, the same
 * procedure the green sword uses. initElements queues a supplier that builds an AxeItem over a
 * constant tier whose ingredient is one PoisonNuggetItem.block. It also overrides func_77644_a so
 * the inherited behaviour runs before the procedure. @ObjectHolder fills block with
 * "theabyss:poisonaxe".
 */
package net.valronia.theabyss.item;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.AxeItem;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.world.World;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssToolsItemGroup;
import net.valronia.theabyss.procedures.GreenSwordMobIsHitWithToolProcedure;

@TheabyssModElements.ModElement.Tag
public class PoisonAxeItem extends TheabyssModElements.ModElement {

	@ObjectHolder("theabyss:poisonaxe")
	public static final Item block = null;

	public PoisonAxeItem(TheabyssModElements instance) {
		super(instance, 75);
	}

	@Override
	public void initElements() {
		elements.items.add( () ->
			new AxeItem(new IItemTier() {
				public int func_200926_a() {
					return 600;
				}

				public float func_200928_b() {
					return 6f;
				}

				public float func_200929_c() {
					return 3f;
				}

				public int func_200925_d() {
					return 2;
				}

				public int func_200927_e() {
					return 14;
				}

				public Ingredient func_200924_f() {
					return Ingredient.func_193369_a(new ItemStack(PoisonNuggetItem.block, (int) (1)));
				}
			}, 1, -2f, new Item.Properties().func_200916_a(TheAbyssToolsItemGroup.tab)) {

				@Override
				public boolean func_77644_a(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
					// Super runs first and its result is returned unchanged, so the inherited
					// outcome is kept and the procedure is added after it.
					boolean retval = super.func_77644_a(itemstack, entity, sourceentity);

					entity.func_226277_ct_();
					entity.func_226278_cu_();
					entity.func_226281_cx_();

					World world = entity.field_70170_p;
					{
						// A new String-keyed map is made on each call, holding only "entity",
						// which is set to the first LivingEntity argument. The procedure reads its
						// inputs from this map.
						java.util.Map<String, Object> $_dependencies = new java.util.HashMap<>();
						$_dependencies.put("entity", entity);
						GreenSwordMobIsHitWithToolProcedure.executeProcedure($_dependencies);
					}
					return retval;
				}
			}.setRegistryName("poisonaxe")
		);
	}
}
