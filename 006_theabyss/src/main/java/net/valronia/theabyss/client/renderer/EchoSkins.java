/*
 * Resolves the skin texture and arm shape for an echo from an owner UUID, a UUID string or the
 * local player. It first tries the connection's tab-list entry for that UUID, then the default
 * skin chosen for that UUID, and finally a fixed default skin with slim arms. Skin info is
 * converted into this record by the private overload.
 */
package net.valronia.theabyss.client.renderer;

import java.util.UUID;

import net.minecraft.class_1068;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_640;
import net.minecraft.class_8685;

import org.jspecify.annotations.Nullable;

/** The skin an echo wears: its owner's player skin when one is known, otherwise the default
    player skin. */
public record EchoSkins(class_2960 texture, boolean slim) {

    /**
     * Fallback used when there is no owner, no local player, or an unparseable owner string.
     */
    private static final EchoSkins DEFAULT = new EchoSkins(class_1068.method_4649(), true);

    /** The skin for echoes with no owner. */
    public static EchoSkins defaultSkin() {
        return DEFAULT;
    }

    public static EchoSkins of(@Nullable UUID owner) {
        if (owner == null) {
            return DEFAULT;
        }
        class_634 connection = class_310.method_1551().method_1562();
        // With no connection, or no tab-list entry for the owner, info is null and the per-UUID
        // default skin is used.
        class_640 info = connection != null ? connection.method_2871(owner) : null;
        /* Tab list first; otherwise the owner's default skin. */
        return of(info != null ? info.method_52810() : class_1068.method_4648(owner));
    }

    public static EchoSkins of(String ownerId) {
        try {
            return of(UUID.fromString(ownerId));
        } catch (IllegalArgumentException unresolvable) {
            // A string that is not a valid UUID falls back to the default skin rather than
            // throwing.
            return DEFAULT;
        }
    }

    public static EchoSkins local() {
        class_310 mc = class_310.method_1551();
        // With no local player loaded, the default skin is returned.
        return mc.field_1724 == null ? DEFAULT : of(mc.field_1724.method_5667());
    }

    private static EchoSkins of(class_8685 skin) {
        // Slim is true only when the skin's model is the slim variant.
        return new EchoSkins(skin.comp_1626(), skin.comp_1629() == class_8685.class_7920.field_41122);
    }
}
