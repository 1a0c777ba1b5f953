/*
 * Draws the luro fish as a mob on Modelfish2 with a 0.5 shadow. An eyes-style layer is added whose
 * glow render type is built from the same texture path as the base skin.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4606;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.valronia.theabyss.client.model.Modelfish2;
import net.valronia.theabyss.entity.LuroFishEntity;

public class LuroFishRenderer extends class_927<LuroFishEntity, Modelfish2<LuroFishEntity>> {
    private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/luro_fish.png");
    /**
     * Built once for the class and shared by every fish; its path matches TEXTURE rather than a
     * separate glow image.
     */
    private static final class_1921 GLOW = AbyssRenderTypes
            .eyes(class_2960.method_60654("theabyss:textures/entity/luro_fish.png"));

    public LuroFishRenderer(class_5617.class_5618 context) {
        super(context, new Modelfish2<>(context.method_32167(Modelfish2.LAYER_LOCATION)), 0.5F);
        this.method_4046(
                new class_4606<LuroFishEntity, Modelfish2<LuroFishEntity>>(this) {
                    // The layer asks for this render type on each frame.
                    public class_1921 method_23193() {
                        return LuroFishRenderer.GLOW;
                    }
                });
    }

    @Override
    public class_2960 method_3931(LuroFishEntity entity) {
        return TEXTURE;
    }
}
