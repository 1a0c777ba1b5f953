/*
 * Adds one furnace recipe during FML initialization: one ItemAbyssDiamond smelts into a stack of
 * sixteen ItemAbyssIngot, giving 1 experience.
 */
package net.valronia.theabyss.item.crafting;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.valronia.theabyss.ElementsTheAbyssPreAlpha;
import net.valronia.theabyss.item.ItemAbyssDiamond;
import net.valronia.theabyss.item.ItemAbyssIngot;

@ElementsTheAbyssPreAlpha.ModElement.Tag
public class RecipeAbyssIngotRecipe extends ElementsTheAbyssPreAlpha.ModElement {
	public RecipeAbyssIngotRecipe(ElementsTheAbyssPreAlpha instance) {
        super(instance, 143);
    }

    @Override
    public void init(FMLInitializationEvent event) {
        // Both stacks read static block fields at call time, so this relies on those fields being
        // set before init runs.
        GameRegistry.addSmelting(new ItemStack(ItemAbyssDiamond.block, (int) (1)),
                new ItemStack(ItemAbyssIngot.block, (int) (16)), 1);
    }
}
