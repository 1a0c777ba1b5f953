/*
 * Registers a shovel that, like the poison pickaxe, hands every entity it hits to
 * GreenSwordMobIsHitWithToolProcedure after the inherited hit logic has run. A deferred supplier
 * builds a ShovelItem from an anonymous IItemTier that is repaired with one PoisonNuggetItem.
 * Forge injects the registered instance into the static holder field once registration has
 * happened.
 */
package net.valronia.theabyss.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.LivingEntity;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ShovelItem;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.world.World;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssToolsItemGroup;
import net.valronia.theabyss.procedures.GreenSwordMobIsHitWithToolProcedure;

@TheabyssModElements.ModElement.Tag
public class PoisonShovelItem extends TheabyssModElements.ModElement {
	/**
	 * Null until Forge injects the item registered as "theabyss:poisonshovel"; code that runs
	 * before injection sees null.
	 */
	@ObjectHolder("theabyss:poisonshovel")
	public static final Item block = null;
	public PoisonShovelItem(TheabyssModElements instance) {
		super(instance, 76);
	}

	@Override
	public void initElements() {
		// The lambda delays construction until the supplier is called, so nothing is built during
		// initElements itself.
		elements.items.add(() -> new ShovelItem(new IItemTier() {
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
				// PoisonNuggetItem.block is read each time this runs, so the repair ingredient
				// reflects that holder's value at call time.
				return Ingredient.func_193369_a(new ItemStack(PoisonNuggetItem.block, (int) (1)));
			}
		}, 1f, -2f, new Item.Properties().func_200916_a(TheAbyssToolsItemGroup.tab)) {
			@Override
			public boolean func_77644_a(ItemStack itemstack, LivingEntity entity,
					LivingEntity sourceentity) {
				// Calling super first keeps the inherited hit handling; its boolean is returned as
				// is after the procedure has run.
				boolean retval = super.func_77644_a(itemstack, entity, sourceentity);
				entity.func_226277_ct_();
				entity.func_226278_cu_();
				entity.func_226281_cx_();
				World world = entity.field_70170_p;
				Map<String, Object> $_dependencies = new HashMap<>();
				// The map carries only the target under the key "entity"; the attacking entity is
				// left out.
				$_dependencies.put("entity", entity);
				GreenSwordMobIsHitWithToolProcedure.executeProcedure($_dependencies);
				return retval;
			}
		}.setRegistryName("poisonshovel"));
	}
}
