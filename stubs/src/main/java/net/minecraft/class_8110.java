// Stand-in for Minecraft's DamageType (class_8110): only what this mod calls.
package net.minecraft;

/** A kind of damage: its message id and the exhaustion a hit causes. */
public record class_8110(String comp_1242, float comp_1244) {
    public class_8110(String msgId) {
        this(msgId, 0.1F);
    }
}
