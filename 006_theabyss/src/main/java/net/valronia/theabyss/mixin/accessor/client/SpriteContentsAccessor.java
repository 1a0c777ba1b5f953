package net.valronia.theabyss.mixin.accessor.client;

import net.minecraft.class_1011;
import net.minecraft.class_7764;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the source images of a sprite's contents. */
@Mixin(class_7764.class)
public interface SpriteContentsAccessor {
	/** The decoded source image. */
	@Accessor("field_40539")
	class_1011 theabyss$originalImage();

	/** The per-mip-level images. */
	@Accessor("field_40540")
	class_1011[] theabyss$byMipLevel();
}
