/*
 * Builds four armor pieces on one shared IArmorMaterial. Its second table holds 7 at every index,
 * so that value is the same whatever the slot. On each armor tick, every piece runs a procedure
 * from the UltraArmor set with the wearing player under the key "entity". The helmet runs the
 * Helmet procedure after the inherited onArmorTick, the chestplate runs the Body procedure, and
 * both the leggings and the boots run the Leggings procedure. Items are built from suppliers
 * queued in elements.items and reach the static fields through ObjectHolder injection.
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
import net.valronia.theabyss.procedures.UltraArmorBodyTickEventProcedure;
import net.valronia.theabyss.procedures.UltraArmorHelmetTickEventProcedure;
import net.valronia.theabyss.procedures.UltraArmorLeggingsTickEventProcedure;

@TheabyssModElements.ModElement.Tag
public class AbyssUnstableArmorArmorItem extends TheabyssModElements.ModElement {
	/**
	 * ObjectHolder injection sets this field after registration. The id has to match the helmet's
	 * setRegistryName name, or the field stays null.
	 */
	@ObjectHolder("theabyss:abyssunstablearmorarmor_helmet")
	public static final Item helmet = null;
	@ObjectHolder("theabyss:abyssunstablearmorarmor_chestplate")
	public static final Item body = null;
	@ObjectHolder("theabyss:abyssunstablearmorarmor_leggings")
	public static final Item legs = null;
	@ObjectHolder("theabyss:abyssunstablearmorarmor_boots")
	public static final Item boots = null;
	public AbyssUnstableArmorArmorItem(TheabyssModElements instance) {
		super(instance, 70);
	}

	@Override
	public void initElements() {
		IArmorMaterial armormaterial = new IArmorMaterial() {
			public int func_200896_a(EquipmentSlotType slot) {
				// Multiplies the entry at the slot's index by 15. Index 0 gives 13 * 15 = 195, and
				// an index outside 0–3 throws ArrayIndexOutOfBoundsException.
				return new int[]{13, 15, 16, 11}[slot.func_188454_b()] * 15;
			}

			public int func_200902_b(EquipmentSlotType slot) {
				// Every valid index yields 7, so the slot does not change the result, but an index
				// outside 0–3 still throws.
				return new int[]{7, 7, 7, 7}[slot.func_188454_b()];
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

			// This method is only present on the client side and must not be called from server
			// code.
			@OnlyIn(Dist.CLIENT)
			public String func_200897_d() {
				return "abyssunstablearmorarmor";
			}

			public float func_200901_e() {
				return 3f;
			}
		};
		// The ArmorItem is constructed only when the supplier runs, and all four share this
		// material.
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.HEAD,
				new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				// The slot argument chooses the layer: LEGS returns
				// abyssunstablearmor_layer_2.png, and every other slot returns layer_1.
				return "theabyss:textures/models/armor/abyssunstablearmor_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}

			// The inherited ArmorItem tick runs before the helmet procedure; the helmet is the
			// only piece here that makes this super call.
			@Override
			public void onArmorTick(ItemStack itemstack, World world, PlayerEntity entity) {
				super.onArmorTick(itemstack, world, entity);
				double x = entity.func_226277_ct_();
				double y = entity.func_226278_cu_();
				double z = entity.func_226281_cx_();
				{
					Map<String, Object> $_dependencies = new HashMap<>();
					$_dependencies.put("entity", entity);
					UltraArmorHelmetTickEventProcedure.executeProcedure($_dependencies);
				}
			}
		}.setRegistryName("abyssunstablearmorarmor_helmet"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.CHEST,
				new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/abyssunstablearmor_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}

			// Runs the Body procedure with only the player in the map, on each tick the chestplate
			// is worn.
			@Override
			public void onArmorTick(ItemStack itemstack, World world, PlayerEntity entity) {
				double x = entity.func_226277_ct_();
				double y = entity.func_226278_cu_();
				double z = entity.func_226281_cx_();
				{
					Map<String, Object> $_dependencies = new HashMap<>();
					$_dependencies.put("entity", entity);
					UltraArmorBodyTickEventProcedure.executeProcedure($_dependencies);
				}
			}
		}.setRegistryName("abyssunstablearmorarmor_chestplate"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.LEGS,
				new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/abyssunstablearmor_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}

			// Passes the player to the Leggings procedure on each tick the leggings are worn.
			@Override
			public void onArmorTick(ItemStack itemstack, World world, PlayerEntity entity) {
				double x = entity.func_226277_ct_();
				double y = entity.func_226278_cu_();
				double z = entity.func_226281_cx_();
				{
					Map<String, Object> $_dependencies = new HashMap<>();
					$_dependencies.put("entity", entity);
					UltraArmorLeggingsTickEventProcedure.executeProcedure($_dependencies);
				}
			}
		}.setRegistryName("abyssunstablearmorarmor_leggings"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.FEET,
				new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/abyssunstablearmor_layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}

			// Runs the same UltraArmorLeggingsTickEventProcedure as the leggings. Wearing both
			// pieces therefore invokes it once for each of them on every tick, with the same
			// player.
			@Override
			public void onArmorTick(ItemStack itemstack, World world, PlayerEntity entity) {
				double x = entity.func_226277_ct_();
				double y = entity.func_226278_cu_();
				double z = entity.func_226281_cx_();
				{
					Map<String, Object> $_dependencies = new HashMap<>();
					$_dependencies.put("entity", entity);
					UltraArmorLeggingsTickEventProcedure.executeProcedure($_dependencies);
				}
			}
		}.setRegistryName("abyssunstablearmorarmor_boots"));
	}
}
