// Stand-in for Minecraft's class_3499: only what this mod calls.
package net.minecraft;

public class class_3499 {
    /** StructureBlockInfo: one block of a template, its position, state and block entity data. */
    public record class_3501(class_2338 comp_1341, class_2680 comp_1342, class_2487 comp_1343) {
    }
    /** The template's blocks, relative to its corner. */
    private final java.util.Map<class_2338, class_2680> blocks = new java.util.LinkedHashMap<>();

    /** Stand-in: adds a block to the template (what loading a structure file would do). */
    public void theabyss$put(class_2338 relative, class_2680 state) {
        blocks.put(relative, state);
    }

    /** The size the structure file gives (null: the blocks' extent). */
    private class_2382 theabyss$size;
    /** The entities of the structure file: position in the template and their data (with the type's "id"). */
    private final java.util.List<java.util.Map.Entry<class_243, class_2487>> theabyss$entities = new java.util.ArrayList<>();

    /**
     * load(tag): a structure file (1.21 format): "size" [x, y, z], "palette" of {Name, Properties} states,
     * "blocks" of {pos: [x, y, z], state: palette index} and "entities" of {pos: [x, y, z], nbt: {id, ...}}.
     */
    public void theabyss$load(class_2487 tag) {
        class_2499 size = tag.method_10554("size", 3);
        theabyss$size = new class_2382(size.method_10600(0), size.method_10600(1), size.method_10600(2));
        java.util.List<class_2680> palette = new java.util.ArrayList<>();
        for (class_2520 state : tag.method_10554("palette", 10))
            palette.add(class_2680.field_24734.parse(class_2509.field_11560, state).result().orElse(class_2246.field_10124.method_9564()));
        for (class_2520 each : tag.method_10554("blocks", 10)) {
            class_2487 block = (class_2487) each;
            class_2499 pos = block.method_10554("pos", 3);
            theabyss$put(new class_2338(pos.method_10600(0), pos.method_10600(1), pos.method_10600(2)), palette.get(block.method_10550("state")));
        }
        for (class_2520 each : tag.method_10554("entities", 10)) {
            class_2499 pos = ((class_2487) each).method_10554("pos", 6);
            theabyss$entities.add(java.util.Map.entry(new class_243(((class_2514) pos.get(0)).method_10697(), ((class_2514) pos.get(1)).method_10697(),
                    ((class_2514) pos.get(2)).method_10697()), ((class_2487) each).method_10562("nbt")));
        }
    }

    /** getSize */
    public class_2382 method_15160() {
        if (theabyss$size != null) return theabyss$size;
        int x = 0, y = 0, z = 0;
        for (class_2338 p : blocks.keySet()) {
            x = Math.max(x, p.method_10263() + 1);
            y = Math.max(y, p.method_10264() + 1);
            z = Math.max(z, p.method_10260() + 1);
        }
        return new class_2382(x, y, z);
    }
    /** getBoundingBox(settings, pos): the box the template covers when placed at pos, turned and mirrored as set. */
    public class_3341 method_16187(class_3492 settings, class_2338 pos) {
        class_2382 size = method_15160();
        class_2338 far = transform(settings, new class_2338(Math.max(0, size.method_10263() - 1), Math.max(0, size.method_10264() - 1), Math.max(0, size.method_10260() - 1)));
        return class_3341.method_34390(pos, pos.method_10081(far));
    }

    /** A template position turned by the settings' rotation (quarter turns about the origin) and mirror. */
    private static class_2338 transform(class_3492 settings, class_2338 rel) {
        int x = rel.method_10263(), z = rel.method_10260();
        switch (settings.method_15114()) {
            case field_11300 -> z = -z;
            case field_11301 -> x = -x;
            default -> { }
        }
        for (int i = 0; i < settings.method_15113().ordinal(); i++) {
            int t = x;
            x = -z;
            z = t;
        }
        return new class_2338(x, rel.method_10264(), z);
    }

    /** A position inside the template turned as its block is (the block at x spans x..x+1 and lands on -x..1-x). */
    private static class_243 transform(class_3492 settings, class_243 rel) {
        double x = rel.field_1352, z = rel.field_1350;
        switch (settings.method_15114()) {
            case field_11300 -> z = 1 - z;
            case field_11301 -> x = 1 - x;
            default -> { }
        }
        for (int i = 0; i < settings.method_15113().ordinal(); i++) {
            double t = x;
            x = 1 - z;
            z = t;
        }
        return new class_243(x, rel.field_1351, z);
    }

    /**
     * place(level, pos, pivot, settings, random, flags): sets every block (after the settings'
     * processors); a blank template places nothing and fails.
     */
    public boolean method_15172(class_5425 level, class_2338 pos, class_2338 pivot, class_3492 settings, class_5819 random, int flags) {
        if (blocks.isEmpty()) return false;
        class_3341 limit = settings.method_15124();
        blocks.forEach((rel, state) -> {
            class_2338 at = pos.method_10081(transform(settings, rel));
            class_3501 info = new class_3501(at, state.method_26186(settings.method_15113()), null);
            for (class_3491 processor : settings.method_16182()) {
                if (info == null) break;
                info = processor.method_15110(level, pos, pivot, new class_3501(rel, state, null), info, settings);
            }
            if (info != null && (limit == null || limit.method_14662(info.comp_1341())))
                level.method_8652(info.comp_1341(), info.comp_1342(), flags);
        });
        // Entities (unless ignored) are built from their type id and placed where the template puts them.
        if (!settings.method_15135()) {
            for (java.util.Map.Entry<class_243, class_2487> entity : theabyss$entities) {
                class_1299<?> type = class_7923.field_41177.method_10223(class_2960.method_12829(entity.getValue().method_10558("id")));
                class_1297 built = type == null ? null : type.method_5883(level.method_8410());
                if (built == null) continue;
                class_243 at = transform(settings, entity.getKey()).method_1031(pos.method_10263(), pos.method_10264(), pos.method_10260());
                built.method_5808(at.field_1352, at.field_1351, at.field_1350, built.method_36454(), built.method_36455());
                level.method_8410().method_8649(built);
            }
        }
        return true;
    }
}
