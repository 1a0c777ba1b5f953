// Stand-in for Minecraft's WorldDimensions (class_7723): only what this mod calls.
package net.minecraft;

public record class_7723(java.util.Map<class_5321<class_5363>, class_5363> comp_1014) {
}
