/*
 * Registers four armor items that share one anonymous IArmorMaterial. Its per-slot numbers come
 * from four-entry arrays indexed by the slot's func_188454_b value, and its ingredient is one
 * PhantomIngotItem.block. initElements queues one supplier per slot: HEAD, CHEST, LEGS and FEET.
 * Each builds an ArmorItem subclass with the same texture rule. The chest, legs and boots items
 * also run their own tick procedure, passing the wearing player under the key "entity", while the
 * helmet runs none. @ObjectHolder fills the four static fields from the matching
 * "theabyss:phantom_armor_armor_*" names.
 */
package net.valronia.theabyss.item;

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
import net.valronia.theabyss.procedures.PhantomArmorArmorBodyTickEventProcedure;
import net.valronia.theabyss.procedures.PhantomArmorArmorBootsTickEventProcedure;
import net.valronia.theabyss.procedures.PhantomArmorArmorLeggingsTickEventProcedure;

@TheabyssModElements.ModElement.Tag
public class PhantomArmorArmorItem extends TheabyssModElements.ModElement {
	@ObjectHolder("theabyss:phantom_armor_armor_helmet")
	public static final Item helmet = null;
	@ObjectHolder("theabyss:phantom_armor_armor_chestplate")
	public static final Item body = null;
	@ObjectHolder("theabyss:phantom_armor_armor_leggings")
	public static final Item legs = null;
	@ObjectHolder("theabyss:phantom_armor_armor_boots")
	public static final Item boots = null;
	public PhantomArmorArmorItem(TheabyssModElements instance) {
		super(instance, 730);
	}

	@Override
	public void initElements() {
		// A single material instance is captured by all four suppliers, so a change here affects
		// every piece.
		IArmorMaterial armormaterial = new IArmorMaterial() {
			public int func_200896_a(EquipmentSlotType slot) {
				// The slot's index picks an entry and multiplies it by 45. For example, index 0
				// gives 13 × 45 = 585, and index 2 gives 16 × 45 = 720. The array has four
				// entries, so an index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
				return new int[] { 13, 15, 16, 11 }[slot.func_188454_b()] * 45;
			}

			public int func_200902_b(EquipmentSlotType slot) {
				// This uses the same indexing as above but with no multiplier. Index 2 gives 15,
				// and index 3 gives 11.
				return new int[] { 11, 13, 15, 11 }[slot.func_188454_b()];
			}

			public int func_200900_a() {
				return 50;
			}

			public SoundEvent func_200899_b() {
				return (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(""));
			}

			public Ingredient func_200898_c() {
				return Ingredient.func_193369_a(new ItemStack(PhantomIngotItem.block, (int) (1)));
			}

			// @OnlyIn(Dist.CLIENT) strips this method from the dedicated server, so server-side
			// code must not call it.
			@OnlyIn(Dist.CLIENT)
			public String func_200897_d() {
				return "phantom_armor_armor";
			}

			public float func_200901_e() {
				return 7f;
			}
		};
		// The helmet overrides only the texture, so unlike the other three pieces it runs no
		// procedure while worn.
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.HEAD, new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
					@Override
					public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
						// The texture path depends on the slot argument given by the caller. LEGS
						// gives ".../phantom__layer_2.png", and every other slot gives
						// ".../phantom__layer_1.png".
						return "theabyss:textures/models/armor/phantom__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
					}
				}.setRegistryName("phantom_armor_armor_helmet"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.CHEST, new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			@Override
			public void onArmorTick(ItemStack itemstack, World world, PlayerEntity entity) {
				entity.func_226277_ct_();
				entity.func_226278_cu_();
				entity.func_226281_cx_();
				java.util.Map<String, Object> $_dependencies = new java.util.HashMap<>();
				$_dependencies.put("entity", entity);
				PhantomArmorArmorBodyTickEventProcedure.executeProcedure($_dependencies);
			}

			@Override
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/phantom__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("phantom_armor_armor_chestplate"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.LEGS, new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			@Override
			public void onArmorTick(ItemStack itemstack, World world, PlayerEntity entity) {
				entity.func_226277_ct_();
				entity.func_226278_cu_();
				entity.func_226281_cx_();
				java.util.Map<String, Object> $_dependencies = new java.util.HashMap<>();
				$_dependencies.put("entity", entity);
				PhantomArmorArmorLeggingsTickEventProcedure.executeProcedure($_dependencies);
			}

			@Override
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/phantom__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("phantom_armor_armor_leggings"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.FEET, new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			@Override
			public void onArmorTick(ItemStack itemstack, World world, PlayerEntity entity) {
				entity.func_226277_ct_();
				entity.func_226278_cu_();
				entity.func_226281_cx_();
				java.util.Map<String, Object> $_dependencies = new java.util.HashMap<>();
				$_dependencies.put("entity", entity);
				PhantomArmorArmorBootsTickEventProcedure.executeProcedure($_dependencies);
			}

			@Override
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/phantom__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}
		}.setRegistryName("phantom_armor_armor_boots"));
	}
}
