// Stand-in for Minecraft's AxeItem (class_1743): only what this mod calls.
package net.minecraft;

public class class_1743 extends class_1766 {
    public class_1743(class_1832 tier, class_1792.class_1793 properties) {
        super(tier, class_3481.field_33713, properties);
    }

    /**
     * useOn: stripping. The stripped block comes from Fabric's StrippableBlockRegistry, else from NeoForge's
     * strippables data map; NeoForge's BlockToolModificationEvent may change or cancel it. The axe takes one damage.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public class_1269 method_7884(class_1838 context) {
        class_1937 level = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 state = level.method_8320(pos);
        class_2248 block = net.fabricmc.fabric.api.registry.StrippableBlockRegistry.getStripped(state.method_26204());
        if (block == null) block = standin.DataLoader.strippables().get(state.method_26204());
        class_2680 stripped = null;
        if (block != null) {
            stripped = block.method_9564();
            for (var property : state.method_11656().entrySet())
                if (stripped.method_28498(property.getKey())) stripped = stripped.method_11657((class_2769) property.getKey(), (Comparable) property.getValue());
        }
        return theabyss$modify(context, state, stripped, net.neoforged.neoforge.common.ItemAbilities.AXE_STRIP);
    }
}
