/*
 * Builds four armor pieces (head, chest, legs and feet) on one shared anonymous IArmorMaterial and
 * queues them as suppliers in elements.items from initElements. Each piece picks its model texture
 * from the slot it is asked about. Only the chestplate has a per-tick hook, which passes the
 * wearing player to AbyssIceArmorArmorBodyTickEventProcedure in a map under the key "entity". The
 * four static fields are not set by their initializers; they read null until Forge's ObjectHolder
 * injection fills them with the registered items.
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
import net.valronia.theabyss.procedures.AbyssIceArmorArmorBodyTickEventProcedure;

@TheabyssModElements.ModElement.Tag
public class AbyssIceArmorArmorItem extends TheabyssModElements.ModElement {
	/**
	 * Forge's ObjectHolder injection fills this field, not the null initializer. The id must stay
	 * in step with the name given to setRegistryName for the helmet below, or the field stays
	 * null.
	 */
	@ObjectHolder("theabyss:abyssicearmorarmor_helmet")
	public static final Item helmet = null;
	@ObjectHolder("theabyss:abyssicearmorarmor_chestplate")
	public static final Item body = null;
	@ObjectHolder("theabyss:abyssicearmorarmor_leggings")
	public static final Item legs = null;
	@ObjectHolder("theabyss:abyssicearmorarmor_boots")
	public static final Item boots = null;
	public AbyssIceArmorArmorItem(TheabyssModElements instance) {
		super(instance, 71);
	}

	@Override
	public void initElements() {
		IArmorMaterial armormaterial = new IArmorMaterial() {
			public int func_200896_a(EquipmentSlotType slot) {
				// Indexes a four-entry table with the value from slot.func_188454_b() and
				// multiplies by 15. Index 1 gives 15 * 15 = 225. An index outside 0–3 would throw
				// ArrayIndexOutOfBoundsException.
				return new int[]{13, 15, 16, 11}[slot.func_188454_b()] * 15;
			}

			public int func_200902_b(EquipmentSlotType slot) {
				// Uses the same indexing into its own table, with no multiplier, so index 2 yields
				// 4.
				return new int[]{3, 4, 4, 3}[slot.func_188454_b()];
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

			// This method exists only in the client distribution, so server-side code must not
			// call it.
			@OnlyIn(Dist.CLIENT)
			public String func_200897_d() {
				return "abyssicearmorarmor";
			}

			public float func_200901_e() {
				return 3f;
			}
		};
		// Each piece goes in as a supplier, so its ArmorItem is built only when the list's owner
		// invokes the lambda. All four pieces share the one material instance above.
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.HEAD,
				new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				// The layer depends on the slot argument, not on the piece's own slot. LEGS gives
				// theabyss:textures/models/armor/abyssicearmor_layer_2.png, and any other slot
				// gives layer_1.
				return "theabyss:textures/models/armor/abyssicearmor_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("abyssicearmorarmor_helmet"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.CHEST,
				new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/abyssicearmor_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}

			// Forge calls this on each tick while the chestplate is worn. A fresh map is built on
			// every call and carries only the player, so the procedure gets neither the stack nor
			// the world through it.
			@Override
			public void onArmorTick(ItemStack itemstack, World world, PlayerEntity entity) {
				double x = entity.func_226277_ct_();
				double y = entity.func_226278_cu_();
				double z = entity.func_226281_cx_();
				{
					Map<String, Object> $_dependencies = new HashMap<>();
					$_dependencies.put("entity", entity);
					AbyssIceArmorArmorBodyTickEventProcedure.executeProcedure($_dependencies);
				}
			}
		}.setRegistryName("abyssicearmorarmor_chestplate"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.LEGS,
				new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/abyssicearmor_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("abyssicearmorarmor_leggings"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.FEET,
				new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/abyssicearmor_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("abyssicearmorarmor_boots"));
	}
}
