/*
 * Mixin accessor that lets mod code read the private block-to-color map of BlockColors by casting
 * a BlockColors instance to this interface.
 */
package net.valronia.theabyss.neoforge.mixin.client;

import java.util.Map;

import net.minecraft.class_322;
import net.minecraft.class_324;
import net.minecraft.class_2248;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the client block-color table. */
@Mixin(class_324.class)
public interface BlockColorsAccessor {
    /**
     * The prefix keeps the generated method from clashing with methods of the same name.
     */
    @Accessor("blockColors")
    Map<class_2248, class_322> theabyss$blockColors();
}
