// Stand-in for Minecraft's Arm / HumanoidArm (class_1306): only what this mod calls.
package net.minecraft;

public enum class_1306 {
    field_6182, field_6183;

    public class_1306 method_5928() {
        return this == field_6182 ? field_6183 : field_6182;
    }

    public String method_15434() {
        return this == field_6182 ? "left" : "right";
    }
}
