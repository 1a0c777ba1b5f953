/*
 * Registers a sword item whose tier values are all fixed constants, and runs a hit procedure
 * whenever the sword strikes a living entity. initElements does not build the item: it queues a
 * supplier in elements.items. Once the item is constructed and registered as
 * "ultraabysspoisonsword", Forge injects it into the static field. On each hit, the overridden
 * method runs the superclass behavior, hands the struck entity to POISONSWORD_HITProcedure through
 * a map, and returns the superclass result unchanged.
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
import net.valronia.theabyss.procedures.POISONSWORD_HITProcedure;

@TheabyssModElements.ModElement.Tag
public class UltraAbyssPoisonSwordItem extends TheabyssModElements.ModElement {
	/**
	 * Forge's object holder injection replaces this null after registration. The holder id must
	 * match the "theabyss" namespace plus the registry name set below, or the field stays null.
	 */
	@ObjectHolder("theabyss:ultraabysspoisonsword")
	public static final Item block = null;

	public UltraAbyssPoisonSwordItem(TheabyssModElements instance) {
		super(instance, 8);
	}

	@Override
	public void initElements() {
		// The lambda creates a new sword each time the supplier is read, so construction waits
		// until elements.items is consumed.
		elements.items.add(() -> new SwordItem(new IItemTier() {
			public int func_200926_a() {
				return 120;
			}

			public float func_200928_b() {
				return 10f;
			}

			public float func_200929_c() {
				return 12f;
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
				// The superclass hit handling runs first, and its result is what gets returned, so
				// the procedure adds to the default behavior instead of replacing it.
				boolean retval = super.func_77644_a(itemstack, entity, sourceentity);
				int x = (int) entity.func_226277_ct_();
				int y = (int) entity.func_226278_cu_();
				int z = (int) entity.func_226281_cx_();
				World world = entity.field_70170_p;
				HashMap<String, Object> $_dependencies = new HashMap<>();
				// Only the struck entity goes into the map, under the key "entity"; sourceentity,
				// the attacker, is not passed.
				$_dependencies.put("entity", entity);
				POISONSWORD_HITProcedure.executeProcedure($_dependencies);
				return retval;
			}

			@OnlyIn(Dist.CLIENT)
			public boolean func_77636_d(ItemStack itemstack) {
				return true;
			}
		}.setRegistryName("ultraabysspoisonsword"));
	}
}
