/*
 * Registers four armor pieces under ragnarokarmor registry names, all sharing one inline material.
 * Only the helmet and chestplate override the tick hook, each passing the player in a one-key map
 * to its own procedure. The leggings and boots override only the texture path. Suppliers on
 * elements.items build the items lazily, and Forge fills the static fields from the matching
 * registry names.
 */
package net.valronia.theabyss.item;

import java.util.HashMap;
import java.util.Map;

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
import net.valronia.theabyss.itemgroup.TheAbyssArmorItemGroup;
import net.valronia.theabyss.procedures.UltraArmorBodyTickEvent1Procedure;
import net.valronia.theabyss.procedures.UltraArmorHelmetTickEvent1Procedure;

@TheabyssModElements.ModElement.Tag
public class UltraArmorItem extends TheabyssModElements.ModElement {
	/**
	 * The holder strings use the ragnarokarmor names, not the class name. Renaming a registry name
	 * below without changing the matching string here leaves that field unfilled.
	 */
	@ObjectHolder("theabyss:ragnarokarmor_helmet")
	public static final Item helmet = null;
	@ObjectHolder("theabyss:ragnarokarmor_chestplate")
	public static final Item body = null;
	@ObjectHolder("theabyss:ragnarokarmor_leggings")
	public static final Item legs = null;
	@ObjectHolder("theabyss:ragnarokarmor_boots")
	public static final Item boots = null;

	public UltraArmorItem(TheabyssModElements instance) {
		super(instance, 231);
	}

	@Override
	public void initElements() {
		IArmorMaterial armormaterial = new IArmorMaterial() {
			public int func_200896_a(EquipmentSlotType slot) {
				// Uses the same base table as the stable set but scales it by 15 instead of 16, so
				// index 2 gives 16 * 15 = 240 rather than 256.
				return new int[]{13, 15, 16, 11}[slot.func_188454_b()] * 15;
			}

			public int func_200902_b(EquipmentSlotType slot) {
				// Returns the table value unscaled; index 2 gives 10, the largest entry.
				return new int[]{7, 8, 10, 7}[slot.func_188454_b()];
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
				return "ragnarokarmor";
			}

			public float func_200901_e() {
				return 3f;
			}
		};
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.HEAD, new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				// Every piece here uses netherite__layer_2.png when the slot is LEGS and
				// netherite__layer_1.png for any other slot. The material's name string above does
				// not enter this path.
				return "theabyss:textures/models/armor/netherite__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}

			@Override
			public void onArmorTick(ItemStack itemstack, World world, PlayerEntity entity) {
				// As in the stable set, only the helmet calls super.onArmorTick before running its
				// procedure.
				super.onArmorTick(itemstack, world, entity);
				double i = entity.func_226277_ct_();
				double j = entity.func_226278_cu_();
				double k = entity.func_226281_cx_();
				// The procedure reads its inputs from this map, which carries only the "entity"
				// key.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				UltraArmorHelmetTickEvent1Procedure.executeProcedure($_dependencies);
			}
		}.setRegistryName("ragnarokarmor_helmet"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.CHEST, new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/netherite__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}

			@Override
			public void onArmorTick(ItemStack itemstack, World world, PlayerEntity entity) {
				double i = entity.func_226277_ct_();
				double j = entity.func_226278_cu_();
				double k = entity.func_226281_cx_();
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				UltraArmorBodyTickEvent1Procedure.executeProcedure($_dependencies);
			}
		}.setRegistryName("ragnarokarmor_chestplate"));
		// There is no onArmorTick override, so wearing the leggings runs only ArmorItem's
		// inherited tick behaviour.
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.LEGS, new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/netherite__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("ragnarokarmor_leggings"));
		// The boots likewise have no tick override and differ from the leggings only in slot and
		// registry name.
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.FEET, new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/netherite__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("ragnarokarmor_boots"));
	}
}
