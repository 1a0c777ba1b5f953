/*
 * Defines one armor material and registers four armor items built from it, one for each equipment
 * slot, with their inventory models bound on the client. All four suppliers capture the same
 * material instance, which initElements creates once. Every piece therefore shares its texture
 * name "theabyss:stable", its durability figures, its enchantability and its toughness of 0f. The
 * registry fills the four static fields from the names set in the suppliers, and registerModels
 * reads those fields, so each holder string must match its registry name exactly.
 */
package net.valronia.theabyss.item;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.valronia.theabyss.ElementsTheAbyssPreAlpha;
import net.valronia.theabyss.creativetab.TabTheAbyss;

@ElementsTheAbyssPreAlpha.ModElement.Tag
public class ItemStableArmor extends ElementsTheAbyssPreAlpha.ModElement {
	@GameRegistry.ObjectHolder("theabyss:stablearmorhelmet")
	public static final Item helmet = null;
	@GameRegistry.ObjectHolder("theabyss:stablearmorbody")
	public static final Item body = null;
	@GameRegistry.ObjectHolder("theabyss:stablearmorlegs")
	public static final Item legs = null;
	@GameRegistry.ObjectHolder("theabyss:stablearmorboots")
	public static final Item boots = null;
	public ItemStableArmor(ElementsTheAbyssPreAlpha instance) {
		super(instance, 207);
	}

	@Override
	public void initElements() {
		// The protection array is symmetric: 15, 20, 20, 15. Whichever end the slot index counts
		// from, the two end slots get 15 and the two middle slots get 20. Reordering the array
		// without keeping this symmetry would change which piece gets which value.
		ItemArmor.ArmorMaterial armoremenonHelmetItemArmor = EnumHelper.addArmorMaterial("STABLEARMOR", "theabyss:stable", 16,
				new int[]{15, 20, 20, 15}, 45, SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("")),
				0f);
		// The second constructor argument is 0 for every piece. The four suppliers differ only in
		// the slot and the names.
		elements.items.add(() -> new ItemArmor(armoremenonHelmetItemArmor, 0, EntityEquipmentSlot.HEAD)
				.func_77655_b("stablearmorhelmet").setRegistryName("stablearmorhelmet").func_77637_a(TabTheAbyss.tab));
		elements.items.add(() -> new ItemArmor(armoremenonHelmetItemArmor, 0, EntityEquipmentSlot.CHEST)
				.func_77655_b("stablearmorbody").setRegistryName("stablearmorbody").func_77637_a(TabTheAbyss.tab));
		elements.items.add(() -> new ItemArmor(armoremenonHelmetItemArmor, 0, EntityEquipmentSlot.LEGS)
				.func_77655_b("stablearmorlegs").setRegistryName("stablearmorlegs").func_77637_a(TabTheAbyss.tab));
		elements.items.add(() -> new ItemArmor(armoremenonHelmetItemArmor, 0, EntityEquipmentSlot.FEET)
				.func_77655_b("stablearmorboots").setRegistryName("stablearmorboots").func_77637_a(TabTheAbyss.tab));
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		// Each call binds metadata 0 of one piece to the inventory variant of its own model name.
		// The calls are independent, so their order does not matter.
		ModelLoader.setCustomModelResourceLocation(helmet, 0, new ModelResourceLocation("theabyss:stablearmorhelmet", "inventory"));
		ModelLoader.setCustomModelResourceLocation(body, 0, new ModelResourceLocation("theabyss:stablearmorbody", "inventory"));
		ModelLoader.setCustomModelResourceLocation(legs, 0, new ModelResourceLocation("theabyss:stablearmorlegs", "inventory"));
		ModelLoader.setCustomModelResourceLocation(boots, 0, new ModelResourceLocation("theabyss:stablearmorboots", "inventory"));
	}
}
