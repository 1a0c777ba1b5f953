/*
 * Registers a pickaxe built on its own tool material, listed in the mod's creative tab, and binds
 * its inventory model on the client. The supplier added in initElements builds an anonymous
 * ItemPickaxe subclass. registerModels reads the static holder field that Forge fills only after
 * registration.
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
public class ItemAbyssPickAxe extends ElementsTheAbyssPreAlpha.ModElement {
	@GameRegistry.ObjectHolder("theabyss:abysspickaxe")
	public static final Item block = null;
	public ItemAbyssPickAxe(ElementsTheAbyssPreAlpha instance) {
		super(instance, 5);
	}

	@Override
	public void initElements() {
		// The material is harvest level 11, 100 uses, efficiency 7.5, attack damage 4 and
		// enchantability 8. It is added again each time the supplier runs.
		elements.items.add(() -> new ItemPickaxe(EnumHelper.addToolMaterial("ABYSSPICKAXE", 11, 100, 7.5f, 4f, 8)) {
			{
				// An instance initializer runs after the ItemPickaxe constructor, so -0.5f
				// replaces the value that constructor stored.
				field_185065_c = -0.5f;
			}

			// Returns only the key set of a fresh map, so callers see "pickaxe" and the 11 is
			// discarded.
			public Set<String> getToolClasses(ItemStack itemstack) {
				HashMap<String, Integer> ret = new HashMap<String, Integer>();
				ret.put("pickaxe", 11);
				return ret.keySet();
			}
		}.func_77655_b("abysspickaxe").setRegistryName("abysspickaxe").func_77637_a(TabTheAbyss.tab));
	}
	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		// The model name reuses the registry name with the inventory variant.
		ModelLoader.setCustomModelResourceLocation(block, 0, new ModelResourceLocation("theabyss:abysspickaxe", "inventory"));
	}
}
