/*
 * Registers a shovel built on its own tool material, listed in the mod's creative tab, and binds
 * its inventory model on the client. initElements adds a supplier for an anonymous ItemSpade
 * subclass. Forge fills the static holder field that registerModels reads after the item is
 * registered.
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
public class ItemAbyssSpade extends ElementsTheAbyssPreAlpha.ModElement {
	@GameRegistry.ObjectHolder("theabyss:abyssspade")
	public static final Item block = null;
	public ItemAbyssSpade(ElementsTheAbyssPreAlpha instance) {
		super(instance, 6);
	}

	@Override
	public void initElements() {
		// The material is harvest level 11, 100 uses, efficiency 7.5, attack damage 4 and
		// enchantability 8. It matches the pickaxe's values but is added under its own name.
		elements.items.add(() -> new ItemSpade(EnumHelper.addToolMaterial("ABYSSSPADE", 11, 100, 7.5f, 4f, 8)) {
			{
				// Runs after the ItemSpade constructor, so -0.5f replaces that constructor's
				// value.
				field_185065_c = -0.5f;
			}

			// Returns the key set of a new map; only "spade" is visible to callers, not the 11.
			public Set<String> getToolClasses(ItemStack itemstack) {
				HashMap<String, Integer> ret = new HashMap<String, Integer>();
				ret.put("spade", 11);
				return ret.keySet();
			}
		}.func_77655_b("abyssspade").setRegistryName("abyssspade").func_77637_a(TabTheAbyss.tab));
	}
	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		// The model name equals the registry name with the inventory variant.
		ModelLoader.setCustomModelResourceLocation(block, 0, new ModelResourceLocation("theabyss:abyssspade", "inventory"));
	}
}
