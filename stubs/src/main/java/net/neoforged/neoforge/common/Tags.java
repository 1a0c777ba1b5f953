// Stand-in for NeoForge's common Tags: the tags this mod checks.
package net.neoforged.neoforge.common;

import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

public final class Tags {
    private Tags() {
    }

    public static final class DamageTypes {
        /** Damage that does not make the hurt entity flinch. */
        public static final class_6862<class_8110> NO_FLINCH =
                class_6862.method_40092(class_7924.field_42534, class_2960.method_60655("c", "no_flinch"));

        private DamageTypes() {
        }
    }
}
