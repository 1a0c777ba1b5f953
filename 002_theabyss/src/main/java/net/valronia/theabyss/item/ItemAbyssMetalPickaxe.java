/*
 * Registers a pickaxe on its own tool material, shown in the mod's creative tab, and binds its
 * inventory model on the client. initElements adds a supplier that builds an anonymous ItemPickaxe
 * subclass. Forge sets the static holder field after registration, which is when registerModels
 * can read it.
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
public class ItemAbyssMetalPickaxe extends ElementsTheAbyssPreAlpha.ModElement {
	@GameRegistry.ObjectHolder("theabyss:abyssmetalpickaxe")
	public static final Item block = null;
	public ItemAbyssMetalPickaxe(ElementsTheAbyssPreAlpha instance) {
		super(instance, 186);
	}

	@Override
	public void initElements() {
		// The material is harvest level 2, 286 uses, efficiency 6, attack damage -2 and
		// enchantability 15. It is added anew each time the supplier runs.
		elements.items.add(() -> new ItemPickaxe(EnumHelper.addToolMaterial("ABYSSMETALPICKAXE", 2, 286, 6f, -2f, 15)) {
			{
				// An instance initializer runs after the ItemPickaxe constructor returns, so this
				// -3f replaces whatever that constructor stored in the field.
				field_185065_c = -3f;
			}

			// Returns the key set of a fresh map; the value 2 is not returned, only the class
			// "pickaxe".
			public Set<String> getToolClasses(ItemStack itemstack) {
				HashMap<String, Integer> ret = new HashMap<String, Integer>();
				ret.put("pickaxe", 2);
				return ret.keySet();
			}
		}.func_77655_b("abyssmetalpickaxe").setRegistryName("abyssmetalpickaxe").func_77637_a(TabTheAbyss.tab));
	}
	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		// The model name equals the registry name with the inventory variant.
		ModelLoader.setCustomModelResourceLocation(block, 0, new ModelResourceLocation("theabyss:abyssmetalpickaxe", "inventory"));
	}
}
