/*
 * Registers an axe built from an anonymous constant tier whose ingredient is one
 * PhantomIngotItem.block. initElements queues a supplier that constructs the AxeItem with an empty
 * anonymous subclass and names it "phantom_axe". @ObjectHolder fills block with
 * "theabyss:phantom_axe".
 */
package net.valronia.theabyss.item;

import net.minecraft.item.AxeItem;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssToolsItemGroup;

@TheabyssModElements.ModElement.Tag
public class PhantomAxeItem extends TheabyssModElements.ModElement {
	@ObjectHolder("theabyss:phantom_axe")
	public static final Item block = null;
	public PhantomAxeItem(TheabyssModElements instance) {
		super(instance, 736);
	}

	@Override
	public void initElements() {
		// The item is created only when the framework invokes the supplier, so
		// PhantomIngotItem.block is not touched during initElements itself.
		elements.items.add(
				() -> new AxeItem(new IItemTier() {
					public int func_200926_a() {
						return 3000;
					}

					public float func_200928_b() {
						return 14f;
					}

					public float func_200929_c() {
						return 15f;
					}

					public int func_200925_d() {
						return 8;
					}

					public int func_200927_e() {
						return 50;
					}

					// The stack is built on each call, so it reads PhantomIngotItem.block's value
					// at that time.
					public Ingredient func_200924_f() {
						return Ingredient.func_193369_a(new ItemStack(PhantomIngotItem.block, (int) (1)));
					}
				}, 1, -2f, new Item.Properties().func_200916_a(TheAbyssToolsItemGroup.tab)) {
				}.setRegistryName("phantom_axe")
		);
	}
}
