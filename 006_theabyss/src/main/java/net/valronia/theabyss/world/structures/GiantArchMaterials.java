/*
 * Describes which blocks a giant arch is built from, and reads or writes that palette through a
 * codec so that structure settings and a saved piece carry the same choice. Rock, band, seam, top
 * and drip are required. Vein, drip tip, crown, pillar and pillar cap may be absent, and the
 * placing code then skips that feature.
 */
package net.valronia.theabyss.world.structures;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.class_2248;
import net.minecraft.class_7923;

public record GiantArchMaterials(
	class_2248 rock,
	class_2248 band,
	class_2248 seam,
	Optional<class_2248> vein,
	class_2248 top,
	class_2248 drip,
	Optional<class_2248> dripTip,
	Optional<class_2248> crown,
	Optional<class_2248> pillar,
	Optional<class_2248> pillarCap
) {

	/**
	 * Block codec built from class_7923.field_41175 and shared by every field below.
	 */
	private static final Codec<class_2248> BLOCK = class_7923.field_41175.method_39673();

	public static final Codec<GiantArchMaterials> CODEC = RecordCodecBuilder.create(i -> i.group(
		BLOCK.fieldOf("rock").forGetter(GiantArchMaterials::rock),
		BLOCK.fieldOf("band").forGetter(GiantArchMaterials::band),
		BLOCK.fieldOf("seam").forGetter(GiantArchMaterials::seam),
		BLOCK.optionalFieldOf("vein").forGetter(GiantArchMaterials::vein),
		BLOCK.fieldOf("top").forGetter(GiantArchMaterials::top),
		BLOCK.fieldOf("drip").forGetter(GiantArchMaterials::drip),
		BLOCK.optionalFieldOf("drip_tip").forGetter(GiantArchMaterials::dripTip),
		BLOCK.optionalFieldOf("crown").forGetter(GiantArchMaterials::crown),
		BLOCK.optionalFieldOf("pillar").forGetter(GiantArchMaterials::pillar),
		BLOCK.optionalFieldOf("pillar_cap").forGetter(GiantArchMaterials::pillarCap)
	).apply(i, GiantArchMaterials::new));
}
