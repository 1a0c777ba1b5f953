// Stand-in for Minecraft's ModelTransform / PartPose (class_5603): only what this mod calls.
package net.minecraft;

public final class class_5603 {
    public static final class_5603 field_27701 = method_32091(0, 0, 0, 0, 0, 0);
    public final float field_27702;
    public final float field_27703;
    public final float field_27704;
    public final float field_27705;
    public final float field_27706;
    public final float field_27707;

    private class_5603(float x, float y, float z, float pitch, float yaw, float roll) {
        this.field_27702 = x;
        this.field_27703 = y;
        this.field_27704 = z;
        this.field_27705 = pitch;
        this.field_27706 = yaw;
        this.field_27707 = roll;
    }

    public static class_5603 method_32090(float x, float y, float z) {
        return method_32091(x, y, z, 0, 0, 0);
    }

    public static class_5603 method_32091(float x, float y, float z, float pitch, float yaw, float roll) {
        return new class_5603(x, y, z, pitch, yaw, roll);
    }
}
