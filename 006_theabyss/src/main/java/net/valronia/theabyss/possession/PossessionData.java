/*
 * Records which mob a player is possessing as a single int, where NONE (-1) means none. The value
 * is written and read through STREAM_CODEC and registered under the name possession as a player
 * attachment whose default is NONE, and the of method reads it for a given player.
 */
package net.valronia.theabyss.possession;

import java.util.function.Supplier;

import net.minecraft.class_1657;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.platform.attachment.AttachmentType;
import net.valronia.theabyss.platform.attachment.Attachments;
import net.valronia.theabyss.platform.registries.DeferredRegister;
import net.valronia.theabyss.platform.registries.NeoForgeRegistries;

/**
 * Per-player possession state: the id of the mob the player is currently
 * possessing, or {@link #NONE} when not possessing. Stored as a synced
 * attachment on the player.
 */
public record PossessionData(int mobId) {
    /**
     * Its id of -1 makes active() false.
     */
    public static final PossessionData NONE = new PossessionData(-1);

    public static final class_9139<class_9129, PossessionData> STREAM_CODEC =
            class_9135.field_48550.method_56432(PossessionData::new, PossessionData::mobId).method_56430();

    public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "theabyss");

    public static final Supplier<AttachmentType<PossessionData>> TYPE =
            ATTACHMENTS.register("possession",
                    () -> AttachmentType.builder(() -> NONE)
                            .sync(STREAM_CODEC)
                            .build());

    /**
     * Any negative id counts as inactive, not just -1; zero and above count as active.
     */
    public boolean active() {
        return mobId >= 0;
    }

    public static PossessionData of(class_1657 player) {
        return Attachments.getData(player, TYPE);
    }
}
