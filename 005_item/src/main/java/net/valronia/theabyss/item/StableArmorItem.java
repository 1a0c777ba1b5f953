/*
 * Registers a four-piece armour set: helmet, chestplate, leggings and boots. All four pieces share
 * one anonymous IArmorMaterial. Each piece is an anonymous ArmorItem that picks a texture layer by
 * slot and, on every armour tick, passes the wearing player to its own procedure in a map under
 * "entity". Four suppliers are queued in the order head, chest, legs, feet, and Forge injects the
 * registered items into the four static holder fields. Only the helmet's tick calls the inherited
 * onArmorTick first; the other three replace it entirely.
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
	 * These four holders stay null until Forge injects the items registered under these ids.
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
		// One material instance is captured by all four suppliers, so changing a value here
		// affects every piece.
		IArmorMaterial armormaterial = new IArmorMaterial() {
			public int func_200896_a(EquipmentSlotType slot) {
				// The slot's index selects from the array and the result is multiplied by 16;
				// index 2, for example, gives 16 * 16 = 256. Only indices 0 to 3 are valid, and
				// any other index throws ArrayIndexOutOfBoundsException.
				return new int[]{13, 15, 16, 11}[slot.func_188454_b()] * 16;
			}

			public int func_200902_b(EquipmentSlotType slot) {
				// Uses the same slot index as the method above but returns the array entry with no
				// multiplier, so index 0 gives 8.
				return new int[]{8, 9, 9, 9}[slot.func_188454_b()];
			}

			public int func_200900_a() {
				return 45;
			}

			public SoundEvent func_200899_b() {
				return (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(""));
			}

			public Ingredient func_200898_c() {
				// Built on each call, so StableFireIngotItem.block is read at call time.
				return Ingredient.func_193369_a(new ItemStack(StableFireIngotItem.block, (int) (1)));
			}

			// With @OnlyIn(Dist.CLIENT) Forge strips this method outside the client, so only
			// client-side code may call it.
			@OnlyIn(Dist.CLIENT)
			public String func_200897_d() {
				return "stablearmor";
			}

			public float func_200901_e() {
				return 3f;
			}
		};
		// The helmet supplier; the pieces differ only in slot, registry name and the procedure
		// their tick runs.
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.HEAD,
				new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot,
					String type) {
				// The choice follows the slot argument, not the piece: LEGS gives "…layer_2.png"
				// and any other slot gives "…layer_1.png". All four pieces share this rule.
				return "theabyss:textures/models/armor/rogan33__layer_"
						+ (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}

			@Override
			public void onArmorTick(ItemStack itemstack, World world, PlayerEntity entity) {
				// Only the helmet runs the inherited tick before its procedure.
				super.onArmorTick(itemstack, world, entity);
				entity.func_226277_ct_();
				entity.func_226278_cu_();
				entity.func_226281_cx_();
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				StableArmorHelmetTickEvent1Procedure.executeProcedure($_dependencies);
			}
		}.setRegistryName("stablearmor_helmet"));
		// The chestplate does not call super.onArmorTick, so none of the inherited per-tick
		// handling runs for it.
		elements.items
				.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.CHEST,
						new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
					public String getArmorTexture(ItemStack stack, Entity entity,
							EquipmentSlotType slot, String type) {
						return "theabyss:textures/models/armor/rogan33__layer_"
								+ (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
					}

					@Override
					public void onArmorTick(ItemStack itemstack, World world, PlayerEntity entity) {
						entity.func_226277_ct_();
						entity.func_226278_cu_();
						entity.func_226281_cx_();
						Map<String, Object> $_dependencies = new HashMap<>();
						$_dependencies.put("entity", entity);
						// Runs StableArmorBodyTickEvent1Procedure with the wearer on each tick
						// while the chestplate is worn.
						StableArmorBodyTickEvent1Procedure.executeProcedure($_dependencies);
					}
				}.setRegistryName("stablearmor_chestplate"));
		// The leggings follow the chestplate pattern: no super call, and their own procedure each
		// tick.
		elements.items
				.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.LEGS,
						new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
					public String getArmorTexture(ItemStack stack, Entity entity,
							EquipmentSlotType slot, String type) {
						return "theabyss:textures/models/armor/rogan33__layer_"
								+ (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
					}

					@Override
					public void onArmorTick(ItemStack itemstack, World world, PlayerEntity entity) {
						entity.func_226277_ct_();
						entity.func_226278_cu_();
						entity.func_226281_cx_();
						Map<String, Object> $_dependencies = new HashMap<>();
						$_dependencies.put("entity", entity);
						StableArmorLeggingsTickEvent1Procedure.executeProcedure($_dependencies);
					}
				}.setRegistryName("stablearmor_leggings"));
		// The boots follow the same pattern but call StableArmorBootsTickEvent2Procedure.
		elements.items
				.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.FEET,
						new Item.Properties().func_200916_a(TheAbyssArmorItemGroup.tab)) {
					public String getArmorTexture(ItemStack stack, Entity entity,
							EquipmentSlotType slot, String type) {
						return "theabyss:textures/models/armor/rogan33__layer_"
								+ (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
					}

					@Override
					public void onArmorTick(ItemStack itemstack, World world, PlayerEntity entity) {
						entity.func_226277_ct_();
						entity.func_226278_cu_();
						entity.func_226281_cx_();
						Map<String, Object> $_dependencies = new HashMap<>();
						$_dependencies.put("entity", entity);
						// The map holds only the player under "entity"; the world and the item
						// stack are not passed on.
						StableArmorBootsTickEvent2Procedure.executeProcedure($_dependencies);
					}
				}.setRegistryName("stablearmor_boots"));
	}
}
