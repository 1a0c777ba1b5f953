/*
 * Builds four armor pieces on one shared IArmorMaterial and queues them as suppliers in
 * elements.items from initElements, with no per-tick behaviour. Its tables match the ice armor's
 * except the last entry of the second table, which is 4 instead of 3. Each piece's getArmorTexture
 * returns a texturemaker___painter_layer_ file chosen by the slot it is asked about. The static
 * fields stay null until Forge's ObjectHolder injection fills them with the registered items.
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
public class AbyssMetalArmorItem extends TheabyssModElements.ModElement {
	/**
	 * Forge fills this field by ObjectHolder injection. The id has to match the name given to
	 * setRegistryName for the helmet, or the field remains null.
	 */
	@ObjectHolder("theabyss:abyssmetalarmor_helmet")
	public static final Item helmet = null;
	@ObjectHolder("theabyss:abyssmetalarmor_chestplate")
	public static final Item body = null;
	@ObjectHolder("theabyss:abyssmetalarmor_leggings")
	public static final Item legs = null;
	@ObjectHolder("theabyss:abyssmetalarmor_boots")
	public static final Item boots = null;
	public AbyssMetalArmorItem(TheabyssModElements instance) {
		super(instance, 196);
	}

	@Override
	public void initElements() {
		IArmorMaterial armormaterial = new IArmorMaterial() {
			public int func_200896_a(EquipmentSlotType slot) {
				// Multiplies the table entry at the slot's index by 15. Index 3 gives 11 * 15 =
				// 165, and an index outside 0–3 throws ArrayIndexOutOfBoundsException.
				return new int[]{13, 15, 16, 11}[slot.func_188454_b()] * 15;
			}

			public int func_200902_b(EquipmentSlotType slot) {
				// Uses plain table lookup with no multiplier, so index 3 yields 4 here.
				return new int[]{3, 4, 4, 4}[slot.func_188454_b()];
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

			// This method exists only in the client distribution and must not be reached on a
			// server.
			@OnlyIn(Dist.CLIENT)
			public String func_200897_d() {
				return "abyssmetalarmor";
			}

			public float func_200901_e() {
				return 3f;
			}
		};
		// The ArmorItem is built only when the supplier is invoked, and all four pieces share the
		// material above.
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.HEAD,
				new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				// Asking for slot LEGS returns texturemaker___painter_layer_2.png, and any other
				// slot returns layer_1, whichever piece is asking.
				return "theabyss:textures/models/armor/texturemaker___painter_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("abyssmetalarmor_helmet"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.CHEST,
				new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/texturemaker___painter_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("abyssmetalarmor_chestplate"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.LEGS,
				new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/texturemaker___painter_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("abyssmetalarmor_leggings"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.FEET,
				new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/texturemaker___painter_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("abyssmetalarmor_boots"));
	}
}
