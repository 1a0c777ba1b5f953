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

    /** getSize */
    public class_2382 method_15160() {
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
        return true;
    }
}
