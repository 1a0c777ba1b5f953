// Stand-in for Minecraft's BaseFireBlock / AbstractFireBlock (class_4770): only what this mod calls.
package net.minecraft;

public abstract class class_4770 extends class_2248 {
    private final float fireDamage;

    public class_4770(class_4970.class_2251 properties, float fireDamage) {
        super(properties);
        this.fireDamage = fireDamage;
    }
}
