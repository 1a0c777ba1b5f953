/*
 * Lets terrain data carry a density function next to its surface rule while callers work with the
 * rule alone.
 */
package net.valronia.theabyss.world.dimension;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6686;
import net.minecraft.class_6910;
import net.minecraft.class_6916;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredRegister;

/** Decodes a density alongside a rule but keeps only the rule; encoding writes a fixed density. */
public record SolidTerrainRule(class_6910 density, class_6686.class_6708 rule) {
	/**
	 * Both fields are required on decode, so input without a density fails even though the value
	 * is then discarded.
	 */
	private static final MapCodec<SolidTerrainRule> RECORD_CODEC = RecordCodecBuilder
			.mapCodec(i -> i
					.group(class_6910.field_37059.fieldOf("density").forGetter(SolidTerrainRule::density),
							class_6686.class_6708.field_35252.fieldOf("rule").forGetter(SolidTerrainRule::rule))
					.apply(i, SolidTerrainRule::new));
	public static final MapCodec<class_6686.class_6708> CODEC = RECORD_CODEC
			.xmap(SolidTerrainRule::rule, rule -> new SolidTerrainRule(class_6916.method_40479(), rule));
	/** The material rule registry's entry, so surface rule data can name the rule "theabyss:solid_terrain". */
	public static final DeferredRegister<MapCodec<? extends class_6686.class_6708>> REGISTRY = DeferredRegister
			.create(class_5321.method_29180(class_2960.method_60656("worldgen/material_rule")), "theabyss");
	public static final DeferredHolder<MapCodec<? extends class_6686.class_6708>, MapCodec<class_6686.class_6708>> SOLID_TERRAIN = REGISTRY
			.register("solid_terrain", () -> CODEC);
}
