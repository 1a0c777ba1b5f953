// Stand-in for Minecraft's WalkAnimationState (class_8080): only what this mod calls.
package net.minecraft;

/** How fast and how far the limbs of a walking entity swing. */
public class class_8080 {
    private float field_42109;
    private float field_42110;
    private float field_42111;

    /** setSpeed */
    public void method_48567(float speed) {
        this.field_42110 = speed;
    }

    /** update(movement, factor): eases the speed toward the movement and advances the swing. */
    public void method_48568(float movement, float factor) {
        this.field_42109 = this.field_42110;
        this.field_42110 += (movement - this.field_42110) * factor;
        this.field_42111 += this.field_42110;
    }

    /** speed */
    public float method_48566() {
        return this.field_42110;
    }

    /** speed(partialTick) */
    public float method_48570(float partialTick) {
        return this.field_42109 + (this.field_42110 - this.field_42109) * partialTick;
    }

    /** position */
    public float method_48569() {
        return this.field_42111;
    }
}
