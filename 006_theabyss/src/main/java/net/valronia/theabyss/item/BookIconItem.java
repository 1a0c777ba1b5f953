package net.valronia.theabyss.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;

public class BookIconItem extends Item {
    public BookIconItem() {
        // Passes null where the other items pass a TheabyssModTabs entry.
        super(new Item.Properties().m_41491_(null).m_41487_(64).m_41497_(Rarity.COMMON));
    }

    @Override
    public UseAnim m_6164_(ItemStack par1ItemStack) {
        return UseAnim.EAT;
    }
}
