/*
 * Builds a spade tool named poisonshovel and registers it, and on the client binds its inventory
 * model. When the tool strikes a living entity, it hands that entity to
 * ProcedureGreenSwordMobIsHitWithTool. initElements only adds a supplier to elements.items, so the
 * tool is built later, when the supplier is called. The registry holder fills the block field from
 * the name theabyss:poisonshovel, and registerModels reads that field, so both names must stay the
 * same.
 */
package net.valronia.theabyss.item;

import java.util.HashMap;
import java.util.Set;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemSpade;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.valronia.theabyss.ElementsTheAbyssPreAlpha;
import net.valronia.theabyss.creativetab.TabTheAbyss;
import net.valronia.theabyss.procedure.ProcedureGreenSwordMobIsHitWithTool;

@ElementsTheAbyssPreAlpha.ModElement.Tag
public class ItemPoisonShovel extends ElementsTheAbyssPreAlpha.ModElement {
	@GameRegistry.ObjectHolder("theabyss:poisonshovel")
	public static final Item block = null;
	public ItemPoisonShovel(ElementsTheAbyssPreAlpha instance) {
		super(instance, 76);
	}

	@Override
	public void initElements() {
		// Each call of the supplier passes the numbers and the name POISONSHOVEL to
		// EnumHelper.addToolMaterial, which adds a new tool material constant on every call.
		elements.items.add(() -> new ItemSpade(EnumHelper.addToolMaterial("POISONSHOVEL", 2, 250, 6f, -2f, 14)) {
			{
				{
					// attack speed
					field_185065_c = -3f;
				}
			}

			// Only the key "spade" reaches the caller. The level 2 stored in the map is dropped,
			// because only keySet is returned.
			public Set<String> getToolClasses(ItemStack stack) {
				HashMap<String, Integer> ret = new HashMap<>();
				ret.put("spade", 2);
				return ret.keySet();
			}

			@Override
			public boolean func_77644_a(ItemStack itemstack, EntityLivingBase entity, EntityLivingBase sourceentity) {
				// The superclass handler runs before the procedure. The method then returns true
				// whatever the superclass returned.
				super.func_77644_a(itemstack, entity, sourceentity);
				int x = (int) entity.field_70165_t;
				int y = (int) entity.field_70163_u;
				int z = (int) entity.field_70161_v;
				World world = entity.field_70170_p;
				// The procedure gets only the struck entity, which is the first living-entity
				// argument, under the key "entity".
				HashMap<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				ProcedureGreenSwordMobIsHitWithTool.executeProcedure($_dependencies);
				return true;
			}
		}.func_77655_b("poisonshovel").setRegistryName("poisonshovel").func_77637_a(TabTheAbyss.tab));
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(block, 0, new ModelResourceLocation("theabyss:poisonshovel", "inventory"));
	}
}
