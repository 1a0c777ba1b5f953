// Stand-in for Minecraft's VertexSorter (class_8251): only what this mod calls.
package net.minecraft;

public interface class_8251 {
    class_8251 field_43361 = (x, y, z) -> 0;
    class_8251 field_43360 = (x, y, z) -> 0;

    float distance(float x, float y, float z);
}
