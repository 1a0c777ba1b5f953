/*
 * Adds one furnace recipe in init: one ItemAbyssIngot smelts into 32 of Items.field_151042_j with
 * 1 experience. Chained with the diamond recipe, one ItemAbyssDiamond yields 16 ingots and so 16 ×
 * 32 = 512 of that item.
 */
package net.valronia.theabyss.item.crafting;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.valronia.theabyss.ElementsTheAbyssPreAlpha;
import net.valronia.theabyss.item.ItemAbyssIngot;

@ElementsTheAbyssPreAlpha.ModElement.Tag
public class RecipeAbyssIngotToMetal extends ElementsTheAbyssPreAlpha.ModElement {
	public RecipeAbyssIngotToMetal(ElementsTheAbyssPreAlpha instance) {
        super(instance, 144);
    }

    @Override
    public void init(FMLInitializationEvent event) {
        GameRegistry.addSmelting(new ItemStack(ItemAbyssIngot.block, (int) (1)),
                new ItemStack(Items.field_151042_j, (int) (32)), 1);
    }
}
