/*
 * Registers a hoe built on its own tool material, shown in the mod's creative tab, and binds its
 * inventory model on the client. The supplier is added during initElements and runs later, and
 * Forge fills the static holder field that registerModels reads once the hoe is registered.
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
public class ItemAbyssMetalHoe extends ElementsTheAbyssPreAlpha.ModElement {
	@GameRegistry.ObjectHolder("theabyss:abyssmetalhoe")
	public static final Item block = null;
	public ItemAbyssMetalHoe(ElementsTheAbyssPreAlpha instance) {
		super(instance, 190);
	}

	@Override
	public void initElements() {
		// The material arguments are harvest level 2, 286 uses, efficiency 6, attack damage 0 and
		// enchantability 15. A new material is added each time the supplier runs.
		elements.items.add(() -> new ItemHoe(EnumHelper.addToolMaterial("ABYSSMETALHOE", 2, 286, 6f, 0f, 15)) {
			// Builds a new map on every call and returns only its key set. The integer 2 is
			// dropped, so callers see the single class "hoe".
			public Set<String> getToolClasses(ItemStack itemstack) {
				HashMap<String, Integer> ret = new HashMap<String, Integer>();
				ret.put("hoe", 2);
				return ret.keySet();
			}
		}.func_77655_b("abyssmetalhoe").setRegistryName("abyssmetalhoe").func_77637_a(TabTheAbyss.tab));
	}
	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		// Uses the registry name as the model name with the inventory variant; both must change
		// together.
		ModelLoader.setCustomModelResourceLocation(block, 0, new ModelResourceLocation("theabyss:abyssmetalhoe", "inventory"));
	}
}
