/*
 * Builds one shared armor material and registers four armor pieces on it, each choosing its
 * texture from the slot being rendered. Every piece overrides its armor tick to pass the wearing
 * player, under the key "entity", to FIREARMORProcedure, so while a player wears several pieces
 * the procedure runs once per piece on each tick. Forge fills the four holder fields from the
 * registry names set on each supplier's item, and each item is built only when its supplier is
 * called.
 */
package net.valronia.theabyss.item;

import java.util.HashMap;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.IArmorMaterial;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ObjectHolder;
import net.valronia.theabyss.TheabyssModElements;
import net.valronia.theabyss.itemgroup.TheAbyssItemGroup;
import net.valronia.theabyss.procedures.FIREARMORProcedure;

@TheabyssModElements.ModElement.Tag
public class AbyssFireArmorArmorItem extends TheabyssModElements.ModElement {
	/**
	 * Null until Forge's ObjectHolder injection sets the registered item; the other three fields
	 * work the same way.
	 */
	@ObjectHolder("theabyss:abyssfirearmorarmorhelmet")
	public static final Item helmet = null;
	@ObjectHolder("theabyss:abyssfirearmorarmorbody")
	public static final Item body = null;
	@ObjectHolder("theabyss:abyssfirearmorarmorlegs")
	public static final Item legs = null;
	@ObjectHolder("theabyss:abyssfirearmorarmorboots")
	public static final Item boots = null;
	public AbyssFireArmorArmorItem(TheabyssModElements instance) {
		super(instance, 69);
	}

	@Override
	public void initElements() {
		// One material instance is shared by all four pieces, so edits here change every slot.
		IArmorMaterial armormaterial = new IArmorMaterial() {
			public int func_200896_a(EquipmentSlotType slot) {
				// Looks up a four-entry table by slot index and scales by 15; index 0 gives 13 *
				// 15 = 195. Indexes outside 0..3 would throw.
				return (new int[]{13, 15, 16, 11}[slot.func_188454_b()]) * 15;
			}

			public int func_200902_b(EquipmentSlotType slot) {
				// Unscaled lookup by the same index; e.g. index 0 yields 6.
				return new int[]{6, 8, 8, 7}[slot.func_188454_b()];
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
				return "abyssfirearmorarmor";
			}

			public float func_200901_e() {
				return 0;
			}
		};
		// Registry name "abyssfirearmorarmorhelmet" must match the holder path without the
		// namespace for the helmet field to be filled.
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.HEAD, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
			@Override
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				// Uses the slot being rendered: LEGS gives ".../abyssfirearmor_layer_2.png", all
				// others layer_1.
				return "theabyss:textures/models/armor/" + "abyssfirearmor_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}

			@Override
			public void onArmorTick(ItemStack itemstack, World world, PlayerEntity entity) {
				// The helmet runs the inherited armor tick before the procedure; the chest, legs
				// and feet overrides below go straight to the procedure.
				super.onArmorTick(itemstack, world, entity);
				// Casting the double position to int truncates toward zero, e.g. -3.7 becomes -3.
				int x = (int) entity.func_226277_ct_();
				int y = (int) entity.func_226278_cu_();
				int z = (int) entity.func_226281_cx_();
				// The procedure reads its inputs from this map by key, so the key "entity" must
				// stay spelled as the procedure expects; only the player is passed.
				HashMap $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				FIREARMORProcedure.executeProcedure($_dependencies);
			}
		}.setRegistryName("abyssfirearmorarmorhelmet"));
		// Same texture and tick wiring as the helmet, registered as the body piece.
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.CHEST, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
			@Override
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/" + "abyssfirearmor_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}

			@Override
			public void onArmorTick(ItemStack itemstack, World world, PlayerEntity entity) {
				int x = (int) entity.func_226277_ct_();
				int y = (int) entity.func_226278_cu_();
				int z = (int) entity.func_226281_cx_();
				HashMap $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				// Fires on every tick the piece is worn, with only the wearing player in the map.
				FIREARMORProcedure.executeProcedure($_dependencies);
			}
		}.setRegistryName("abyssfirearmorarmorbody"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.LEGS, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
			@Override
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/" + "abyssfirearmor_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}

			@Override
			public void onArmorTick(ItemStack itemstack, World world, PlayerEntity entity) {
				int x = (int) entity.func_226277_ct_();
				int y = (int) entity.func_226278_cu_();
				int z = (int) entity.func_226281_cx_();
				HashMap $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				FIREARMORProcedure.executeProcedure($_dependencies);
			}
		}.setRegistryName("abyssfirearmorarmorlegs"));
		// Feet piece; its tick passes the same single "entity" entry as the other three.
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.FEET, new Item.Properties().func_200916_a(TheAbyssItemGroup.tab)) {
			@Override
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/" + "abyssfirearmor_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}

			@Override
			public void onArmorTick(ItemStack itemstack, World world, PlayerEntity entity) {
				int x = (int) entity.func_226277_ct_();
				int y = (int) entity.func_226278_cu_();
				int z = (int) entity.func_226281_cx_();
				HashMap $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				FIREARMORProcedure.executeProcedure($_dependencies);
			}
		}.setRegistryName("abyssfirearmorarmorboots"));
	}
}
