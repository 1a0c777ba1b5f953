/*
 * Renders the End spider with the game's built-in spider model, its own texture and an eyes
 * feature layer that redraws the model with the glow texture.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4606;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_611;
import net.minecraft.class_927;
import net.valronia.theabyss.entity.EndSpiderEntity;

/** The End spider's renderer: the vanilla spider model with a glowing eyes layer. */
public class EndSpiderRenderer extends class_927<EndSpiderEntity, class_611<EndSpiderEntity>> {

    private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/end_spider.png");
    /**
     * Built once when the class loads and returned by the eyes layer on every frame.
     */
    private static final class_1921 GLOW = AbyssRenderTypes.eyes(class_2960.method_60654("theabyss:textures/entity/end_spider_glow.png"));

    public EndSpiderRenderer(class_5617.class_5618 context) {
        // The model is baked from the game's spider model layer, so only the textures are specific
        // to this mob; 0.5 is the shadow radius.
        super(context, new class_611<>(context.method_32167(class_5602.field_27658)), 0.5F);
        this.method_4046(new class_4606<>(this) {
            public class_1921 method_23193() {
                // The eyes layer draws with whatever render type this returns.
                return GLOW;
            }
        });
    }

    @Override
    public class_2960 method_3931(EndSpiderEntity entity) {
        return TEXTURE;
    }
}
