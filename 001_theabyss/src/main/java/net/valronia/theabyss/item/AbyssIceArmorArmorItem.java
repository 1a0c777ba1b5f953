/*
 * Builds one shared armor material and registers helmet, chest, legs and boots pieces on it. Each
 * piece chooses its texture from the slot being rendered. The pieces add no tick or use behavior.
 * Forge fills the four static fields from the registry names given to each supplied item, and each
 * item is built only when its supplier is called.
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
public class AbyssIceArmorArmorItem extends TheabyssModElements.ModElement {
	/**
	 * Forge's ObjectHolder injection replaces the null with the registered helmet; the next three
	 * fields follow the same rule.
	 */
	@ObjectHolder("theabyss:abyssicearmorarmorhelmet")
	public static final Item helmet = null;
	@ObjectHolder("theabyss:abyssicearmorarmorbody")
	public static final Item body = null;
	@ObjectHolder("theabyss:abyssicearmorarmorlegs")
	public static final Item legs = null;
	@ObjectHolder("theabyss:abyssicearmorarmorboots")
	public static final Item boots = null;
	public AbyssIceArmorArmorItem(TheabyssModElements instance) {
		super(instance, 71);
	}

	@Override
	public void initElements() {
		// All four pieces share this one material, so changing a value alters every slot.
		IArmorMaterial armormaterial = new IArmorMaterial() {
			public int func_200896_a(EquipmentSlotType slot) {
				// A four-entry table indexed by slot, scaled by 15; index 1 gives 15 * 15 = 225.
				// Indexes outside 0..3 would throw.
				return (new int[]{13, 15, 16, 11}[slot.func_188454_b()]) * 15;
			}

			public int func_200902_b(EquipmentSlotType slot) {
				// Same slot index, unscaled; index 3 yields 4.
				return new int[]{8, 7, 7, 4}[slot.func_188454_b()];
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
				return "abyssicearmorarmor";
			}

			public float func_200901_e() {
				return 0;
			}
		};
		// The registry name set here must match the holder path without the "theabyss:" prefix, or
		// the helmet field stays null.
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.HEAD, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
			@Override
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				// Chooses the layer from the slot being rendered: LEGS gives
				// ".../abyssicearmor_layer_2.png", every other slot layer_1.
				return "theabyss:textures/models/armor/" + "abyssicearmor_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("abyssicearmorarmorhelmet"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.CHEST, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
			@Override
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/" + "abyssicearmor_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("abyssicearmorarmorbody"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.LEGS, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
			@Override
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/" + "abyssicearmor_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("abyssicearmorarmorlegs"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.FEET, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
			@Override
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/" + "abyssicearmor_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("abyssicearmorarmorboots"));
	}
}
