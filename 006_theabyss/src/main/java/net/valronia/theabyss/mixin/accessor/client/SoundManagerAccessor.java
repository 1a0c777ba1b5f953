package net.valronia.theabyss.mixin.accessor.client;

import net.minecraft.class_1140;
import net.minecraft.class_1144;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the internal sound engine of the sound manager. */
@Mixin(class_1144.class)
public interface SoundManagerAccessor {
	/** The playback engine that owns channels and running sound instances. */
	@Accessor("field_5590")
	class_1140 theabyss$soundEngine();
}
