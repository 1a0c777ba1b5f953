/*
 * Builds four armor pieces on one shared IArmorMaterial and gives each its own tick procedure. The
 * helmet, chestplate, leggings and boots run the UltraArmor Helmet, Body, Leggings and Boots
 * TickEventProcedure respectively. Each procedure receives the wearing player in a one-entry map
 * under the key "entity". Only the helmet runs the inherited onArmorTick before its procedure. The
 * second table, {6, 8, 8, 6}, is exactly twice the ice armor's {3, 4, 4, 3} entry by entry. Items
 * are built lazily from the suppliers in elements.items and reach the static fields through
 * Forge's ObjectHolder injection.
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
import net.valronia.theabyss.procedures.UltraArmorBootsTickEventProcedure;
import net.valronia.theabyss.procedures.UltraArmorHelmetTickEventProcedure;
import net.valronia.theabyss.procedures.UltraArmorLeggingsTickEventProcedure;

@TheabyssModElements.ModElement.Tag
public class AbyssUltraArmorArmorItem extends TheabyssModElements.ModElement {
	/**
	 * Filled by ObjectHolder injection after registration. It must match the helmet's
	 * setRegistryName name, or the field stays null.
	 */
	@ObjectHolder("theabyss:abyssultraarmorarmor_helmet")
	public static final Item helmet = null;
	@ObjectHolder("theabyss:abyssultraarmorarmor_chestplate")
	public static final Item body = null;
	@ObjectHolder("theabyss:abyssultraarmorarmor_leggings")
	public static final Item legs = null;
	@ObjectHolder("theabyss:abyssultraarmorarmor_boots")
	public static final Item boots = null;
	public AbyssUltraArmorArmorItem(TheabyssModElements instance) {
		super(instance, 68);
	}

	@Override
	public void initElements() {
		IArmorMaterial armormaterial = new IArmorMaterial() {
			public int func_200896_a(EquipmentSlotType slot) {
				// Looks up the slot's index and multiplies by 15. Index 2 gives 16 * 15 = 240, and
				// indexes outside 0–3 throw.
				return new int[]{13, 15, 16, 11}[slot.func_188454_b()] * 15;
			}

			public int func_200902_b(EquipmentSlotType slot) {
				// Uses no multiplier, so index 0 yields 6 and index 1 yields 8.
				return new int[]{6, 8, 8, 6}[slot.func_188454_b()];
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

			// This method is client-only and is absent on a dedicated server.
			@OnlyIn(Dist.CLIENT)
			public String func_200897_d() {
				return "abyssultraarmorarmor";
			}

			public float func_200901_e() {
				return 3f;
			}
		};
		// The supplier defers construction, and every piece reuses the same material instance.
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.HEAD,
				new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				// The slot argument alone picks the layer: LEGS gives anim__layer_2.png, and any
				// other slot gives anim__layer_1.png.
				return "theabyss:textures/models/armor/anim__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}

			// Runs the inherited ArmorItem tick first and then the helmet procedure. Removing the
			// super call would drop the inherited behaviour for the helmet only.
			@Override
			public void onArmorTick(ItemStack itemstack, World world, PlayerEntity entity) {
				super.onArmorTick(itemstack, world, entity);
				double x = entity.func_226277_ct_();
				double y = entity.func_226278_cu_();
				double z = entity.func_226281_cx_();
				{
					// A new map is built on every tick. The player is the only value the procedure
					// receives through it.
					Map<String, Object> $_dependencies = new HashMap<>();
					$_dependencies.put("entity", entity);
					UltraArmorHelmetTickEventProcedure.executeProcedure($_dependencies);
				}
			}
		}.setRegistryName("abyssultraarmorarmor_helmet"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.CHEST,
				new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/anim__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}

			// Runs only the body procedure each worn tick; unlike the helmet, it makes no super
			// call.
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
		}.setRegistryName("abyssultraarmorarmor_chestplate"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.LEGS,
				new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/anim__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}

			// Passes the player to the leggings procedure on each tick the leggings are worn.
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
		}.setRegistryName("abyssultraarmorarmor_leggings"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.FEET,
				new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/anim__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}

			// Passes the player to the boots procedure on each tick the boots are worn.
			@Override
			public void onArmorTick(ItemStack itemstack, World world, PlayerEntity entity) {
				double x = entity.func_226277_ct_();
				double y = entity.func_226278_cu_();
				double z = entity.func_226281_cx_();
				{
					Map<String, Object> $_dependencies = new HashMap<>();
					$_dependencies.put("entity", entity);
					UltraArmorBootsTickEventProcedure.executeProcedure($_dependencies);
				}
			}
		}.setRegistryName("abyssultraarmorarmor_boots"));
	}
}
