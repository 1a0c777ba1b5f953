// Stand-in for Minecraft's Particle (class_703): position, motion, age and colour in fields; tick moves it as the game
// does (without block collision); drawing does nothing.
package net.minecraft;

public abstract class class_703 {
    protected final class_638 field_3851;
    protected double field_3858;
    protected double field_3838;
    protected double field_3856;
    protected double field_3874;
    protected double field_3854;
    protected double field_3871;
    protected double field_3852;
    protected double field_3869;
    protected double field_3850;
    protected boolean field_3845;
    protected boolean field_3862 = true;
    protected boolean field_3843;
    protected float field_3849 = 0.6F;
    protected float field_3848 = 1.8F;
    protected final class_5819 field_3840 = class_5819.method_43047();
    protected int field_3866;
    protected int field_3847;
    protected float field_3844;
    protected float field_3861 = 1.0F;
    protected float field_3842 = 1.0F;
    protected float field_3859 = 1.0F;
    protected float field_3841 = 1.0F;
    protected float field_3839;
    protected float field_3857;
    protected float field_28786 = 0.98F;
    protected boolean field_28787;

    protected class_703(class_638 world, double x, double y, double z) {
        this.field_3851 = world;
        // The game's constructor first sets the spacing to 0.2 by 0.2; this one keeps the 0.6 by
        // 1.8 defaults until a caller changes them.
        method_3063(x, y, z);
        this.field_3858 = x;
        this.field_3838 = y;
        this.field_3856 = z;
        this.field_3847 = (int) (4.0F / (field_3840.method_43057() * 0.9F + 0.1F));
    }

    protected class_703(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        this(world, x, y, z);
        this.field_3852 = velocityX + (Math.random() * 2.0 - 1.0) * 0.4F;
        this.field_3869 = velocityY + (Math.random() * 2.0 - 1.0) * 0.4F;
        this.field_3850 = velocityZ + (Math.random() * 2.0 - 1.0) * 0.4F;
        double speed = (Math.random() + Math.random() + 1.0) * 0.15F;
        double length = Math.sqrt(field_3852 * field_3852 + field_3869 * field_3869 + field_3850 * field_3850);
        this.field_3852 = field_3852 / length * speed * 0.4F;
        this.field_3869 = field_3869 / length * speed * 0.4F + 0.1F;
        this.field_3850 = field_3850 / length * speed * 0.4F;
    }

    public class_703 method_3075(float speed) {
        this.field_3852 *= speed;
        this.field_3869 = (field_3869 - 0.1F) * speed + 0.1F;
        this.field_3850 *= speed;
        return this;
    }

    public void method_34753(double velocityX, double velocityY, double velocityZ) {
        this.field_3852 = velocityX;
        this.field_3869 = velocityY;
        this.field_3850 = velocityZ;
    }

    public class_703 method_3087(float scale) {
        method_3080(0.2F * scale, 0.2F * scale);
        return this;
    }

    public void method_3084(float red, float green, float blue) {
        this.field_3861 = red;
        this.field_3842 = green;
        this.field_3859 = blue;
    }

    protected void method_3083(float alpha) {
        this.field_3841 = alpha;
    }

    public void method_3077(int maxAge) {
        this.field_3847 = maxAge;
    }

    public int method_3082() {
        return field_3847;
    }

    public void method_3070() {
        this.field_3858 = field_3874;
        this.field_3838 = field_3854;
        this.field_3856 = field_3871;
        if (field_3866++ >= field_3847) {
            method_3085();
            return;
        }
        // The game's tick also scales horizontal velocity by 1.1 when field_28787 is set and y did
        // not change; this stub never reads field_28787.
        this.field_3869 -= 0.04 * field_3844;
        method_3069(field_3852, field_3869, field_3850);
        this.field_3852 *= field_28786;
        this.field_3869 *= field_28786;
        this.field_3850 *= field_28786;
        if (field_3845) {
            this.field_3852 *= 0.7F;
            this.field_3850 *= 0.7F;
        }
    }

    public abstract void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta);

    public abstract class_3999 method_18122();

    public void method_3085() {
        this.field_3843 = true;
    }

    protected void method_3080(float spacingXZ, float spacingY) {
        this.field_3849 = spacingXZ;
        this.field_3848 = spacingY;
    }

    public void method_3063(double x, double y, double z) {
        this.field_3874 = x;
        this.field_3854 = y;
        this.field_3871 = z;
    }

    /**
     * The game sets field_3845 from collision; here it always ends false, so method_3070's 0.7
     * ground slowdown never runs after this move.
     */
    public void method_3069(double dx, double dy, double dz) {
        this.field_3874 += dx;
        this.field_3854 += dy;
        this.field_3871 += dz;
        this.field_3845 = false;
    }

    /** The packed light this particle is drawn with; the stand-in has no light engine, so it is full bright. */
    protected int method_3068(float tickDelta) {
        return 15728880;
    }

    public boolean method_3086() {
        return !field_3843;
    }

    public class_238 method_3064() {
        return new class_238(field_3874 - field_3849 / 2.0, field_3854, field_3871 - field_3849 / 2.0,
                field_3874 + field_3849 / 2.0, field_3854 + field_3848, field_3871 + field_3849 / 2.0);
    }
}
