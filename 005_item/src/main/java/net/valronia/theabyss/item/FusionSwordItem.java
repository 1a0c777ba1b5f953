/*
 * Registers a sword item the same way as the other tool elements: initElements queues a supplier
 * that builds a SwordItem over an anonymous constant tier and names it "fusionsword".
 * @ObjectHolder fills block with the item registered under "theabyss:fusionsword". The tier's
 * ingredient is one FusionIngotItem.block.
 */
package net.valronia.theabyss.item;

import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.SwordItem;
import net.minecraft.item.crafting.Ingredient;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssWeaponsItemGroup;

@TheabyssModElements.ModElement.Tag
public class FusionSwordItem extends TheabyssModElements.ModElement {
	@ObjectHolder("theabyss:fusionsword")
	public static final Item block = null;

	public FusionSwordItem(TheabyssModElements instance) {
		super(instance, 501);
	}

	@Override
	public void initElements() {
		// Nothing is built here; the framework invokes the supplier later, and each call yields a
		// new SwordItem with a new tier object.
		elements.items.add(() -> new SwordItem(new IItemTier() {
			public int func_200926_a() {
				return 1600;
			}

			public float func_200928_b() {
				return 33f;
			}

			public float func_200929_c() {
				return 8.2f;
			}

			public int func_200925_d() {
				return 50;
			}

			public int func_200927_e() {
				return 40;
			}

			// FusionIngotItem.block is read when this method runs, so the ingredient reflects that
			// holder's value at that moment.
			public Ingredient func_200924_f() {
				return Ingredient.func_193369_a(new ItemStack(FusionIngotItem.block, (int) (1)));
			}
		}, 3, -0.5f, new Item.Properties().func_200916_a(TheAbyssWeaponsItemGroup.tab)) {
		}.setRegistryName("fusionsword"));
	}
}
