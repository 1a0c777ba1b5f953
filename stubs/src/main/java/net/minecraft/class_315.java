// Stand-in for Minecraft's GameOptions / Options (class_315): the key bindings and option values this mod reads.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

/**
 * Keeps key mappings and option values at fixed defaults in fields, and unlike Minecraft's options
 * nothing is read from or saved to an options file.
 */
public class class_315 {
    public final class_304 field_1886 = new class_304("key.attack", class_3675.class_307.field_1672, 0, "key.categories.gameplay");
    public final class_304 field_1904 = new class_304("key.use", class_3675.class_307.field_1672, 1, "key.categories.gameplay");
    public final class_304 field_1894 = new class_304("key.forward", GLFW.GLFW_KEY_W, "key.categories.movement");
    public final class_304 field_1903 = new class_304("key.jump", GLFW.GLFW_KEY_SPACE, "key.categories.movement");
    public final class_304 field_1832 = new class_304("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT, "key.categories.movement");
    public final class_304 field_1867 = new class_304("key.sprint", GLFW.GLFW_KEY_LEFT_CONTROL, "key.categories.movement");
    public final class_304 field_1822 = new class_304("key.inventory", GLFW.GLFW_KEY_E, "key.categories.inventory");
    public final class_304[] field_1852 = new class_304[9];
    /** Every key mapping of the options: the ones above and the hotbar keys. */
    public final class_304[] field_1839;
    public boolean field_1842;
    private class_5498 perspective = class_5498.field_26664;
    private final class_7172<Boolean> hideLightningFlashes = new class_7172<>(false);
    private final class_7172<Boolean> bobView = new class_7172<>(true);
    private final class_7172<Double> fovEffectScale = new class_7172<>(1.0);
    private final class_7172<class_4066> particles = new class_7172<>(class_4066.field_18197);
    private final class_7172<Integer> menuBackgroundBlurriness = new class_7172<>(5);
    /**
     * Fixed at 12 with no setter, so method_38521 always returns 12.
     */
    private int viewDistance = 12;

    public class_315() {
        for (int i = 0; i < 9; i++) {
            field_1852[i] = new class_304("key.hotbar." + (i + 1), GLFW.GLFW_KEY_1 + i, "key.categories.inventory");
        }
        field_1839 = java.util.stream.Stream.concat(java.util.stream.Stream.of(field_1886, field_1904, field_1894, field_1903,
                field_1832, field_1867, field_1822), java.util.Arrays.stream(field_1852)).toArray(class_304[]::new);
    }

    public class_5498 method_31044() {
        return perspective;
    }

    public void method_31043(class_5498 perspective) {
        this.perspective = perspective;
    }

    public int method_38521() {
        return viewDistance;
    }

    public class_7172<Boolean> method_41784() {
        return hideLightningFlashes;
    }

    public class_7172<Boolean> method_42448() {
        return bobView;
    }

    public class_7172<Double> method_42473() {
        return fovEffectScale;
    }

    public class_7172<class_4066> method_42475() {
        return particles;
    }

    public class_7172<Integer> method_48974() {
        return menuBackgroundBlurriness;
    }
}
