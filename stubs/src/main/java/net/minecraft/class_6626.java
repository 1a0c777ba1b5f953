// Stand-in for Minecraft's StructurePiecesBuilder (class_6626): only what this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Collects a structure's pieces as it is generated. */
public class class_6626 {
    private final List<class_3443> pieces = new ArrayList<>();

    public void method_35462(class_3443 piece) {
        pieces.add(piece);
    }

    public List<class_3443> theabyss$pieces() {
        return pieces;
    }

    public boolean method_38712() {
        return pieces.isEmpty();
    }
}
