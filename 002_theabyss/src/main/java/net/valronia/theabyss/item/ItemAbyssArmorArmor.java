/*
 * Defines one armor material and four armor pieces built from it, one for each equipment slot.
 * initElements creates the material once and queues four suppliers that capture it, so every piece
 * shares its durability, protection and enchantability, and the items are constructed only when
 * the suppliers run. After registration the four static holder fields are filled in by registry
 * name, and registerModels binds each of them to its inventory model on the client.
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
public class ItemAbyssArmorArmor extends ElementsTheAbyssPreAlpha.ModElement {
	/**
	 * Holder fields start as null and are filled from the registry name in the annotation. They
	 * stay null until the items are registered, so registerModels must run after that.
	 */
	@GameRegistry.ObjectHolder("theabyss:abyssarmorarmorhelmet")
	public static final Item helmet = null;
	@GameRegistry.ObjectHolder("theabyss:abyssarmorarmorbody")
	public static final Item body = null;
	@GameRegistry.ObjectHolder("theabyss:abyssarmorarmorlegs")
	public static final Item legs = null;
	@GameRegistry.ObjectHolder("theabyss:abyssarmorarmorboots")
	public static final Item boots = null;

	public ItemAbyssArmorArmor(ElementsTheAbyssPreAlpha instance) {
		super(instance, 67);
	}

	@Override
	public void initElements() {
		// The protection array is read per slot by each slot's armor index. 15 is the durability
		// factor, 9 the enchantability and 0.0F the toughness.
		ItemArmor.ArmorMaterial enuma = EnumHelper.addArmorMaterial("ABYSSARMORARMOR", "theabyss:abyssarmor", 15,
				new int[]{7, 9, 8, 7}, 9,
				(SoundEvent) net.minecraft.util.SoundEvent.field_187505_a
						.func_82594_a(new ResourceLocation("")),
				0.0F);
		// Each piece uses render index 0 and the same string for its translation key and registry
		// name. The registry name must match the holder annotation above, without the mod prefix,
		// or the field stays null.
		elements.items.add(() -> new ItemArmor(enuma, 0, EntityEquipmentSlot.HEAD)
				.func_77655_b("abyssarmorarmorhelmet").setRegistryName("abyssarmorarmorhelmet")
				.func_77637_a(TabTheAbyss.tab));
		elements.items.add(() -> new ItemArmor(enuma, 0, EntityEquipmentSlot.CHEST)
				.func_77655_b("abyssarmorarmorbody").setRegistryName("abyssarmorarmorbody")
				.func_77637_a(TabTheAbyss.tab));
		elements.items.add(() -> new ItemArmor(enuma, 0, EntityEquipmentSlot.LEGS)
				.func_77655_b("abyssarmorarmorlegs").setRegistryName("abyssarmorarmorlegs")
				.func_77637_a(TabTheAbyss.tab));
		elements.items.add(() -> new ItemArmor(enuma, 0, EntityEquipmentSlot.FEET)
				.func_77655_b("abyssarmorarmorboots").setRegistryName("abyssarmorarmorboots")
				.func_77637_a(TabTheAbyss.tab));
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		// Only metadata 0 gets a model, and each model name repeats the registry name with the mod
		// prefix.
		ModelLoader.setCustomModelResourceLocation(helmet, 0,
				new ModelResourceLocation("theabyss:abyssarmorarmorhelmet", "inventory"));
		ModelLoader.setCustomModelResourceLocation(body, 0,
				new ModelResourceLocation("theabyss:abyssarmorarmorbody", "inventory"));
		ModelLoader.setCustomModelResourceLocation(legs, 0,
				new ModelResourceLocation("theabyss:abyssarmorarmorlegs", "inventory"));
		ModelLoader.setCustomModelResourceLocation(boots, 0,
				new ModelResourceLocation("theabyss:abyssarmorarmorboots", "inventory"));
	}
}
