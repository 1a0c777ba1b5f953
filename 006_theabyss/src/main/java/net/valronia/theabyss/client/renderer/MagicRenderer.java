/*
 * Draws the magic entity as a mob on Modelmagic with an eyes-style glow layer that reuses the base
 * texture. The model is enlarged threefold on every frame.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4606;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.valronia.theabyss.client.model.Modelmagic;
import net.valronia.theabyss.entity.MagicEntity;

public class MagicRenderer extends class_927<MagicEntity, Modelmagic<MagicEntity>> {
    private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/magic.png");
    private static final class_1921 GLOW = AbyssRenderTypes.eyes(class_2960.method_60654("theabyss:textures/entity/magic.png"));

    public MagicRenderer(class_5617.class_5618 context) {
        // The 0.6 shadow radius is set here and is not touched by the scaling in method_4042.
        super(context, new Modelmagic<>(context.method_32167(Modelmagic.LAYER_LOCATION)),
                0.6F);
        this.method_4046(new class_4606<MagicEntity, Modelmagic<MagicEntity>>(this) {
            public class_1921 method_23193() {
                return MagicRenderer.GLOW;
            }
        });
    }

    @Override
    protected void method_4042(MagicEntity entity, class_4587 poseStack, float partialTick) {
        // Scales uniformly before the model is drawn, so a part one block tall renders three
        // blocks tall. The glow layer, drawn with the same pose, grows with it.
        float scale = 3.00F;
        poseStack.method_22905(scale, scale, scale);
    }

    @Override
    public class_2960 method_3931(MagicEntity entity) {
        return TEXTURE;
    }
}
