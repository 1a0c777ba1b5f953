/*
 * Defines one armor material and registers four armor pieces that share it: head, chest, legs and
 * feet. Each piece is supplied lazily to the mod's item list under a registry name that pairs with
 * one of the static holder fields. All four use the same texture path, taking layer 2 only for the
 * legs slot and layer 1 for the others. While a piece is worn, its tick hook puts the wearing
 * player into a dependency map under "entity" and passes it to the procedure for that slot. Only
 * the helmet runs the inherited tick behavior first.
 */
package net.valronia.theabyss.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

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
import net.valronia.theabyss.procedures.StableArmorBodyTickEventProcedure;
import net.valronia.theabyss.procedures.StableArmorBootsTickEventProcedure;
import net.valronia.theabyss.procedures.StableArmorHelmetTickEventProcedure;
import net.valronia.theabyss.procedures.StableArmorLeggingsTickEventProcedure;

@TheabyssModElements.ModElement.Tag
public class UnstableArmorItem extends TheabyssModElements.ModElement {
	/**
	 * Forge fills these holder fields once an item with the matching registry name has been
	 * registered; until then they read null, so code must not use them before item registration.
	 */
	@ObjectHolder("theabyss:unstablearmor_helmet")
	public static final Item helmet = null;
	@ObjectHolder("theabyss:unstablearmor_chestplate")
	public static final Item body = null;
	@ObjectHolder("theabyss:unstablearmor_leggings")
	public static final Item legs = null;
	@ObjectHolder("theabyss:unstablearmor_boots")
	public static final Item boots = null;

	public UnstableArmorItem(TheabyssModElements instance) {
		super(instance, 377);
	}

	@Override
	public void initElements() {
		// This anonymous material is shared by all four pieces below, so changing any value here
		// changes every slot at once.
		IArmorMaterial armormaterial = new IArmorMaterial() {
			@Override
			public int func_200896_a(EquipmentSlotType slotType) {
				// The slot's index picks one of four bases, which is then multiplied by 15; for
				// example, index 2 picks 16, giving 16 × 15 = 240.
				return new int[]{13, 15, 16, 11}[slotType.func_188454_b()] * 15;
			}

			@Override
			public int func_200902_b(EquipmentSlotType slotType) {
				// Each of the four slot indices maps to the same value, 9, so the choice of slot
				// makes no difference here.
				return new int[]{9, 9, 9, 9}[slotType.func_188454_b()];
			}

			@Override
			public int func_200900_a() {
				return 50;
			}

			@Override
			public SoundEvent func_200899_b() {
				return (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(""));
			}

			@Override
			public Ingredient func_200898_c() {
				return Ingredient.field_193370_a;
			}

			// The annotation limits this method to the client distribution, so code that runs on
			// the server must not call it.
			@OnlyIn(Dist.CLIENT)
			@Override
			public String func_200897_d() {
				return "unstablearmor";
			}

			@Override
			public float func_200901_e() {
				return 3;
			}
		};
		// Each entry is a supplier, so the item is only built when the mod's element list calls
		// it, not during initElements. The registry name set here must stay equal to the string in
		// the helmet holder field.
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.HEAD, new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			@Override
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				// Only a LEGS slot argument selects layer 2; for HEAD, CHEST or FEET the result is
				// "theabyss:textures/models/armor/death1__layer_1.png".
				return "theabyss:textures/models/armor/death1__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}

			@Override
			public void onArmorTick(ItemStack itemstack, World world, PlayerEntity entity) {
				// Unlike the other three pieces, the helmet keeps the inherited per-tick behavior
				// and runs it before its own procedure.
				super.onArmorTick(itemstack, world, entity);
				double x = entity.func_226277_ct_();
				double y = entity.func_226278_cu_();
				double z = entity.func_226281_cx_();
				{
					// The procedure gets its inputs by key from this map. Only "entity" is put in,
					// so a lookup of any other key finds nothing.
					Map<String, Object> $_dependencies = new HashMap<>();
					$_dependencies.put("entity", entity);
					StableArmorHelmetTickEventProcedure.executeProcedure($_dependencies);
				}
			}
		}.setRegistryName("unstablearmor_helmet"));
		// This is the chest piece, registered under the name of the body holder field; it uses the
		// same material and texture rule as the helmet.
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.CHEST, new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			@Override
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/death1__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}

			@Override
			public void onArmorTick(ItemStack itemstack, World world, PlayerEntity entity) {
				double x = entity.func_226277_ct_();
				double y = entity.func_226278_cu_();
				double z = entity.func_226281_cx_();
				{
					Map<String, Object> $_dependencies = new HashMap<>();
					$_dependencies.put("entity", entity);
					// This follows the same map contract as the helmet but calls the body
					// procedure, and the inherited tick is not called first.
					StableArmorBodyTickEventProcedure.executeProcedure($_dependencies);
				}
			}
		}.setRegistryName("unstablearmor_chestplate"));
		// This is the legs piece; it is the only slot for which getArmorTexture returns the layer
		// 2 file.
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.LEGS, new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			@Override
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/death1__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}

			@Override
			public void onArmorTick(ItemStack itemstack, World world, PlayerEntity entity) {
				double x = entity.func_226277_ct_();
				double y = entity.func_226278_cu_();
				double z = entity.func_226281_cx_();
				{
					Map<String, Object> $_dependencies = new HashMap<>();
					$_dependencies.put("entity", entity);
					// Same single-key map as the other pieces, routed to the leggings procedure.
					StableArmorLeggingsTickEventProcedure.executeProcedure($_dependencies);
				}
			}
		}.setRegistryName("unstablearmor_leggings"));
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.FEET, new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			@Override
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				return "theabyss:textures/models/armor/death1__layer_" + (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}

			@Override
			public void onArmorTick(ItemStack itemstack, World world, PlayerEntity entity) {
				double x = entity.func_226277_ct_();
				double y = entity.func_226278_cu_();
				double z = entity.func_226281_cx_();
				{
					Map<String, Object> $_dependencies = new HashMap<>();
					$_dependencies.put("entity", entity);
					// Same single-key map, routed to the boots procedure; this is the last of the
					// four registrations in initElements.
					StableArmorBootsTickEventProcedure.executeProcedure($_dependencies);
				}
			}
		}.setRegistryName("unstablearmor_boots"));
	}
}
