/*
 * Screen for the cutter menu. It passes MachineScreen its background texture, the translated
 * crystal cutter label and a light green label colour.
 */
package net.valronia.theabyss.client.gui;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.valronia.theabyss.world.inventory.CutterMenu;

public class CutterScreen extends MachineScreen<CutterMenu> {
    public CutterScreen(CutterMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, text,
            class_2960.method_60655("theabyss", "textures/screens/crystalcutter_gui.png"),
            class_2561.method_43471("gui.theabyss.cutter.label_crystal_cutter"), 0xFF99FFCC);
    }
}
