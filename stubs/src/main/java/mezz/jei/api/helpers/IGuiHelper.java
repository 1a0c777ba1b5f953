// Stand-in for JEI's IGuiHelper: makes drawables.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;

import net.minecraft.class_1935;
import net.minecraft.class_2960;

/**
 * JEI's IGuiHelper declares many more methods.
 */
public interface IGuiHelper {
    IDrawable createDrawable(class_2960 texture, int u, int v, int width, int height);

    IDrawable createDrawableItemLike(class_1935 item);
}
