/*
 * Registers four armor pieces, one per equipment slot. They share one inline armor material and
 * one texture-path rule, and each piece's tick hook hands the wearing player to its own procedure
 * class. initElements builds the material once and then queues one supplier per piece on
 * elements.items, so each ArmorItem is only created when its supplier is run. Forge fills the four
 * static fields after registration, matching them to the registry names set in those suppliers.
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
import net.valronia.theabyss.procedures.StableArmorBodyTickEvent1Procedure;
import net.valronia.theabyss.procedures.StableArmorBootsTickEvent2Procedure;
import net.valronia.theabyss.procedures.StableArmorHelmetTickEvent1Procedure;
import net.valronia.theabyss.procedures.StableArmorLeggingsTickEvent1Procedure;

@TheabyssModElements.ModElement.Tag
public class StableArmorItem extends TheabyssModElements.ModElement {
	/**
	 * Forge injects the registered helmet here. The string must equal "theabyss:" plus the name
	 * passed to setRegistryName for the helmet below, or the field is not filled.
	 */
	@ObjectHolder("theabyss:stablearmor_helmet")
	public static final Item helmet = null;
	@ObjectHolder("theabyss:stablearmor_chestplate")
	public static final Item body = null;
	@ObjectHolder("theabyss:stablearmor_leggings")
	public static final Item legs = null;
	@ObjectHolder("theabyss:stablearmor_boots")
	public static final Item boots = null;

	public StableArmorItem(TheabyssModElements instance) {
		super(instance, 207);
	}

	@Override
	public void initElements() {
		// All four suppliers capture this one material object, so a change here applies to every
		// piece.
		IArmorMaterial armormaterial = new IArmorMaterial() {
			public int func_200896_a(EquipmentSlotType slot) {
				// Looks up the slot's base value by the index func_188454_b returns and scales it
				// by 16. For example, index 1 gives 15 * 16 = 240. An index outside 0 to 3 would
				// throw ArrayIndexOutOfBoundsException.
				return new int[]{13, 15, 16, 11}[slot.func_188454_b()] * 16;
			}

			public int func_200902_b(EquipmentSlotType slot) {
				// Uses the same slot index as above, but returns the table value unscaled, so
				// index 0 gives 8.
				return new int[]{8, 9, 9, 9}[slot.func_188454_b()];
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

			// Marked client-only by @OnlyIn(Dist.CLIENT), so code that runs on a dedicated server
			// must not call it.
			@OnlyIn(Dist.CLIENT)
			public String func_200897_d() {
				return "stablearmor";
			}

			public float func_200901_e() {
				return 3f;
			}
		};
		// The lambda defers construction: the helmet object is created when this supplier is
		// invoked, not while initElements runs.
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.HEAD, new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			// Picks layer 2 only when the slot passed in is LEGS and layer 1 otherwise. For the
			// head slot this yields "theabyss:textures/models/armor/rogan33__layer_1.png".
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/rogan33__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}

			@Override
			public void onArmorTick(ItemStack itemstack, World world, PlayerEntity entity) {
				// The helmet is the only piece in this set that calls super.onArmorTick before its
				// procedure; the other three go straight to theirs.
				super.onArmorTick(itemstack, world, entity);
				double i = entity.func_226277_ct_();
				double j = entity.func_226278_cu_();
				double k = entity.func_226281_cx_();
				// The procedure receives its inputs through a string-keyed map. Only "entity" is
				// put in, so any other key it reads will be absent.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				StableArmorHelmetTickEvent1Procedure.executeProcedure($_dependencies);
			}
		}.setRegistryName("stablearmor_helmet"));
		// The chestplate's tick passes the player to StableArmorBodyTickEvent1Procedure each time
		// the hook fires, using the same one-key map shape.
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.CHEST, new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/rogan33__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}

			@Override
			public void onArmorTick(ItemStack itemstack, World world, PlayerEntity entity) {
				double i = entity.func_226277_ct_();
				double j = entity.func_226278_cu_();
				double k = entity.func_226281_cx_();
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				StableArmorBodyTickEvent1Procedure.executeProcedure($_dependencies);
			}
		}.setRegistryName("stablearmor_chestplate"));
		// The leggings are the one piece whose own slot makes getArmorTexture choose
		// rogan33__layer_2.png.
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.LEGS, new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/rogan33__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}

			@Override
			public void onArmorTick(ItemStack itemstack, World world, PlayerEntity entity) {
				double i = entity.func_226277_ct_();
				double j = entity.func_226278_cu_();
				double k = entity.func_226281_cx_();
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				StableArmorLeggingsTickEvent1Procedure.executeProcedure($_dependencies);
			}
		}.setRegistryName("stablearmor_leggings"));
		// The boots forward the player to StableArmorBootsTickEvent2Procedure in a map that holds
		// only the "entity" key.
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.FEET, new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/rogan33__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}

			@Override
			public void onArmorTick(ItemStack itemstack, World world, PlayerEntity entity) {
				double i = entity.func_226277_ct_();
				double j = entity.func_226278_cu_();
				double k = entity.func_226281_cx_();
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				StableArmorBootsTickEvent2Procedure.executeProcedure($_dependencies);
			}
		}.setRegistryName("stablearmor_boots"));
	}
}
