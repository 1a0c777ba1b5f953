package net.valronia.theabyss.mixin.accessor.client;

import java.util.Map;

import net.minecraft.class_1113;
import net.minecraft.class_1140;
import net.minecraft.class_4235;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the running sound to channel map of the sound engine. */
@Mixin(class_1140.class)
public interface SoundEngineAccessor {
	/** Sounds currently playing, mapped to their channel handle. */
	@Accessor("field_18950")
	Map<class_1113, class_4235.class_4236> theabyss$instanceToChannel();
}
