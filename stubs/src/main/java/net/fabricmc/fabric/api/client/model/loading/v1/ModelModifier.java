// Stand-in for Fabric API's ModelModifier: hooks that may replace models while they load.
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.minecraft.class_1087;
import net.minecraft.class_1100;

public final class ModelModifier {
    private ModelModifier() {
    }

    @FunctionalInterface
    public interface AfterBake {
        /** Returns the model to use: the one given or a replacement. */
        class_1087 modifyModelAfterBake(class_1087 model, Context context);

        interface Context {
            /** The unbaked model the baked one was made from. */
            class_1100 sourceModel();
        }
    }
}
