// Stand-in for Minecraft's SpawnEggItem (class_1826): only what this mod calls.
package net.minecraft;

/** Spawns its entity type on the clicked face; tinted by its two colours. */
public class class_1826 extends class_1792 {
    private final class_1299<? extends class_1308> type;
    private final int backgroundColor;
    private final int highlightColor;

    public class_1826(class_1299<? extends class_1308> type, int backgroundColor, int highlightColor, class_1792.class_1793 properties) {
        super(properties);
        this.type = type;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    public int method_8016(int tintIndex) {
        return tintIndex == 0 ? backgroundColor : highlightColor;
    }

    public class_1299<?> method_8015(class_1799 stack) {
        return type;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 level = context.method_8045();
        if (!(level instanceof class_3218 serverLevel))
            return class_1269.field_5812;
        class_2338 at = context.method_8037().method_10093(context.method_8038());
        // Here the egg always spawns a fresh entity. In the game's spawn egg, a click on a spawner
        // sets the spawner's entity instead, and the egg's data is applied.
        class_1297 entity = type.method_5883(serverLevel);
        if (entity == null)
            return class_1269.field_5811;
        entity.method_5808(at.method_10263() + 0.5D, at.method_10264(), at.method_10260() + 0.5D, 0.0F, 0.0F);
        serverLevel.method_8649(entity);
        context.method_8041().method_7934(1);
        return class_1269.field_21466;
    }
}
