/*
 * Registers a shovel item built from an anonymous tier whose methods each return a fixed constant.
 * initElements queues a lambda in elements.items, and Forge fills the static field once the item
 * is registered as "ultraabyssspade".
 */
package net.valronia.theabyss.item;

import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ShovelItem;
import net.minecraft.item.crafting.Ingredient;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssItemGroup;

@TheabyssModElements.ModElement.Tag
public class UltraAbyssSpadeItem extends TheabyssModElements.ModElement {
	/**
	 * Stays null until Forge injects the item registered under this id, which must match the
	 * registry name set below.
	 */
	@ObjectHolder("theabyss:ultraabyssspade")
	public static final Item block = null;

	public UltraAbyssSpadeItem(TheabyssModElements instance) {
		super(instance, 11);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new ShovelItem(new IItemTier() {
			public int func_200926_a() {
				return 100;
			}

			public float func_200928_b() {
				return 10f;
			}

			public float func_200929_c() {
				return 7f;
			}

			public int func_200925_d() {
				return 16;
			}

			public int func_200927_e() {
				return 4;
			}

			public Ingredient func_200924_f() {
				return Ingredient.field_193370_a;
			}
		}, 1f, 6f, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
			// Returns true for every stack. The client-only marker strips this method from the
			// dedicated server build.
			@OnlyIn(Dist.CLIENT)
			public boolean func_77636_d(ItemStack itemstack) {
				return true;
			}
		}.setRegistryName("ultraabyssspade"));
	}
}
