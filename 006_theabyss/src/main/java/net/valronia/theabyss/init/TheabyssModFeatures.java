/*
 * Declares the mod's world-generation feature types in one deferred register on the
 * class_7924.field_41267 registry key, under the theabyss namespace. Each public holder names one
 * feature and supplies a factory that wraps the named class's CODEC in an AbyssFeature. No feature
 * object is built until the register invokes those suppliers. The class declares no methods, so
 * its holders exist once its static initialisation runs.
 */
package net.valronia.theabyss.init;

import net.minecraft.class_3031;
import net.minecraft.class_7924;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredRegister;
import net.valronia.theabyss.world.features.AbyssFeature;
import net.valronia.theabyss.world.features.AurelCrystalOreFeatureFeature;
import net.valronia.theabyss.world.features.BlossomRankPatch;
import net.valronia.theabyss.world.features.CavernaCrystalOreFeatureFeature;
import net.valronia.theabyss.world.features.DripstoneSpires;
import net.valronia.theabyss.world.features.FrostFormation;
import net.valronia.theabyss.world.features.MagmaFissures;
import net.valronia.theabyss.world.features.SpeleothemClusterFeature;
import net.valronia.theabyss.world.features.SpeleothemFeature;
import net.valronia.theabyss.world.features.SurfaceChest;

@EventBusSubscriber
public class TheabyssModFeatures {
	/**
	 * Every holder below registers through this single instance, so it must be initialised first.
	 * Java runs static field initialisers in textual order, and this declaration's position at the
	 * top guarantees that.
	 */
	public static final DeferredRegister<class_3031<?>> REGISTRY = DeferredRegister.create(class_7924.field_41267,
			"theabyss");
	/**
	 * The holder's second type argument keeps the concrete
	 * AbyssFeature<AurelCrystalOreFeatureFeature> type, so callers get it from the holder without
	 * casting down from class_3031.
	 */
	public static final DeferredHolder<class_3031<?>, AbyssFeature<AurelCrystalOreFeatureFeature>> AUREL_CRYSTAL_ORE_FEATURE = REGISTRY
			.register("aurel_crystal_ore_feature",
					() -> new AbyssFeature<>(AurelCrystalOreFeatureFeature.CODEC));
	public static final DeferredHolder<class_3031<?>, AbyssFeature<CavernaCrystalOreFeatureFeature>> CAVERNA_CRYSTAL_ORE_FEATURE = REGISTRY
			.register("caverna_crystal_ore_feature",
					() -> new AbyssFeature<>(CavernaCrystalOreFeatureFeature.CODEC));
	public static final DeferredHolder<class_3031<?>, AbyssFeature<FrostFormation>> FROST_FORMATION = REGISTRY
			.register("frost_formation",
					() -> new AbyssFeature<>(FrostFormation.CODEC));
	public static final DeferredHolder<class_3031<?>, AbyssFeature<MagmaFissures>> MAGMA_FISSURES = REGISTRY
			.register("magma_fissures",
					() -> new AbyssFeature<>(MagmaFissures.CODEC));
	public static final DeferredHolder<class_3031<?>, AbyssFeature<DripstoneSpires>> DRIPSTONE_SPIRES = REGISTRY
			.register("dripstone_spires",
					() -> new AbyssFeature<>(DripstoneSpires.CODEC));
	public static final DeferredHolder<class_3031<?>, AbyssFeature<SurfaceChest>> SURFACE_CHEST = REGISTRY
			.register("surface_chest",
					() -> new AbyssFeature<>(SurfaceChest.CODEC));
	public static final DeferredHolder<class_3031<?>, AbyssFeature<BlossomRankPatch>> BLOSSOM_RANK_PATCH = REGISTRY
			.register("blossom_rank_patch",
					() -> new AbyssFeature<>(BlossomRankPatch.CODEC));
	public static final DeferredHolder<class_3031<?>, AbyssFeature<SpeleothemFeature>> SPELEOTHEM = REGISTRY
			.register("speleothem",
					() -> new AbyssFeature<>(SpeleothemFeature.CODEC));
	/**
	 * Registry names come from the string literals, not the field names. Renaming a field leaves
	 * the id unchanged, while editing a literal changes it.
	 */
	public static final DeferredHolder<class_3031<?>, AbyssFeature<SpeleothemClusterFeature>> SPELEOTHEM_CLUSTER = REGISTRY
			.register("speleothem_cluster",
					() -> new AbyssFeature<>(SpeleothemClusterFeature.CODEC));
}
