// Stand-in for Minecraft's ModelElementRotation / BlockElementRotation (class_789): a model element's rotation.
package net.minecraft;

import org.joml.Vector3f;

public record class_789(Vector3f comp_1118, class_2350.class_2351 comp_1119, float comp_1120, boolean comp_1121) {
}
