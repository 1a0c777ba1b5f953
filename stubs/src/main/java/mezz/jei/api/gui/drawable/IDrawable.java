// Stand-in for JEI's IDrawable: something of a fixed size that draws itself.
package mezz.jei.api.gui.drawable;

import net.minecraft.class_332;

public interface IDrawable {
    int getWidth();

    int getHeight();

    void draw(class_332 guiGraphics, int xOffset, int yOffset);

    default void draw(class_332 guiGraphics) {
        draw(guiGraphics, 0, 0);
    }
}
