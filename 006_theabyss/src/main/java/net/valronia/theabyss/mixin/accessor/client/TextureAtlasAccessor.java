package net.valronia.theabyss.mixin.accessor.client;

import java.util.Map;

import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the sprite map of a texture atlas. */
@Mixin(class_1059.class)
public interface TextureAtlasAccessor {
	/** Stitched sprites by identifier. */
	@Accessor("field_5280")
	Map<class_2960, class_1058> theabyss$texturesByName();
}
