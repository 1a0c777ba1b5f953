/*
 * Registers a pickaxe that is repaired with one StableFireIngotItem and placed in the tools tab as
 * "stablepickaxe". A deferred supplier builds the PickaxeItem with an empty anonymous subclass, so
 * the tier values below, together with the constructor arguments, decide how it behaves. Forge
 * injects the registered item into the static holder.
 */
package net.valronia.theabyss.item;

import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.PickaxeItem;
import net.minecraft.item.crafting.Ingredient;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssToolsItemGroup;

@TheabyssModElements.ModElement.Tag
public class StablePickaxeItem extends TheabyssModElements.ModElement {
	/**
	 * Null until Forge injects the item registered as "theabyss:stablepickaxe".
	 */
	@ObjectHolder("theabyss:stablepickaxe")
	public static final Item block = null;
	public StablePickaxeItem(TheabyssModElements instance) {
		super(instance, 216);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new PickaxeItem(new IItemTier() {
			public int func_200926_a() {
				return 1000;
			}

			public float func_200928_b() {
				return 10f;
			}

			public float func_200929_c() {
				return 5f;
			}

			public int func_200925_d() {
				return 20;
			}

			public int func_200927_e() {
				return 50;
			}

			public Ingredient func_200924_f() {
				// Each call builds a new Ingredient from whatever StableFireIngotItem.block holds
				// at that moment.
				return Ingredient.func_193369_a(new ItemStack(StableFireIngotItem.block, (int) (1)));
			}
		}, 1, -1f, new Item.Properties().func_200916_a(TheAbyssToolsItemGroup.tab)) {
		}.setRegistryName("stablepickaxe"));
	}
}
