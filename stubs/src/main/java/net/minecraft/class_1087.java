// Stand-in for Minecraft's BakedModel (class_1087): only what this mod calls.
package net.minecraft;

import java.util.List;

import net.fabricmc.fabric.api.renderer.v1.model.FabricBakedModel;
import net.neoforged.neoforge.client.extensions.IBakedModelExtension;

public interface class_1087 extends FabricBakedModel, IBakedModelExtension {
    /** The quads of a face (null face: the unculled quads). */
    List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random);

    /** Whether the model uses ambient occlusion. */
    boolean method_4708();

    /** Whether the model is lit from the side in GUIs. */
    default boolean method_24304() {
        return true;
    }

    /** Whether the model is drawn by a built-in renderer instead of its quads. */
    default boolean method_4713() {
        return false;
    }

    /** The item-model overrides (none in the stand-in's baked models). */
    default class_806 method_4710() {
        return class_806.field_4292;
    }
}
