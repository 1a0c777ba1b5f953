/*
 * Defines a single-stack, rare music-disc item tied to the theabyss end-game music sound.
 */
package net.valronia.theabyss.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.RecordItem;
import net.minecraftforge.registries.ForgeRegistries;

public class CyanideThemeItem extends RecordItem {
	public CyanideThemeItem() {
		// The lambda delays the registry lookup until the supplier is called, not when the item is
		// constructed.
		super(0, () -> ForgeRegistries.SOUND_EVENTS
				.getValue(new ResourceLocation("theabyss:end_game_music_cyanidex")), new Item.Properties().m_41491_(null).m_41487_(1).m_41497_(Rarity.RARE), 0);
	}
}
