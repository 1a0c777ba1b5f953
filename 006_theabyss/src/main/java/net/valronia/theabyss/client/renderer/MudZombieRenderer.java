/*
 * Renders the mud zombie on a humanoid model baked from the HUMANOID layer, with a 0.5 shadow. An
 * armor layer and then a glow layer are added, so the glow is drawn after any worn armor.
 */
package net.valronia.theabyss.client.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3887;
import net.minecraft.class_3968;
import net.minecraft.class_4606;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_630;
import net.minecraft.class_909;
import net.minecraft.class_970;
import net.valronia.theabyss.entity.MudZombieEntity;
import net.valronia.theabyss.init.TheabyssModModels;

/**
 * Renders the Mud Zombie on a humanoid model, with an armor layer and a
 * glowing layer - see {@link Model}.
 */
public class MudZombieRenderer extends class_909<MudZombieEntity, MudZombieRenderer.Model> {
        private static final class_2960 TEXTURE = class_2960.method_60654(
                        "theabyss:textures/entity/mud_zombie.png");
        private static final class_1921 GLOW = AbyssRenderTypes.eyes(class_2960.method_60654(
                        "theabyss:textures/entity/mud_zombie_glow.png"));

    public MudZombieRenderer(class_5617.class_5618 context) {
        super(context, new Model(context.method_32167(TheabyssModModels.HUMANOID)), 0.5f);
        // The armor layer takes two Model instances of its own, one from each vanilla armor layer,
        // plus the context's model manager.
        this.method_4046((class_3887) new class_970(this,
                new Model(context.method_32167(class_5602.field_27642)),
                new Model(context.method_32167(class_5602.field_27643)),
                context.method_48481()));
        this.method_4046(new class_4606<MudZombieEntity, Model>(this) {
            public class_1921 method_23193() {
                return MudZombieRenderer.GLOW;
            }
        });
    }

    @Override
    public class_2960 method_3931(MudZombieEntity entity) {
        return TEXTURE;
    }

    /**
     * Zombie-style humanoid model whose arm pose follows the entity's
     * aggressive state.
     */
    public static class Model extends class_3968<MudZombieEntity> {
        /**
         * Takes the root part from whichever layer the caller baked, so one class serves the body
         * and both armor meshes.
         */
        public Model(class_630 root) {
            super(root);
        }

        @Override
        public boolean method_17790(MudZombieEntity entity) {
            // Returns the entity's attacking flag; while it is true the zombie model holds its
            // arms out forward.
            return entity.method_6510();
        }
    }
}
