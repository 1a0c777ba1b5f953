/*
 * Registers a pickaxe that is repaired with one RoganIngotItem and placed in the tools tab as
 * "roganpickaxe". Construction waits until the supplier added to elements.items is invoked. The
 * anonymous PickaxeItem subclass has an empty body, so the behaviour is the inherited PickaxeItem
 * behaviour fed by these tier values. Forge injects the finished item into the static field.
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
public class RoganPickaxeItem extends TheabyssModElements.ModElement {
	/**
	 * Null until Forge injects the item registered as "theabyss:roganpickaxe".
	 */
	@ObjectHolder("theabyss:roganpickaxe")
	public static final Item block = null;
	public RoganPickaxeItem(TheabyssModElements instance) {
		super(instance, 243);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new PickaxeItem(new IItemTier() {
			public int func_200926_a() {
				return 1000;
			}

			public float func_200928_b() {
				return 7f;
			}

			public float func_200929_c() {
				return 3f;
			}

			public int func_200925_d() {
				return 10;
			}

			public int func_200927_e() {
				return 17;
			}

			public Ingredient func_200924_f() {
				// Reads RoganIngotItem.block on each call, so the ingredient follows that holder's
				// value at call time.
				return Ingredient.func_193369_a(new ItemStack(RoganIngotItem.block, (int) (1)));
			}
		}, 1, -1f, new Item.Properties().func_200916_a(TheAbyssToolsItemGroup.tab)) {
		}.setRegistryName("roganpickaxe"));
	}
}
