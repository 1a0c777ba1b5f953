/*
 * Renders the deer with its own model and main texture, plus an eyes feature layer that redraws it
 * with the glow texture through the eyes render type.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4606;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.valronia.theabyss.client.model.Modeldeer;
import net.valronia.theabyss.entity.DeerEntity;

/** The deer's renderer: the base mob draw with a glowing eyes layer. */
public class DeerRenderer extends class_927<DeerEntity, Modeldeer<DeerEntity>> {

    private static final class_2960 TEXTURE = class_2960.method_60654("theabyss:textures/entity/deer.png");
    /**
     * Built once when the class loads and returned by the eyes layer on every frame.
     */
    private static final class_1921 GLOW = AbyssRenderTypes.eyes(class_2960.method_60654("theabyss:textures/entity/deer_glow.png"));

    public DeerRenderer(class_5617.class_5618 context) {
        // The 0.5 passed to the base renderer is the shadow radius.
        super(context, new Modeldeer<>(context.method_32167(Modeldeer.LAYER_LOCATION)), 0.5F);
        this.method_4046(new class_4606<>(this) {
            // The eyes layer draws with whatever render type this returns, so swapping GLOW
            // changes the glowing texture.
            public class_1921 method_23193() {
                return GLOW;
            }
        });
    }

    @Override
    public class_2960 method_3931(DeerEntity entity) {
        return TEXTURE;
    }
}
