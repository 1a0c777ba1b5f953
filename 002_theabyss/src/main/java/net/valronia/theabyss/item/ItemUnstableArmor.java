/*
 * Defines a four-piece armor set that shares one custom material and runs a separate procedure on
 * every tick a player wears each piece. initElements queues one supplier per piece, and each
 * supplier builds an ItemArmor subclass whose tick hook hands the wearer to that piece's procedure
 * in a dependency map. Forge later injects the registered items into the static holder fields, and
 * registerModels reads those fields to bind each inventory model, so it depends on registration
 * having run first.
 */
package net.valronia.theabyss.item;

import java.util.HashMap;
import java.util.function.Supplier;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.valronia.theabyss.ElementsTheAbyss;
import net.valronia.theabyss.creativetab.TabTheAbyssArmor;
import net.valronia.theabyss.procedure.ProcedureStableArmorBodyTickEvent;
import net.valronia.theabyss.procedure.ProcedureStableArmorBootsTickEvent;
import net.valronia.theabyss.procedure.ProcedureStableArmorHelmetTickEvent;
import net.valronia.theabyss.procedure.ProcedureStableArmorLeggingsTickEvent;

@ElementsTheAbyss.ModElement.Tag
public class ItemUnstableArmor extends ElementsTheAbyss.ModElement {
	/**
	 * Forge fills these fields from the registry by name after items are registered; until then
	 * they remain null.
	 */
	@GameRegistry.ObjectHolder("theabyss:unstablearmorhelmet")
	public static final Item helmet = null;
	@GameRegistry.ObjectHolder("theabyss:unstablearmorbody")
	public static final Item body = null;
	@GameRegistry.ObjectHolder("theabyss:unstablearmorlegs")
	public static final Item legs = null;
	@GameRegistry.ObjectHolder("theabyss:unstablearmorboots")
	public static final Item boots = null;
	public ItemUnstableArmor(ElementsTheAbyss instance) {
		super(instance, 377);
	}

	@Override
	public void initElements() {
		// The durability factor 15 is multiplied by the vanilla per-slot base, so the helmet gets
		// 11 × 15 = 165 uses. Every slot gives 9 armor points, enchantability is 50 and toughness
		// is 4.
		ItemArmor.ArmorMaterial enuma = EnumHelper.addArmorMaterial("UNSTABLEARMOR", "theabyss:death1_", 15, new int[]{9, 9, 9, 9}, 50,
				(SoundEvent) SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("")), (float) 4);
		// Each piece is added as a supplier, so the item object is created only when the element
		// system calls it, not while this method runs.
		elements.items.add(() -> (Item) (new ItemArmor(enuma, 0, EntityEquipmentSlot.HEAD) {
			// Invoked each tick while the helmet is worn in its armor slot; the body, legs and
			// boots versions below follow the same pattern with their own procedure.
			public void onArmorTick(World world, EntityPlayer entity, ItemStack itemstack) {
				super.onArmorTick(world, entity, itemstack);
				int x = (int) entity.field_70165_t;
				int y = (int) entity.field_70163_u;
				int z = (int) entity.field_70161_v;

				{
					// The procedure receives its inputs only through this map, keyed by name; here
					// it gets just the wearing player under "entity".
					HashMap<String, Object> $_dependencies = new HashMap<>();
					$_dependencies.put("entity", entity);
					ProcedureStableArmorHelmetTickEvent.executeProcedure($_dependencies);
				}
			}
		}.func_77655_b("unstablearmorhelmet").setRegistryName("unstablearmorhelmet")).func_77637_a(TabTheAbyssArmor.tab));
		// Same material and render index as the helmet; only the slot, the names and the procedure
		// differ.
		elements.items.add(() -> (Item) (new ItemArmor(enuma, 0, EntityEquipmentSlot.CHEST) {
			public void onArmorTick(World world, EntityPlayer entity, ItemStack itemstack) {
				int x = (int) entity.field_70165_t;
				int y = (int) entity.field_70163_u;
				int z = (int) entity.field_70161_v;

				{
					HashMap<String, Object> $_dependencies = new HashMap<>();
					$_dependencies.put("entity", entity);
					ProcedureStableArmorBodyTickEvent.executeProcedure($_dependencies);
				}
			}
		}.func_77655_b("unstablearmorbody").setRegistryName("unstablearmorbody")).func_77637_a(TabTheAbyssArmor.tab));
		elements.items.add(() -> (Item) (new ItemArmor(enuma, 0, EntityEquipmentSlot.LEGS) {
			public void onArmorTick(World world, EntityPlayer entity, ItemStack itemstack) {
				int x = (int) entity.field_70165_t;
				int y = (int) entity.field_70163_u;
				int z = (int) entity.field_70161_v;

				{
					HashMap<String, Object> $_dependencies = new HashMap<>();
					$_dependencies.put("entity", entity);
					ProcedureStableArmorLeggingsTickEvent.executeProcedure($_dependencies);
				}
			}
		}.func_77655_b("unstablearmorlegs").setRegistryName("unstablearmorlegs")).func_77637_a(TabTheAbyssArmor.tab));
		elements.items.add(() -> (Item) (new ItemArmor(enuma, 0, EntityEquipmentSlot.FEET) {
			public void onArmorTick(World world, EntityPlayer entity, ItemStack itemstack) {
				int x = (int) entity.field_70165_t;
				int y = (int) entity.field_70163_u;
				int z = (int) entity.field_70161_v;

				{
					HashMap<String, Object> $_dependencies = new HashMap<>();
					$_dependencies.put("entity", entity);
					ProcedureStableArmorBootsTickEvent.executeProcedure($_dependencies);
				}
			}
		}.func_77655_b("unstablearmorboots").setRegistryName("unstablearmorboots")).func_77637_a(TabTheAbyssArmor.tab));
	}

	/**
	 * Runs only on the client. Each model path equals the registry name set in initElements, so
	 * every piece resolves to its own inventory model.
	 */
	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(helmet, 0, new ModelResourceLocation("theabyss:unstablearmorhelmet", "inventory"));
		ModelLoader.setCustomModelResourceLocation(body, 0, new ModelResourceLocation("theabyss:unstablearmorbody", "inventory"));
		ModelLoader.setCustomModelResourceLocation(legs, 0, new ModelResourceLocation("theabyss:unstablearmorlegs", "inventory"));
		ModelLoader.setCustomModelResourceLocation(boots, 0, new ModelResourceLocation("theabyss:unstablearmorboots", "inventory"));
	}
}
