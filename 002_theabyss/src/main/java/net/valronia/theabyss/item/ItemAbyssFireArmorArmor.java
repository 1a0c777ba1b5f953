/*
 * Defines a second armor material and four armor pieces that each run a shared procedure while
 * worn. initElements creates the material once and queues suppliers that capture it, and
 * registerModels binds each holder field to its inventory model on the client. Each piece is an
 * anonymous ItemArmor subclass whose onArmorTick passes the wearer to ProcedureFIREARMOR in a
 * one-entry map under the key "entity". The procedure therefore runs once per worn piece on every
 * armor tick, so the full set runs it four times per tick.
 */
package net.valronia.theabyss.item;

import java.util.HashMap;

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
import net.valronia.theabyss.ElementsTheAbyssPreAlpha;
import net.valronia.theabyss.creativetab.TabTheAbyss;
import net.valronia.theabyss.procedure.ProcedureFIREARMOR;

@ElementsTheAbyssPreAlpha.ModElement.Tag
public class ItemAbyssFireArmorArmor extends ElementsTheAbyssPreAlpha.ModElement {
	/**
	 * Holder fields stay null until the items are registered and Forge fills them by the annotated
	 * name, so they can't be read during initElements.
	 */
	@GameRegistry.ObjectHolder("theabyss:abyssfirearmorarmorhelmet")
	public static final Item helmet = null;
	@GameRegistry.ObjectHolder("theabyss:abyssfirearmorarmorbody")
	public static final Item body = null;
	@GameRegistry.ObjectHolder("theabyss:abyssfirearmorarmorlegs")
	public static final Item legs = null;
	@GameRegistry.ObjectHolder("theabyss:abyssfirearmorarmorboots")
	public static final Item boots = null;

	public ItemAbyssFireArmorArmor(ElementsTheAbyssPreAlpha instance) {
		super(instance, 69);
	}

	@Override
	public void initElements() {
		// Same durability factor, enchantability and toughness as the plain set, with per-slot
		// protection values of 6, 8, 8 and 7 in the slots' armor-index order.
		ItemArmor.ArmorMaterial enuma = EnumHelper.addArmorMaterial("ABYSSFIREARMORARMOR", "theabyss:abyssfirearmor", 15,
				new int[]{6, 8, 8, 7}, 9,
				(SoundEvent) net.minecraft.util.SoundEvent.field_187505_a
						.func_82594_a(new ResourceLocation("")),
				0.0F);
		elements.items.add(() -> new ItemArmor(enuma, 0, EntityEquipmentSlot.HEAD) {
			// Only the helmet calls the superclass tick before the procedure. The chest, legs and
			// boots override it without that call.
			public void onArmorTick(World world, EntityPlayer entity, ItemStack itemstack) {
				super.onArmorTick(world, entity, itemstack);
				int x = (int) entity.field_70165_t;
				int y = (int) entity.field_70163_u;
				int z = (int) entity.field_70161_v;
				{
					// A fresh map is built on every tick, and it is the only input handed to the
					// procedure.
					HashMap $_dependencies = new HashMap();
					$_dependencies.put("entity", entity);
					ProcedureFIREARMOR.executeProcedure($_dependencies);
				}
			}
		}.func_77655_b("abyssfirearmorarmorhelmet").setRegistryName("abyssfirearmorarmorhelmet")
				.func_77637_a(TabTheAbyss.tab));
		// Same per-tick hook as the helmet, building a new map and running the procedure for the
		// chest slot.
		elements.items.add(() -> new ItemArmor(enuma, 0, EntityEquipmentSlot.CHEST) {
			public void onArmorTick(World world, EntityPlayer entity, ItemStack itemstack) {
				int x = (int) entity.field_70165_t;
				int y = (int) entity.field_70163_u;
				int z = (int) entity.field_70161_v;
				{
					HashMap $_dependencies = new HashMap();
					$_dependencies.put("entity", entity);
					ProcedureFIREARMOR.executeProcedure($_dependencies);
				}
			}
		}.func_77655_b("abyssfirearmorarmorbody").setRegistryName("abyssfirearmorarmorbody")
				.func_77637_a(TabTheAbyss.tab));
		elements.items.add(() -> new ItemArmor(enuma, 0, EntityEquipmentSlot.LEGS) {
			public void onArmorTick(World world, EntityPlayer entity, ItemStack itemstack) {
				int x = (int) entity.field_70165_t;
				int y = (int) entity.field_70163_u;
				int z = (int) entity.field_70161_v;
				{
					HashMap $_dependencies = new HashMap();
					$_dependencies.put("entity", entity);
					ProcedureFIREARMOR.executeProcedure($_dependencies);
				}
			}
		}.func_77655_b("abyssfirearmorarmorlegs").setRegistryName("abyssfirearmorarmorlegs")
				.func_77637_a(TabTheAbyss.tab));
		elements.items.add(() -> new ItemArmor(enuma, 0, EntityEquipmentSlot.FEET) {
			public void onArmorTick(World world, EntityPlayer entity, ItemStack itemstack) {
				int x = (int) entity.field_70165_t;
				int y = (int) entity.field_70163_u;
				int z = (int) entity.field_70161_v;
				{
					HashMap $_dependencies = new HashMap();
					$_dependencies.put("entity", entity);
					ProcedureFIREARMOR.executeProcedure($_dependencies);
				}
			}
		}.func_77655_b("abyssfirearmorarmorboots").setRegistryName("abyssfirearmorarmorboots")
				.func_77637_a(TabTheAbyss.tab));
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		// Each model name repeats its item's registry name with the mod prefix, bound for metadata
		// 0 only.
		ModelLoader.setCustomModelResourceLocation(helmet, 0,
				new ModelResourceLocation("theabyss:abyssfirearmorarmorhelmet", "inventory"));
		ModelLoader.setCustomModelResourceLocation(body, 0,
				new ModelResourceLocation("theabyss:abyssfirearmorarmorbody", "inventory"));
		ModelLoader.setCustomModelResourceLocation(legs, 0,
				new ModelResourceLocation("theabyss:abyssfirearmorarmorlegs", "inventory"));
		ModelLoader.setCustomModelResourceLocation(boots, 0,
				new ModelResourceLocation("theabyss:abyssfirearmorarmorboots", "inventory"));
	}
}
