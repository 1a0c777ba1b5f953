// Stand-in for Minecraft's Abilities / PlayerAbilities (class_1656): only what this mod calls.
package net.minecraft;

public class class_1656 {
    /** invulnerable */
    public boolean field_7480;
    /** flying */
    public boolean field_7479;
    /** may fly */
    public boolean field_7478;
    /** instant build (creative) */
    public boolean field_7477;
    /** may build */
    public boolean field_7476 = true;
    private float flySpeed = 0.05F;
    private float walkSpeed = 0.1F;

    public float method_7252() { return flySpeed; }
    public void method_7248(float speed) { flySpeed = speed; }
    public float method_7253() { return walkSpeed; }
}
