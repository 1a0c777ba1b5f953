/*
 * Registers a shovel item whose tier is an anonymous IItemTier returning fixed numbers, with one
 * FusionIngotItem.block as its ingredient. The mod-element framework calls initElements, which
 * queues a supplier that builds the ShovelItem and names it "fusionshovel". Forge then fills the
 * null block field through @ObjectHolder with the item registered under "theabyss:fusionshovel".
 */
package net.valronia.theabyss.item;

import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ShovelItem;
import net.minecraft.item.crafting.Ingredient;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssToolsItemGroup;

@TheabyssModElements.ModElement.Tag
public class FusionShovelItem extends TheabyssModElements.ModElement {
	@ObjectHolder("theabyss:fusionshovel")
	public static final Item block = null;
	public FusionShovelItem(TheabyssModElements instance) {
		super(instance, 502);
	}

	@Override
	public void initElements() {
		// The lambda defers construction, so the tier, the ShovelItem and its empty anonymous
		// subclass are created only when the supplier is invoked.
		elements.items.add(() -> new ShovelItem(new IItemTier() {
			public int func_200926_a() {
				return 1600;
			}

			public float func_200928_b() {
				return 6f;
			}

			public float func_200929_c() {
				return 4f;
			}

			public int func_200925_d() {
				return 2;
			}

			public int func_200927_e() {
				return 14;
			}

			// The stack is built each time this runs, so it reads FusionIngotItem.block at call
			// time, not when the tier object is made.
			public Ingredient func_200924_f() {
				return Ingredient.func_193369_a(new ItemStack(FusionIngotItem.block, (int) (1)));
			}
		}, 1, -1f, new Item.Properties().func_200916_a(TheAbyssToolsItemGroup.tab)) {
		}.setRegistryName("fusionshovel"));
	}
}
