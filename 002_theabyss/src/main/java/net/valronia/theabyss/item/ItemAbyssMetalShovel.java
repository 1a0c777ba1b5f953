/*
 * Registers a shovel on its own tool material, shown in the mod's creative tab, and binds its
 * inventory model on the client. initElements adds a supplier that builds an anonymous ItemSpade
 * subclass. registerModels reads the static holder field, which Forge fills only once the shovel
 * is registered.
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
public class ItemAbyssMetalShovel extends ElementsTheAbyssPreAlpha.ModElement {
	@GameRegistry.ObjectHolder("theabyss:abyssmetalshovel")
	public static final Item block = null;
	public ItemAbyssMetalShovel(ElementsTheAbyssPreAlpha instance) {
		super(instance, 189);
	}

	@Override
	public void initElements() {
		// The material is harvest level 2, 286 uses, efficiency 6, attack damage -1.1 and
		// enchantability 15. Each run of the supplier adds another material.
		elements.items.add(() -> new ItemSpade(EnumHelper.addToolMaterial("ABYSSMETALSHOVEL", 2, 286, 6f, -1.1f, 15)) {
			{
				// Runs after the ItemSpade constructor, so -3f overwrites the value that
				// constructor set.
				field_185065_c = -3f;
			}

			// Returns the key set of a new map, so only "spade" reaches callers and the 2 is
			// dropped.
			public Set<String> getToolClasses(ItemStack itemstack) {
				HashMap<String, Integer> ret = new HashMap<String, Integer>();
				ret.put("spade", 2);
				return ret.keySet();
			}
		}.func_77655_b("abyssmetalshovel").setRegistryName("abyssmetalshovel").func_77637_a(TabTheAbyss.tab));
	}
	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		// The model name matches the registry name with the inventory variant; renaming needs both
		// lines.
		ModelLoader.setCustomModelResourceLocation(block, 0, new ModelResourceLocation("theabyss:abyssmetalshovel", "inventory"));
	}
}
