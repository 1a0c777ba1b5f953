/*
 * Builds the mod's creative tab once initElements runs and keeps it in the static tab field; the
 * anonymous ItemGroup supplies a one-item DragonSwordV2Item stack, turns on the search bar and
 * passes "item_search.png" to func_78025_a.
 */
package net.valronia.theabyss.itemgroup;

import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.item.DragonSwordV2Item;

@TheabyssModElements.ModElement.Tag
public class TheAbyssItemGroup extends TheabyssModElements.ModElement {
	/**
	 * Null until initElements runs, so reading it earlier gives null.
	 */
	public static ItemGroup tab;

	public TheAbyssItemGroup(TheabyssModElements instance) {
		super(instance, 82);
	}

	@Override
	public void initElements() {
		tab = new ItemGroup("tabtheabyss") {
			@OnlyIn(Dist.CLIENT)
			@Override
			public ItemStack func_78016_d() {
				return new ItemStack(DragonSwordV2Item.block, (int) (1));
			}

			@OnlyIn(Dist.CLIENT)
			public boolean hasSearchBar() {
				return true;
			}
		}.func_78025_a("item_search.png");
	}
}
