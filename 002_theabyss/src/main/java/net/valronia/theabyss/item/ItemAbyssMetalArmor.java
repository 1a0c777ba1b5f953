/*
 * Registers a four-piece armor set (head, chest, legs, feet) on one shared armor material, and
 * gives each piece an inventory model on the client. initElements builds the material once and
 * adds four item suppliers to the shared elements list. Forge fills the four static holder fields
 * after registration, and registerModels reads them, so it depends on registration having run
 * first.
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
public class ItemAbyssMetalArmor extends ElementsTheAbyssPreAlpha.ModElement {
	/**
	 * Declared null; Forge's object holder injection assigns the item registered under this name,
	 * so it stays null if none is.
	 */
	@GameRegistry.ObjectHolder("theabyss:abyssmetalarmorhelmet")
	public static final Item helmet = null;
	@GameRegistry.ObjectHolder("theabyss:abyssmetalarmorbody")
	public static final Item body = null;
	@GameRegistry.ObjectHolder("theabyss:abyssmetalarmorlegs")
	public static final Item legs = null;
	@GameRegistry.ObjectHolder("theabyss:abyssmetalarmorboots")
	public static final Item boots = null;
	public ItemAbyssMetalArmor(ElementsTheAbyssPreAlpha instance) {
		super(instance, 196);
	}

	@Override
	public void initElements() {
		// Durability factor 15 times the vanilla per-slot base (feet 13, legs 15, chest 16, head
		// 11) gives the chestplate 16 × 15 = 240 uses. The reduction array is indexed feet, legs,
		// chest, head: boots 3, leggings 5, chestplate 4, helmet 3. Enchantability is 9 and
		// toughness is 0.6F.
		ItemArmor.ArmorMaterial enuma = EnumHelper.addArmorMaterial("ABYSSMETALARMOR", "theabyss:abyssmetal", 15, new int[]{3, 5, 4, 3}, 9,
				(SoundEvent) SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("")), 0.6F);
		// The four lambdas share the one material instance. Each registry name must match its
		// holder annotation, or that field stays null.
		elements.items.add(() -> new ItemArmor(enuma, 0, EntityEquipmentSlot.HEAD).func_77655_b("abyssmetalarmorhelmet").setRegistryName("abyssmetalarmorhelmet").func_77637_a(TabTheAbyss.tab));
		elements.items.add(() -> new ItemArmor(enuma, 0, EntityEquipmentSlot.CHEST).func_77655_b("abyssmetalarmorbody").setRegistryName("abyssmetalarmorbody").func_77637_a(TabTheAbyss.tab));
		elements.items.add(() -> new ItemArmor(enuma, 0, EntityEquipmentSlot.LEGS).func_77655_b("abyssmetalarmorlegs").setRegistryName("abyssmetalarmorlegs").func_77637_a(TabTheAbyss.tab));
		elements.items.add(() -> new ItemArmor(enuma, 0, EntityEquipmentSlot.FEET).func_77655_b("abyssmetalarmorboots").setRegistryName("abyssmetalarmorboots").func_77637_a(TabTheAbyss.tab));
	}
	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		// The model names repeat the registry names with the inventory variant, so a rename must
		// change both places.
		ModelLoader.setCustomModelResourceLocation(helmet, 0, new ModelResourceLocation("theabyss:abyssmetalarmorhelmet", "inventory"));
		ModelLoader.setCustomModelResourceLocation(body, 0, new ModelResourceLocation("theabyss:abyssmetalarmorbody", "inventory"));
		ModelLoader.setCustomModelResourceLocation(legs, 0, new ModelResourceLocation("theabyss:abyssmetalarmorlegs", "inventory"));
		ModelLoader.setCustomModelResourceLocation(boots, 0, new ModelResourceLocation("theabyss:abyssmetalarmorboots", "inventory"));}
}
