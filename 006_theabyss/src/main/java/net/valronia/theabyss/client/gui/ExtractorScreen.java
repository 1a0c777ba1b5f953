/*
 * Screen for the extractor menu. It passes MachineScreen the extractor background texture, its
 * translated label and a pale green label colour.
 */
package net.valronia.theabyss.client.gui;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.valronia.theabyss.world.inventory.ExtractorMenu;

public class ExtractorScreen extends MachineScreen<ExtractorMenu> {
    public ExtractorScreen(ExtractorMenu container, class_1661 inventory, class_2561 text) {
        super(container, inventory, text,
            class_2960.method_60655("theabyss", "textures/screens/extractor_gui.png"),
            class_2561.method_43471("gui.theabyss.extractor.label_extractor"), 0xFFCCFFCC);
    }
}
