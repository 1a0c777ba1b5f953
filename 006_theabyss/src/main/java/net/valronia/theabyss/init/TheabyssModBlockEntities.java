/*
 * Registers the mod's block entity types in one DeferredRegister. Each type is built through the
 * loader's BlockItemHooks.blockEntityType from the entity's constructor and the blocks that carry
 * it; the block handles are resolved only when the registry runs the supplier, after the blocks
 * themselves are registered. The chests and shelves take every wood's block.
 */
package net.valronia.theabyss.init;

import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_7924;
import net.valronia.theabyss.block.entity.AbyssChestBlockEntity;
import net.valronia.theabyss.block.entity.AbyssalEnergeticaBlockEntity;
import net.valronia.theabyss.block.entity.CrystalCutterBlockEntity;
import net.valronia.theabyss.block.entity.GravityStoneBlockEntity;
import net.valronia.theabyss.block.entity.MortarAndPestleBlockEntity;
import net.valronia.theabyss.block.entity.ResearchTableBlockEntity;
import net.valronia.theabyss.block.entity.SomniumExtractorBlockEntity;
import net.valronia.theabyss.block.entity.SomniumInfuserBlockEntity;
import net.valronia.theabyss.block.wood.AbyssShelfBlockEntity;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredRegister;
import net.valronia.theabyss.platform.services.BlockItemHooks;

/**
 * Static holder class only: the private constructor below prevents instances, and each public
 * field is a holder that the register fills when it runs.
 */
public final class TheabyssModBlockEntities {
	/**
	 * Must stay above the holders: static fields initialise top to bottom, so each register call
	 * below reads this field, and a REGISTRY declared later would still be null when they run.
	 * Every id below goes under the "theabyss" namespace in the registry keyed by field_41255.
	 */
	public static final DeferredRegister<class_2591<?>> REGISTRY = DeferredRegister.create(class_7924.field_41255, "theabyss");

	/**
	 * Single-block types build their one-element array inside a lambda, so
	 * TheabyssModBlocks.ABYSSAL_ENERGETICA.get() runs only when the registry asks for the type,
	 * not while this class loads.
	 */
	public static final DeferredHolder<class_2591<?>, class_2591<AbyssalEnergeticaBlockEntity>> ABYSSAL_ENERGETICA = register("abyssal_energetica",
			AbyssalEnergeticaBlockEntity::new, () -> new class_2248[] {TheabyssModBlocks.ABYSSAL_ENERGETICA.get()});
	/**
	 * The method reference hands over whatever array TheabyssModChests.blocks returns at
	 * registration time, so one type serves every chest block listed there.
	 */
	public static final DeferredHolder<class_2591<?>, class_2591<AbyssChestBlockEntity>> ABYSS_CHEST = register("abyss_chest",
			AbyssChestBlockEntity::new, TheabyssModChests::blocks);
	public static final DeferredHolder<class_2591<?>, class_2591<CrystalCutterBlockEntity>> CRYSTAL_CUTTER = register("crystal_cutter",
			CrystalCutterBlockEntity::new, () -> new class_2248[] {TheabyssModBlocks.CRYSTAL_CUTTER.get()});
	public static final DeferredHolder<class_2591<?>, class_2591<GravityStoneBlockEntity>> GRAVITY_STONE = register("gravity_stone",
			GravityStoneBlockEntity::new, () -> new class_2248[] {TheabyssModBlocks.CHISELED_GRAVITY_STONE.get()});
	/**
	 * As with the chest, one shelf type covers every block that TheabyssModWoodSets.shelves
	 * returns.
	 */
	public static final DeferredHolder<class_2591<?>, class_2591<AbyssShelfBlockEntity>> SHELF = register("shelf",
			AbyssShelfBlockEntity::new, TheabyssModWoodSets::shelves);
	public static final DeferredHolder<class_2591<?>, class_2591<SomniumExtractorBlockEntity>> SOMNIUM_EXTRACTOR = register("somnium_extractor",
			SomniumExtractorBlockEntity::new, () -> new class_2248[] {TheabyssModBlocks.SOMNIUM_EXTRACTOR.get()});
	public static final DeferredHolder<class_2591<?>, class_2591<SomniumInfuserBlockEntity>> SOMNIUM_INFUSER = register("somnium_infuser",
			SomniumInfuserBlockEntity::new, () -> new class_2248[] {TheabyssModBlocks.SOMNIUM_INFUSER.get()});
	public static final DeferredHolder<class_2591<?>, class_2591<MortarAndPestleBlockEntity>> MORTAR_AND_PESTLE = register("mortar_and_pestle",
			MortarAndPestleBlockEntity::new, () -> new class_2248[] {TheabyssModBlocks.MORTAR_AND_PESTLE.get()});
	public static final DeferredHolder<class_2591<?>, class_2591<ResearchTableBlockEntity>> RESEARCH_TABLE = register("research_table",
			ResearchTableBlockEntity::new, () -> new class_2248[] {TheabyssModBlocks.RESEARCH_TABLE.get()});

	private TheabyssModBlockEntities() {
	}

	/**
	 * The factory builds an entity from a position (class_2338) and a block state (class_2680),
	 * the two values a block entity constructor takes here.
	 */
	private static <T extends class_2586> DeferredHolder<class_2591<?>, class_2591<T>> register(String id,
			BiFunction<class_2338, class_2680, T> factory, Supplier<class_2248[]> blocks) {
		// blocks.get() sits inside the outer lambda on purpose: calling it directly would resolve
		// the block holders during static init, before the blocks exist.
		return REGISTRY.register(id, () -> BlockItemHooks.get().blockEntityType(factory, blocks.get()));
	}
}
