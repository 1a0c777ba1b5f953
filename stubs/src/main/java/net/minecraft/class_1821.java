// Stand-in for Minecraft's ShovelItem (class_1821): only what this mod calls.
package net.minecraft;

public class class_1821 extends class_1766 {
    public class_1821(class_1832 tier, class_1792.class_1793 properties) {
        super(tier, class_3481.field_33716, properties);
    }

    /**
     * useOn: flattening into a path, from the top or a side with air above. The flattened state comes from Fabric's
     * FlattenableBlockRegistry; NeoForge's BlockToolModificationEvent may change or cancel it. The shovel takes one damage.
     */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 level = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 state = level.method_8320(pos);
        if (context.method_8038() == class_2350.field_11033 || !level.method_8320(pos.method_10084()).method_26215()) return class_1269.field_5811;
        class_2680 flattened = net.fabricmc.fabric.api.registry.FlattenableBlockRegistry.getFlattenedState(state.method_26204());
        return theabyss$modify(context, state, flattened, net.neoforged.neoforge.common.ItemAbilities.SHOVEL_FLATTEN);
    }
}
