/*
 * Builds one shared armor material and registers four armor pieces for head, chest, legs and feet
 * on it. Each piece picks its texture from the slot being rendered. The four static holder fields
 * start as null and are filled by Forge from the matching registry names set at the end of each
 * supplier, so reading them before item registration gives null. Items are built lazily: each
 * lambda runs only when the element collection calls its supplier.
 */
package net.valronia.theabyss.item;

import net.minecraft.entity.Entity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.IArmorMaterial;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssItemGroup;

@TheabyssModElements.ModElement.Tag
public class AbyssArmorArmorItem extends TheabyssModElements.ModElement {
	/**
	 * Forge's ObjectHolder injection replaces this null with the registered item of that name; the
	 * same holds for the three fields below.
	 */
	@ObjectHolder("theabyss:abyssarmorarmorhelmet")
	public static final Item helmet = null;
	@ObjectHolder("theabyss:abyssarmorarmorbody")
	public static final Item body = null;
	@ObjectHolder("theabyss:abyssarmorarmorlegs")
	public static final Item legs = null;
	@ObjectHolder("theabyss:abyssarmorarmorboots")
	public static final Item boots = null;
	public AbyssArmorArmorItem(TheabyssModElements instance) {
		super(instance, 67);
	}

	@Override
	public void initElements() {
		// A single material instance backs all four pieces, so any value changed here changes
		// every slot at once.
		IArmorMaterial armormaterial = new IArmorMaterial() {
			public int func_200896_a(EquipmentSlotType slot) {
				// Indexes a four-entry table by the slot's index and multiplies by 15; e.g. index
				// 2 gives 16 * 15 = 240, index 3 gives 11 * 15 = 165. The index must fall in 0..3
				// or the array access throws.
				return (new int[]{13, 15, 16, 11}[slot.func_188454_b()]) * 15;
			}

			public int func_200902_b(EquipmentSlotType slot) {
				// Same slot indexing as above but unscaled, so index 1 yields 9 directly.
				return new int[]{8, 9, 8, 8}[slot.func_188454_b()];
			}

			public int func_200900_a() {
				return 9;
			}

			public SoundEvent func_200899_b() {
				return (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(""));
			}

			public Ingredient func_200898_c() {
				return Ingredient.field_193370_a;
			}

			@OnlyIn(Dist.CLIENT)
			public String func_200897_d() {
				return "abyssarmorarmor";
			}

			public float func_200901_e() {
				return 0;
			}
		};
		// The registry name set on this item must equal the holder path without the "theabyss:"
		// namespace, or the helmet field stays null.
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.HEAD, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
			@Override
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				// Depends on the slot passed in for rendering, not the piece's own slot: LEGS
				// gives "theabyss:textures/models/armor/abyssarmor_layer_2.png", any other slot
				// gives layer_1.
				return "theabyss:textures/models/armor/" + "abyssarmor_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("abyssarmorarmorhelmet"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.CHEST, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
			@Override
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/" + "abyssarmor_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("abyssarmorarmorbody"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.LEGS, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
			@Override
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/" + "abyssarmor_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("abyssarmorarmorlegs"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.FEET, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
			@Override
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/" + "abyssarmor_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("abyssarmorarmorboots"));
	}
}
