/*
 * Registers four armor pieces (head, chest, legs and feet) that share one anonymous material
 * created in initElements. Each piece is queued as a supplier in elements.items under its own
 * registry name, and Forge injects the registered items into the four static fields by matching
 * ids. The material answers per-slot queries from fixed four-entry arrays. Every piece resolves
 * its worn texture from the same pair of files, choosing by the slot being rendered.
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
public class UltraArmorItem extends TheabyssModElements.ModElement {
	/**
	 * Each holder stays null until Forge injects the item registered with the matching
	 * "ragnarokarmor..." name below; a mismatch leaves it null.
	 */
	@ObjectHolder("theabyss:ragnarokarmorhelmet")
	public static final Item helmet = null;
	@ObjectHolder("theabyss:ragnarokarmorbody")
	public static final Item body = null;
	@ObjectHolder("theabyss:ragnarokarmorlegs")
	public static final Item legs = null;
	@ObjectHolder("theabyss:ragnarokarmorboots")
	public static final Item boots = null;

	public UltraArmorItem(TheabyssModElements instance) {
		super(instance, 231);
	}

	@Override
	public void initElements() {
		// One material instance is captured by all four suppliers, so changing any value here
		// affects every piece alike.
		IArmorMaterial armormaterial = new IArmorMaterial() {
			public int func_200896_a(EquipmentSlotType slot) {
				// Indexed by func_188454_b of the slot, which must be 0 to 3 or the lookup throws
				// ArrayIndexOutOfBoundsException. The entry is then scaled by 15: index 0 gives 13
				// * 15 = 195, and index 2 gives 16 * 15 = 240.
				return new int[]{13, 15, 16, 11}[slot.func_188454_b()] * 15;
			}

			public int func_200902_b(EquipmentSlotType slot) {
				// Same indexing as the array above but unscaled, so index 3 yields 11 and the
				// other three indices yield 12.
				return new int[]{12, 12, 12, 11}[slot.func_188454_b()];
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
				// This string differs from the "netheritew__layer_" texture prefix used below, so
				// renaming one does not rename the other.
				return "ragnarokarmor";
			}

			public float func_200901_e() {
				return 0f;
			}
		};
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.HEAD, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				// The slot argument picks the file: LEGS gives
				// theabyss:textures/models/armor/netheritew__layer_2.png, and any other slot gives
				// the layer_1 file.
				return "theabyss:textures/models/armor/netheritew__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("ragnarokarmorhelmet"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.CHEST, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/netheritew__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("ragnarokarmorbody"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.LEGS, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/netheritew__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("ragnarokarmorlegs"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.FEET, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/netheritew__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("ragnarokarmorboots"));
	}
}
