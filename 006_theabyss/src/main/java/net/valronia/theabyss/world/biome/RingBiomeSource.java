/*
 * Wraps a base biome source and replaces the edge band of chosen biomes with a ring biome. The
 * constructor compiles each Rule into a map keyed by the inner biome, with two probe distances
 * taken from the rule's width. method_38109 samples the base, and for a mapped biome it probes the
 * base in eight directions at those distances. It returns the ring as soon as a foreign neighbour
 * appears.
 */
package net.valronia.theabyss.world.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_5321;
import net.minecraft.class_6544;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredRegister;

public final class RingBiomeSource extends class_1966 {
	public record Rule(class_6880<class_1959> biome, class_6880<class_1959> ring, int width,
			List<class_6880<class_1959>> ignore) {
		public static final Codec<Rule> CODEC = RecordCodecBuilder.create(i -> i.group(
				class_1959.field_24677.fieldOf("biome").forGetter(Rule::biome),
				class_1959.field_24677.fieldOf("ring").forGetter(Rule::ring),
				Codec.intRange(4, 512).fieldOf("width").forGetter(Rule::width),
				class_1959.field_24677.listOf().optionalFieldOf("ignore", List.of()).forGetter(Rule::ignore))
				.apply(i, Rule::new));
	}

	public static final MapCodec<RingBiomeSource> CODEC = RecordCodecBuilder
			.mapCodec(i -> i
					.group(class_1966.field_24713.fieldOf("base").forGetter(RingBiomeSource::base),
							Rule.CODEC.listOf().optionalFieldOf("rings", List.of())
									.forGetter(RingBiomeSource::rings))
					.apply(i, RingBiomeSource::new));
	public static final DeferredRegister<MapCodec<? extends class_1966>> REGISTRY = DeferredRegister
			.create(class_7924.field_41253, "theabyss");
	public static final DeferredHolder<MapCodec<? extends class_1966>, MapCodec<RingBiomeSource>> RINGS = REGISTRY
			.register("rings", () -> CODEC);

	/**
	 * Four axis and four diagonal x/z offsets; a diagonal probe moves step along both axes.
	 */
	private static final int[][] DIRECTIONS = {
		{1,0},{-1,0},{0,1},{0,-1},{1,1},{1,-1},{-1,1},{-1,-1}
	};

	private final class_1966 base;
	private final List<Rule> rings;
	private record Compiled(class_5321<class_1959> ring, int far, int near,
			Set<class_5321<class_1959>> ignore) {
	}

	/**
	 * A later rule for the same inner biome overwrites an earlier one here, though rings() still
	 * holds both.
	 */
	private final Map<class_5321<class_1959>, Compiled> compiled = new HashMap<>();

	private RingBiomeSource(class_1966 base, List<Rule> rings) {
		this.base = base;
		this.rings = rings;
		for (var rule : rings) {
			var key = rule.biome().method_40230();
			var ring = rule.ring().method_40230();
			// Rules whose holders have no key can't be matched against sampled keys, so they are
			// skipped.
			if (key.isEmpty() || ring.isEmpty())
				continue;
			Set<class_5321<class_1959>> ignore = new HashSet<>();
			for (var holder : rule.ignore())
				holder.method_40230().ifPresent(ignore::add);
			// Width is divided by 4 into the quart units method_38109 works in: width 16 gives far
			// 4 and near 2, and width 10 gives round(2.5) = 3 and near 1. The floor of 1 keeps
			// near above 0 for width 4 or 5.
			int far = Math.max(1, Math.round(rule.width() / 4.0F));
			compiled.put(key.get(), new Compiled(ring.get(), far, Math.max(1, far / 2), ignore));
		}
	}

	public class_1966 base() {
		return base;
	}

	public List<Rule> rings() {
		return rings;
	}

	@Override
	protected MapCodec<RingBiomeSource> method_28442() {
		return CODEC;
	}

	@Override
	protected Stream<class_6880<class_1959>> method_49494() {
		// Ring biomes are added because method_38109 can return them where the base never does.
		return Stream.concat(base.method_28443().stream(), rings.stream().map(Rule::ring)).distinct();
	}

	@Override
	public class_6880<class_1959> method_38109(int quartX, int quartY, int quartZ, class_6544.class_6552 sampler) {
		var biome = base.method_38109(quartX, quartY, quartZ, sampler);
		if (compiled.isEmpty())
			return biome;

		var key = biome.method_40230();
		var rule = key.isPresent() ? compiled.get(key.get()) : null;
		if (rule == null)
			return biome;

		// Near is probed before far, and the first foreign neighbour ends the search, so one point
		// costs at most 16 extra base samples, all at unchanged Y.
		for (int step : new int[] {rule.near(), rule.far()})
			for (var d : DIRECTIONS) {
				var other = base.method_38109(quartX + d[0] * step, quartY, quartZ + d[1] * step, sampler)
						.method_40230();
				if (other.isPresent() && !other.get().equals(key.get()) && !other.get().equals(rule.ring())
						&& !rule.ignore().contains(other.get()))
					return ringHolder(rule.ring());
			}
		return biome;
	}

	private class_6880<class_1959> ringHolder(class_5321<class_1959> key) {
		for (var rule : rings)
			if (rule.ring().method_40225(key))
				return rule.ring();
		throw new IllegalStateException("Ring biome missing: " + key);
	}
}
