// Stand-in for Minecraft's FenceBlock (class_2354): only what this mod calls.
package net.minecraft;

/** A fence post that joins its four horizontal neighbours when they are fences or solid. */
public class class_2354 extends class_2248 {
    public static final class_2746 field_10905 = class_2741.field_12489;
    public static final class_2746 field_10907 = class_2741.field_12487;
    public static final class_2746 field_10904 = class_2741.field_12540;
    public static final class_2746 field_10903 = class_2741.field_12527;

    public class_2354(class_4970.class_2251 properties) {
        super(properties);
        method_9590(method_9564().method_11657(field_10905, false).method_11657(field_10907, false).method_11657(field_10904, false).method_11657(field_10903, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_10905, field_10907, field_10904, field_10903);
    }

    private static class_2746 side(class_2350 d) {
        return switch (d) {
            case field_11043 -> field_10905;
            case field_11034 -> field_10907;
            case field_11035 -> field_10904;
            default -> field_10903;
        };
    }

    private static boolean joins(class_2680 neighbor) {
        // Here any fence, any gate whatever its facing, and any solid block join. Minecraft joins
        // only fences of the same kind, gates turned to meet the post, and blocks with a sturdy
        // face.
        return neighbor.method_26204() instanceof class_2354 || neighbor.method_26204() instanceof class_2349 || neighbor.method_51367() && !neighbor.method_26215();
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level, class_2338 pos,
            class_2338 neighborPos) {
        return direction.method_10166() == class_2350.class_2351.field_11052 ? state : state.method_11657(side(direction), joins(neighborState));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2680 state = method_9564();
        for (class_2350 d : new class_2350[] {class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039})
            state = state.method_11657(side(d), joins(context.method_8045().method_8320(context.method_8037().method_10093(d))));
        return state;
    }
}
