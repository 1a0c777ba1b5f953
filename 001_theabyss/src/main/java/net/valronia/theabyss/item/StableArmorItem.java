/*
 * Registers a helmet, chestplate, leggings and boots that share one armor material built inside
 * initElements. The material answers per-slot queries by indexing four-entry arrays with the
 * slot's index. All four suppliers capture that single material object, so a change to it affects
 * every piece. Each item overrides getArmorTexture to use the netherite texture pair in the
 * theabyss namespace, and picks layer 2 only for the LEGS slot. Forge fills the four static
 * holders with the registered items.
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
public class StableArmorItem extends TheabyssModElements.ModElement {
	/**
	 * All four holders stay null until Forge injects the items whose ids match the registry names
	 * set in initElements; renaming one side breaks that link.
	 */
	@ObjectHolder("theabyss:stablearmorhelmet")
	public static final Item helmet = null;
	@ObjectHolder("theabyss:stablearmorbody")
	public static final Item body = null;
	@ObjectHolder("theabyss:stablearmorlegs")
	public static final Item legs = null;
	@ObjectHolder("theabyss:stablearmorboots")
	public static final Item boots = null;

	public StableArmorItem(TheabyssModElements instance) {
		super(instance, 207);
	}

	@Override
	public void initElements() {
		// Built once per initElements call and captured by all four suppliers below, so every
		// Stable piece reads the same per-slot numbers.
		IArmorMaterial armormaterial =
				new IArmorMaterial() {
					// The slot index picks one of four base numbers, which is then multiplied by
					// 16: index 0 gives 13 * 16 = 208 and index 3 gives 11 * 16 = 176. An index
					// outside 0 to 3 would throw ArrayIndexOutOfBoundsException.
					public int func_200896_a(EquipmentSlotType slot) {
						return new int[]{13, 15, 16, 11}[slot.func_188454_b()] * 16;
					}

					// Same indexing without a multiplier, so index 1 yields 16 directly; indexes 2
					// and 3 both give 15.
					public int func_200902_b(EquipmentSlotType slot) {
						return new int[]{14, 16, 15, 15}[slot.func_188454_b()];
					}

					public int func_200900_a() {
						return 45;
					}

					public SoundEvent func_200899_b() {
						return (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(""));
					}

					public Ingredient func_200898_c() {
						return Ingredient.field_193370_a;
					}

					// Marked client-only, so Forge strips this method from the dedicated server
					// and only client code may call it.
					@OnlyIn(Dist.CLIENT)
					public String func_200897_d() {
						return "stablearmor";
					}

					public float func_200901_e() {
						return 0;
					}
				};
		elements.items.add(
				() -> new ArmorItem(armormaterial, EquipmentSlotType.HEAD, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab))
				{
					@Override
					public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
						return "theabyss:textures/models/armor/netherite__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
					}
				}.setRegistryName("stablearmorhelmet"));
		elements.items.add(
				() -> new ArmorItem(armormaterial, EquipmentSlotType.CHEST, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab))
				{
					@Override
					public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
						return "theabyss:textures/models/armor/netherite__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
					}
				}.setRegistryName("stablearmorbody"));
		elements.items.add(
				() -> new ArmorItem(armormaterial, EquipmentSlotType.LEGS, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab))
				{
					@Override
					public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
						return "theabyss:textures/models/armor/netherite__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
					}
				}.setRegistryName("stablearmorlegs"));
		elements.items.add(
				() -> new ArmorItem(armormaterial, EquipmentSlotType.FEET, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab))
				{
					@Override
					public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
						return "theabyss:textures/models/armor/netherite__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
					}
				}.setRegistryName("stablearmorboots"));
	}
}
