// Stand-in for Minecraft's StructureManager / StructureAccessor (class_5138): where structures stand in a level.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5138 {
    private record Placed(class_3195 structure, class_238 box) {
    }

    private final List<Placed> placed = new ArrayList<>();

    /** Stand-in: records that a structure stands within a box (what generation would do). */
    public void theabyss$place(class_3195 structure, class_238 box) {
        placed.add(new Placed(structure, box));
    }

    /** getStructureAt(pos, structure): its start when the position lies inside one, else the empty start. */
    public class_3449 method_28388(class_2338 pos, class_3195 structure) {
        for (Placed p : placed)
            if (p.structure == structure && p.box.method_1008(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5))
                return new class_3449(structure);
        return class_3449.field_16713;
    }
}
