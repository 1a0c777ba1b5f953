/*
 * Registers a four-piece armor set (head, chest, legs, feet) that shares one armor material, and
 * gives each piece an inventory model on the client. initElements creates the material once and
 * adds four suppliers to the shared elements list. The items are built only when those suppliers
 * run. Forge later fills the four static holder fields by registry name, and registerModels reads
 * those fields, so it depends on the items being registered first.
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
public class ItemAbyssIceArmorArmor extends ElementsTheAbyssPreAlpha.ModElement {
	/**
	 * Declared null; Forge's object holder injection sets it to the registered item whose name
	 * matches the annotation, so it stays null if no item is registered under that name.
	 */
	@GameRegistry.ObjectHolder("theabyss:abyssicearmorarmorhelmet")
	public static final Item helmet = null;
	@GameRegistry.ObjectHolder("theabyss:abyssicearmorarmorbody")
	public static final Item body = null;
	@GameRegistry.ObjectHolder("theabyss:abyssicearmorarmorlegs")
	public static final Item legs = null;
	@GameRegistry.ObjectHolder("theabyss:abyssicearmorarmorboots")
	public static final Item boots = null;
	public ItemAbyssIceArmorArmor(ElementsTheAbyssPreAlpha instance) {
		super(instance, 71);
	}

	@Override
	public void initElements() {
		// The durability factor 15 is multiplied by the vanilla per-slot base (feet 13, legs 15,
		// chest 16, head 11), so the helmet gets 15 × 11 = 165 uses. The reduction array is
		// indexed feet, legs, chest, head, giving boots 8 and helmet 4. Enchantability is 9 and
		// toughness is 0.0F.
		ItemArmor.ArmorMaterial enuma = EnumHelper.addArmorMaterial("ABYSSICEARMORARMOR", "theabyss:abyssicearmor", 15, new int[]{8, 7, 7, 4}, 9,
				(SoundEvent) SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("")), 0.0F);
		// All four lambdas capture the same material, so the pieces differ only in slot and name.
		// Each registry name must equal the name in the matching holder annotation, or that holder
		// field stays null.
		elements.items.add(() -> new ItemArmor(enuma, 0, EntityEquipmentSlot.HEAD).func_77655_b("abyssicearmorarmorhelmet").setRegistryName("abyssicearmorarmorhelmet").func_77637_a(TabTheAbyss.tab));
		elements.items.add(() -> new ItemArmor(enuma, 0, EntityEquipmentSlot.CHEST).func_77655_b("abyssicearmorarmorbody").setRegistryName("abyssicearmorarmorbody").func_77637_a(TabTheAbyss.tab));
		elements.items.add(() -> new ItemArmor(enuma, 0, EntityEquipmentSlot.LEGS).func_77655_b("abyssicearmorarmorlegs").setRegistryName("abyssicearmorarmorlegs").func_77637_a(TabTheAbyss.tab));
		elements.items.add(() -> new ItemArmor(enuma, 0, EntityEquipmentSlot.FEET).func_77655_b("abyssicearmorarmorboots").setRegistryName("abyssicearmorarmorboots").func_77637_a(TabTheAbyss.tab));
	}
	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		// Each model location reuses the piece's registry name with the inventory variant, so
		// renaming an item means changing both its supplier and this line.
		ModelLoader.setCustomModelResourceLocation(helmet, 0, new ModelResourceLocation("theabyss:abyssicearmorarmorhelmet", "inventory"));
		ModelLoader.setCustomModelResourceLocation(body, 0, new ModelResourceLocation("theabyss:abyssicearmorarmorbody", "inventory"));
		ModelLoader.setCustomModelResourceLocation(legs, 0, new ModelResourceLocation("theabyss:abyssicearmorarmorlegs", "inventory"));
		ModelLoader.setCustomModelResourceLocation(boots, 0, new ModelResourceLocation("theabyss:abyssicearmorarmorboots", "inventory"));}
}
