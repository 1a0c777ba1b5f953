/*
 * Registers a hoe made from its own tool material and binds its inventory model on the client. The
 * supplier queued in initElements creates the material and the item together. The item overrides
 * getToolClasses so that it reports exactly one tool class.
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
public class ItemAbyssHoe extends ElementsTheAbyssPreAlpha.ModElement {
	@GameRegistry.ObjectHolder("theabyss:abysshoe")
	public static final Item block = null;

	public ItemAbyssHoe(ElementsTheAbyssPreAlpha instance) {
		super(instance, 7);
	}

	@Override
	public void initElements() {
		// The material arguments are harvest level 11, 100 uses, efficiency 7.5, damage 2.5 and
		// enchantability 8. Because the material is created inside the supplier, it comes into
		// being only when the supplier runs.
		elements.items.add(() -> new ItemHoe(EnumHelper.addToolMaterial("ABYSSHOE", 11, 100, 7.5f, 2.5f, 8)) {
			public Set<String> getToolClasses(ItemStack stack) {
				// Only the key set is returned, so callers see the single entry "hoe". The 11
				// stored with it is not exposed, and a new map is built on every call.
				HashMap<String, Integer> ret = new HashMap<String, Integer>();
				ret.put("hoe", 11);
				return ret.keySet();
			}
		}.func_77655_b("abysshoe").setRegistryName("abysshoe").func_77637_a(TabTheAbyss.tab));
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		// The model name matches the registry name with the mod prefix, bound for metadata 0.
		ModelLoader.setCustomModelResourceLocation(block, 0,
				new ModelResourceLocation("theabyss:abysshoe", "inventory"));
	}
}
