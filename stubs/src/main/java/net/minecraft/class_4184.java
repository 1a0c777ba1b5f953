// Stand-in for Minecraft's Camera (class_4184): position, rotation and the focused entity, kept in fields.
package net.minecraft;

import org.joml.Quaternionf;

public class class_4184 implements net.neoforged.neoforge.client.extensions.ICameraExtension {
    private class_243 pos = class_243.field_1353;
    private float pitch;
    private float yaw;
    private class_1297 focusedEntity;
    private boolean thirdPerson;
    private float lastTickDelta;
    private class_5636 submersion = class_5636.field_27888;

    /** Follows the entity, as the game renderer does each frame. */
    public void method_19321(class_1922 area, class_1297 focused, boolean thirdPerson, boolean inverseView, float tickDelta) {
        this.focusedEntity = focused;
        this.thirdPerson = thirdPerson;
        this.lastTickDelta = tickDelta;
        if (focused != null) {
            // Takes the entity's eye position and rotation as they are now, with no tickDelta
            // interpolation, no third-person pull-back and no flip for inverseView, all of which
            // the game applies.
            this.pos = focused.method_33571();
            this.yaw = focused.method_36454();
            this.pitch = focused.method_36455();
        }
    }

    public void setPosition(class_243 pos) {
        this.pos = pos;
    }

    public void setRotation(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void setSubmersionType(class_5636 type) {
        this.submersion = type;
    }

    public class_243 method_19326() {
        return pos;
    }

    public class_2338 method_19328() {
        return class_2338.method_49638(pos);
    }

    public float method_19329() {
        return pitch;
    }

    public float method_19330() {
        return yaw;
    }

    public Quaternionf method_23767() {
        return new Quaternionf().rotationYXZ((float) Math.PI - yaw * ((float) Math.PI / 180F), -pitch * ((float) Math.PI / 180F), 0.0F);
    }

    public class_1297 method_19331() {
        return focusedEntity;
    }

    public boolean method_19333() {
        return thirdPerson;
    }

    public float method_55437() {
        return lastTickDelta;
    }

    public class_5636 method_19334() {
        return submersion;
    }
}
