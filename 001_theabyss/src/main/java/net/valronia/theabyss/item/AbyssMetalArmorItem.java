/*
 * Registers four armor items, one each for head, chest, legs and feet, that share a single
 * anonymous IArmorMaterial created in initElements. Each item goes into the inherited
 * elements.items list as a supplier lambda, so the ArmorItem objects are built only when a
 * supplier runs. Forge later injects them into the four static fields through @ObjectHolder, whose
 * strings repeat the registry names under the theabyss namespace.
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
public class AbyssMetalArmorItem extends TheabyssModElements.ModElement {
	/**
	 * Stays null until Forge writes the matching registered item here, so any read before
	 * registration sees null.
	 */
	@ObjectHolder("theabyss:abyssmetalarmorhelmet")
	public static final Item helmet = null;
	@ObjectHolder("theabyss:abyssmetalarmorbody")
	public static final Item body = null;
	@ObjectHolder("theabyss:abyssmetalarmorlegs")
	public static final Item legs = null;
	@ObjectHolder("theabyss:abyssmetalarmorboots")
	public static final Item boots = null;

	public AbyssMetalArmorItem(TheabyssModElements instance) {
		super(instance, 196);
	}

	public void initElements() {
		// All four suppliers capture this one instance, so every piece reports identical material
		// values.
		IArmorMaterial armormaterial = new IArmorMaterial() {

			public int func_200896_a(EquipmentSlotType slot) {
				// Indexes a four-entry array with the slot's func_188454_b() value and multiplies
				// by 15: index 1 gives 15 * 15 = 225 and index 2 gives 16 * 15 = 240. An index
				// outside 0 to 3 throws ArrayIndexOutOfBoundsException.
				return new int[]{13, 15, 16, 11}[slot.func_188454_b()] * 15;
			}

			public int func_200902_b(EquipmentSlotType slot) {
				// Uses the same index without scaling, so index 2 yields 4.
				return new int[]{3, 5, 4, 3}[slot.func_188454_b()];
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
				return "abyssmetalarmor";
			}

			public float func_200901_e() {
				return 0.6f;
			}
		};
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.HEAD,
				new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
			@Override
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				// LEGS maps to layer 2 and every other slot to layer 1, so leggings resolve to
				// theabyss:textures/models/armor/abyssmetal_layer_2.png. All four items carry this
				// identical override.
				return "theabyss:textures/models/armor/abyssmetal_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1")
						+ ".png";
			}
		}.setRegistryName("abyssmetalarmorhelmet"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.CHEST,
				new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
			@Override
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/abyssmetal_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1")
						+ ".png";
			}
		}.setRegistryName("abyssmetalarmorbody"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.LEGS,
				new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
			@Override
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/abyssmetal_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1")
						+ ".png";
			}
		}.setRegistryName("abyssmetalarmorlegs"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.FEET,
				new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
			@Override
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/abyssmetal_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1")
						+ ".png";
			}
		}.setRegistryName("abyssmetalarmorboots"));
	}
}
