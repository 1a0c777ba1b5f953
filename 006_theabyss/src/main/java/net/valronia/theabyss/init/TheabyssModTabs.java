/*
 * Registers three entries in a DeferredRegister of class_1761 under the "theabyss" namespace. Each
 * entry is built by BlockItemHooks.get().creativeTabBuilder from a content callback, a display
 * text and an icon supplier. Each callback receives a parameters object and a tabData sink, and
 * hands entries to tabData.accept one at a time; the order of those calls is the order the entries
 * arrive in. The first tab holds a long fixed list of items and blocks, enchanted books from
 * AbyssEnchantments, and the released tree sets and flora. The second holds spawn eggs, and the
 * third holds the tree sets and flora missing from the RELEASED lists. Every lookup happens inside
 * a callback, so the item, block, wood, tree and flora lists are read only when a callback runs,
 * not when this class loads.
 */
package net.valronia.theabyss.init;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_2561;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.valronia.theabyss.enchant.AbyssEnchantments;
import net.valronia.theabyss.platform.registries.DeferredHolder;
import net.valronia.theabyss.platform.registries.DeferredRegister;
import net.valronia.theabyss.platform.services.BlockItemHooks;

/**
 * Has no instance state. Everything is static, and the three tab holders are created in field
 * order during class initialisation, each by a register call on REGISTRY that takes a supplier
 * rather than a finished value.
 */
public class TheabyssModTabs {
	/**
	 * Deferred register for class_7924.field_44688 entries under the mod id "theabyss". The names
	 * "the_abyss", "the_abyss_entity" and "the_abyss_in_dev" passed to register below are the
	 * three entries made through it.
	 */
	public static final DeferredRegister<class_1761> REGISTRY = DeferredRegister.create(class_7924.field_44688, "theabyss");
	/**
	 * Main tab, built with true where the other two tabs pass false. Because register receives a
	 * supplier, the builder chain runs only when that supplier is evaluated. The content lambda
	 * runs separately, whenever the builder invokes it. Its text comes from the key
	 * "item_group.theabyss.the_abyss", and its icon supplier creates a new class_1799 of
	 * ABYSS_GUIDE on every call. The last call, method_47324, yields the class_1761 value that the
	 * supplier returns.
	 */
	public static final DeferredHolder<class_1761, class_1761> THE_ABYSS = REGISTRY.register("the_abyss",
			() -> BlockItemHooks.get().creativeTabBuilder(true, (parameters, tabData) -> {
				// Each get() resolves its holder at the moment the callback runs. The sequence of
				// accept calls is the only thing that decides placement, so a new entry must be
				// inserted at the line where it should appear rather than appended at the end.
				tabData.accept(TheabyssModItems.ABYSS_GUIDE.get());
				tabData.accept(TheabyssModItems.THUNDER_NUGGET.get());
				tabData.accept(TheabyssModItems.ANIMA_NUGGET.get());
				tabData.accept(TheabyssModItems.VITAE_NUGGET.get());
				tabData.accept(TheabyssModItems.ICORA_NUGGET.get());
				tabData.accept(TheabyssModItems.VITAE_STONE.get());
				tabData.accept(TheabyssModItems.THUNDER_STONE.get());
				tabData.accept(TheabyssModItems.ICORA_STONE.get());
				tabData.accept(TheabyssModItems.ELDER_EYE.get());
				tabData.accept(TheabyssModItems.SCORPION_EYE.get());
				tabData.accept(TheabyssModItems.LURKER_SOBBER.get());
				tabData.accept(TheabyssModItems.KNIGHT_INGOT.get());
				tabData.accept(TheabyssModItems.BRICKED_KNIGHT_INGOT.get());
				tabData.accept(TheabyssModItems.KNIGHT_SHARD.get());
				tabData.accept(TheabyssModItems.DREAM_SHIFTER.get());
				tabData.accept(TheabyssModItems.DEER_BEEF.get());
				tabData.accept(TheabyssModItems.COOKED_DEER_BEEF.get());
				tabData.accept(TheabyssModItems.INFECTED_SLIME.get());
				tabData.accept(TheabyssModItems.INFECTED_LEATHER.get());
				// The Aberythe gem, its four tools and its four armor pieces are kept adjacent.
				// They are followed by the other gems and then the Incorythe gem, tools and armor
				// in the same tool-then-armor pattern.
				tabData.accept(TheabyssModItems.ABERYTHE_GEM.get());
				tabData.accept(TheabyssModItems.ABERYTHE_SWORD.get());
				tabData.accept(TheabyssModItems.ABERYTHE_AXE.get());
				tabData.accept(TheabyssModItems.ABERYTHE_PICKAXE.get());
				tabData.accept(TheabyssModItems.ABERYTHE_SHOVEL.get());
				tabData.accept(TheabyssModItems.ABERYTHE_HOE.get());
				tabData.accept(TheabyssModItems.ABERYTHE_ARMOR_HELMET.get());
				tabData.accept(TheabyssModItems.ABERYTHE_ARMOR_CHESTPLATE.get());
				tabData.accept(TheabyssModItems.ABERYTHE_ARMOR_LEGGINGS.get());
				tabData.accept(TheabyssModItems.ABERYTHE_ARMOR_BOOTS.get());
				tabData.accept(TheabyssModItems.GLACERYTHE_GEM.get());
				tabData.accept(TheabyssModItems.LORAN.get());
				tabData.accept(TheabyssModItems.IGNISITHE_GEM.get());
				tabData.accept(TheabyssModItems.LORAN_ENERGY.get());
				tabData.accept(TheabyssModItems.INCORYTHE_GEM.get());
				// INCORYTHE_SWORD_MKII directly follows INCORYTHE_SWORD, so both swords appear
				// together ahead of the Incorythe tools.
				tabData.accept(TheabyssModItems.INCORYTHE_SWORD.get());
				tabData.accept(TheabyssModItems.INCORYTHE_SWORD_MKII.get());
				tabData.accept(TheabyssModItems.INCORYTHE_PICKAXE.get());
				tabData.accept(TheabyssModItems.INCORYTHE_AXE.get());
				tabData.accept(TheabyssModItems.INCORYTHE_SHOVEL.get());
				tabData.accept(TheabyssModItems.INCORYTHE_HOE.get());
				tabData.accept(TheabyssModItems.INCORYTHE_ARMOR_HELMET.get());
				tabData.accept(TheabyssModItems.INCORYTHE_ARMOR_CHESTPLATE.get());
				tabData.accept(TheabyssModItems.INCORYTHE_ARMOR_LEGGINGS.get());
				tabData.accept(TheabyssModItems.INCORYTHE_ARMOR_BOOTS.get());
				tabData.accept(TheabyssModItems.MUTATED_ENDERPEARL.get());
				tabData.accept(TheabyssModItems.CROWN_OF_NOSAJ.get());
				tabData.accept(TheabyssModItems.AMULED_OF_NOSAJ.get());
				tabData.accept(TheabyssModItems.TOTEM_OF_THUNDER.get());
				tabData.accept(TheabyssModItems.TOTEM_OF_ABYSS.get());
				tabData.accept(TheabyssModItems.TOTEM_OF_TIME.get());
				tabData.accept(TheabyssModItems.SOMNIUM.get());
				tabData.accept(TheabyssModItems.SOUL_HEART.get());
				tabData.accept(TheabyssModItems.APPLE_OF_IMMORTALITY.get());
				tabData.accept(TheabyssModItems.ROKA_HORN.get());
				tabData.accept(TheabyssModItems.ARTIFACT_OF_PHANTOMS.get());
				tabData.accept(TheabyssModItems.NIGHTGROVE_LONGBOW.get());
				tabData.accept(TheabyssModItems.CRYSTAL_BOW.get());
				// Enchanted books (Abyss enchantments)
				for (class_5321<class_1887> key : AbyssEnchantments.ALL) {
					// For each key in AbyssEnchantments.ALL, a lookup is taken from
					// parameters.comp_1253() with method_46762(class_7924.field_41265), and
					// method_46746(key) returns an optional-style result. Only keys that resolve
					// produce a book. An unresolved key is skipped silently, with no error and no
					// placeholder, so a missing enchantment shows up only as a shorter list. The
					// book comes from AbyssEnchantments.book, called with the same comp_1253()
					// value, the key, and h.comp_349().method_8183() read from the resolved entry
					// h. Because the loop sits at this point, the books land between CRYSTAL_BOW
					// and THE_ABYSS.
					parameters.comp_1253().method_46762(class_7924.field_41265).method_46746(key)
							.ifPresent(h -> tabData.accept(AbyssEnchantments.book(
									parameters.comp_1253(), key, h.comp_349().method_8183())));
				}
				// After the books, the fixed list resumes. THE_ABYSS here is the TheabyssModItems
				// entry, not the THE_ABYSS holder field declared in this class.
				tabData.accept(TheabyssModItems.THE_ABYSS.get());
				tabData.accept(TheabyssModItems.NIGHTGROVE_MELON_ITEM.get());
				tabData.accept(TheabyssModItems.FIXED_BONE.get());
				tabData.accept(TheabyssModItems.BROKEN_BONE.get());
				tabData.accept(TheabyssModItems.CREEPER_DUST.get());
				tabData.accept(TheabyssModItems.FROST_WORLD.get());
				// Block holders go through method_8389 on the block before accept, whereas item
				// holders are passed straight from get(). The three lanterns and two camp fires
				// break the item run at this point.
				tabData.accept(TheabyssModBlocks.PHANTOM_LANTERN.get().method_8389());
				tabData.accept(TheabyssModBlocks.ENDER_LANTERN.get().method_8389());
				tabData.accept(TheabyssModBlocks.HOGLIN_LANTERN.get().method_8389());
				tabData.accept(TheabyssModBlocks.HEAL_CAMP_FIRE.get().method_8389());
				tabData.accept(TheabyssModBlocks.SHIELD_CAMP_FIRE.get().method_8389());
				tabData.accept(TheabyssModItems.TEST_TUBE_HEAD.get());
				tabData.accept(TheabyssModItems.TEST_TUBE.get());
				tabData.accept(TheabyssModItems.SHURIKEN.get());
				tabData.accept(TheabyssModItems.SHURIKEN_EXPLOSIVE.get());
				tabData.accept(TheabyssModItems.PHANTOM_ESSENCE.get());
				tabData.accept(TheabyssModItems.BOTTLE_OF_SOMNIUM.get());
				tabData.accept(TheabyssModItems.ENCHANTED_BOTTLE_OF_SOMNIUM.get());
				tabData.accept(TheabyssModItems.SOMNIUM_UPGRADE.get());
				tabData.accept(TheabyssModItems.SOMNIUM_REGEN_UPGRADE.get());
				tabData.accept(TheabyssModItems.ANTI_FEAR_ESSENCE.get());
				tabData.accept(TheabyssModItems.SOMNIUM_COOLDOWN_UPGRADE.get());
				tabData.accept(TheabyssModItems.SOMNIUM_DAMAGE_UPRAGDE.get());
				tabData.accept(TheabyssModItems.IMMORTAL_SUBSTANCE.get());
				tabData.accept(TheabyssModItems.ANTI_INFECT_ESSENCE.get());
				tabData.accept(TheabyssModItems.LURKER_JUICE.get());
				tabData.accept(TheabyssModItems.SOMNIUM_WARD.get());
				tabData.accept(TheabyssModItems.DRAUGHT_OF_STILLNESS.get());
				tabData.accept(TheabyssModItems.SHARED_HEART.get());
				tabData.accept(TheabyssModItems.RING_RESTORATION_OIL.get());
				tabData.accept(TheabyssModItems.THUNDER_DUST.get());
				tabData.accept(TheabyssModItems.ANIMA_DUST.get());
				tabData.accept(TheabyssModItems.VITAE_DUST.get());
				tabData.accept(TheabyssModItems.ABYSS_POWDER.get());
				tabData.accept(TheabyssModItems.AUREL_POWDER.get());
				tabData.accept(TheabyssModItems.CAVERNA_POWDER.get());
				tabData.accept(TheabyssModItems.CRIMSON_POWDER.get());
				tabData.accept(TheabyssModItems.ENDER_POWDER.get());
				tabData.accept(TheabyssModItems.FEAR_POWDER.get());
				tabData.accept(TheabyssModItems.ARDOR_POWDER.get());
				tabData.accept(TheabyssModItems.TENEBRIS_POWDER.get());
				tabData.accept(TheabyssModItems.FROST_POWDER.get());
				tabData.accept(TheabyssModItems.HOLLOW_POWDER.get());
				tabData.accept(TheabyssModItems.VIT_POWDER.get());
				tabData.accept(TheabyssModItems.WARPED_POWDER.get());
				tabData.accept(TheabyssModItems.ENDER_CRYSTAL_SHARD.get());
				tabData.accept(TheabyssModItems.CRIMSON_CRYSTAL_SHARD.get());
				tabData.accept(TheabyssModItems.FROST_CRYSTAL_SHARD.get());
				tabData.accept(TheabyssModItems.WARPED_CRYSTAL_SHARD.get());
				tabData.accept(TheabyssModItems.ABYSS_CRYSTAL_SHARD.get());
				tabData.accept(TheabyssModItems.HOLLOW_CRYSTAL_SHARD.get());
				tabData.accept(TheabyssModItems.CAVERNA_CRYSTAL.get());
				tabData.accept(TheabyssModItems.AUREL_CRYSTAL_SHARD.get());
				// The ore blocks, including the four VARIANT blocks, sit between the crystal
				// shards and the ingots. UNACTIVE_FUSION_INGOT is listed just before FUSION_INGOT.
				tabData.accept(TheabyssModBlocks.FUSION_ORE.get().method_8389());
				tabData.accept(TheabyssModBlocks.LORAN_ORE.get().method_8389());
				tabData.accept(TheabyssModBlocks.GARNITE_ORE.get().method_8389());
				tabData.accept(TheabyssModBlocks.IGNISITHE_ORE.get().method_8389());
				tabData.accept(TheabyssModBlocks.GLACERYTHE_ORE.get().method_8389());
				tabData.accept(TheabyssModBlocks.ABERYTHE_ORE.get().method_8389());
				tabData.accept(TheabyssModBlocks.INCORYTHE_ORE.get().method_8389());
				tabData.accept(TheabyssModBlocks.DIAMOND_VARIANT.get().method_8389());
				tabData.accept(TheabyssModBlocks.GOLD_VARIANT.get().method_8389());
				tabData.accept(TheabyssModBlocks.IRON_VARIANT.get().method_8389());
				tabData.accept(TheabyssModBlocks.EMERALD_VARIANT.get().method_8389());
				tabData.accept(TheabyssModItems.UNACTIVE_FUSION_INGOT.get());
				tabData.accept(TheabyssModItems.FUSION_INGOT.get());
				tabData.accept(TheabyssModItems.PHANTOM_INGOT.get());
				tabData.accept(TheabyssModItems.LORAN_INGOT.get());
				tabData.accept(TheabyssModItems.GARNITE_INGOT.get());
				tabData.accept(TheabyssModItems.UNORITHE_INGOT.get());
				tabData.accept(TheabyssModItems.CRYSTAL_HAND.get());
				tabData.accept(TheabyssModItems.PHANTOM_SOUL_ITEM.get());
				tabData.accept(TheabyssModItems.EYE_OF_ABYSS.get());
				// The ring entries are split into three runs by blank lines, but the blank lines
				// change nothing, since only call order matters. INFECTED_GAUNTLET sits inside the
				// first run.
				tabData.accept(TheabyssModItems.RING_OF_REG.get());
				tabData.accept(TheabyssModItems.RING_OF_TELEPORT.get());
				tabData.accept(TheabyssModItems.RING_OF_POSSESSION.get());
				tabData.accept(TheabyssModItems.RING_OF_SPECTRAL.get());
				tabData.accept(TheabyssModItems.RING_OF_EAGLE.get());
				tabData.accept(TheabyssModItems.RING_OF_CRYSTALS.get());
				tabData.accept(TheabyssModItems.INFECTED_GAUNTLET.get());
				tabData.accept(TheabyssModItems.RING_OF_INVISIBILITY.get());

				tabData.accept(TheabyssModItems.RING_OF_OCEAN.get());
				tabData.accept(TheabyssModItems.RING_OF_THUNDER.get());
				tabData.accept(TheabyssModItems.RING_OF_FREEZE.get());
				tabData.accept(TheabyssModItems.RING_OF_TELEKINETIC.get());
				tabData.accept(TheabyssModItems.RING_OF_FIRE.get());
				tabData.accept(TheabyssModItems.RING_OF_SPEED.get());
				tabData.accept(TheabyssModItems.RING_OF_GHOSTS.get());
				tabData.accept(TheabyssModItems.RING_OF_TIME.get());
				tabData.accept(TheabyssModItems.RING_OF_JUGGER.get());
				tabData.accept(TheabyssModItems.RING_OF_ELECTRO.get());
				tabData.accept(TheabyssModItems.RING_OF_FIRESTRIKE.get());
				tabData.accept(TheabyssModItems.RING_OF_BLACKSTRIKE.get());
				tabData.accept(TheabyssModItems.RING_OF_SLIDE.get());
				tabData.accept(TheabyssModItems.RING_OF_CURSE.get());
				tabData.accept(TheabyssModItems.RING_OF_FIRESTORM.get());
				tabData.accept(TheabyssModItems.RING_OF_NIGHTBLADE.get());

				tabData.accept(TheabyssModItems.RING_OF_HOME.get());
				tabData.accept(TheabyssModItems.RING_OF_POCKET_BOX.get());
				tabData.accept(TheabyssModItems.RING_OF_SEEKER.get());
				tabData.accept(TheabyssModItems.RING_OF_ENDER_CHEST.get());
				tabData.accept(TheabyssModItems.RING_OF_NATURE.get());
				tabData.accept(TheabyssModItems.RING_OF_FLIGHT.get());
				tabData.accept(TheabyssModItems.RING_OF_FANGS.get());
				tabData.accept(TheabyssModItems.RING_OF_SILENT_ECHOES.get());
				tabData.accept(TheabyssModItems.RING_OF_RING.get());
				// CLOCK_OF_TIME and ARTIFACT_OF_AFTER_LIFE close the accessory run. ROMA_MUD and
				// the two dripstone blocks then lead into the wood groups.
				tabData.accept(TheabyssModItems.CLOCK_OF_TIME.get());
				tabData.accept(TheabyssModItems.ARTIFACT_OF_AFTER_LIFE.get());
				tabData.accept(TheabyssModBlocks.ROMA_MUD.get().method_8389());
				tabData.accept(TheabyssModBlocks.ABYSS_DRIPSTONE_BLOCK.get().method_8389());
				tabData.accept(TheabyssModBlocks.POINTED_ABYSS_DRIPSTONE.get().method_8389());
				// The Blaru group sets the pattern repeated for the next eight woods: log,
				// stripped log, planks, stick item, stairs, slab, trap door, door, fence, fence
				// gate, pressure plate, button, then five items from the matching wood set and its
				// chest.
				tabData.accept(TheabyssModBlocks.BLARU_LOG.get().method_8389());
				tabData.accept(TheabyssModBlocks.STRIPPED_BLARU_LOG.get().method_8389());
				tabData.accept(TheabyssModBlocks.BLARU_PLANKS.get().method_8389());
				tabData.accept(TheabyssModItems.BLARU_STICK.get());
				tabData.accept(TheabyssModBlocks.BLARU_STAIRS.get().method_8389());
				tabData.accept(TheabyssModBlocks.BLARU_SLAB.get().method_8389());
				tabData.accept(TheabyssModBlocks.BLARU_TRAP_DOOR.get().method_8389());
				tabData.accept(TheabyssModBlocks.BLARU_DOOR.get().method_8389());
				tabData.accept(TheabyssModBlocks.BLARU_FENCE.get().method_8389());
				tabData.accept(TheabyssModBlocks.BLARU_FENCE_GATE.get().method_8389());
				tabData.accept(TheabyssModBlocks.BLARU_PRESSURE_PLATE.get().method_8389());
				tabData.accept(TheabyssModBlocks.BLARU_BUTTON.get().method_8389());
				// The sign, hanging sign, shelf, boat and chest boat items come from
				// TheabyssModWoodSets.ALL by position: index 0 here, and 1 through 8 for the
				// groups that follow. ALL must therefore hold at least nine entries, or get throws
				// IndexOutOfBoundsException while the callback runs. Reordering ALL would place
				// another wood's signs and boats after each block group.
				tabData.accept(TheabyssModWoodSets.ALL.get(0).signItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(0).hangingSignItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(0).shelfItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(0).boatItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(0).chestBoatItem().get());
				// The chest item is looked up in TheabyssModChests.ITEMS by the name() of the same
				// wood set, ALL.get(0). ITEMS must hold an entry for each of the nine names used
				// in these groups.
				tabData.accept(TheabyssModChests.ITEMS.get(TheabyssModWoodSets.ALL.get(0).name()).get());
				// Nightgrove group, followed by the items of TheabyssModWoodSets.ALL.get(1) and
				// its chest.
				tabData.accept(TheabyssModBlocks.NIGHTGROVE_LOG.get().method_8389());
				tabData.accept(TheabyssModBlocks.STRIPPED_NIGHTGROVE_LOG.get().method_8389());
				tabData.accept(TheabyssModBlocks.NIGHTGROVE_PLANKS.get().method_8389());
				tabData.accept(TheabyssModItems.NIGHTGROVE_STICK.get());
				tabData.accept(TheabyssModBlocks.NIGHTGROVE_STAIRS.get().method_8389());
				tabData.accept(TheabyssModBlocks.NIGHTGROVE_SLAB.get().method_8389());
				tabData.accept(TheabyssModBlocks.NIGHTGROVE_TRAP_DOOR.get().method_8389());
				tabData.accept(TheabyssModBlocks.NIGHTGROVE_DOOR.get().method_8389());
				tabData.accept(TheabyssModBlocks.NIGHTGROVE_FENCE.get().method_8389());
				tabData.accept(TheabyssModBlocks.NIGHTGROVE_FENCE_GATE.get().method_8389());
				tabData.accept(TheabyssModBlocks.NIGHTGROVE_PRESSURE_PLATE.get().method_8389());
				tabData.accept(TheabyssModBlocks.NIGHTGROVE_BUTTON.get().method_8389());
				tabData.accept(TheabyssModWoodSets.ALL.get(1).signItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(1).hangingSignItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(1).shelfItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(1).boatItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(1).chestBoatItem().get());
				tabData.accept(TheabyssModChests.ITEMS.get(TheabyssModWoodSets.ALL.get(1).name()).get());
				// Bog group, paired with index 2. Its log is BOG_SHROOM_LOG, while planks through
				// button use the shorter BOG prefix.
				tabData.accept(TheabyssModBlocks.BOG_SHROOM_LOG.get().method_8389());
				tabData.accept(TheabyssModBlocks.STRIPPED_BOG_SHROOM_LOG.get().method_8389());
				tabData.accept(TheabyssModBlocks.BOG_PLANKS.get().method_8389());
				tabData.accept(TheabyssModItems.BOG_STICK.get());
				tabData.accept(TheabyssModBlocks.BOG_STAIRS.get().method_8389());
				tabData.accept(TheabyssModBlocks.BOG_SLAB.get().method_8389());
				tabData.accept(TheabyssModBlocks.BOG_TRAP_DOOR.get().method_8389());
				tabData.accept(TheabyssModBlocks.BOG_DOOR.get().method_8389());
				tabData.accept(TheabyssModBlocks.BOG_FENCE.get().method_8389());
				tabData.accept(TheabyssModBlocks.BOG_FENCE_GATE.get().method_8389());
				tabData.accept(TheabyssModBlocks.BOG_PRESSURE_PLATE.get().method_8389());
				tabData.accept(TheabyssModBlocks.BOG_BUTTON.get().method_8389());
				tabData.accept(TheabyssModWoodSets.ALL.get(2).signItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(2).hangingSignItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(2).shelfItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(2).boatItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(2).chestBoatItem().get());
				tabData.accept(TheabyssModChests.ITEMS.get(TheabyssModWoodSets.ALL.get(2).name()).get());
				// Sal group, paired with index 3. Its log carries SAL_SHROOM in its name.
				tabData.accept(TheabyssModBlocks.SAL_SHROOM_LOG.get().method_8389());
				tabData.accept(TheabyssModBlocks.STRIPPED_SAL_SHROOM_LOG.get().method_8389());
				tabData.accept(TheabyssModBlocks.SAL_PLANKS.get().method_8389());
				tabData.accept(TheabyssModItems.SAL_STICK.get());
				tabData.accept(TheabyssModBlocks.SAL_STAIRS.get().method_8389());
				tabData.accept(TheabyssModBlocks.SAL_SLAB.get().method_8389());
				tabData.accept(TheabyssModBlocks.SAL_TRAP_DOOR.get().method_8389());
				tabData.accept(TheabyssModBlocks.SAL_DOOR.get().method_8389());
				tabData.accept(TheabyssModBlocks.SAL_FENCE.get().method_8389());
				tabData.accept(TheabyssModBlocks.SAL_FENCE_GATE.get().method_8389());
				tabData.accept(TheabyssModBlocks.SAL_PRESSURE_PLATE.get().method_8389());
				tabData.accept(TheabyssModBlocks.SAL_BUTTON.get().method_8389());
				tabData.accept(TheabyssModWoodSets.ALL.get(3).signItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(3).hangingSignItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(3).shelfItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(3).boatItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(3).chestBoatItem().get());
				tabData.accept(TheabyssModChests.ITEMS.get(TheabyssModWoodSets.ALL.get(3).name()).get());
				// Slimed group, paired with index 4.
				tabData.accept(TheabyssModBlocks.SLIMED_LOG.get().method_8389());
				tabData.accept(TheabyssModBlocks.STRIPPED_SLIMED_LOG.get().method_8389());
				tabData.accept(TheabyssModBlocks.SLIMED_PLANKS.get().method_8389());
				tabData.accept(TheabyssModItems.SLIMED_STICK.get());
				tabData.accept(TheabyssModBlocks.SLIMED_STAIRS.get().method_8389());
				tabData.accept(TheabyssModBlocks.SLIMED_SLAB.get().method_8389());
				tabData.accept(TheabyssModBlocks.SLIMED_TRAP_DOOR.get().method_8389());
				tabData.accept(TheabyssModBlocks.SLIMED_DOOR.get().method_8389());
				tabData.accept(TheabyssModBlocks.SLIMED_FENCE.get().method_8389());
				tabData.accept(TheabyssModBlocks.SLIMED_FENCE_GATE.get().method_8389());
				tabData.accept(TheabyssModBlocks.SLIMED_PRESSURE_PLATE.get().method_8389());
				tabData.accept(TheabyssModBlocks.SLIMED_BUTTON.get().method_8389());
				tabData.accept(TheabyssModWoodSets.ALL.get(4).signItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(4).hangingSignItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(4).shelfItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(4).boatItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(4).chestBoatItem().get());
				tabData.accept(TheabyssModChests.ITEMS.get(TheabyssModWoodSets.ALL.get(4).name()).get());
				// Frozen group, paired with index 5.
				tabData.accept(TheabyssModBlocks.FROZEN_LOG.get().method_8389());
				tabData.accept(TheabyssModBlocks.STRIPPED_FROZEN_LOG.get().method_8389());
				tabData.accept(TheabyssModBlocks.FROZEN_PLANKS.get().method_8389());
				tabData.accept(TheabyssModItems.FROZEN_STICK.get());
				tabData.accept(TheabyssModBlocks.FROZEN_STAIRS.get().method_8389());
				tabData.accept(TheabyssModBlocks.FROZEN_SLAB.get().method_8389());
				tabData.accept(TheabyssModBlocks.FROZEN_TRAP_DOOR.get().method_8389());
				tabData.accept(TheabyssModBlocks.FROZEN_DOOR.get().method_8389());
				tabData.accept(TheabyssModBlocks.FROZEN_FENCE.get().method_8389());
				tabData.accept(TheabyssModBlocks.FROZEN_FENCE_GATE.get().method_8389());
				tabData.accept(TheabyssModBlocks.FROZEN_PRESSURE_PLATE.get().method_8389());
				tabData.accept(TheabyssModBlocks.FROZEN_BUTTON.get().method_8389());
				tabData.accept(TheabyssModWoodSets.ALL.get(5).signItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(5).hangingSignItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(5).shelfItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(5).boatItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(5).chestBoatItem().get());
				tabData.accept(TheabyssModChests.ITEMS.get(TheabyssModWoodSets.ALL.get(5).name()).get());
				// Rena group, paired with index 6. Unlike the groups above, it also lists
				// RENA_WOOD and STRIPPED_RENA_WOOD between the logs and the planks.
				tabData.accept(TheabyssModBlocks.RENA_LOG.get().method_8389());
				tabData.accept(TheabyssModBlocks.STRIPPED_RENA_LOG.get().method_8389());
				tabData.accept(TheabyssModBlocks.RENA_WOOD.get().method_8389());
				tabData.accept(TheabyssModBlocks.STRIPPED_RENA_WOOD.get().method_8389());
				tabData.accept(TheabyssModBlocks.RENA_PLANKS.get().method_8389());
				tabData.accept(TheabyssModItems.RENA_STICK.get());
				tabData.accept(TheabyssModBlocks.RENA_STAIRS.get().method_8389());
				tabData.accept(TheabyssModBlocks.RENA_SLAB.get().method_8389());
				tabData.accept(TheabyssModBlocks.RENA_TRAP_DOOR.get().method_8389());
				tabData.accept(TheabyssModBlocks.RENA_DOOR.get().method_8389());
				tabData.accept(TheabyssModBlocks.RENA_FENCE.get().method_8389());
				tabData.accept(TheabyssModBlocks.RENA_FENCE_GATE.get().method_8389());
				tabData.accept(TheabyssModBlocks.RENA_PRESSURE_PLATE.get().method_8389());
				tabData.accept(TheabyssModBlocks.RENA_BUTTON.get().method_8389());
				tabData.accept(TheabyssModWoodSets.ALL.get(6).signItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(6).hangingSignItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(6).shelfItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(6).boatItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(6).chestBoatItem().get());
				tabData.accept(TheabyssModChests.ITEMS.get(TheabyssModWoodSets.ALL.get(6).name()).get());
				// Luna group, paired with index 7, with wood and stripped wood blocks like Rena.
				tabData.accept(TheabyssModBlocks.LUNA_LOG.get().method_8389());
				tabData.accept(TheabyssModBlocks.STRIPPED_LUNA_LOG.get().method_8389());
				tabData.accept(TheabyssModBlocks.LUNA_WOOD.get().method_8389());
				tabData.accept(TheabyssModBlocks.STRIPPED_LUNA_WOOD.get().method_8389());
				tabData.accept(TheabyssModBlocks.LUNA_PLANKS.get().method_8389());
				tabData.accept(TheabyssModItems.LUNA_STICK.get());
				tabData.accept(TheabyssModBlocks.LUNA_STAIRS.get().method_8389());
				tabData.accept(TheabyssModBlocks.LUNA_SLAB.get().method_8389());
				tabData.accept(TheabyssModBlocks.LUNA_TRAP_DOOR.get().method_8389());
				tabData.accept(TheabyssModBlocks.LUNA_DOOR.get().method_8389());
				tabData.accept(TheabyssModBlocks.LUNA_FENCE.get().method_8389());
				tabData.accept(TheabyssModBlocks.LUNA_FENCE_GATE.get().method_8389());
				tabData.accept(TheabyssModBlocks.LUNA_PRESSURE_PLATE.get().method_8389());
				tabData.accept(TheabyssModBlocks.LUNA_BUTTON.get().method_8389());
				tabData.accept(TheabyssModWoodSets.ALL.get(7).signItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(7).hangingSignItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(7).shelfItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(7).boatItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(7).chestBoatItem().get());
				tabData.accept(TheabyssModChests.ITEMS.get(TheabyssModWoodSets.ALL.get(7).name()).get());
				// Vigilant group, paired with index 8. It lists no stripped log and no wood
				// blocks, only the log and then the planks.
				tabData.accept(TheabyssModBlocks.VIGILANT_LOG.get().method_8389());
				tabData.accept(TheabyssModBlocks.VIGILANT_PLANKS.get().method_8389());
				tabData.accept(TheabyssModItems.VIGILANT_STICK.get());
				tabData.accept(TheabyssModBlocks.VIGILANT_STAIRS.get().method_8389());
				tabData.accept(TheabyssModBlocks.VIGILANT_SLAB.get().method_8389());
				tabData.accept(TheabyssModBlocks.VIGILANT_TRAP_DOOR.get().method_8389());
				tabData.accept(TheabyssModBlocks.VIGILANT_DOOR.get().method_8389());
				tabData.accept(TheabyssModBlocks.VIGILANT_FENCE.get().method_8389());
				tabData.accept(TheabyssModBlocks.VIGILANT_FENCE_GATE.get().method_8389());
				tabData.accept(TheabyssModBlocks.VIGILANT_PRESSURE_PLATE.get().method_8389());
				tabData.accept(TheabyssModBlocks.VIGILANT_BUTTON.get().method_8389());
				tabData.accept(TheabyssModWoodSets.ALL.get(8).signItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(8).hangingSignItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(8).shelfItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(8).boatItem().get());
				tabData.accept(TheabyssModWoodSets.ALL.get(8).chestBoatItem().get());
				tabData.accept(TheabyssModChests.ITEMS.get(TheabyssModWoodSets.ALL.get(8).name()).get());
				// Записать предметы из RELEASED сетов (дополнительно к ручному блоку выше)
				for (TheabyssModTreeSets.TreeSet set : TheabyssModTreeSets.RELEASED) {
					// For each TreeSet in TheabyssModTreeSets.RELEASED, every holder from items()
					// is accepted first, in the set's own order. The wood set whose name() equals
					// the tree set's name is then searched for. Unlike the fixed groups above,
					// this loop passes no chest item from TheabyssModChests.
					set.items().forEach(item -> tabData.accept(item.get()));
					// findFirst keeps only the first wood set with an equal name. Through
					// ifPresent, a tree set with no matching wood set contributes just its
					// items(). The match uses equals, so the names must agree exactly, including
					// case.
					TheabyssModWoodSets.ALL.stream().filter(w -> w.name().equals(set.name())).findFirst().ifPresent(w -> {
						tabData.accept(w.signItem().get());
						tabData.accept(w.hangingSignItem().get());
						tabData.accept(w.shelfItem().get());
						tabData.accept(w.boatItem().get());
						tabData.accept(w.chestBoatItem().get());
					});
				}
				// Leaves and general terrain blocks resume the fixed list once the released tree
				// sets are done.
				tabData.accept(TheabyssModBlocks.BLARU_LEAVES.get().method_8389());
				tabData.accept(TheabyssModBlocks.NIGHTGROVE_LEAVES.get().method_8389());
				tabData.accept(TheabyssModBlocks.FROZEN_LEAVES.get().method_8389());
				tabData.accept(TheabyssModBlocks.SLIME_BLOCK.get().method_8389());
				tabData.accept(TheabyssModBlocks.NIGHTGROVE_MELON.get().method_8389());
				tabData.accept(TheabyssModBlocks.UNSTABLE_OBSIDIAN.get().method_8389());
				// Stone family: plain stone with stairs and slab, then the cobblestone pieces,
				// then the brick pieces. The night altar is listed twice, as NIGHT_ALTAR and
				// NIGHT_ALTAR_ACTIVATED, because the two are separate blocks.
				tabData.accept(TheabyssModBlocks.STONE.get().method_8389());
				tabData.accept(TheabyssModBlocks.STONE_STAIRS.get().method_8389());
				tabData.accept(TheabyssModBlocks.STONE_SLAB.get().method_8389());
				tabData.accept(TheabyssModBlocks.COBBLE_STONE_STAIRS.get().method_8389());
				tabData.accept(TheabyssModBlocks.COBBLE_STONE_SLAB.get().method_8389());
				tabData.accept(TheabyssModBlocks.COBBLE_STONE_WALL.get().method_8389());
				tabData.accept(TheabyssModBlocks.COBBLE_STONE.get().method_8389());
				tabData.accept(TheabyssModBlocks.STONE_BRICK_STAIRS.get().method_8389());
				tabData.accept(TheabyssModBlocks.STONE_BRICK.get().method_8389());
				tabData.accept(TheabyssModBlocks.STONE_BRICK_BROKEN.get().method_8389());
				tabData.accept(TheabyssModBlocks.STONE_BRICK_CHISELED.get().method_8389());
				tabData.accept(TheabyssModBlocks.CHISELED_GRAVITY_STONE.get().method_8389());
				tabData.accept(TheabyssModBlocks.STONE_BRICK_SLAB.get().method_8389());
				tabData.accept(TheabyssModBlocks.NIGHT_ALTAR.get().method_8389());
				tabData.accept(TheabyssModBlocks.NIGHT_ALTAR_ACTIVATED.get().method_8389());
				tabData.accept(TheabyssModBlocks.STONE_BRICK_WALL.get().method_8389());
				tabData.accept(TheabyssModBlocks.STONE_BRICK_PILLAR_IGNITED.get().method_8389());
				tabData.accept(TheabyssModBlocks.STONE_BRICK_PILLAR.get().method_8389());
				tabData.accept(TheabyssModBlocks.BLUE_SHROOMLIGHT.get().method_8389());
				tabData.accept(TheabyssModBlocks.DIRT.get().method_8389());
				// Work-station blocks. ARENO_BUCKET, an item holder, follows them and is therefore
				// accepted without method_8389.
				tabData.accept(TheabyssModBlocks.SOMNIUM_EXTRACTOR.get().method_8389());
				tabData.accept(TheabyssModBlocks.ARCANE_WORKBENCH.get().method_8389());
				tabData.accept(TheabyssModBlocks.GAUNTLET_STATION.get().method_8389());
				tabData.accept(TheabyssModBlocks.ABYSSAL_ENERGETICA.get().method_8389());
				tabData.accept(TheabyssModBlocks.RESEARCH_TABLE.get().method_8389());
				tabData.accept(TheabyssModBlocks.CRYSTAL_CUTTER.get().method_8389());
				tabData.accept(TheabyssModBlocks.SOMNIUM_INFUSER.get().method_8389());
				tabData.accept(TheabyssModBlocks.MORTAR_AND_PESTLE.get().method_8389());
				tabData.accept(TheabyssModItems.ARENO_BUCKET.get());
				tabData.accept(TheabyssModBlocks.INFECTED_PEAT.get().method_8389());
				tabData.accept(TheabyssModBlocks.GRAVEL.get().method_8389());
				tabData.accept(TheabyssModBlocks.NIGHTGROVE_MOSS.get().method_8389());
				tabData.accept(TheabyssModBlocks.NIGHTGROVE_DIRT.get().method_8389());
				tabData.accept(TheabyssModBlocks.NIGHTGROVE_FARMLAND.get().method_8389());
				tabData.accept(TheabyssModBlocks.NIGHTGROVE_PATH.get().method_8389());
				tabData.accept(TheabyssModBlocks.INFECTED_GRASS.get().method_8389());
				tabData.accept(TheabyssModBlocks.INFECTED_FARMLAND.get().method_8389());
				tabData.accept(TheabyssModBlocks.INFECTED_PATH.get().method_8389());
				tabData.accept(TheabyssModBlocks.SLIMED_MOSS.get().method_8389());
				tabData.accept(TheabyssModBlocks.SHROOMLAND_MOSS.get().method_8389());
				tabData.accept(TheabyssModBlocks.VIGILANT_MOSS.get().method_8389());
				tabData.accept(TheabyssModBlocks.BLARU_MOSS.get().method_8389());
				// Four items from TheabyssModItems sit inside this block run. They are passed
				// without method_8389, unlike their neighbours.
				tabData.accept(TheabyssModItems.NODE_SHARD.get());
				tabData.accept(TheabyssModItems.ROTTEN_FLESH.get());
				tabData.accept(TheabyssModItems.FISH.get());
				tabData.accept(TheabyssModItems.COOKED_FISH.get());
				tabData.accept(TheabyssModBlocks.STONE_RACKLE.get().method_8389());
				tabData.accept(TheabyssModBlocks.RENA_SHROOM_LEAVE.get().method_8389());
				tabData.accept(TheabyssModBlocks.LUNA_SHROOM_LEAVE.get().method_8389());
				tabData.accept(TheabyssModBlocks.VIGILANT_LEAVES.get().method_8389());
				tabData.accept(TheabyssModBlocks.LORAN_END_ORE.get().method_8389());
				tabData.accept(TheabyssModItems.INFUSED_LAVA_BUCKET.get());
				// Flowers, ranks and shrooms follow. Each tall variant is listed directly before
				// or after its short counterpart.
				tabData.accept(TheabyssModBlocks.LORAN_FLOWER.get().method_8389());
				tabData.accept(TheabyssModBlocks.RALOM_PLANT.get().method_8389());
				tabData.accept(TheabyssModBlocks.FORTIS_ULTIMA.get().method_8389());
				tabData.accept(TheabyssModBlocks.THUNDER_FLOWER.get().method_8389());
				tabData.accept(TheabyssModBlocks.SRALA_SHROOM.get().method_8389());
				tabData.accept(TheabyssModBlocks.SATURNIA_VERSA.get().method_8389());
				tabData.accept(TheabyssModBlocks.CAECUS_VERSA.get().method_8389());
				tabData.accept(TheabyssModBlocks.FLOS_VITAE.get().method_8389());
				tabData.accept(TheabyssModBlocks.ANIMA_FIRE.get().method_8389());
				tabData.accept(TheabyssModBlocks.SLIMED_VITAE.get().method_8389());
				tabData.accept(TheabyssModBlocks.ICE_RANK.get().method_8389());
				tabData.accept(TheabyssModBlocks.ICORA_FLOWER.get().method_8389());
				tabData.accept(TheabyssModBlocks.TESLA_RANK.get().method_8389());
				tabData.accept(TheabyssModBlocks.ICELA_RANK.get().method_8389());
				tabData.accept(TheabyssModBlocks.BLOSSOM_RANK.get().method_8389());
				tabData.accept(TheabyssModBlocks.BULB_RANK.get().method_8389());
				tabData.accept(TheabyssModBlocks.TALL_GLOW_SHROOM.get().method_8389());
				tabData.accept(TheabyssModBlocks.GLOW_SHROOM.get().method_8389());
				tabData.accept(TheabyssModBlocks.TALL_RUB_SHROOM.get().method_8389());
				tabData.accept(TheabyssModBlocks.RUB_SHROOM.get().method_8389());
				tabData.accept(TheabyssModBlocks.DUSKVEIL_BLOSSOMS.get().method_8389());
				tabData.accept(TheabyssModBlocks.BLARU_STARPETALS.get().method_8389());
				// The LUSH_ entries come from TheabyssModItems rather than TheabyssModBlocks, so
				// accept receives them directly.
				tabData.accept(TheabyssModItems.LUSH_MOSS_BLOCK.get());
				tabData.accept(TheabyssModItems.LUSH_MOSS_CARPET.get());
				tabData.accept(TheabyssModItems.LUSH_AZALEA.get());
				tabData.accept(TheabyssModItems.LUSH_FLOWERING_AZALEA.get());
				tabData.accept(TheabyssModItems.LUSH_AZALEA_LEAVES.get());
				tabData.accept(TheabyssModItems.LUSH_FLOWERING_AZALEA_LEAVES.get());
				tabData.accept(TheabyssModItems.LUSH_GLOW_BERRIES.get());
				tabData.accept(TheabyssModItems.LUSH_GLOW_LICHEN.get());
				tabData.accept(TheabyssModItems.LUSH_SPORE_BLOSSOM.get());
				tabData.accept(TheabyssModItems.LUSH_BIG_DRIPLEAF.get());
				tabData.accept(TheabyssModItems.LUSH_SMALL_DRIPLEAF.get());
				tabData.accept(TheabyssModItems.LUSH_HANGING_ROOTS.get());
				tabData.accept(TheabyssModItems.LUSH_CLAY.get());
				tabData.accept(TheabyssModItems.LUSH_ROOTED_DIRT.get());
				// After the three log fungi and SLIMED_LOG_CRYSTAL come eight crystal ores. Their
				// names match the seven crystal shards and CAVERNA_CRYSTAL listed earlier, one
				// each.
				tabData.accept(TheabyssModBlocks.SLIMED_LOG_FUNGI.get().method_8389());
				tabData.accept(TheabyssModBlocks.BOG_LOG_FUNGI.get().method_8389());
				tabData.accept(TheabyssModBlocks.SAL_LOG_FUNGI.get().method_8389());
				tabData.accept(TheabyssModBlocks.SLIMED_LOG_CRYSTAL.get().method_8389());
				tabData.accept(TheabyssModBlocks.CRIMSON_CRYSTAL_ORE.get().method_8389());
				tabData.accept(TheabyssModBlocks.WARPED_CRYSTAL_ORE.get().method_8389());
				tabData.accept(TheabyssModBlocks.AUREL_CRYSTAL_ORE.get().method_8389());
				tabData.accept(TheabyssModBlocks.CAVERNA_CRYSTAL_ORE.get().method_8389());
				tabData.accept(TheabyssModBlocks.ENDER_CRYSTAL_ORE.get().method_8389());
				tabData.accept(TheabyssModBlocks.FROST_CRYSTAL_ORE.get().method_8389());
				tabData.accept(TheabyssModBlocks.ABYSS_CRYSTAL_ORE.get().method_8389());
				tabData.accept(TheabyssModBlocks.HOLLOW_CRYSTAL_ORE.get().method_8389());
				tabData.accept(TheabyssModBlocks.EXOLIUS_PLANT.get().method_8389());
				tabData.accept(TheabyssModBlocks.YOUNG_EXOLIUS_PLANT.get().method_8389());
				// Carpets, grasses, bushes and shrooms make up the last fixed plant run before the
				// released flora.
				tabData.accept(TheabyssModBlocks.BLARU_LEAVE_CARPET.get().method_8389());
				tabData.accept(TheabyssModBlocks.NIGHTGROVE_LEAVE_CARPET.get().method_8389());
				tabData.accept(TheabyssModBlocks.SLIMED_CARPET.get().method_8389());
				tabData.accept(TheabyssModBlocks.LUNGO_RANK.get().method_8389());
				tabData.accept(TheabyssModBlocks.GLOWING_BLARU_MOSS.get().method_8389());
				tabData.accept(TheabyssModBlocks.VIGILANT_BUSH.get().method_8389());
				tabData.accept(TheabyssModBlocks.VIGILANT_HANGING_FRUIT.get().method_8389());
				tabData.accept(TheabyssModBlocks.VIGILANT_GRASS.get().method_8389());
				tabData.accept(TheabyssModBlocks.VIGILANT_BLUE_GRASS.get().method_8389());
				tabData.accept(TheabyssModBlocks.BLARU_GRASS.get().method_8389());
				tabData.accept(TheabyssModBlocks.TALL_BLARU_GRASS.get().method_8389());
				tabData.accept(TheabyssModBlocks.SLIMED_GRASS.get().method_8389());
				tabData.accept(TheabyssModBlocks.RYCILIAN_MUSHROOM.get().method_8389());
				tabData.accept(TheabyssModBlocks.OLD_EXOLIUS_PLANT.get().method_8389());
				tabData.accept(TheabyssModBlocks.NIGHTGROVE_GRASS.get().method_8389());
				tabData.accept(TheabyssModBlocks.NIGHTGROVE_BUSH.get().method_8389());
				tabData.accept(TheabyssModBlocks.TALL_NIGHTGROVE_GRASS.get().method_8389());
				tabData.accept(TheabyssModBlocks.TOXIC_SUN_FLOWER.get().method_8389());
				tabData.accept(TheabyssModBlocks.BLUE_CAVE_SHROOM.get().method_8389());
				tabData.accept(TheabyssModBlocks.RENA_SHROOM.get().method_8389());
				tabData.accept(TheabyssModBlocks.TALL_RENA_SHROOM.get().method_8389());
				tabData.accept(TheabyssModBlocks.LUNA_SHROOM.get().method_8389());
				tabData.accept(TheabyssModBlocks.TALL_LUNA_SHROOM.get().method_8389());
				tabData.accept(TheabyssModBlocks.SHROOMLAND_GRASS.get().method_8389());
				tabData.accept(TheabyssModBlocks.TALL_SHROOMLAND_GRASS.get().method_8389());
				tabData.accept(TheabyssModBlocks.SHROOMLAND_BUSH.get().method_8389());
				tabData.accept(TheabyssModBlocks.INFECTED_SHORT_GRASS.get().method_8389());
				tabData.accept(TheabyssModBlocks.TALL_INFECTED_GRASS.get().method_8389());
				tabData.accept(TheabyssModBlocks.INFECTED_BUSH.get().method_8389());
				// TheabyssModFlora.RELEASED is read each time the callback runs, and its items
				// follow the fixed plants above in RELEASED's iteration order. Adding a flora item
				// to RELEASED moves it here from the in-development tab, whose filter excludes
				// RELEASED, without editing either list.
				TheabyssModFlora.RELEASED.forEach(item -> tabData.accept(item.get()));
				// Armor sets follow in helmet, chestplate, leggings, boots order for each
				// material.
				tabData.accept(TheabyssModItems.FUSION_ARMOR_HELMET.get());
				tabData.accept(TheabyssModItems.FUSION_ARMOR_CHESTPLATE.get());
				tabData.accept(TheabyssModItems.FUSION_ARMOR_LEGGINGS.get());
				tabData.accept(TheabyssModItems.FUSION_ARMOR_BOOTS.get());
				tabData.accept(TheabyssModItems.PHANTOM_ARMOR_HELMET.get());
				tabData.accept(TheabyssModItems.PHANTOM_ARMOR_CHESTPLATE.get());
				tabData.accept(TheabyssModItems.PHANTOM_ARMOR_LEGGINGS.get());
				tabData.accept(TheabyssModItems.PHANTOM_ARMOR_BOOTS.get());
				tabData.accept(TheabyssModItems.IGNISITHE_ARMOR_HELMET.get());
				tabData.accept(TheabyssModItems.IGNISITHE_ARMOR_CHESTPLATE.get());
				tabData.accept(TheabyssModItems.IGNISITHE_ARMOR_LEGGINGS.get());
				tabData.accept(TheabyssModItems.IGNISITHE_ARMOR_BOOTS.get());
				tabData.accept(TheabyssModItems.UNORITHE_ARMOR_HELMET.get());
				tabData.accept(TheabyssModItems.UNORITHE_ARMOR_CHESTPLATE.get());
				tabData.accept(TheabyssModItems.UNORITHE_ARMOR_LEGGINGS.get());
				tabData.accept(TheabyssModItems.UNORITHE_ARMOR_BOOTS.get());
				tabData.accept(TheabyssModItems.GARNITE_ARMOR_HELMET.get());
				tabData.accept(TheabyssModItems.GARNITE_ARMOR_CHESTPLATE.get());
				tabData.accept(TheabyssModItems.GARNITE_ARMOR_LEGGINGS.get());
				tabData.accept(TheabyssModItems.GARNITE_ARMOR_BOOTS.get());
				tabData.accept(TheabyssModItems.GLACERYTHE_ARMOR_HELMET.get());
				tabData.accept(TheabyssModItems.GLACERYTHE_ARMOR_CHESTPLATE.get());
				tabData.accept(TheabyssModItems.GLACERYTHE_ARMOR_LEGGINGS.get());
				tabData.accept(TheabyssModItems.GLACERYTHE_ARMOR_BOOTS.get());
				tabData.accept(TheabyssModItems.BONE_ARMOR_HELMET.get());
				tabData.accept(TheabyssModItems.BONE_ARMOR_CHESTPLATE.get());
				tabData.accept(TheabyssModItems.BONE_ARMOR_LEGGINGS.get());
				tabData.accept(TheabyssModItems.BONE_ARMOR_BOOTS.get());
				// Tools follow in pickaxe, axe, shovel, hoe order for each material. The swords
				// for these materials are gathered after all the tools instead of beside their
				// sets.
				tabData.accept(TheabyssModItems.FUSION_PICKAXE.get());
				tabData.accept(TheabyssModItems.FUSION_AXE.get());
				tabData.accept(TheabyssModItems.FUSION_SHOVEL.get());
				tabData.accept(TheabyssModItems.FUSION_HOE.get());
				tabData.accept(TheabyssModItems.PHANTOM_PICKAXE.get());
				tabData.accept(TheabyssModItems.PHANTOM_AXE.get());
				tabData.accept(TheabyssModItems.PHANTOM_SHOVEL.get());
				tabData.accept(TheabyssModItems.PHANTOM_HOE.get());
				tabData.accept(TheabyssModItems.GARNITE_PICKAXE.get());
				tabData.accept(TheabyssModItems.GARNITE_AXE.get());
				tabData.accept(TheabyssModItems.GARNITE_SHOVEL.get());
				tabData.accept(TheabyssModItems.GARNITE_HOE.get());
				tabData.accept(TheabyssModItems.UNORITHE_PICK_AXE.get());
				tabData.accept(TheabyssModItems.UNORITHE_AXE.get());
				tabData.accept(TheabyssModItems.UNORITHE_SHOVEL.get());
				tabData.accept(TheabyssModItems.UNORITHE_HOE.get());
				tabData.accept(TheabyssModItems.KNIGHT_PICK_AXE.get());
				tabData.accept(TheabyssModItems.KNIGHT_AXE.get());
				tabData.accept(TheabyssModItems.KNIGHT_SHOVEL.get());
				tabData.accept(TheabyssModItems.KNIGHT_HOE.get());
				tabData.accept(TheabyssModItems.BONE_PICKAXE.get());
				tabData.accept(TheabyssModItems.BONE_AXE.get());
				tabData.accept(TheabyssModItems.BONE_SHOVEL.get());
				tabData.accept(TheabyssModItems.BONE_HOE.get());
				// Last entries of the main tab. BONE_SWORD_ITEM closes the list, after which the
				// display text and icon are set on the builder.
				tabData.accept(TheabyssModItems.FUSION_SWORD.get());
				tabData.accept(TheabyssModItems.UNORITHE_SWORD.get());
				tabData.accept(TheabyssModItems.PHANTOM_SWORD.get());
				tabData.accept(TheabyssModItems.IGNISITHE_SWORD.get());
				tabData.accept(TheabyssModItems.BRICKED_KNIGHT_SWORD.get());
				tabData.accept(TheabyssModItems.KNIGHT_SWORD.get());
				tabData.accept(TheabyssModItems.GARNITE_SWORD.get());
				tabData.accept(TheabyssModItems.ABYSS_SWORD.get());
				tabData.accept(TheabyssModItems.BONE_SWORD_ITEM.get());
			}).method_47321(class_2561.method_43471("item_group.theabyss.the_abyss"))
					.method_47320(() -> new class_1799(TheabyssModItems.ABYSS_GUIDE.get()))
					.method_47324());

	/**
	 * Second tab, spawn eggs only, built with false like the in-development tab. Its text comes
	 * from the key "item_group.theabyss.the_abyss_entity", and its icon is a new class_1799 of the
	 * FISH item rather than an egg. The callback never reads parameters and adds nothing
	 * conditionally, so its content is exactly the fixed list below.
	 */
	public static final DeferredHolder<class_1761, class_1761> THE_ABYSS_ENTITY = REGISTRY.register(
			"the_abyss_entity",
			() -> BlockItemHooks.get().creativeTabBuilder(false, (parameters, tabData) -> {
				// Each egg holder is resolved with get() when the callback runs, and the order of
				// the calls below is the order the eggs are listed in.
				tabData.accept(TheabyssModItems.THE_ROKA_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.ICE_SKELETON_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.ICE_KNIGHT_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.NIGHTBLADE_BOSS_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.NIGHT_BLADE_BOSS_CLONE_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.DEER_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.LARO_FISH_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.LURO_FISH_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.RALU_FISH_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.HYLIA_FOX_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.CRYSTAL_GOLEM_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.ABYSSAUR_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.MAGICIAN_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.SOUL_GUARD_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.INFECTED_SPIDER_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.INFECTED_CREEPER_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.GUARD_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.MUD_ZOMBIE_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.INFECTED_ZOMBIE_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.RAPTOR_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.END_SPIDER_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.LIZARD_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.ELDER_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.JUNGLE_LURKER_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.SLIME_SPIDER_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.SCORPION_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.SEEKER_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.PLAYER_BODY_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.HAUNTED_SKELETON_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.SHATTERED_ZOMBIE_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.SUMMONED_SEEKER_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.INFECTED_WOLF_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.INFECTED_PHANTOM_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.POWERED_WOLF_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.VERSA_WHALE_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.FROST_SPIDER_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.GLOW_PUG_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.ABYSSAL_LION_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.INFCETED_COW_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.ABYLAGER_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.SUMMONED_HOLLOW_SEEKER_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.JELLY_FISH_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.INFECTED_DRAGONFLY_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.HUMMINGBIRD_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.VIGILANT_HUMMINGBIRD_SPAWN_EGG.get());
				tabData.accept(TheabyssModItems.ANCIENT_SEEKER_SPAWN_EGG.get());
			}).method_47321(class_2561.method_43471("item_group.theabyss.the_abyss_entity"))
					.method_47320(() -> new class_1799(TheabyssModItems.FISH.get()))
					.method_47324());

	/**
	 * Third tab, holding the tree sets and flora the main tab leaves out. It passes false, uses
	 * the key "item_group.theabyss.the_abyss_in_dev", and builds its icon from the DARK_STONE
	 * block. Like the entity tab, its callback never reads parameters.
	 */
	public static final DeferredHolder<class_1761, class_1761> THE_ABYSS_IN_DEV = REGISTRY.register(
			"the_abyss_in_dev",
			() -> BlockItemHooks.get().creativeTabBuilder(false, (parameters, tabData) -> {
				// Three fixed blocks come first. They are followed by entries computed from the
				// same TheabyssModTreeSets and TheabyssModFlora lists the main tab reads, and the
				// final flora stream accepts every TheabyssModFlora.ITEMS entry not in RELEASED.
				tabData.accept(TheabyssModBlocks.DARK_STONE.get().method_8389());
				tabData.accept(TheabyssModBlocks.SNOW_BLOCK.get().method_8389());
				tabData.accept(TheabyssModBlocks.BLACK_VOID.get().method_8389());

				// Предметы из ещё не выпущенных сетов
				for (TheabyssModTreeSets.TreeSet set : TheabyssModTreeSets.ALL) {
					// contains relies on the TreeSet's equals. Each set of ALL therefore reaches
					// exactly one of the two loops: the main tab's RELEASED loop if it is listed
					// there, and this loop otherwise.
					if (TheabyssModTreeSets.RELEASED.contains(set)) continue;
					// Same steps as the main tab's released loop: the set's items come first, in
					// items() order, followed by the five items of any matching wood set.
					set.items().forEach(item -> tabData.accept(item.get()));
					// The first wood set whose name equals the tree set's name contributes its
					// sign, hanging sign, shelf, boat and chest boat items. An unmatched set adds
					// only its items, and no chest item from TheabyssModChests is added here
					// either.
					TheabyssModWoodSets.ALL.stream().filter(w -> w.name().equals(set.name())).findFirst().ifPresent(w -> {
						tabData.accept(w.signItem().get());
						tabData.accept(w.hangingSignItem().get());
						tabData.accept(w.shelfItem().get());
						tabData.accept(w.boatItem().get());
						tabData.accept(w.chestBoatItem().get());
					});
				}
				// Предметы флоры, ещё не выпущенные
				TheabyssModFlora.ITEMS.stream()
						.filter(item -> !TheabyssModFlora.RELEASED.contains(item))
						.forEach(item -> tabData.accept(item.get()));
			}).method_47321(class_2561.method_43471("item_group.theabyss.the_abyss_in_dev"))
					.method_47320(() -> new class_1799(TheabyssModBlocks.DARK_STONE.get()))
					.method_47324());
}
