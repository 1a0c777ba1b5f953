/*
 * Builds a pickaxe named ultraabysspickaxe from its own tool material and registers it, with its
 * inventory model bound on the client. The anonymous subclass overwrites field_185065_c after
 * construction, narrows the tool classes to "pickaxe", and adds a client-side flag. The registry
 * holder fills block from the same name, and registerModels reads it.
 */
package net.valronia.theabyss.item;

import java.util.HashMap;
import java.util.Set;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.item.ItemPickaxe;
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
public class ItemUltraAbyssPickAxe extends ElementsTheAbyssPreAlpha.ModElement {
	@GameRegistry.ObjectHolder("theabyss:ultraabysspickaxe")
	public static final Item block = null;
	public ItemUltraAbyssPickAxe(ElementsTheAbyssPreAlpha instance) {
		super(instance, 10);
	}

	@Override
	public void initElements() {
		// The material named ULTRAABYSSPICKAXE is added anew each time the supplier runs.
		elements.items.add(() -> new ItemPickaxe(EnumHelper.addToolMaterial("ULTRAABYSSPICKAXE", 16, 100, 13f, 6.0f, 12)) {
			{
				{
					// attack speed
					field_185065_c = 5f;
				}
			}

			// Only "pickaxe" reaches callers. The 16 in the map is dropped by keySet.
			public Set<String> getToolClasses(ItemStack stack) {
				HashMap<String, Integer> ret = new HashMap<>();
				ret.put("pickaxe", 16);
				return ret.keySet();
			}

			@SideOnly(Side.CLIENT)
			@Override
			public boolean func_77636_d(ItemStack itemstack) {
				return true;
			}
		}.func_77655_b("ultraabysspickaxe").setRegistryName("ultraabysspickaxe").func_77637_a(TabTheAbyss.tab));
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(block, 0, new ModelResourceLocation("theabyss:ultraabysspickaxe", "inventory"));
	}
}
