// Stand-in for Fabric API's ModelHelper: face indexes 0-5 are the six directions, 6 (NULL_FACE_ID) is no face.
package net.fabricmc.fabric.api.renderer.v1.model;

import net.minecraft.class_2350;

public final class ModelHelper {
    public static final int NULL_FACE_ID = 6;

    private ModelHelper() {
    }

    public static class_2350 faceFromIndex(int faceIndex) {
        return faceIndex == NULL_FACE_ID ? null : class_2350.values()[faceIndex];
    }

    public static int toFaceIndex(class_2350 face) {
        return face == null ? NULL_FACE_ID : face.ordinal();
    }
}
