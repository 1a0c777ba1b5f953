// Stand-in for Minecraft's MatrixStack / PoseStack (class_4587): a real stack of JOML matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.addLast(new class_4665(new Matrix4f(), new Matrix3f()));
    }

    public void method_22904(double x, double y, double z) {
        method_46416((float) x, (float) y, (float) z);
    }

    public void method_46416(float x, float y, float z) {
        stack.getLast().field_20898.translate(x, y, z);
    }

    public void method_22905(float x, float y, float z) {
        class_4665 e = stack.getLast();
        e.field_20898.scale(x, y, z);
        // Only equal scales come here; the game compares absolute values, so for (2, -2, 2) it
        // scales the normal by (1, -1, 1), this stub by (0.5, -0.5, 0.5).
        if (x == y && y == z) {
            if (x < 0.0F) e.field_20899.scale(-1.0F);
        } else {
            e.field_20899.scale(1.0F / x, 1.0F / y, 1.0F / z);
        }
    }

    public void method_22907(Quaternionf q) {
        class_4665 e = stack.getLast();
        e.field_20898.rotate(q);
        e.field_20899.rotate(q);
    }

    public void method_49278(Quaternionf q, float x, float y, float z) {
        class_4665 e = stack.getLast();
        e.field_20898.rotateAround(q, x, y, z);
        e.field_20899.rotate(q);
    }

    public void method_22903() {
        class_4665 e = stack.getLast();
        stack.addLast(new class_4665(new Matrix4f(e.field_20898), new Matrix3f(e.field_20899)));
    }

    public void method_22909() {
        // Popping the last pose throws here; the game's stack has no such check.
        if (stack.size() <= 1) throw new IllegalStateException("Pose stack underflow");
        stack.removeLast();
    }

    public class_4665 method_23760() {
        return stack.getLast();
    }

    public boolean method_22911() {
        return stack.size() == 1;
    }

    public void method_34426() {
        class_4665 e = stack.getLast();
        e.field_20898.identity();
        e.field_20899.identity();
    }

    public void method_34425(Matrix4f matrix) {
        stack.getLast().field_20898.mul(matrix);
    }

    /** One pose: position and normal matrices. */
    public static final class class_4665 {
        final Matrix4f field_20898;
        final Matrix3f field_20899;

        class_4665(Matrix4f position, Matrix3f normal) {
            this.field_20898 = position;
            this.field_20899 = normal;
        }

        public Matrix4f method_23761() {
            return field_20898;
        }

        public Matrix3f method_23762() {
            return field_20899;
        }

        public class_4665 method_56822() {
            return new class_4665(new Matrix4f(field_20898), new Matrix3f(field_20899));
        }
    }
}
