/*
 * Creates the mod's creative tab when initElements runs and keeps it in the public static field
 * tab, which stays null until then. The tab's icon is a one-item stack of ItemDragonSwordV2.block,
 * and hasSearchBar always returns true; both are client-only.
 */
package net.valronia.theabyss.creativetab;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.valronia.theabyss.ElementsTheAbyssPreAlpha;
import net.valronia.theabyss.item.ItemDragonSwordV2;

@ElementsTheAbyssPreAlpha.ModElement.Tag
public class TabTheAbyss extends ElementsTheAbyssPreAlpha.ModElement {
	public static CreativeTabs tab;

	public TabTheAbyss(ElementsTheAbyssPreAlpha instance) {
		super(instance, 82);
	}

	@Override
	public void initElements() {
		tab = new CreativeTabs("tabtheabyss") {
			@SideOnly(Side.CLIENT)
			@Override
			public ItemStack func_78016_d() {
				return new ItemStack(ItemDragonSwordV2.block, (int) (1));
			}

			@SideOnly(Side.CLIENT)
			public boolean hasSearchBar() {
				return true;
			}
		}.func_78025_a("item_search.png");
	}
}
