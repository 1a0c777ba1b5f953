/*
 * Draws the magician as a mob on Modelmagician with a 0.5 shadow and an eyes-style layer. Unlike
 * the base skin, the glow reads a separate magician_glow texture.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4606;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.valronia.theabyss.client.model.Modelmagician;
import net.valronia.theabyss.entity.MagicianEntity;

public class MagicianRenderer extends class_927<MagicianEntity, Modelmagician<MagicianEntity>> {
    private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/magician.png");
    /**
     * A separate glow file, so the layer draws only what that image holds over the base skin.
     */
    private static final class_1921 GLOW = AbyssRenderTypes.eyes(class_2960.method_60654("theabyss:textures/entity/magician_glow.png"));

    public MagicianRenderer(class_5617.class_5618 context) {
        super(context, new Modelmagician<>(context.method_32167(Modelmagician.LAYER_LOCATION)),
                0.5F);
        this.method_4046(new class_4606<MagicianEntity, Modelmagician<MagicianEntity>>(this) {
            public class_1921 method_23193() {
                // Returned to the layer each frame; all magicians share this one render type.
                return MagicianRenderer.GLOW;
            }
        });
    }

    @Override
    public class_2960 method_3931(MagicianEntity entity) {
        return TEXTURE;
    }
}
