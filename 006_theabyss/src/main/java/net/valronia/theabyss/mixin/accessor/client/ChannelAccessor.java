package net.valronia.theabyss.mixin.accessor.client;

import net.minecraft.class_4224;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the source id of a sound channel. */
@Mixin(class_4224.class)
public interface ChannelAccessor {
	/** The OpenAL source id backing the channel. */
	@Accessor("field_18893")
	int theabyss$source();
}
