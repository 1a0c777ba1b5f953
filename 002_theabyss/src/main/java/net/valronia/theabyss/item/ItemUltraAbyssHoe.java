/*
 * Builds a hoe named ultraabysshoe from a newly added tool material and registers it, with its
 * inventory model bound on the client. The anonymous subclass changes only the tool classes it
 * reports and a client-side flag, and it keeps the hoe's own behaviour otherwise. Unlike the
 * pickaxe and spade here, it leaves field_185065_c as its superclass sets it. The registry holder
 * fills block from the same name for registerModels.
 */
package net.valronia.theabyss.item;

import java.util.HashMap;
import java.util.Set;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.item.ItemHoe;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.valronia.theabyss.ElementsTheAbyssPreAlpha;
import net.valronia.theabyss.creativetab.TabTheAbyss;

@ElementsTheAbyssPreAlpha.ModElement.Tag
public class ItemUltraAbyssHoe extends ElementsTheAbyssPreAlpha.ModElement {
	@GameRegistry.ObjectHolder("theabyss:ultraabysshoe")
	public static final Item block = null;
	public ItemUltraAbyssHoe(ElementsTheAbyssPreAlpha instance) {
		super(instance, 12);
	}

	@Override
	public void initElements() {
		// Every call of the supplier adds a new constant named ULTRAABYSSHOE through
		// EnumHelper.addToolMaterial.
		elements.items.add(() -> new ItemHoe(EnumHelper.addToolMaterial("ULTRAABYSSHOE", 11, 100, 7.5f, 2.5f, 8)) {
			// Reports only "hoe". The level 11 put into the map is lost, because only the key set
			// is returned.
			public Set<String> getToolClasses(ItemStack stack) {
				HashMap<String, Integer> ret = new HashMap<>();
				ret.put("hoe", 11);
				return ret.keySet();
			}

			@SideOnly(Side.CLIENT)
			@Override
			public boolean func_77636_d(ItemStack itemstack) {
				return true;
			}
		}.func_77655_b("ultraabysshoe").setRegistryName("ultraabysshoe").func_77637_a(TabTheAbyss.tab));
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(block, 0, new ModelResourceLocation("theabyss:ultraabysshoe", "inventory"));
	}
}
