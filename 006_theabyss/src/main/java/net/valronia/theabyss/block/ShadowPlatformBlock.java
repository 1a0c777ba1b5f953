/*
 * The dark floor of the Nightblade's duel arena (boss/nightblade/NightbladeArena lays and removes
 * it). It cannot be broken or blown up, drops nothing, and glows faintly so the fighters can see it.
 */
package net.valronia.theabyss.block;

import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_3620;
import net.minecraft.class_4970;

public class ShadowPlatformBlock extends class_2248 {
	public ShadowPlatformBlock(class_4970.class_2251 properties) {
		// Strength -1 makes it unbreakable by hand, and the resistance keeps explosions from
		// tearing holes in the arena floor.
		super(properties.method_31710(class_3620.field_16009).method_9626(class_2498.field_11544).method_9629(-1f, 3600000f)
				.method_9631(s -> 3).method_42327());
	}
}
