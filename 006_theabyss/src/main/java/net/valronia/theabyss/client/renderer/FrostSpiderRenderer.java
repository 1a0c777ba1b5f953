/*
 * Renders the frost spider with its own model and texture, and a shadow radius of 0.5.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.valronia.theabyss.client.model.Modelfrost_spider;
import net.valronia.theabyss.entity.FrostSpiderEntity;

/** The frost spider's renderer: the base mob draw, with no glow layer. */
public class FrostSpiderRenderer extends class_927<FrostSpiderEntity, Modelfrost_spider<FrostSpiderEntity>> {

    private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/frost_spider.png");

    public FrostSpiderRenderer(class_5617.class_5618 context) {
        // The model is baked from the frost spider's own model layer, so reshaping the spider
        // means changing that model, not this renderer.
        super(context, new Modelfrost_spider<>(context.method_32167(Modelfrost_spider.LAYER_LOCATION)), 0.5F);
    }

    @Override
    public class_2960 method_3931(FrostSpiderEntity entity) {
        return TEXTURE;
    }
}
