// Stand-in for Minecraft's BlockHitResult (class_3965): only what this mod calls.
package net.minecraft;

public class class_3965 extends class_239 {
    private final class_2350 direction;
    private final class_2338 blockPos;
    private final boolean miss;
    private final boolean inside;

    public class_3965(class_243 location, class_2350 direction, class_2338 blockPos, boolean inside) {
        this(false, location, direction, blockPos, inside);
    }

    private class_3965(boolean miss, class_243 location, class_2350 direction, class_2338 blockPos, boolean inside) {
        super(location);
        this.miss = miss;
        this.direction = direction;
        this.blockPos = blockPos;
        this.inside = inside;
    }

    public static class_3965 method_17778(class_243 location, class_2350 direction, class_2338 blockPos) {
        return new class_3965(true, location, direction, blockPos, false);
    }

    public class_2338 method_17777() {
        return blockPos;
    }

    public class_2350 method_17780() {
        return direction;
    }

    public boolean method_17781() {
        return inside;
    }

    @Override
    public class_239.class_240 method_17783() {
        return miss ? class_239.class_240.field_1333 : class_239.class_240.field_1332;
    }
}
