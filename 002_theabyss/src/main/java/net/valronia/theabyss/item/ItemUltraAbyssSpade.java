/*
 * Builds a spade named ultraabyssspade from its own tool material and registers it, with its
 * inventory model bound on the client. The anonymous subclass sets field_185065_c to 6f after the
 * ItemSpade constructor, reports "spade" as its only tool class, and answers a client-side query
 * with true. The registry holder fills block from the same name for registerModels.
 */
package net.valronia.theabyss.item;

import java.util.HashMap;
import java.util.Set;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.item.ItemSpade;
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
public class ItemUltraAbyssSpade extends ElementsTheAbyssPreAlpha.ModElement {
	@GameRegistry.ObjectHolder("theabyss:ultraabyssspade")
	public static final Item block = null;
	public ItemUltraAbyssSpade(ElementsTheAbyssPreAlpha instance) {
		super(instance, 11);
	}

	@Override
	public void initElements() {
		// Calling this supplier again would add a second ULTRAABYSSSPADE constant, because
		// EnumHelper adds one on each call.
		elements.items.add(() -> new ItemSpade(EnumHelper.addToolMaterial("ULTRAABYSSSPADE", 16, 100, 10.0f, 5f, 4)) {
			{
				{
					// attack speed
					field_185065_c = 6f;
				}
			}

			// Returns the single key "spade". The 16 stored with it never leaves the method.
			public Set<String> getToolClasses(ItemStack stack) {
				HashMap<String, Integer> ret = new HashMap<>();
				ret.put("spade", 16);
				return ret.keySet();
			}

			@SideOnly(Side.CLIENT)
			@Override
			public boolean func_77636_d(ItemStack itemstack) {
				return true;
			}
		}.func_77655_b("ultraabyssspade").setRegistryName("ultraabyssspade").func_77637_a(TabTheAbyss.tab));
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(block, 0, new ModelResourceLocation("theabyss:ultraabyssspade", "inventory"));
	}
}
