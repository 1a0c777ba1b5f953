/*
 * Registers four armor pieces on the same pattern: one shared material, four suppliers queued in
 * elements.items, and Forge injecting the results into static fields by id. The differences are
 * per-slot values of 2, 6, 5 and 2 in the second array, the ItemGroup.field_78037_j tab instead of
 * the mod's own tab, and textures taken from the "unstable_layer_" files.
 */
package net.valronia.theabyss.item;

import net.minecraft.entity.Entity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.IArmorMaterial;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;

@TheabyssModElements.ModElement.Tag
public class UnstableArmorItem extends TheabyssModElements.ModElement {
	/**
	 * Null until Forge injects the item registered under the matching "unstablearmor..." name
	 * below.
	 */
	@ObjectHolder("theabyss:unstablearmorhelmet")
	public static final Item helmet = null;
	@ObjectHolder("theabyss:unstablearmorbody")
	public static final Item body = null;
	@ObjectHolder("theabyss:unstablearmorlegs")
	public static final Item legs = null;
	@ObjectHolder("theabyss:unstablearmorboots")
	public static final Item boots = null;

	public UnstableArmorItem(TheabyssModElements instance) {
		super(instance, 226);
	}

	@Override
	public void initElements() {
		// All four pieces capture this single material, so its values apply to each of them
		// equally.
		IArmorMaterial armormaterial = new IArmorMaterial() {
			public int func_200896_a(EquipmentSlotType slot) {
				// The slot index from func_188454_b must lie in 0 to 3 or the lookup throws. Index
				// 1 gives 15 * 15 = 225, and index 3 gives 11 * 15 = 165.
				return new int[]{13, 15, 16, 11}[slot.func_188454_b()] * 15;
			}

			public int func_200902_b(EquipmentSlotType slot) {
				// Unscaled lookup by the same index: index 1 yields 6 and index 0 yields 2.
				return new int[]{2, 6, 5, 2}[slot.func_188454_b()];
			}

			public int func_200900_a() {
				return 9;
			}

			public SoundEvent func_200899_b() {
				return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(""));
			}

			public Ingredient func_200898_c() {
				return Ingredient.field_193370_a;
			}

			@OnlyIn(Dist.CLIENT)
			public String func_200897_d() {
				return "unstablearmor";
			}

			public float func_200901_e() {
				return 0f;
			}
		};
		// These pieces are placed in ItemGroup.field_78037_j rather than TheAbyssItemGroup.tab,
		// which the other items use.
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.HEAD, new Item.Properties().func_200916_a(ItemGroup.field_78037_j)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				// LEGS resolves to theabyss:textures/models/armor/unstable_layer_2.png, and any
				// other slot to unstable_layer_1.png.
				return "theabyss:textures/models/armor/unstable_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("unstablearmorhelmet"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.CHEST, new Item.Properties().func_200916_a(ItemGroup.field_78037_j)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/unstable_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("unstablearmorbody"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.LEGS, new Item.Properties().func_200916_a(ItemGroup.field_78037_j)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/unstable_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("unstablearmorlegs"));
		// The feet piece uses the same texture rule, so with a non-LEGS slot it resolves to the
		// layer_1 file.
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.FEET, new Item.Properties().func_200916_a(ItemGroup.field_78037_j)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/unstable_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("unstablearmorboots"));
	}
}
