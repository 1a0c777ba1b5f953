/*
 * A record item with a fixed sound location and property chain, passing 0 for both integer
 * arguments.
 */
package net.valronia.theabyss.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.RecordItem;
import net.minecraftforge.registries.ForgeRegistries;

public class NightbladeThemeItem extends RecordItem {
	public NightbladeThemeItem() {
		// The registry lookup sits inside a supplier, so it runs only when the supplier is called,
		// not when the item is constructed.
		super(0, () -> ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("theabyss:end_game_music")),
				new Item.Properties().m_41491_(null).m_41487_(1).m_41497_(Rarity.RARE), 0);
	}
}
