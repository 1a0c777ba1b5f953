// Stand-in for Minecraft's GameEvent (class_5712): only what this mod calls.
package net.minecraft;

import org.jspecify.annotations.Nullable;

/** Something that happened in the level that listeners (sculk) may react to. */
public record class_5712(int comp_1275) {
    public static final class_6880<class_5712> field_28733 = event("block_change");
    public static final class_6880<class_5712> field_28734 = event("block_close");
    public static final class_6880<class_5712> field_28735 = event("block_destroy");
    public static final class_6880<class_5712> field_28738 = event("entity_place");
    public static final class_6880<class_5712> field_28146 = event("block_activate");
    public static final class_6880<class_5712> field_28174 = event("block_attach");
    public static final class_6880<class_5712> field_28175 = event("block_detach");
    public static final class_6880<class_5712> field_28725 = event("item_interact_finish");
    public static final class_6880<class_5712> field_39446 = event("teleport");

    private static class_6880<class_5712> event(String id) {
        return class_6880.method_40223(new class_5712(16));
    }

    /** Who caused the event and which block state it touched. */
    public record class_7397(@Nullable class_1297 comp_713, @Nullable class_2680 comp_714) {
        public static class_7397 method_43285(@Nullable class_1297 entity) {
            return new class_7397(entity, null);
        }

        public static class_7397 method_43287(@Nullable class_2680 state) {
            return new class_7397(null, state);
        }

        public static class_7397 method_43286(@Nullable class_1297 entity, @Nullable class_2680 state) {
            return new class_7397(entity, state);
        }
    }
}
