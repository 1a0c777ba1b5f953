/*
 * Holds the single astral flag as a player attachment, with a map codec for saving and a stream
 * codec for syncing. TYPE registers it through ATTACHMENTS with NONE as the default, so a player
 * without stored data reads as not astral. isAstral is the read path the rest of the plane uses.
 */
package net.valronia.theabyss.astral;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.platform.attachment.AttachmentType;
import net.valronia.theabyss.platform.attachment.Attachments;
import net.valronia.theabyss.platform.registries.DeferredRegister;
import net.valronia.theabyss.platform.registries.NeoForgeRegistries;

/**
 * The Astral Plane's one piece of persistent player state: whether the player is astral.
 * Everything else about the plane (the energy cost of remaining, the forgetting of the world) is a
 * consequence of this flag and lives in {@link AstralPlane}.
 *
 * <p>Synced to clients.
 */
public record AstralData(boolean active) {
	public static final AstralData NONE = new AstralData(false);

	/**
	 * Saved under the key "active". The cast picks the one-argument constructor for apply.
	 */
	public static final MapCodec<AstralData> CODEC = RecordCodecBuilder.mapCodec(instance -> instance
			.group(Codec.BOOL.fieldOf("active").forGetter(AstralData::active))
			.apply(instance, (Function<Boolean, AstralData>) AstralData::new));

	/**
	 * The network form of the same flag, built from class_9135.field_48547 with the record's
	 * constructor and accessor.
	 */
	public static final class_9139<class_9129, AstralData> STREAM_CODEC = class_9135.field_48547
			.method_56432(AstralData::new, AstralData::active).method_56430();

	public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS = DeferredRegister
			.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "theabyss");

	/**
	 * NONE is the default; CODEC is passed to serialize and STREAM_CODEC to sync.
	 */
	public static final Supplier<AttachmentType<AstralData>> TYPE = ATTACHMENTS.register("astral",
			() -> AttachmentType.<AstralData>builder(() -> NONE).serialize(CODEC, AstralData::active).sync(STREAM_CODEC).build());

	/**
	 * False for null and for any non-player, so callers may pass a missing attacker, cause or
	 * target straight in.
	 */
	public static boolean isAstral(class_1297 entity) {
		return entity instanceof class_1657 player && Attachments.getData(player, TYPE).active();
	}
}
