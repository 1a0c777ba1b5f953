/*
 * Draws a chest-style container screen whose height follows the menu's row count. The background
 * comes from one 256x256 texture: the chest rows are cut from its top and the player inventory
 * strip is taken from a fixed offset below them. The title and inventory labels are drawn in a
 * light green.
 */
package net.valronia.theabyss.client.gui;

import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.valronia.theabyss.compat.GuiGraphicsCompat;

public class AbyssChestScreen extends class_465<class_1707> {
    private static final class_2960 BACKGROUND = class_2960.method_60655("theabyss", "textures/screens/abyss_chest.png");
    private static final int LABEL = 0xFF99FFCC;
    private final int rows;

    public AbyssChestScreen(class_1707 menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
        this.field_2792 = 176;
        // Each row adds 18 pixels to a fixed frame of 114. For example, 3 rows give 168 and 6 rows
        // give 222.
        this.field_2779 = 114 + menu.method_17388() * 18;
        this.rows = menu.method_17388();
        // The inventory label sits 94 pixels above the bottom, which is y 74 for 3 rows.
        this.field_25270 = this.field_2779 - 94;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        // Drawn after super so that the hovered item tooltip appears above the slots.
        method_2380(graphics, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int x, int y) {
        // For 6 rows this is 125 pixels. The second blit starts at texture row 126 and is 96 high,
        // so it always shows the same inventory strip whatever the row count.
        int chestHeight = this.rows * 18 + 17;
        // The chest rows, then the player inventory part of the texture below them
        GuiGraphicsCompat.blit(graphics, BACKGROUND, this.field_2776, this.field_2800, 0.0F, 0.0F, this.field_2792, chestHeight, 256, 256);
        GuiGraphicsCompat.blit(graphics, BACKGROUND, this.field_2776, this.field_2800 + chestHeight, 0.0F, 126.0F, this.field_2792, 96, 256, 256);
    }

    @Override
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        // The title is drawn at the title label position, and the player inventory title at the
        // inventory label position set in the constructor.
        GuiGraphicsCompat.text(graphics, this.field_22793, this.field_22785, this.field_25267, this.field_25268, LABEL, false);
        GuiGraphicsCompat.text(graphics, this.field_22793, this.field_29347, this.field_25269, this.field_25270, LABEL, false);
    }
}
