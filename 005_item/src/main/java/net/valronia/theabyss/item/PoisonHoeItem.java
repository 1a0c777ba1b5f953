/*
 * Registers a hoe that runs GreenSwordMobIsHitWithToolProcedure on the entity it hits, the same
 * procedure the green sword and poison axe use. initElements queues a supplier that builds a
 * HoeItem over a constant tier whose ingredient is one PoisonNuggetItem.block. The override of
 * func_77644_a calls super first and then the procedure. @ObjectHolder fills block with
 * "theabyss:poisonhoe".
 */
package net.valronia.theabyss.item;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.HoeItem;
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
public class PoisonHoeItem extends TheabyssModElements.ModElement {

	@ObjectHolder("theabyss:poisonhoe")
	public static final Item block = null;

	public PoisonHoeItem(TheabyssModElements instance) {
		super(instance, 77);

	}

	@Override
	public void initElements() {
		// As with the phantom hoe, HoeItem gets a single number, -2, before the properties. The
		// item exists only once the supplier is invoked.
		elements.items.add(
				() -> new HoeItem(new IItemTier() {
					public int func_200926_a() {
						return 600;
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
						return Ingredient.func_193369_a(new ItemStack(PoisonNuggetItem.block, (int) (1)));
					}
				}, -2, new Item.Properties().func_200916_a(TheAbyssToolsItemGroup.tab)) {

					@Override
					public boolean func_77644_a(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
						// The result of super is kept and returned after the procedure, so callers
						// see the inherited return value.
						boolean retval = super.func_77644_a(itemstack, entity, sourceentity);

						entity.func_226277_ct_();
						entity.func_226278_cu_();
						entity.func_226281_cx_();

						World world = entity.field_70170_p;
						{
							// The map is new on each call and carries only "entity", which is the
							// first LivingEntity parameter, not sourceentity.
							java.util.Map<String, Object> $_dependencies = new java.util.HashMap<>();
							$_dependencies.put("entity", entity);
							GreenSwordMobIsHitWithToolProcedure.executeProcedure($_dependencies);
						}
						return retval;
					}
				}.setRegistryName("poisonhoe")
		);
	}
}
