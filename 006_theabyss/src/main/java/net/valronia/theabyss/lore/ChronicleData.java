/*
 * Holds a player's chronicle progress as an immutable record: a page bit mask plus two flags.
 * Every change returns a new instance, and the change only takes effect once it is stored back
 * through Attachments.setData under TYPE. CODEC handles saving and STREAM_CODEC handles syncing to
 * the client.
 */
package net.valronia.theabyss.lore;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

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
 * The progress of the Chronicle of the Abyss.
 *
 * <p>The discovered pages are a 20-bit mask, bit N-1 is page N. With all of
 * them set, {@code pages == 2^20 - 1 == 0b1111_1111_1111_1111_1111}.
 *
 * <p>{@code bossDefeated} records that the player witnessed the boss fall;
 * {@code diedInAbyss} records a death in the Abyss until the next respawn.
 */
public record ChronicleData(int pages, boolean bossDefeated, boolean diedInAbyss) {

    /**
     * Sizes the mask: pages 1 to COUNT map to bits 0 to COUNT-1.
     */
    public static final int COUNT = Chronicles.END;
    /**
     * The empty state. TYPE uses it as the default and never saves it.
     */
    public static final ChronicleData NONE = new ChronicleData(0, false, false);

    /**
     * Every field is optional with a default, so a stored entry missing a key decodes that field
     * as it is in NONE, and an empty entry decodes to data equal to NONE.
     */
    public static final MapCodec<ChronicleData> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.INT.optionalFieldOf("pages", 0).forGetter(ChronicleData::pages),
            Codec.BOOL.optionalFieldOf("boss_defeated", false).forGetter(ChronicleData::bossDefeated),
            Codec.BOOL.optionalFieldOf("died_in_abyss", false).forGetter(ChronicleData::diedInAbyss)
    ).apply(instance, ChronicleData::new));

    /**
     * Writes pages, bossDefeated and diedInAbyss in that order and rebuilds the record through the
     * canonical constructor.
     */
    public static final class_9139<class_9129, ChronicleData> STREAM_CODEC = class_9139.method_56436(
            class_9135.field_48550, ChronicleData::pages,
            class_9135.field_48547, ChronicleData::bossDefeated,
            class_9135.field_48547, ChronicleData::diedInAbyss,
            ChronicleData::new
    );

    /** Whether {@code page} (1–20) has been discovered. */
    public boolean has(int page) {
        // The range check runs before the shift, so page 0 or 21 reads false instead of testing an
        // unrelated bit. For example, page 3 tests 1 << 2 = 4.
        return page >= 1 && page <= COUNT && (pages & (1 << (page - 1))) != 0;
    }

    /** How many pages have been discovered. */
    public int count() {
        // Bits above COUNT are masked off: (1 << 20) - 1 = 1048575. So only pages 1–20 are
        // counted, even if a decoded int has higher bits set.
        return Integer.bitCount(pages & ((1 << COUNT) - 1));
    }

    /** Discovers {@code page} (1–20). */
    public ChronicleData with(int page) {
        // Does no range check, so callers must keep page within 1–20; note() in Chronicles
        // enforces this. Setting a bit that is already set returns equal data.
        return new ChronicleData(pages | (1 << (page - 1)), bossDefeated, diedInAbyss);
    }

    public ChronicleData boss(boolean dead) {
        // Copies the other fields unchanged. Chronicles sets this to true for each witness of the
        // boss death.
        return new ChronicleData(pages, dead, diedInAbyss);
    }

    public ChronicleData died(boolean died) {
        // Set on a death in the Abyss and cleared on respawn, after which page 9 is noted.
        return new ChronicleData(pages, bossDefeated, died);
    }

    public static ChronicleData of(class_1657 player) {
        // Reads the attachment stored under TYPE, which is built with NONE as its default.
        return Attachments.getData(player, TYPE);
    }

    /**
     * Registers the chronicle attachment type in the "theabyss" namespace.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "theabyss");

    /** Saved when not empty, copied on death, synced only to the player who carries it. */
    public static final Supplier<AttachmentType<ChronicleData>> TYPE = ATTACHMENTS.register("chronicles",
            () -> AttachmentType.builder(() -> NONE)
                    .serialize(CODEC, it -> it.pages != 0 || it.bossDefeated || it.diedInAbyss)
                    .copyOnDeath()
                    .sync((self, target) -> self == target, STREAM_CODEC)
                    .build());
}
