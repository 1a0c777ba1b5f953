/*
 * Defines and registers one item named unstablefireingot. initElements queues a supplier that
 * builds ItemCustom. The object holder later writes the registered instance into the static block
 * field. The client-only registerModels then binds metadata 0 of that field to the inventory model
 * of the same name, so it must run after the holder is filled.
 */
package net.valronia.theabyss.item;

import java.util.function.Supplier;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.valronia.theabyss.ElementsTheAbyssPreAlpha;
import net.valronia.theabyss.creativetab.TabTheAbyss;

@ElementsTheAbyssPreAlpha.ModElement.Tag
public class ItemUnstableFireIngot extends ElementsTheAbyssPreAlpha.ModElement {

    /**
     * Declared null but filled in by Forge's object holder lookup by this name; code that reads it
     * before that lookup sees null.
     */
    @GameRegistry.ObjectHolder("theabyss:unstablefireingot")
	public static final Item block = null;

	public ItemUnstableFireIngot(ElementsTheAbyssPreAlpha instance) {
        super(instance, 203);
    }

    @Override
    public void initElements() {
        // The supplier defers building the item until the element list is consumed.
        elements.items.add((Supplier<Item>) () -> new ItemCustom());
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void registerModels(ModelRegistryEvent event) {
        ModelLoader.setCustomModelResourceLocation(block, 0, new ModelResourceLocation("theabyss:unstablefireingot", "inventory"));
    }

    public static class ItemCustom extends Item {

        public ItemCustom() {
            this.func_77656_e(0);
            this.field_77777_bU = 64;
            this.func_77655_b("unstablefireingot");
            // Must match the path in the holder name theabyss:unstablefireingot for the lookup to
            // find this item and fill block.
            this.setRegistryName("unstablefireingot");
            this.func_77637_a(TabTheAbyss.tab);
        }

        @Override
        public int func_77619_b() {
            return 0;
        }

        @Override
        public int func_77626_a(ItemStack itemstack) {
            return 0;
        }

        @Override
        public float func_150893_a(ItemStack par1ItemStack, IBlockState par2Block) {
            return 1;
        }

        @SideOnly(Side.CLIENT)
        @Override
        public boolean func_77636_d(ItemStack itemstack) {
            return true;
        }

    }

}
