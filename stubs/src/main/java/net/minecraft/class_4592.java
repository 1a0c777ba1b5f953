// Stand-in for Minecraft's AnimalModel (class_4592): only what this mod calls.
package net.minecraft;

import java.util.function.Function;

public abstract class class_4592<E extends class_1297> extends class_583<E> {
    protected class_4592() {
        super();
    }

    protected class_4592(Function<class_2960, class_1921> layerFactory) {
        super(layerFactory);
    }

    protected abstract Iterable<class_630> method_22946();

    protected abstract Iterable<class_630> method_22948();

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        // Babies stay unscaled; Minecraft shrinks and shifts a child's head and body.
        for (class_630 p : method_22946()) p.method_22699(matrices, vertices, light, overlay, color);
        for (class_630 p : method_22948()) p.method_22699(matrices, vertices, light, overlay, color);
    }
}
