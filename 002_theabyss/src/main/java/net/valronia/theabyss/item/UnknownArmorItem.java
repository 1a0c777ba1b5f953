/*
 * Registers four unknown_armor pieces that share one material and one texture rule, with no tick
 * hooks. The material's repair ingredient is a single UnknownDiamondItem.block, read each time
 * func_200898_c is called. Suppliers defer the creation of each ArmorItem, and Forge fills the
 * four static fields by registry name.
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
import net.valronia.theabyss.itemgroup.TheAbyssArmorItemGroup;

@TheabyssModElements.ModElement.Tag
public class UnknownArmorItem extends TheabyssModElements.ModElement {
	@ObjectHolder("theabyss:unknown_armor_helmet")
	public static final Item helmet = null;
	@ObjectHolder("theabyss:unknown_armor_chestplate")
	public static final Item body = null;
	@ObjectHolder("theabyss:unknown_armor_leggings")
	public static final Item legs = null;
	@ObjectHolder("theabyss:unknown_armor_boots")
	public static final Item boots = null;

	public UnknownArmorItem(TheabyssModElements instance) {
		super(instance, 636);
	}

	@Override
	public void initElements() {
		IArmorMaterial armormaterial = new IArmorMaterial() {
			public int func_200896_a(EquipmentSlotType slot) {
				// Scales the base table by 75. Index 2 gives 16 * 75 = 1200, against 256 and 240
				// for the same index in the stable and ragnarok sets.
				return new int[]{13, 15, 16, 11}[slot.func_188454_b()] * 75;
			}

			public int func_200902_b(EquipmentSlotType slot) {
				// Returns the table value unscaled; index 3 gives 8, the smallest entry here.
				return new int[]{9, 9, 10, 8}[slot.func_188454_b()];
			}

			public int func_200900_a() {
				return 45;
			}

			public SoundEvent func_200899_b() {
				return (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(""));
			}

			public Ingredient func_200898_c() {
				// The field is read inside the method, not when the material is built, so the
				// ItemStack uses whatever Forge has injected by call time. Before injection, the
				// field still holds its initial null.
				return Ingredient.func_193369_a(new ItemStack(UnknownDiamondItem.block, (int) (1)));
			}

			@OnlyIn(Dist.CLIENT)
			public String func_200897_d() {
				return "unknown_armor";
			}

			public float func_200901_e() {
				// Returns 0f, where the stable and ragnarok materials return 3f.
				return 0f;
			}
		};
		// Uses the same texture rule as the ragnarok set: netherite__layer_2.png for LEGS and
		// layer_1 for every other slot.
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.HEAD, new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/netherite__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("unknown_armor_helmet"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.CHEST, new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/netherite__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("unknown_armor_chestplate"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.LEGS, new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/netherite__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("unknown_armor_leggings"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.FEET, new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/netherite__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("unknown_armor_boots"));
	}
}
