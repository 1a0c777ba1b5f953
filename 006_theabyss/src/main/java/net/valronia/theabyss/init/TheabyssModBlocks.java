/*
 * Registers every block in the theabyss namespace and keeps each one as a public static final
 * DeferredBlock handle returned by REGISTRY.registerBlock. Each call takes an id and a factory,
 * and optionally a supplier of a class_4970.class_2251 chain. Field initializers and the static
 * block run in source order when the class first loads, so registerBlock is called in the order
 * the entries appear. The two addAlias calls run after every initialized field and before the
 * blank finals assigned in the static block. ClientSideHandler reads four of these handles through
 * get() when its color event fires, and registers tint providers for the infected grass family.
 */
package net.valronia.theabyss.init;

import net.minecraft.class_1163;
import net.minecraft.class_1933;
import net.minecraft.class_2248;
import net.minecraft.class_2465;
import net.minecraft.class_2498;
import net.minecraft.class_2577;
import net.minecraft.class_2766;
import net.minecraft.class_2960;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5777;
import net.minecraft.class_5803;
import net.valronia.theabyss.block.AberytheOreBlock;
import net.valronia.theabyss.block.AbyssCrystalOreBlock;
import net.valronia.theabyss.block.AbyssalEnergeticaBlock;
import net.valronia.theabyss.block.AnimaFireBlock;
import net.valronia.theabyss.block.ArcaneWorkbenchBlock;
import net.valronia.theabyss.block.ArenoBlock;
import net.valronia.theabyss.block.AurelCrystalOreBlock;
import net.valronia.theabyss.block.BlackVoidBlock;
import net.valronia.theabyss.block.BlaruButtonBlock;
import net.valronia.theabyss.block.BlaruDoorBlock;
import net.valronia.theabyss.block.BlaruFenceBlock;
import net.valronia.theabyss.block.BlaruFenceGateBlock;
import net.valronia.theabyss.block.BlaruGrassBlock;
import net.valronia.theabyss.block.BlaruLeaveCarpetBlock;
import net.valronia.theabyss.block.BlaruLeavesBlock;
import net.valronia.theabyss.block.BlaruLogBlock;
import net.valronia.theabyss.block.BlaruMossBlock;
import net.valronia.theabyss.block.BlaruPlanksBlock;
import net.valronia.theabyss.block.BlaruPressurePlateBlock;
import net.valronia.theabyss.block.BlaruSlabBlock;
import net.valronia.theabyss.block.BlaruStairsBlock;
import net.valronia.theabyss.block.BlaruTrapDoorBlock;
import net.valronia.theabyss.block.BlossomRankBlock;
import net.valronia.theabyss.block.BlueCaveShroomBlock;
import net.valronia.theabyss.block.BlueShroomlightBlock;
import net.valronia.theabyss.block.BogButtonBlock;
import net.valronia.theabyss.block.BogDoorBlock;
import net.valronia.theabyss.block.BogFenceBlock;
import net.valronia.theabyss.block.BogFenceGateBlock;
import net.valronia.theabyss.block.BogLogFungiBlock;
import net.valronia.theabyss.block.BogPlanksBlock;
import net.valronia.theabyss.block.BogPressurePlateBlock;
import net.valronia.theabyss.block.BogShroomLogBlock;
import net.valronia.theabyss.block.BogSlabBlock;
import net.valronia.theabyss.block.BogStairsBlock;
import net.valronia.theabyss.block.BogTrapDoorBlock;
import net.valronia.theabyss.block.BulbRankBlock;
import net.valronia.theabyss.block.CaecusVersaBlock;
import net.valronia.theabyss.block.CavernaCrystalOreBlock;
import net.valronia.theabyss.block.ChiseledGravityStoneBlock;
import net.valronia.theabyss.block.CobbleStoneBlock;
import net.valronia.theabyss.block.CobbleStoneSlabBlock;
import net.valronia.theabyss.block.CobbleStoneStairsBlock;
import net.valronia.theabyss.block.CobbleStoneWallBlock;
import net.valronia.theabyss.block.CrimsonCrystalOreBlock;
import net.valronia.theabyss.block.CrystalCutterBlock;
import net.valronia.theabyss.block.DarkStoneBlock;
import net.valronia.theabyss.block.DiamondVariantBlock;
import net.valronia.theabyss.block.DirtBlock;
import net.valronia.theabyss.block.EmeraldVariantBlock;
import net.valronia.theabyss.block.EnderCrystalOreBlock;
import net.valronia.theabyss.block.EnderHangingLanternBlock;
import net.valronia.theabyss.block.EnderLanternBlock;
import net.valronia.theabyss.block.ExoliusPlantBlock;
import net.valronia.theabyss.block.FlosVitaeBlock;
import net.valronia.theabyss.block.FortisUltimaBlock;
import net.valronia.theabyss.block.FrostCrystalOreBlock;
import net.valronia.theabyss.block.FrozenButtonBlock;
import net.valronia.theabyss.block.FrozenDoorBlock;
import net.valronia.theabyss.block.FrozenFenceBlock;
import net.valronia.theabyss.block.FrozenFenceGateBlock;
import net.valronia.theabyss.block.FrozenLeavesBlock;
import net.valronia.theabyss.block.FrozenLogBlock;
import net.valronia.theabyss.block.FrozenPlanksBlock;
import net.valronia.theabyss.block.FrozenPressurePlateBlock;
import net.valronia.theabyss.block.FrozenSlabBlock;
import net.valronia.theabyss.block.FrozenStairsBlock;
import net.valronia.theabyss.block.FrozenTrapDoorBlock;
import net.valronia.theabyss.block.FusionOreBlock;
import net.valronia.theabyss.block.GarniteOreBlock;
import net.valronia.theabyss.block.GauntletStationBlock;
import net.valronia.theabyss.block.GlacerytheOreBlock;
import net.valronia.theabyss.block.GlowShroomBlock;
import net.valronia.theabyss.block.GlowingBlaruMossBlock;
import net.valronia.theabyss.block.GoldVariantBlock;
import net.valronia.theabyss.block.HealCampFireBlock;
import net.valronia.theabyss.block.HoglinHangingLanternBlock;
import net.valronia.theabyss.block.HoglinLanternBlock;
import net.valronia.theabyss.block.HollowCrystalOreBlock;
import net.valronia.theabyss.block.IceRankBlock;
import net.valronia.theabyss.block.IcelaRankBlock;
import net.valronia.theabyss.block.IcoraFlowerBlock;
import net.valronia.theabyss.block.IgnisitheOreBlock;
import net.valronia.theabyss.block.IncorytheOreBlock;
import net.valronia.theabyss.block.InfectedBushBlock;
import net.valronia.theabyss.block.InfectedFarmlandBlock;
import net.valronia.theabyss.block.InfectedGrassBlock;
import net.valronia.theabyss.block.InfectedGravelBlock;
import net.valronia.theabyss.block.InfectedPathBlock;
import net.valronia.theabyss.block.InfectedPeatBlock;
import net.valronia.theabyss.block.InfectedShortGrassBlock;
import net.valronia.theabyss.block.InfusedLavaBlock;
import net.valronia.theabyss.block.IronVariantBlock;
import net.valronia.theabyss.block.LoranEndOreBlock;
import net.valronia.theabyss.block.LoranFlowerBlock;
import net.valronia.theabyss.block.LoranOreBlock;
import net.valronia.theabyss.block.LunaButtonBlock;
import net.valronia.theabyss.block.LunaDoorBlock;
import net.valronia.theabyss.block.LunaFenceBlock;
import net.valronia.theabyss.block.LunaFenceGateBlock;
import net.valronia.theabyss.block.LunaLogBlock;
import net.valronia.theabyss.block.LunaPlanksBlock;
import net.valronia.theabyss.block.LunaPressurePlateBlock;
import net.valronia.theabyss.block.LunaShroomBlock;
import net.valronia.theabyss.block.LunaShroomLeaveBlock;
import net.valronia.theabyss.block.LunaSlabBlock;
import net.valronia.theabyss.block.LunaStairsBlock;
import net.valronia.theabyss.block.LunaTrapDoorBlock;
import net.valronia.theabyss.block.LungoRankBlock;
import net.valronia.theabyss.block.MortarAndPestleBlock;
import net.valronia.theabyss.block.NightAltarActivatedBlock;
import net.valronia.theabyss.block.NightAltarBlock;
import net.valronia.theabyss.block.NightgroveBushBlock;
import net.valronia.theabyss.block.NightgroveButtonBlock;
import net.valronia.theabyss.block.NightgroveDirtBlock;
import net.valronia.theabyss.block.NightgroveDoorBlock;
import net.valronia.theabyss.block.NightgroveFarmlandBlock;
import net.valronia.theabyss.block.NightgroveFenceBlock;
import net.valronia.theabyss.block.NightgroveFenceGateBlock;
import net.valronia.theabyss.block.NightgroveGrassBlock;
import net.valronia.theabyss.block.NightgroveLeaveCarpetBlock;
import net.valronia.theabyss.block.NightgroveLeavesBlock;
import net.valronia.theabyss.block.NightgroveLogBlock;
import net.valronia.theabyss.block.NightgroveMelonBlock;
import net.valronia.theabyss.block.NightgroveMossBlock;
import net.valronia.theabyss.block.NightgrovePathBlock;
import net.valronia.theabyss.block.NightgrovePlanksBlock;
import net.valronia.theabyss.block.NightgrovePressurePlateBlock;
import net.valronia.theabyss.block.NightgroveSlabBlock;
import net.valronia.theabyss.block.NightgroveStairsBlock;
import net.valronia.theabyss.block.NightgroveTrapDoorBlock;
import net.valronia.theabyss.block.OldExoliusPlantBlock;
import net.valronia.theabyss.block.PhantomHangingLanternBlock;
import net.valronia.theabyss.block.PhantomLanternBlock;
import net.valronia.theabyss.block.RalomPlantBlock;
import net.valronia.theabyss.block.RaptorEggBlock;
import net.valronia.theabyss.block.RenaButtonBlock;
import net.valronia.theabyss.block.RenaDoorBlock;
import net.valronia.theabyss.block.RenaFenceBlock;
import net.valronia.theabyss.block.RenaFenceGateBlock;
import net.valronia.theabyss.block.RenaLogBlock;
import net.valronia.theabyss.block.RenaPlanksBlock;
import net.valronia.theabyss.block.RenaPressurePlateBlock;
import net.valronia.theabyss.block.RenaShroomBlock;
import net.valronia.theabyss.block.RenaShroomLeaveBlock;
import net.valronia.theabyss.block.RenaSlabBlock;
import net.valronia.theabyss.block.RenaStairsBlock;
import net.valronia.theabyss.block.RenaTrapDoorBlock;
import net.valronia.theabyss.block.ResearchTableBlock;
import net.valronia.theabyss.block.RomaMudBlock;
import net.valronia.theabyss.block.RubShroomBlock;
import net.valronia.theabyss.block.RycilianMushroomBlock;
import net.valronia.theabyss.block.SalButtonBlock;
import net.valronia.theabyss.block.SalDoorBlock;
import net.valronia.theabyss.block.SalFenceBlock;
import net.valronia.theabyss.block.SalFenceGateBlock;
import net.valronia.theabyss.block.SalLogFungiBlock;
import net.valronia.theabyss.block.SalPlanksBlock;
import net.valronia.theabyss.block.SalPressurePlateBlock;
import net.valronia.theabyss.block.SalShroomLogBlock;
import net.valronia.theabyss.block.SalSlabBlock;
import net.valronia.theabyss.block.SalStairsBlock;
import net.valronia.theabyss.block.SalTrapDoorBlock;
import net.valronia.theabyss.block.SaturniaVersaBlock;
import net.valronia.theabyss.block.ShadowPlatformBlock;
import net.valronia.theabyss.block.ShieldCampFireBlock;
import net.valronia.theabyss.block.ShroomlandBushBlock;
import net.valronia.theabyss.block.ShroomlandGrassBlock;
import net.valronia.theabyss.block.ShroomlandMossBlock;
import net.valronia.theabyss.block.SlimeBlockBlock;
import net.valronia.theabyss.block.SlimedButtonBlock;
import net.valronia.theabyss.block.SlimedCarpetBlock;
import net.valronia.theabyss.block.SlimedDoorBlock;
import net.valronia.theabyss.block.SlimedFenceBlock;
import net.valronia.theabyss.block.SlimedFenceGateBlock;
import net.valronia.theabyss.block.SlimedGrassBlock;
import net.valronia.theabyss.block.SlimedLogBlock;
import net.valronia.theabyss.block.SlimedLogCrystalBlock;
import net.valronia.theabyss.block.SlimedLogFungiBlock;
import net.valronia.theabyss.block.SlimedMossBlock;
import net.valronia.theabyss.block.SlimedPlanksBlock;
import net.valronia.theabyss.block.SlimedPressurePlateBlock;
import net.valronia.theabyss.block.SlimedSlabBlock;
import net.valronia.theabyss.block.SlimedStairsBlock;
import net.valronia.theabyss.block.SlimedTrapDoorBlock;
import net.valronia.theabyss.block.SlimedVitaeBlock;
import net.valronia.theabyss.block.SnowBlockBlock;
import net.valronia.theabyss.block.SomniumExtractorBlock;
import net.valronia.theabyss.block.SomniumInfuserBlock;
import net.valronia.theabyss.block.SralaShroomBlock;
import net.valronia.theabyss.block.StoneBlock;
import net.valronia.theabyss.block.StoneBrickBlock;
import net.valronia.theabyss.block.StoneBrickBrokenBlock;
import net.valronia.theabyss.block.StoneBrickChiseledBlock;
import net.valronia.theabyss.block.StoneBrickPillarBlock;
import net.valronia.theabyss.block.StoneBrickPillarIgnitedBlock;
import net.valronia.theabyss.block.StoneBrickSlabBlock;
import net.valronia.theabyss.block.StoneBrickStairsBlock;
import net.valronia.theabyss.block.StoneBrickWallBlock;
import net.valronia.theabyss.block.StoneRackleBlock;
import net.valronia.theabyss.block.StoneSlabsBlock;
import net.valronia.theabyss.block.StoneStairsBlock;
import net.valronia.theabyss.block.StrippedBlaruLogBlock;
import net.valronia.theabyss.block.StrippedBogShroomLogBlock;
import net.valronia.theabyss.block.StrippedFrozenLogBlock;
import net.valronia.theabyss.block.StrippedLunaLogBlock;
import net.valronia.theabyss.block.StrippedNightgroveLogBlock;
import net.valronia.theabyss.block.StrippedRenaLogBlock;
import net.valronia.theabyss.block.StrippedSalShroomLogBlock;
import net.valronia.theabyss.block.StrippedSlimedLogBlock;
import net.valronia.theabyss.block.TallBlaruGrassBlock;
import net.valronia.theabyss.block.TallGlowShroomBlock;
import net.valronia.theabyss.block.TallInfectedGrassBlock;
import net.valronia.theabyss.block.TallNightgroveGrassBlock;
import net.valronia.theabyss.block.TallRubShroomBlock;
import net.valronia.theabyss.block.TallShroomPlantBlock;
import net.valronia.theabyss.block.TallShroomlandGrassBlock;
import net.valronia.theabyss.block.TeslaRankBlock;
import net.valronia.theabyss.block.TheAbyssDimPortalBlock;
import net.valronia.theabyss.block.TheabyssdimiceworldPortalBlock;
import net.valronia.theabyss.block.ThunderFlowerBlock;
import net.valronia.theabyss.block.ToxicSunFlowerBlock;
import net.valronia.theabyss.block.UnstableObsidianBlock;
import net.valronia.theabyss.block.VigilantBlueGrassBlock;
import net.valronia.theabyss.block.VigilantBushBlock;
import net.valronia.theabyss.block.VigilantButtonBlock;
import net.valronia.theabyss.block.VigilantDoorBlock;
import net.valronia.theabyss.block.VigilantFenceBlock;
import net.valronia.theabyss.block.VigilantFenceGateBlock;
import net.valronia.theabyss.block.VigilantGrassBlock;
import net.valronia.theabyss.block.VigilantHangingFruitBlock;
import net.valronia.theabyss.block.VigilantLeavesBlock;
import net.valronia.theabyss.block.VigilantLogBlock;
import net.valronia.theabyss.block.VigilantMossBlock;
import net.valronia.theabyss.block.VigilantPlanksBlock;
import net.valronia.theabyss.block.VigilantPressurePlateBlock;
import net.valronia.theabyss.block.VigilantSlabBlock;
import net.valronia.theabyss.block.VigilantStairsBlock;
import net.valronia.theabyss.block.VigilantTrapDoorBlock;
import net.valronia.theabyss.block.WarpedCrystalOreBlock;
import net.valronia.theabyss.block.YoungExoliusPlantBlock;
import net.valronia.theabyss.block.cave.AbyssPointedDripstoneBlock;
import net.valronia.theabyss.block.cave.BonemealFeatureBlock;
import net.valronia.theabyss.block.lush.LushAzaleaBlock;
import net.valronia.theabyss.block.lush.LushAzaleaLeavesBlock;
import net.valronia.theabyss.block.lush.LushBigDripleafBlock;
import net.valronia.theabyss.block.lush.LushBigDripleafStemBlock;
import net.valronia.theabyss.block.lush.LushCave;
import net.valronia.theabyss.block.lush.LushCaveVinesBlock;
import net.valronia.theabyss.block.lush.LushCaveVinesPlantBlock;
import net.valronia.theabyss.block.lush.LushClayBlock;
import net.valronia.theabyss.block.lush.LushRootedDirtBlock;
import net.valronia.theabyss.block.lush.LushSmallDripleafBlock;
import net.valronia.theabyss.block.lush.LushSporeBlossomBlock;
import net.valronia.theabyss.mixin.accessor.FlowerBedBlockInvoker;
import net.valronia.theabyss.mixin.accessor.HangingRootsBlockInvoker;
import net.valronia.theabyss.platform.Dist;
import net.valronia.theabyss.platform.client.event.RegisterColorHandlersEvent;
import net.valronia.theabyss.platform.event.EventBusSubscriber;
import net.valronia.theabyss.platform.event.SubscribeEvent;
import net.valronia.theabyss.platform.registries.DeferredBlock;
import net.valronia.theabyss.platform.registries.DeferredRegister;

/**
 * The class holds no instance state, and every member is static. Touching any field for the first
 * time runs the whole class initialization, which calls registerBlock for every entry in this
 * class, not just the one being read.
 */
public class TheabyssModBlocks {
	/**
	 * This is the one DeferredRegister.Blocks for the "theabyss" namespace, and every
	 * registerBlock and addAlias below goes through it. It has to be declared first because the
	 * later static initializers read it by simple name. Moving it below them would make those
	 * reads illegal forward references and stop the class from compiling.
	 */
	public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks("theabyss");
	/**
	 * The portal entries use the two-argument registerBlock with a constructor reference as the
	 * factory. The properties object p that registerBlock hands the factory goes straight to the
	 * constructor, so any settings for these blocks come from TheAbyssDimPortalBlock and
	 * TheabyssdimiceworldPortalBlock themselves and not from this class.
	 */
	public static final DeferredBlock<class_2248> THE_ABYSS_PORTAL = REGISTRY.registerBlock("the_abyss_portal",
			TheAbyssDimPortalBlock::new);
	public static final DeferredBlock<class_2248> FROST_WORLD_PORTAL = REGISTRY.registerBlock("frost_world_portal",
			TheabyssdimiceworldPortalBlock::new);
	/**
	 * These are the standing lanterns. Their hanging counterparts (PHANTOM_HANGING_LANTERN and the
	 * others) are separate registry entries with separate classes, assigned in the static block
	 * further down. A change made to one form has to be made to the other by hand.
	 */
	public static final DeferredBlock<class_2248> PHANTOM_LANTERN = REGISTRY.registerBlock("phantom_lantern", PhantomLanternBlock::new);
	public static final DeferredBlock<class_2248> ENDER_LANTERN = REGISTRY.registerBlock("ender_lantern", EnderLanternBlock::new);
	public static final DeferredBlock<class_2248> HOGLIN_LANTERN = REGISTRY.registerBlock("hoglin_lantern", HoglinLanternBlock::new);
	public static final DeferredBlock<class_2248> HEAL_CAMP_FIRE = REGISTRY.registerBlock("heal_camp_fire", HealCampFireBlock::new);
	public static final DeferredBlock<class_2248> SHIELD_CAMP_FIRE = REGISTRY.registerBlock("shield_camp_fire", ShieldCampFireBlock::new);
	/**
	 * From here to EMERALD_VARIANT, each ore or variant id is bound to its own class through a
	 * constructor reference. The id string, not the field name, is the registry key. If an id
	 * changes and the old one should still resolve to this block, an addAlias call like those in
	 * the static block is needed.
	 */
	public static final DeferredBlock<class_2248> FUSION_ORE = REGISTRY.registerBlock("fusion_ore", FusionOreBlock::new);
	public static final DeferredBlock<class_2248> LORAN_ORE = REGISTRY.registerBlock("loran_ore", LoranOreBlock::new);
	public static final DeferredBlock<class_2248> GARNITE_ORE = REGISTRY.registerBlock("garnite_ore", GarniteOreBlock::new);
	public static final DeferredBlock<class_2248> IGNISITHE_ORE = REGISTRY.registerBlock("ignisithe_ore", IgnisitheOreBlock::new);
	public static final DeferredBlock<class_2248> GLACERYTHE_ORE = REGISTRY.registerBlock("glacerythe_ore", GlacerytheOreBlock::new);
	public static final DeferredBlock<class_2248> ABERYTHE_ORE = REGISTRY.registerBlock("aberythe_ore", AberytheOreBlock::new);
	public static final DeferredBlock<class_2248> INCORYTHE_ORE = REGISTRY.registerBlock("incorythe_ore", IncorytheOreBlock::new);
	public static final DeferredBlock<class_2248> DIAMOND_VARIANT = REGISTRY.registerBlock("diamond_variant", DiamondVariantBlock::new);
	public static final DeferredBlock<class_2248> GOLD_VARIANT = REGISTRY.registerBlock("gold_variant", GoldVariantBlock::new);
	public static final DeferredBlock<class_2248> IRON_VARIANT = REGISTRY.registerBlock("iron_variant", IronVariantBlock::new);
	public static final DeferredBlock<class_2248> EMERALD_VARIANT = REGISTRY.registerBlock("emerald_variant", EmeraldVariantBlock::new);
	public static final DeferredBlock<class_2248> ROMA_MUD = REGISTRY.registerBlock("roma_mud", RomaMudBlock::new);
	/**
	 * Each wood set from here follows the same eleven-entry order: log, stripped log, planks,
	 * stairs, slab, trap door, door, fence, fence gate, pressure plate, button. Every member has
	 * its own block class. A property changed in one family's class therefore does not carry over
	 * to the matching member of another family.
	 */
	public static final DeferredBlock<class_2248> BLARU_LOG = REGISTRY.registerBlock("blaru_log", BlaruLogBlock::new);
	public static final DeferredBlock<class_2248> STRIPPED_BLARU_LOG = REGISTRY.registerBlock("stripped_blaru_log",
			StrippedBlaruLogBlock::new);
	public static final DeferredBlock<class_2248> BLARU_PLANKS = REGISTRY.registerBlock("blaru_planks", BlaruPlanksBlock::new);
	public static final DeferredBlock<class_2248> BLARU_STAIRS = REGISTRY.registerBlock("blaru_stairs", BlaruStairsBlock::new);
	public static final DeferredBlock<class_2248> BLARU_SLAB = REGISTRY.registerBlock("blaru_slab", BlaruSlabBlock::new);
	public static final DeferredBlock<class_2248> BLARU_TRAP_DOOR = REGISTRY.registerBlock("blaru_trap_door", BlaruTrapDoorBlock::new);
	public static final DeferredBlock<class_2248> BLARU_DOOR = REGISTRY.registerBlock("blaru_door", p -> new BlaruDoorBlock());
	public static final DeferredBlock<class_2248> BLARU_FENCE = REGISTRY.registerBlock("blaru_fence", BlaruFenceBlock::new);
	public static final DeferredBlock<class_2248> BLARU_FENCE_GATE = REGISTRY.registerBlock("blaru_fence_gate", BlaruFenceGateBlock::new);
	public static final DeferredBlock<class_2248> BLARU_PRESSURE_PLATE = REGISTRY.registerBlock("blaru_pressure_plate",
			BlaruPressurePlateBlock::new);
	public static final DeferredBlock<class_2248> BLARU_BUTTON = REGISTRY.registerBlock("blaru_button", BlaruButtonBlock::new);
	/**
	 * The Nightgrove set repeats the eleven-entry order used for Blaru. Only the ids and the
	 * classes differ, and there is no shared factory between the two sets.
	 */
	public static final DeferredBlock<class_2248> NIGHTGROVE_LOG = REGISTRY.registerBlock("nightgrove_log", NightgroveLogBlock::new);
	public static final DeferredBlock<class_2248> STRIPPED_NIGHTGROVE_LOG = REGISTRY.registerBlock("stripped_nightgrove_log",
			StrippedNightgroveLogBlock::new);
	public static final DeferredBlock<class_2248> NIGHTGROVE_PLANKS = REGISTRY.registerBlock("nightgrove_planks", NightgrovePlanksBlock::new);
	public static final DeferredBlock<class_2248> NIGHTGROVE_STAIRS = REGISTRY.registerBlock("nightgrove_stairs", NightgroveStairsBlock::new);
	public static final DeferredBlock<class_2248> NIGHTGROVE_SLAB = REGISTRY.registerBlock("nightgrove_slab", NightgroveSlabBlock::new);
	public static final DeferredBlock<class_2248> NIGHTGROVE_TRAP_DOOR = REGISTRY.registerBlock("nightgrove_trap_door",
			NightgroveTrapDoorBlock::new);
	public static final DeferredBlock<class_2248> NIGHTGROVE_DOOR = REGISTRY.registerBlock("nightgrove_door", NightgroveDoorBlock::new);
	public static final DeferredBlock<class_2248> NIGHTGROVE_FENCE = REGISTRY.registerBlock("nightgrove_fence", NightgroveFenceBlock::new);
	public static final DeferredBlock<class_2248> NIGHTGROVE_FENCE_GATE = REGISTRY.registerBlock("nightgrove_fence_gate",
			NightgroveFenceGateBlock::new);
	public static final DeferredBlock<class_2248> NIGHTGROVE_PRESSURE_PLATE = REGISTRY.registerBlock("nightgrove_pressure_plate",
			NightgrovePressurePlateBlock::new);
	public static final DeferredBlock<class_2248> NIGHTGROVE_BUTTON = REGISTRY.registerBlock("nightgrove_button", NightgroveButtonBlock::new);
	/**
	 * The Bog and Sal sets use shroom logs in place of plain logs (bog_shroom_log, sal_shroom_log
	 * and their stripped forms) but otherwise keep the same eleven-entry order as the other wood
	 * sets.
	 */
	public static final DeferredBlock<class_2248> BOG_SHROOM_LOG = REGISTRY.registerBlock("bog_shroom_log", BogShroomLogBlock::new);
	public static final DeferredBlock<class_2248> STRIPPED_BOG_SHROOM_LOG = REGISTRY.registerBlock("stripped_bog_shroom_log",
			StrippedBogShroomLogBlock::new);
	public static final DeferredBlock<class_2248> BOG_PLANKS = REGISTRY.registerBlock("bog_planks", BogPlanksBlock::new);
	public static final DeferredBlock<class_2248> BOG_STAIRS = REGISTRY.registerBlock("bog_stairs", BogStairsBlock::new);
	public static final DeferredBlock<class_2248> BOG_SLAB = REGISTRY.registerBlock("bog_slab", BogSlabBlock::new);
	public static final DeferredBlock<class_2248> BOG_TRAP_DOOR = REGISTRY.registerBlock("bog_trap_door", BogTrapDoorBlock::new);
	public static final DeferredBlock<class_2248> BOG_DOOR = REGISTRY.registerBlock("bog_door", BogDoorBlock::new);
	public static final DeferredBlock<class_2248> BOG_FENCE = REGISTRY.registerBlock("bog_fence", BogFenceBlock::new);
	public static final DeferredBlock<class_2248> BOG_FENCE_GATE = REGISTRY.registerBlock("bog_fence_gate", BogFenceGateBlock::new);
	public static final DeferredBlock<class_2248> BOG_PRESSURE_PLATE = REGISTRY.registerBlock("bog_pressure_plate",
			BogPressurePlateBlock::new);
	public static final DeferredBlock<class_2248> BOG_BUTTON = REGISTRY.registerBlock("bog_button", BogButtonBlock::new);
	public static final DeferredBlock<class_2248> SAL_SHROOM_LOG = REGISTRY.registerBlock("sal_shroom_log", SalShroomLogBlock::new);
	public static final DeferredBlock<class_2248> STRIPPED_SAL_SHROOM_LOG = REGISTRY.registerBlock("stripped_sal_shroom_log",
			StrippedSalShroomLogBlock::new);
	public static final DeferredBlock<class_2248> SAL_PLANKS = REGISTRY.registerBlock("sal_planks", SalPlanksBlock::new);
	public static final DeferredBlock<class_2248> SAL_STAIRS = REGISTRY.registerBlock("sal_stairs", SalStairsBlock::new);
	public static final DeferredBlock<class_2248> SAL_SLAB = REGISTRY.registerBlock("sal_slab", SalSlabBlock::new);
	public static final DeferredBlock<class_2248> SAL_TRAP_DOOR = REGISTRY.registerBlock("sal_trap_door", SalTrapDoorBlock::new);
	public static final DeferredBlock<class_2248> SAL_DOOR = REGISTRY.registerBlock("sal_door", SalDoorBlock::new);
	public static final DeferredBlock<class_2248> SAL_FENCE = REGISTRY.registerBlock("sal_fence", SalFenceBlock::new);
	public static final DeferredBlock<class_2248> SAL_FENCE_GATE = REGISTRY.registerBlock("sal_fence_gate", SalFenceGateBlock::new);
	public static final DeferredBlock<class_2248> SAL_PRESSURE_PLATE = REGISTRY.registerBlock("sal_pressure_plate",
			SalPressurePlateBlock::new);
	public static final DeferredBlock<class_2248> SAL_BUTTON = REGISTRY.registerBlock("sal_button", SalButtonBlock::new);
	/**
	 * The Slimed wood set follows the same order. SLIMED_LOG_FUNGI and SLIMED_LOG_CRYSTAL,
	 * registered much further down, are separate entries and do not belong to this sequence.
	 */
	public static final DeferredBlock<class_2248> SLIMED_LOG = REGISTRY.registerBlock("slimed_log", SlimedLogBlock::new);
	public static final DeferredBlock<class_2248> STRIPPED_SLIMED_LOG = REGISTRY.registerBlock("stripped_slimed_log",
			StrippedSlimedLogBlock::new);
	public static final DeferredBlock<class_2248> SLIMED_PLANKS = REGISTRY.registerBlock("slimed_planks", SlimedPlanksBlock::new);
	public static final DeferredBlock<class_2248> SLIMED_STAIRS = REGISTRY.registerBlock("slimed_stairs", SlimedStairsBlock::new);
	public static final DeferredBlock<class_2248> SLIMED_SLAB = REGISTRY.registerBlock("slimed_slab", SlimedSlabBlock::new);
	public static final DeferredBlock<class_2248> SLIMED_TRAP_DOOR = REGISTRY.registerBlock("slimed_trap_door", SlimedTrapDoorBlock::new);
	public static final DeferredBlock<class_2248> SLIMED_DOOR = REGISTRY.registerBlock("slimed_door", SlimedDoorBlock::new);
	public static final DeferredBlock<class_2248> SLIMED_FENCE = REGISTRY.registerBlock("slimed_fence", SlimedFenceBlock::new);
	public static final DeferredBlock<class_2248> SLIMED_FENCE_GATE = REGISTRY.registerBlock("slimed_fence_gate", SlimedFenceGateBlock::new);
	public static final DeferredBlock<class_2248> SLIMED_PRESSURE_PLATE = REGISTRY.registerBlock("slimed_pressure_plate",
			SlimedPressurePlateBlock::new);
	public static final DeferredBlock<class_2248> SLIMED_BUTTON = REGISTRY.registerBlock("slimed_button", SlimedButtonBlock::new);
	public static final DeferredBlock<class_2248> FROZEN_LOG = REGISTRY.registerBlock("frozen_log", FrozenLogBlock::new);
	public static final DeferredBlock<class_2248> STRIPPED_FROZEN_LOG = REGISTRY.registerBlock("stripped_frozen_log",
			StrippedFrozenLogBlock::new);
	public static final DeferredBlock<class_2248> FROZEN_PLANKS = REGISTRY.registerBlock("frozen_planks", FrozenPlanksBlock::new);
	public static final DeferredBlock<class_2248> FROZEN_STAIRS = REGISTRY.registerBlock("frozen_stairs", FrozenStairsBlock::new);
	public static final DeferredBlock<class_2248> FROZEN_SLAB = REGISTRY.registerBlock("frozen_slab", FrozenSlabBlock::new);
	public static final DeferredBlock<class_2248> FROZEN_TRAP_DOOR = REGISTRY.registerBlock("frozen_trap_door", FrozenTrapDoorBlock::new);
	public static final DeferredBlock<class_2248> FROZEN_DOOR = REGISTRY.registerBlock("frozen_door", FrozenDoorBlock::new);
	public static final DeferredBlock<class_2248> FROZEN_FENCE = REGISTRY.registerBlock("frozen_fence", FrozenFenceBlock::new);
	public static final DeferredBlock<class_2248> FROZEN_FENCE_GATE = REGISTRY.registerBlock("frozen_fence_gate",
			FrozenFenceGateBlock::new);
	public static final DeferredBlock<class_2248> FROZEN_PRESSURE_PLATE = REGISTRY.registerBlock("frozen_pressure_plate",
			FrozenPressurePlateBlock::new);
	public static final DeferredBlock<class_2248> FROZEN_BUTTON = REGISTRY.registerBlock("frozen_button", FrozenButtonBlock::new);
	/**
	 * Rena and Luna are the only wood sets with plain and stripped wood entries. Their sets
	 * therefore have thirteen members instead of eleven, with the two wood entries placed between
	 * the stripped log and the planks.
	 */
	public static final DeferredBlock<class_2248> RENA_LOG = REGISTRY.registerBlock("rena_log", RenaLogBlock::new);
	public static final DeferredBlock<class_2248> STRIPPED_RENA_LOG = REGISTRY.registerBlock("stripped_rena_log",
			StrippedRenaLogBlock::new);
	/**
	 * Unlike the surrounding entries, the wood blocks have no class of their own. The factory
	 * constructs class_2465 directly and extends the p it is given with method_50013,
	 * method_51368(class_2766.field_12651), method_9626(class_2498.field_22152) and
	 * method_9629(2.0F, 9.5F). This exact chain is written out four times: Rena and Luna, plain
	 * and stripped. Editing one copy leaves the other three unchanged.
	 */
	public static final DeferredBlock<class_2248> RENA_WOOD = REGISTRY.registerBlock("rena_wood",
			p -> new class_2465(p.method_50013().method_51368(class_2766.field_12651)
					.method_9626(class_2498.field_22152).method_9629(2.0F, 9.5F)));
	/**
	 * This factory is identical to RENA_WOOD's, down to the 2.0F and 9.5F passed to method_9629.
	 * Only the id separates the two blocks, so nothing in this class distinguishes stripped from
	 * plain wood except its name.
	 */
	public static final DeferredBlock<class_2248> STRIPPED_RENA_WOOD = REGISTRY.registerBlock("stripped_rena_wood",
			p -> new class_2465(p.method_50013().method_51368(class_2766.field_12651)
					.method_9626(class_2498.field_22152).method_9629(2.0F, 9.5F)));
	public static final DeferredBlock<class_2248> RENA_PLANKS = REGISTRY.registerBlock("rena_planks", RenaPlanksBlock::new);
	public static final DeferredBlock<class_2248> RENA_STAIRS = REGISTRY.registerBlock("rena_stairs", RenaStairsBlock::new);
	public static final DeferredBlock<class_2248> RENA_SLAB = REGISTRY.registerBlock("rena_slab", RenaSlabBlock::new);
	public static final DeferredBlock<class_2248> RENA_TRAP_DOOR = REGISTRY.registerBlock("rena_trap_door", RenaTrapDoorBlock::new);
	public static final DeferredBlock<class_2248> RENA_DOOR = REGISTRY.registerBlock("rena_door", RenaDoorBlock::new);
	public static final DeferredBlock<class_2248> RENA_FENCE = REGISTRY.registerBlock("rena_fence", RenaFenceBlock::new);
	public static final DeferredBlock<class_2248> RENA_FENCE_GATE = REGISTRY.registerBlock("rena_fence_gate", RenaFenceGateBlock::new);
	public static final DeferredBlock<class_2248> RENA_PRESSURE_PLATE = REGISTRY.registerBlock("rena_pressure_plate",
			RenaPressurePlateBlock::new);
	public static final DeferredBlock<class_2248> RENA_BUTTON = REGISTRY.registerBlock("rena_button", RenaButtonBlock::new);
	public static final DeferredBlock<class_2248> LUNA_LOG = REGISTRY.registerBlock("luna_log", LunaLogBlock::new);
	public static final DeferredBlock<class_2248> STRIPPED_LUNA_LOG = REGISTRY.registerBlock("stripped_luna_log",
			StrippedLunaLogBlock::new);
	/**
	 * This is the Luna copy of the Rena wood factory, with the same class_2465 constructor and the
	 * same chain, including method_9629(2.0F, 9.5F). It must be edited separately if the Luna wood
	 * is to diverge from or track the Rena wood.
	 */
	public static final DeferredBlock<class_2248> LUNA_WOOD = REGISTRY.registerBlock("luna_wood",
			p -> new class_2465(p.method_50013().method_51368(class_2766.field_12651)
					.method_9626(class_2498.field_22152).method_9629(2.0F, 9.5F)));
	/**
	 * This factory is identical to LUNA_WOOD's and to both Rena wood entries. The four wood blocks
	 * differ only by id.
	 */
	public static final DeferredBlock<class_2248> STRIPPED_LUNA_WOOD = REGISTRY.registerBlock("stripped_luna_wood",
			p -> new class_2465(p.method_50013().method_51368(class_2766.field_12651)
					.method_9626(class_2498.field_22152).method_9629(2.0F, 9.5F)));
	public static final DeferredBlock<class_2248> LUNA_PLANKS = REGISTRY.registerBlock("luna_planks", LunaPlanksBlock::new);
	public static final DeferredBlock<class_2248> LUNA_STAIRS = REGISTRY.registerBlock("luna_stairs", LunaStairsBlock::new);
	public static final DeferredBlock<class_2248> LUNA_SLAB = REGISTRY.registerBlock("luna_slab", LunaSlabBlock::new);
	public static final DeferredBlock<class_2248> LUNA_TRAP_DOOR = REGISTRY.registerBlock("luna_trap_door", LunaTrapDoorBlock::new);
	public static final DeferredBlock<class_2248> LUNA_DOOR = REGISTRY.registerBlock("luna_door", LunaDoorBlock::new);
	public static final DeferredBlock<class_2248> LUNA_FENCE = REGISTRY.registerBlock("luna_fence", LunaFenceBlock::new);
	public static final DeferredBlock<class_2248> LUNA_FENCE_GATE = REGISTRY.registerBlock("luna_fence_gate", LunaFenceGateBlock::new);
	public static final DeferredBlock<class_2248> LUNA_PRESSURE_PLATE = REGISTRY.registerBlock("luna_pressure_plate",
			LunaPressurePlateBlock::new);
	public static final DeferredBlock<class_2248> LUNA_BUTTON = REGISTRY.registerBlock("luna_button", LunaButtonBlock::new);
	/**
	 * The Vigilant set starts at its log and moves straight on to planks, stairs and the rest of
	 * the usual order. Its leaves, moss, grass, bush and hanging fruit are registered further down
	 * among the ground and plant blocks.
	 */
	public static final DeferredBlock<class_2248> VIGILANT_LOG = REGISTRY.registerBlock("vigilant_log", VigilantLogBlock::new);
	public static final DeferredBlock<class_2248> VIGILANT_PLANKS = REGISTRY.registerBlock("vigilant_planks", VigilantPlanksBlock::new);
	public static final DeferredBlock<class_2248> VIGILANT_STAIRS = REGISTRY.registerBlock("vigilant_stairs", VigilantStairsBlock::new);
	public static final DeferredBlock<class_2248> VIGILANT_SLAB = REGISTRY.registerBlock("vigilant_slab", VigilantSlabBlock::new);
	public static final DeferredBlock<class_2248> VIGILANT_TRAP_DOOR = REGISTRY.registerBlock("vigilant_trap_door",
			VigilantTrapDoorBlock::new);
	public static final DeferredBlock<class_2248> VIGILANT_DOOR = REGISTRY.registerBlock("vigilant_door", VigilantDoorBlock::new);
	public static final DeferredBlock<class_2248> VIGILANT_FENCE = REGISTRY.registerBlock("vigilant_fence", VigilantFenceBlock::new);
	public static final DeferredBlock<class_2248> VIGILANT_FENCE_GATE = REGISTRY.registerBlock("vigilant_fence_gate",
			VigilantFenceGateBlock::new);
	public static final DeferredBlock<class_2248> VIGILANT_PRESSURE_PLATE = REGISTRY.registerBlock("vigilant_pressure_plate",
			VigilantPressurePlateBlock::new);
	public static final DeferredBlock<class_2248> VIGILANT_BUTTON = REGISTRY.registerBlock("vigilant_button", VigilantButtonBlock::new);
	/**
	 * Leaves for Blaru, Nightgrove and Frozen are grouped here. VIGILANT_LEAVES and the Rena and
	 * Luna shroom leaves come later, near the moss blocks, so leaves for a family are not always
	 * next to that family's wood.
	 */
	public static final DeferredBlock<class_2248> BLARU_LEAVES = REGISTRY.registerBlock("blaru_leaves", BlaruLeavesBlock::new);
	public static final DeferredBlock<class_2248> NIGHTGROVE_LEAVES = REGISTRY.registerBlock("nightgrove_leaves", NightgroveLeavesBlock::new);
	public static final DeferredBlock<class_2248> FROZEN_LEAVES = REGISTRY.registerBlock("frozen_leaves", FrozenLeavesBlock::new);
	public static final DeferredBlock<class_2248> SLIME_BLOCK = REGISTRY.registerBlock("slime_block", SlimeBlockBlock::new);
	public static final DeferredBlock<class_2248> NIGHTGROVE_MELON = REGISTRY.registerBlock("nightgrove_melon", NightgroveMelonBlock::new);
	public static final DeferredBlock<class_2248> UNSTABLE_OBSIDIAN = REGISTRY.registerBlock("unstable_obsidian", UnstableObsidianBlock::new);
	/**
	 * Ids such as stone, dirt, gravel and snow_block are plain words. REGISTRY was created for
	 * "theabyss", though, so each one is registered under that namespace plus the path. This is
	 * the same two-part form the addAlias calls spell out with class_2960.method_60655.
	 */
	public static final DeferredBlock<class_2248> STONE = REGISTRY.registerBlock("stone", StoneBlock::new);
	public static final DeferredBlock<class_2248> STONE_STAIRS = REGISTRY.registerBlock("stone_stairs", StoneStairsBlock::new);
	/**
	 * The field and id say slab while the class is StoneSlabsBlock. The registry keys on the id
	 * string, so the class name can differ without effect on lookups.
	 */
	public static final DeferredBlock<class_2248> STONE_SLAB = REGISTRY.registerBlock("stone_slab", StoneSlabsBlock::new);
	/**
	 * Cobble stone stairs, slab and wall are registered before the base cobble_stone. None of
	 * these initializers passes another field to its factory, unlike POINTED_ABYSS_DRIPSTONE, so
	 * no dependency within this class forces the source order here.
	 */
	public static final DeferredBlock<class_2248> COBBLE_STONE_STAIRS = REGISTRY.registerBlock("cobble_stone_stairs",
			CobbleStoneStairsBlock::new);
	public static final DeferredBlock<class_2248> COBBLE_STONE_SLAB = REGISTRY.registerBlock("cobble_stone_slab", CobbleStoneSlabBlock::new);
	public static final DeferredBlock<class_2248> COBBLE_STONE_WALL = REGISTRY.registerBlock("cobble_stone_wall", CobbleStoneWallBlock::new);
	public static final DeferredBlock<class_2248> COBBLE_STONE = REGISTRY.registerBlock("cobble_stone", CobbleStoneBlock::new);
	public static final DeferredBlock<class_2248> STONE_BRICK_STAIRS = REGISTRY.registerBlock("stone_brick_stairs",
			StoneBrickStairsBlock::new);
	public static final DeferredBlock<class_2248> STONE_BRICK = REGISTRY.registerBlock("stone_brick", StoneBrickBlock::new);
	public static final DeferredBlock<class_2248> STONE_BRICK_BROKEN = REGISTRY.registerBlock("stone_brick_broken",
			StoneBrickBrokenBlock::new);
	public static final DeferredBlock<class_2248> STONE_BRICK_CHISELED = REGISTRY.registerBlock("stone_brick_chiseled",
			StoneBrickChiseledBlock::new);
	public static final DeferredBlock<class_2248> CHISELED_GRAVITY_STONE = REGISTRY.registerBlock("chiseled_gravity_stone",
			ChiseledGravityStoneBlock::new);
	public static final DeferredBlock<class_2248> STONE_BRICK_SLAB = REGISTRY.registerBlock("stone_brick_slab",
			StoneBrickSlabBlock::new);
	/**
	 * The plain and activated altars are two separate registry entries with separate classes. Any
	 * code that looks up one or replaces one with the other has to use both handles. The same
	 * applies to the plain and ignited stone brick pillars below.
	 */
	public static final DeferredBlock<class_2248> NIGHT_ALTAR = REGISTRY.registerBlock("night_altar", NightAltarBlock::new);
	public static final DeferredBlock<class_2248> NIGHT_ALTAR_ACTIVATED = REGISTRY.registerBlock("night_altar_activated",
			NightAltarActivatedBlock::new);
	public static final DeferredBlock<class_2248> STONE_BRICK_WALL = REGISTRY.registerBlock("stone_brick_wall", StoneBrickWallBlock::new);
	public static final DeferredBlock<class_2248> STONE_BRICK_PILLAR_IGNITED = REGISTRY.registerBlock("stone_brick_pillar_ignited",
			StoneBrickPillarIgnitedBlock::new);
	public static final DeferredBlock<class_2248> STONE_BRICK_PILLAR = REGISTRY.registerBlock("stone_brick_pillar",
			StoneBrickPillarBlock::new);
	/**
	 * blue_shroomlight is the target of the purple_shroomlight alias in the static block. Renaming
	 * this id without updating that addAlias call would point the alias at an id that is not
	 * registered here.
	 */
	public static final DeferredBlock<class_2248> BLUE_SHROOMLIGHT = REGISTRY.registerBlock("blue_shroomlight",
			BlueShroomlightBlock::new);
	public static final DeferredBlock<class_2248> DIRT = REGISTRY.registerBlock("dirt", DirtBlock::new);
	/**
	 * The workstation blocks from SOMNIUM_EXTRACTOR to ABYSSAL_ENERGETICA all use the two-argument
	 * form. Whatever they set on the p they receive is decided inside their own classes.
	 */
	public static final DeferredBlock<class_2248> SOMNIUM_EXTRACTOR = REGISTRY.registerBlock("somnium_extractor",
			SomniumExtractorBlock::new);
	public static final DeferredBlock<class_2248> ARCANE_WORKBENCH = REGISTRY.registerBlock("arcane_workbench", p -> new ArcaneWorkbenchBlock());
	public static final DeferredBlock<class_2248> GAUNTLET_STATION = REGISTRY.registerBlock("gauntlet_station",
			GauntletStationBlock::new);
	public static final DeferredBlock<class_2248> RESEARCH_TABLE = REGISTRY.registerBlock("research_table", ResearchTableBlock::new);
	public static final DeferredBlock<class_2248> CRYSTAL_CUTTER = REGISTRY.registerBlock("crystal_cutter", CrystalCutterBlock::new);
	public static final DeferredBlock<class_2248> SOMNIUM_INFUSER = REGISTRY.registerBlock("somnium_infuser", SomniumInfuserBlock::new);
	public static final DeferredBlock<class_2248> ABYSSAL_ENERGETICA = REGISTRY.registerBlock("abyssal_energetica",
			AbyssalEnergeticaBlock::new);
	/**
	 * This is the first of the three-argument entries. The third argument is a supplier that
	 * starts a fresh class_4970.class_2251 chain from method_9637, instead of extending a
	 * passed-in p as the two-argument lambdas above do. The factory hands BonemealFeatureBlock
	 * both LushCave.MOSS_PATCH_BONEMEAL and the properties p it receives.
	 */
	public static final DeferredBlock<class_2248> LUSH_MOSS_BLOCK = REGISTRY.registerBlock("lush_moss_block",
			p -> new BonemealFeatureBlock(LushCave.MOSS_PATCH_BONEMEAL, p),
			() -> class_4970.class_2251.method_9637().method_31710(class_3620.field_16026).method_9632(0.1F)
					.method_9626(class_2498.field_28697).method_50012(class_3619.field_15971));
	/**
	 * The factory here is class_2577's own constructor, with no project class. The chain matches
	 * LUSH_MOSS_BLOCK's step for step except for the sound argument: class_2498.field_28696 here,
	 * field_28697 there.
	 */
	public static final DeferredBlock<class_2248> LUSH_MOSS_CARPET = REGISTRY.registerBlock("lush_moss_carpet", class_2577::new,
			() -> class_4970.class_2251.method_9637().method_31710(class_3620.field_16026).method_9632(0.1F)
					.method_9626(class_2498.field_28696).method_50012(class_3619.field_15971));
	/**
	 * Plain and flowering azalea use the same LushAzaleaBlock class and the same chain. The only
	 * difference is class_2498.field_28694 here versus field_28695 for the flowering entry, so any
	 * other difference in behaviour would have to come from the id.
	 */
	public static final DeferredBlock<class_2248> LUSH_AZALEA = REGISTRY.registerBlock("lush_azalea", LushAzaleaBlock::new,
			() -> class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_51370().method_9618()
					.method_9626(class_2498.field_28694).method_22488().method_50012(class_3619.field_15971));
	public static final DeferredBlock<class_2248> LUSH_FLOWERING_AZALEA = REGISTRY.registerBlock("lush_flowering_azalea", LushAzaleaBlock::new,
			() -> class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_51370().method_9618()
					.method_9626(class_2498.field_28695).method_22488().method_50012(class_3619.field_15971));
	/**
	 * Both azalea leaf entries pass 0.01f and -15309190 as the first two constructor arguments.
	 * The three lambdas given to method_26235, method_26243 and method_26236 return false for
	 * every input, so whatever those settings test never holds for these leaves. The inner p in
	 * (s, g, p) belongs to the supplier's own lambdas and is unrelated to the factory's p.
	 */
	public static final DeferredBlock<class_2248> LUSH_AZALEA_LEAVES = REGISTRY.registerBlock("lush_azalea_leaves",
			p -> new LushAzaleaLeavesBlock(0.01f, -15309190, p),
			() -> class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_9632(0.2f).method_9640()
					.method_9626(class_2498.field_28702).method_22488()
					.method_26235((state, level, pos, entity) -> false).method_26243((s, g, p) -> false).method_50013()
					.method_50012(class_3619.field_15971)
					.method_26236((s, g, p) -> false));
	/**
	 * This entry matches LUSH_AZALEA_LEAVES in both constructor arguments and property chain. Only
	 * the id separates the two, so a change meant for both must be made in both places.
	 */
	public static final DeferredBlock<class_2248> LUSH_FLOWERING_AZALEA_LEAVES = REGISTRY.registerBlock("lush_flowering_azalea_leaves",
			p -> new LushAzaleaLeavesBlock(0.01f, -15309190, p),
			() -> class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_9632(0.2f).method_9640()
					.method_9626(class_2498.field_28702).method_22488()
					.method_26235((state, level, pos, entity) -> false).method_26243((s, g, p) -> false).method_50013()
					.method_50012(class_3619.field_15971)
					.method_26236((s, g, p) -> false));
	/**
	 * The vines head and the vines plant both pass class_5803.method_37362(14) to method_9631 and
	 * share the same sound. The head's chain also calls method_9640, which the plant entry's chain
	 * leaves out. That one call is the whole difference between their properties here.
	 */
	public static final DeferredBlock<class_2248> LUSH_CAVE_VINES = REGISTRY.registerBlock("lush_cave_vines", LushCaveVinesBlock::new,
			() -> class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_9640().method_9634()
					.method_9631(class_5803.method_37362(14)).method_9618()
					.method_9626(class_2498.field_28692).method_50012(class_3619.field_15971));
	public static final DeferredBlock<class_2248> LUSH_CAVE_VINES_PLANT = REGISTRY.registerBlock("lush_cave_vines_plant",
			LushCaveVinesPlantBlock::new,
			() -> class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_9634()
					.method_9631(class_5803.method_37362(14)).method_9618()
					.method_9626(class_2498.field_28692).method_50012(class_3619.field_15971));
	/**
	 * The factory is class_5777's constructor. The value given to method_9631 comes from
	 * class_5777.method_37364(7), a static on the same class being constructed, so this entry
	 * depends only on that class and the argument 7.
	 */
	public static final DeferredBlock<class_2248> LUSH_GLOW_LICHEN = REGISTRY.registerBlock("lush_glow_lichen", class_5777::new,
			() -> class_4970.class_2251.method_9637().method_31710(class_3620.field_33617).method_51371()
					.method_9634().method_9632(0.2f).method_9626(class_2498.field_28427)
					.method_9631(class_5777.method_37364(7))
					.method_50013().method_50012(class_3619.field_15971));
	/**
	 * Lush clay and lush rooted dirt are the only lush entries whose chains do not end in
	 * method_50012(class_3619.field_15971). Every other lush entry, from moss to hanging roots,
	 * includes that call.
	 */
	public static final DeferredBlock<class_2248> LUSH_CLAY = REGISTRY.registerBlock("lush_clay", LushClayBlock::new,
			() -> class_4970.class_2251.method_9637().method_31710(class_3620.field_15976).method_51368(class_2766.field_12650)
					.method_9632(0.6f).method_9626(class_2498.field_11529));
	public static final DeferredBlock<class_2248> LUSH_SPORE_BLOSSOM = REGISTRY.registerBlock("lush_spore_blossom",
			LushSporeBlossomBlock::new,
			() -> class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_9618().method_9634()
					.method_9626(class_2498.field_28693).method_50012(class_3619.field_15971));
	/**
	 * Big dripleaf and its stem share method_9632(0.1f) and class_2498.field_28698. The leaf calls
	 * method_51370 where the stem calls method_9634, and that swap is the only difference between
	 * their chains.
	 */
	public static final DeferredBlock<class_2248> LUSH_BIG_DRIPLEAF = REGISTRY.registerBlock("lush_big_dripleaf",
			LushBigDripleafBlock::new,
			() -> class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_51370()
					.method_9632(0.1f).method_9626(class_2498.field_28698).method_50012(class_3619.field_15971));
	public static final DeferredBlock<class_2248> LUSH_BIG_DRIPLEAF_STEM = REGISTRY.registerBlock("lush_big_dripleaf_stem",
			LushBigDripleafStemBlock::new,
			() -> class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_9634().method_9632(0.1f)
							.method_9626(class_2498.field_28698).method_50012(class_3619.field_15971));
	/**
	 * The small dripleaf passes class_4970.class_2250.field_10655 to method_49229. Hanging roots
	 * and the pointed abyss dripstone pass field_10657 instead, so these entries do not share that
	 * setting.
	 */
	public static final DeferredBlock<class_2248> LUSH_SMALL_DRIPLEAF = REGISTRY.registerBlock("lush_small_dripleaf",
			LushSmallDripleafBlock::new,
			() -> class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_9634().method_9618()
					.method_9626(class_2498.field_28699).method_49229(class_4970.class_2250.field_10655)
					.method_50012(class_3619.field_15971));
	/**
	 * This factory is the static theabyss$create on HangingRootsBlockInvoker rather than a
	 * constructor reference. Replacing it with a plain new would need a constructor that is
	 * visible from this package.
	 */
	public static final DeferredBlock<class_2248> LUSH_HANGING_ROOTS = REGISTRY.registerBlock("lush_hanging_roots",
			HangingRootsBlockInvoker::theabyss$create,
			() -> class_4970.class_2251.method_9637().method_31710(class_3620.field_16000).method_51371().method_9634()
					.method_9618().method_9626(class_2498.field_28701).method_49229(class_4970.class_2250.field_10657)
					.method_50013().method_50012(class_3619.field_15971));
	public static final DeferredBlock<class_2248> LUSH_ROOTED_DIRT = REGISTRY.registerBlock("lush_rooted_dirt",
			LushRootedDirtBlock::new,
			() -> class_4970.class_2251.method_9637().method_31710(class_3620.field_16000).method_9632(0.5f)
					.method_9626(class_2498.field_28700));
	public static final DeferredBlock<class_2248> MORTAR_AND_PESTLE = REGISTRY.registerBlock("mortar_and_pestle",
			MortarAndPestleBlock::new);
	public static final DeferredBlock<class_2248> ARENO = REGISTRY.registerBlock("areno", ArenoBlock::new);
	public static final DeferredBlock<class_2248> INFECTED_PEAT = REGISTRY.registerBlock("infected_peat", InfectedPeatBlock::new);
	/**
	 * The field and id are both gravel while the class is InfectedGravelBlock. As with the other
	 * plain-word ids, the namespace keeps this id apart from any same-named id in other
	 * namespaces.
	 */
	public static final DeferredBlock<class_2248> GRAVEL = REGISTRY.registerBlock("gravel", InfectedGravelBlock::new);
	public static final DeferredBlock<class_2248> NIGHTGROVE_MOSS = REGISTRY.registerBlock("nightgrove_moss", NightgroveMossBlock::new);
	public static final DeferredBlock<class_2248> NIGHTGROVE_DIRT = REGISTRY.registerBlock("nightgrove_dirt", NightgroveDirtBlock::new);
	/**
	 * INFECTED_GRASS is the only block that gets the first tint provider in ClientSideHandler.
	 * That provider samples class_1163.method_4962 at the block's position, which is a different
	 * method from the one used for the short grass, tall grass and bush.
	 */
	public static final DeferredBlock<class_2248> INFECTED_GRASS = REGISTRY.registerBlock("infected_grass", InfectedGrassBlock::new);
	public static final DeferredBlock<class_2248> SLIMED_MOSS = REGISTRY.registerBlock("slimed_moss", SlimedMossBlock::new);
	public static final DeferredBlock<class_2248> SHROOMLAND_MOSS = REGISTRY.registerBlock("shroomland_moss", ShroomlandMossBlock::new);
	public static final DeferredBlock<class_2248> VIGILANT_MOSS = REGISTRY.registerBlock("vigilant_moss", VigilantMossBlock::new);
	public static final DeferredBlock<class_2248> BLARU_MOSS = REGISTRY.registerBlock("blaru_moss", BlaruMossBlock::new);
	public static final DeferredBlock<class_2248> STONE_RACKLE = REGISTRY.registerBlock("stone_rackle", StoneRackleBlock::new);
	/**
	 * The Rena and Luna shroom leaves sit here, away from their wood sets. Each has its own class
	 * and, like the other leaves, uses the two-argument form.
	 */
	public static final DeferredBlock<class_2248> RENA_SHROOM_LEAVE = REGISTRY.registerBlock("rena_shroom_leave",
			RenaShroomLeaveBlock::new);
	public static final DeferredBlock<class_2248> LUNA_SHROOM_LEAVE = REGISTRY.registerBlock("luna_shroom_leave",
			LunaShroomLeaveBlock::new);
	public static final DeferredBlock<class_2248> VIGILANT_LEAVES = REGISTRY.registerBlock("vigilant_leaves", VigilantLeavesBlock::new);
	public static final DeferredBlock<class_2248> LORAN_END_ORE = REGISTRY.registerBlock("loran_end_ore", LoranEndOreBlock::new);
	public static final DeferredBlock<class_2248> INFUSED_LAVA = REGISTRY.registerBlock("infused_lava", InfusedLavaBlock::new);
	public static final DeferredBlock<class_2248> DARK_STONE = REGISTRY.registerBlock("dark_stone", DarkStoneBlock::new);
	public static final DeferredBlock<class_2248> SNOW_BLOCK = REGISTRY.registerBlock("snow_block", SnowBlockBlock::new);
	public static final DeferredBlock<class_2248> BLACK_VOID = REGISTRY.registerBlock("black_void", BlackVoidBlock::new);
	public static final DeferredBlock<class_2248> LORAN_FLOWER = REGISTRY.registerBlock("loran_flower", p -> new LoranFlowerBlock());
	public static final DeferredBlock<class_2248> RALOM_PLANT = REGISTRY.registerBlock("ralom_plant", RalomPlantBlock::new);
	public static final DeferredBlock<class_2248> FORTIS_ULTIMA = REGISTRY.registerBlock("fortis_ultima", FortisUltimaBlock::new);
	public static final DeferredBlock<class_2248> THUNDER_FLOWER = REGISTRY.registerBlock("thunder_flower", ThunderFlowerBlock::new);
	public static final DeferredBlock<class_2248> SRALA_SHROOM = REGISTRY.registerBlock("srala_shroom", SralaShroomBlock::new);
	public static final DeferredBlock<class_2248> SATURNIA_VERSA = REGISTRY.registerBlock("saturnia_versa", SaturniaVersaBlock::new);
	public static final DeferredBlock<class_2248> CAECUS_VERSA = REGISTRY.registerBlock("caecus_versa", CaecusVersaBlock::new);
	public static final DeferredBlock<class_2248> FLOS_VITAE = REGISTRY.registerBlock("flos_vitae", FlosVitaeBlock::new);
	public static final DeferredBlock<class_2248> ANIMA_FIRE = REGISTRY.registerBlock("anima_fire", AnimaFireBlock::new);
	public static final DeferredBlock<class_2248> SLIMED_VITAE = REGISTRY.registerBlock("slimed_vitae", SlimedVitaeBlock::new);
	public static final DeferredBlock<class_2248> ICE_RANK = REGISTRY.registerBlock("ice_rank", IceRankBlock::new);
	public static final DeferredBlock<class_2248> ICORA_FLOWER = REGISTRY.registerBlock("icora_flower", p -> new IcoraFlowerBlock());
	public static final DeferredBlock<class_2248> TESLA_RANK = REGISTRY.registerBlock("tesla_rank", TeslaRankBlock::new);
	public static final DeferredBlock<class_2248> ICELA_RANK = REGISTRY.registerBlock("icela_rank", p -> new IcelaRankBlock());
	public static final DeferredBlock<class_2248> BLOSSOM_RANK = REGISTRY.registerBlock("blossom_rank", BlossomRankBlock::new);
	public static final DeferredBlock<class_2248> BULB_RANK = REGISTRY.registerBlock("bulb_rank", BulbRankBlock::new);
	public static final DeferredBlock<class_2248> TALL_GLOW_SHROOM = REGISTRY.registerBlock("tall_glow_shroom", TallGlowShroomBlock::new);
	public static final DeferredBlock<class_2248> GLOW_SHROOM = REGISTRY.registerBlock("glow_shroom", GlowShroomBlock::new);
	public static final DeferredBlock<class_2248> TALL_RUB_SHROOM = REGISTRY.registerBlock("tall_rub_shroom", TallRubShroomBlock::new);
	public static final DeferredBlock<class_2248> RUB_SHROOM = REGISTRY.registerBlock("rub_shroom", RubShroomBlock::new);
	/**
	 * Each fungi entry is named after a log family (slimed, bog, sal), but it is registered as its
	 * own block with its own class. Nothing in this class ties it to the matching log entry.
	 */
	public static final DeferredBlock<class_2248> SLIMED_LOG_FUNGI = REGISTRY.registerBlock("slimed_log_fungi", SlimedLogFungiBlock::new);
	public static final DeferredBlock<class_2248> BOG_LOG_FUNGI = REGISTRY.registerBlock("bog_log_fungi", BogLogFungiBlock::new);
	public static final DeferredBlock<class_2248> SAL_LOG_FUNGI = REGISTRY.registerBlock("sal_log_fungi", SalLogFungiBlock::new);
	public static final DeferredBlock<class_2248> SLIMED_LOG_CRYSTAL = REGISTRY.registerBlock("slimed_log_crystal",
			SlimedLogCrystalBlock::new);
	public static final DeferredBlock<class_2248> CRIMSON_CRYSTAL_ORE = REGISTRY.registerBlock("crimson_crystal_ore",
			CrimsonCrystalOreBlock::new);
	public static final DeferredBlock<class_2248> WARPED_CRYSTAL_ORE = REGISTRY.registerBlock("warped_crystal_ore",
			WarpedCrystalOreBlock::new);
	public static final DeferredBlock<class_2248> AUREL_CRYSTAL_ORE = REGISTRY.registerBlock("aurel_crystal_ore", AurelCrystalOreBlock::new);
	public static final DeferredBlock<class_2248> CAVERNA_CRYSTAL_ORE = REGISTRY.registerBlock("caverna_crystal_ore",
			CavernaCrystalOreBlock::new);
	public static final DeferredBlock<class_2248> ENDER_CRYSTAL_ORE = REGISTRY.registerBlock("ender_crystal_ore", EnderCrystalOreBlock::new);
	public static final DeferredBlock<class_2248> FROST_CRYSTAL_ORE = REGISTRY.registerBlock("frost_crystal_ore", FrostCrystalOreBlock::new);
	public static final DeferredBlock<class_2248> ABYSS_CRYSTAL_ORE = REGISTRY.registerBlock("abyss_crystal_ore", AbyssCrystalOreBlock::new);
	public static final DeferredBlock<class_2248> HOLLOW_CRYSTAL_ORE = REGISTRY.registerBlock("hollow_crystal_ore", HollowCrystalOreBlock::new);
	/**
	 * The three Exolius growth stages are separate registry entries. EXOLIUS_PLANT and
	 * YOUNG_EXOLIUS_PLANT are here and OLD_EXOLIUS_PLANT further down, so each stage is looked up
	 * through its own handle.
	 */
	public static final DeferredBlock<class_2248> EXOLIUS_PLANT = REGISTRY.registerBlock("exolius_plant", ExoliusPlantBlock::new);
	public static final DeferredBlock<class_2248> YOUNG_EXOLIUS_PLANT = REGISTRY.registerBlock("young_exolius_plant",
			YoungExoliusPlantBlock::new);
	public static final DeferredBlock<class_2248> BLARU_LEAVE_CARPET = REGISTRY.registerBlock("blaru_leave_carpet",
			BlaruLeaveCarpetBlock::new);
	public static final DeferredBlock<class_2248> NIGHTGROVE_LEAVE_CARPET = REGISTRY.registerBlock("nightgrove_leave_carpet",
			NightgroveLeaveCarpetBlock::new);
	public static final DeferredBlock<class_2248> SLIMED_CARPET = REGISTRY.registerBlock("slimed_carpet", SlimedCarpetBlock::new);
	public static final DeferredBlock<class_2248> LUNGO_RANK = REGISTRY.registerBlock("lungo_rank", LungoRankBlock::new);
	public static final DeferredBlock<class_2248> GLOWING_BLARU_MOSS = REGISTRY.registerBlock("glowing_blaru_moss",
			GlowingBlaruMossBlock::new);
	public static final DeferredBlock<class_2248> VIGILANT_BUSH = REGISTRY.registerBlock("vigilant_bush", VigilantBushBlock::new);
	public static final DeferredBlock<class_2248> VIGILANT_HANGING_FRUIT = REGISTRY.registerBlock("vigilant_hanging_fruit",
			VigilantHangingFruitBlock::new);
	public static final DeferredBlock<class_2248> VIGILANT_GRASS = REGISTRY.registerBlock("vigilant_grass", VigilantGrassBlock::new);
	public static final DeferredBlock<class_2248> VIGILANT_BLUE_GRASS = REGISTRY.registerBlock("vigilant_blue_grass",
			VigilantBlueGrassBlock::new);
	public static final DeferredBlock<class_2248> BLARU_GRASS = REGISTRY.registerBlock("blaru_grass", BlaruGrassBlock::new);
	public static final DeferredBlock<class_2248> TALL_BLARU_GRASS = REGISTRY.registerBlock("tall_blaru_grass", TallBlaruGrassBlock::new);
	public static final DeferredBlock<class_2248> SLIMED_GRASS = REGISTRY.registerBlock("slimed_grass", SlimedGrassBlock::new);
	public static final DeferredBlock<class_2248> RYCILIAN_MUSHROOM = REGISTRY.registerBlock("rycilian_mushroom",
			RycilianMushroomBlock::new);
	public static final DeferredBlock<class_2248> OLD_EXOLIUS_PLANT = REGISTRY.registerBlock("old_exolius_plant",
			OldExoliusPlantBlock::new);
	public static final DeferredBlock<class_2248> NIGHTGROVE_GRASS = REGISTRY.registerBlock("nightgrove_grass", NightgroveGrassBlock::new);
	public static final DeferredBlock<class_2248> NIGHTGROVE_BUSH = REGISTRY.registerBlock("nightgrove_bush", NightgroveBushBlock::new);
	public static final DeferredBlock<class_2248> NIGHTGROVE_FARMLAND = REGISTRY.registerBlock("nightgrove_farmland",
			NightgroveFarmlandBlock::new);
	public static final DeferredBlock<class_2248> INFECTED_FARMLAND = REGISTRY.registerBlock("infected_farmland",
			InfectedFarmlandBlock::new);
	public static final DeferredBlock<class_2248> NIGHTGROVE_PATH = REGISTRY.registerBlock("nightgrove_path", NightgrovePathBlock::new);
	public static final DeferredBlock<class_2248> INFECTED_PATH = REGISTRY.registerBlock("infected_path", InfectedPathBlock::new);
	public static final DeferredBlock<class_2248> TALL_NIGHTGROVE_GRASS = REGISTRY.registerBlock("tall_nightgrove_grass",
			TallNightgroveGrassBlock::new);
	/**
	 * toxic_sun_flower is the target of the glowing_sun_shroom alias in the static block. This id
	 * and that call have to change together.
	 */
	public static final DeferredBlock<class_2248> TOXIC_SUN_FLOWER = REGISTRY.registerBlock("toxic_sun_flower", ToxicSunFlowerBlock::new);
	/**
	 * These fields are declared without initializers and assigned exactly once each in the static
	 * block below. Java requires every blank static final to be definitely assigned there, so
	 * dropping an assignment or adding a second one is a compile error.
	 */
	public static final DeferredBlock<class_2248> BLUE_CAVE_SHROOM;
	public static final DeferredBlock<class_2248> RENA_SHROOM;
	public static final DeferredBlock<class_2248> TALL_RENA_SHROOM;
	public static final DeferredBlock<class_2248> LUNA_SHROOM;
	public static final DeferredBlock<class_2248> TALL_LUNA_SHROOM;
	public static final DeferredBlock<class_2248> SHROOMLAND_GRASS;
	public static final DeferredBlock<class_2248> TALL_SHROOMLAND_GRASS;
	public static final DeferredBlock<class_2248> SHROOMLAND_BUSH;
	public static final DeferredBlock<class_2248> INFECTED_SHORT_GRASS;
	public static final DeferredBlock<class_2248> TALL_INFECTED_GRASS;
	public static final DeferredBlock<class_2248> INFECTED_BUSH;
	public static final DeferredBlock<class_2248> PHANTOM_HANGING_LANTERN;
	public static final DeferredBlock<class_2248> ENDER_HANGING_LANTERN;
	public static final DeferredBlock<class_2248> HOGLIN_HANGING_LANTERN;
	public static final DeferredBlock<class_2248> RAPTOR_EGG;
	public static final DeferredBlock<class_2248> SHADOW_PLATFORM;
	public static final DeferredBlock<class_2248> DUSKVEIL_BLOSSOMS;
	public static final DeferredBlock<class_2248> BLARU_STARPETALS;
	/**
	 * ABYSS_DRIPSTONE_BLOCK is read inside the POINTED_ABYSS_DRIPSTONE factory lambda. That makes
	 * the order of their assignments in the static block significant, even though the order of
	 * these declarations is not.
	 */
	public static final DeferredBlock<class_2248> ABYSS_DRIPSTONE_BLOCK;
	public static final DeferredBlock<class_2248> POINTED_ABYSS_DRIPSTONE;

	static {
		// Old block ids mapped to their current blocks
		REGISTRY.addAlias(class_2960.method_60655("theabyss", "glowing_sun_shroom"),
				class_2960.method_60655("theabyss", "toxic_sun_flower"));
		// Each addAlias pairs an old id with a current one in the same namespace. Both current ids
		// are registered by field initializers above, and the aliases run after all of them
		// because initializers and static blocks execute in source order.
		REGISTRY.addAlias(class_2960.method_60655("theabyss", "purple_shroomlight"),
				class_2960.method_60655("theabyss", "blue_shroomlight"));

		// The assignments from here on use the same registerBlock forms as the field initializers.
		// Placing them in the static block makes these registerBlock calls run after the addAlias
		// calls.
		BLUE_CAVE_SHROOM = REGISTRY.registerBlock("blue_cave_shroom", BlueCaveShroomBlock::new);
		RENA_SHROOM = REGISTRY.registerBlock("rena_shroom", RenaShroomBlock::new);
		// TALL_RENA_SHROOM and TALL_LUNA_SHROOM both use TallShroomPlantBlock::new. They are two
		// instances of one class that differ only by id, unlike the short Rena and Luna shrooms,
		// which each have their own class.
		TALL_RENA_SHROOM = REGISTRY.registerBlock("tall_rena_shroom", TallShroomPlantBlock::new);
		LUNA_SHROOM = REGISTRY.registerBlock("luna_shroom", LunaShroomBlock::new);
		TALL_LUNA_SHROOM = REGISTRY.registerBlock("tall_luna_shroom", TallShroomPlantBlock::new);

		SHROOMLAND_GRASS = REGISTRY.registerBlock("shroomland_grass", ShroomlandGrassBlock::new);
		TALL_SHROOMLAND_GRASS = REGISTRY.registerBlock("tall_shroomland_grass", TallShroomlandGrassBlock::new);
		SHROOMLAND_BUSH = REGISTRY.registerBlock("shroomland_bush", ShroomlandBushBlock::new);

		// These three blocks share the second tint provider in ClientSideHandler. That provider
		// falls back to a fixed value when no world or position is given, rather than calling a
		// method as the INFECTED_GRASS provider does.
		INFECTED_SHORT_GRASS = REGISTRY.registerBlock("infected_short_grass", InfectedShortGrassBlock::new);
		TALL_INFECTED_GRASS = REGISTRY.registerBlock("tall_infected_grass", TallInfectedGrassBlock::new);
		INFECTED_BUSH = REGISTRY.registerBlock("infected_bush", InfectedBushBlock::new);

		// These hanging lanterns pair with the standing lanterns at the top of the class. They are
		// separate entries, so each form has its own handle and class.
		PHANTOM_HANGING_LANTERN = REGISTRY.registerBlock("phantom_hanging_lantern", PhantomHangingLanternBlock::new);
		ENDER_HANGING_LANTERN = REGISTRY.registerBlock("ender_hanging_lantern", EnderHangingLanternBlock::new);
		HOGLIN_HANGING_LANTERN = REGISTRY.registerBlock("hoglin_hanging_lantern", HoglinHangingLanternBlock::new);
		RAPTOR_EGG = REGISTRY.registerBlock("raptor_egg", RaptorEggBlock::new);
		SHADOW_PLATFORM = REGISTRY.registerBlock("shadow_platform", ShadowPlatformBlock::new);

		// Flower-bed blocks.
		DUSKVEIL_BLOSSOMS = REGISTRY.registerBlock("duskveil_blossoms", p -> FlowerBedBlockInvoker.theabyss$create(p
				.method_31710(class_3620.field_16004).method_9634()
				.method_9626(class_2498.field_42772).method_50012(class_3619.field_15971)));
		// This uses the same chain as DUSKVEIL_BLOSSOMS: p extended with
		// method_31710(class_3620.field_16004), method_9634, method_9626(class_2498.field_42772)
		// and method_50012(class_3619.field_15971), then handed to
		// FlowerBedBlockInvoker.theabyss$create. The two flower beds differ only by id.
		BLARU_STARPETALS = REGISTRY.registerBlock("blaru_starpetals", p -> FlowerBedBlockInvoker.theabyss$create(p
				.method_31710(class_3620.field_16004).method_9634()
				.method_9626(class_2498.field_42772).method_50012(class_3619.field_15971)));

		// Cave dripstone blocks.
		ABYSS_DRIPSTONE_BLOCK = REGISTRY.registerBlock("abyss_dripstone_block", p ->
				new class_2248(p.method_31710(class_3620.field_15990).method_51368(class_2766.field_12653)
						.method_9626(class_2498.field_28060).method_29292().method_9629(1.5F, 1.0F)));
		// The factory passes the ABYSS_DRIPSTONE_BLOCK handle itself, not a get() result. Java
		// requires that field to be definitely assigned before this lambda, so this assignment
		// must stay below it. The method_9629 arguments are 1.5F and 3.0F here against 1.5F and
		// 1.0F for the dripstone block, and the predicate given to method_26236 returns false for
		// every state, level and position.
		POINTED_ABYSS_DRIPSTONE = REGISTRY.registerBlock("pointed_abyss_dripstone", p ->
				new AbyssPointedDripstoneBlock(ABYSS_DRIPSTONE_BLOCK,
						p.method_31710(class_3620.field_15990).method_51369()
								.method_51368(class_2766.field_12653).method_22488()
								.method_9626(class_2498.field_28061).method_9640()
								.method_9629(1.5F, 3.0F).method_9624()
								.method_49229(class_4970.class_2250.field_10657).method_50012(class_3619.field_15971)
								.method_26236((state, level, pos) -> false)));
	}

	/**
	 * The annotation ties this nested class to the theabyss mod id with value Dist.CLIENT, which
	 * limits it to the client side. It holds no state and contains only the static handler below.
	 */
	@EventBusSubscriber(modid = "theabyss", value = Dist.CLIENT)
	public static class ClientSideHandler {
		/**
		 * The handler registers two color providers with the event. Each receives a block state,
		 * world, position and tint index and returns an int. Both return -1 for any tintIndex
		 * other than 0; for example, tintIndex 1 gives -1 whatever the world or position. The
		 * handles' get() is called only when this event fires, not when the class loads.
		 */
		@SubscribeEvent
		public static void blockColorLoad(RegisterColorHandlersEvent.Block event) {
			// For INFECTED_GRASS with tintIndex 0, if both world and pos are non-null the result
			// is class_1163.method_4962(world, pos). If either is null, it falls back to the
			// no-argument class_1933.method_49724(). The null check keeps a missing world or
			// position from reaching method_4962.
			event.register((blockstate, world, pos, tintIndex) -> tintIndex != 0 ? -1
					: world != null && pos != null ? class_1163.method_4962(world, pos) : class_1933.method_49724(),
					INFECTED_GRASS.get());
			// One lambda serves three blocks through the varargs after it. With tintIndex 0, a
			// non-null world and pos give class_1163.method_4966(world, pos), while a null world
			// or pos gives the fixed -12012264. Because this uses method_4966 and not method_4962,
			// these three blocks can be tinted differently from INFECTED_GRASS at the same
			// position.
			event.register((blockstate, world, pos, tintIndex) -> tintIndex != 0 ? -1
					: world != null && pos != null ? class_1163.method_4966(world, pos) : -12012264,
					INFECTED_SHORT_GRASS.get(), TALL_INFECTED_GRASS.get(), INFECTED_BUSH.get());
		}
	}
}
