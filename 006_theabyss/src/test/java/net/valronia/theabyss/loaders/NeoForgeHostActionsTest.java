/*
 * Starts the mod under NeoForge on the client side and launches a server with one player. It then
 * builds a local client player in a client level with that player's dimension key, and links the
 * two through PacketDistributor. Each test performs a host action on that shared player and level
 * (using items, waking, ticking, spawning, healing, placing blocks) and checks an outcome that
 * comes from the mod's event handlers. Server, player and level are static and shared, so the
 * tests change one world: positions are spread apart, and held items, attachments and cooldowns
 * carry over from one test to the next.
 */
package net.valronia.theabyss.loaders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1838;
import net.minecraft.class_1542;
import net.minecraft.class_1856;
import net.minecraft.class_2248;
import net.minecraft.class_238;
import net.minecraft.class_3730;
import net.minecraft.class_3861;
import net.minecraft.class_7924;
import net.minecraft.class_8786;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.valronia.theabyss.enchant.AbyssEnchantments;
import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForgeMod;
import net.neoforged.neoforge.network.PacketDistributor;
import net.valronia.theabyss.init.TheabyssModBlocks;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.lore.ChronicleData;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.neoforge.TheabyssNeoForge;
import net.valronia.theabyss.platform.attachment.Attachments;
import net.valronia.theabyss.infection.Overgrowth;
import net.valronia.theabyss.rift.RiftOfSins;
import net.valronia.theabyss.ring.TrueInvisibility;
import standin.Launcher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Under the NeoForge (client) start, the host's own actions post the NeoForge events the mod subscribes to. */
class NeoForgeHostActionsTest {
	@TempDir
	static Path gameDir;
	static MinecraftServer server;
	static class_3222 player;
	static class_3218 level;
	static class_746 local;

	@BeforeAll
	static void boot() throws Exception {
		java.nio.file.Files.createDirectories(gameDir.resolve("config"));
		// MobSpawnRate is set to 0 before loading. naturalSpawnsAreThinnedByTheSpawnRate expects
		// the spawn it filters to return null.
		java.nio.file.Files.writeString(gameDir.resolve("config/ta_theotherside.toml"), "[Gameplay]\nMobSpawnRate = 0\n");
		ModLoader.load(TheabyssNeoForge.class, gameDir, Dist.CLIENT);
		server = Launcher.startServer(gameDir);
		// The launched server already holds a player, and every test uses the first one in the
		// list.
		player = server.method_3760().method_14571().get(0);
		level = player.method_51469();
		// The local player lives in a client level built from the server level's dimension key.
		// method_8649 adds it to that level, and assigning field_1724 on the client singleton
		// makes it the client's player.
		local = new class_746(new class_638(level.method_27983()));
		local.method_37908().method_8649(local);
		class_310.method_1551().field_1724 = local;
		// Linking the server player to local lets synced data and client commands reach the client
		// side.
		PacketDistributor.connect(player, local);
	}

	/** Looks straight down at the block below the player's feet. */
	private static class_2338 lookDown() {
		// Puts the player at (0.5, 64.0, 0.5) with pitch 90, so the block straight below is (0,
		// 63, 0), the position returned.
		player.method_5808(0.5, 64.0, 0.5, 0.0F, 90.0F);
		return new class_2338(0, 63, 0);
	}

	@Test
	void bucketUseTakesASourceButNotWhileCoolingDown() {
		class_2338 below = lookDown();
		level.method_8652(below, class_2246.field_10382.method_9564(), 3);
		player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8550));
		// A 20-tick cooldown is set on the held item first, so the first use must leave the block
		// in place.
		player.method_7357().method_7906(class_1802.field_8550, 20);
		player.field_13974.method_14256(player, level, player.method_6047(), class_1268.field_5808);
		assertSame(class_2246.field_10382, level.method_8320(below).method_26204(), "cooling down: no use");
		// With the cooldown removed, the second use takes the block: the spot becomes empty and
		// the held stack changes to class_1802.field_8705.
		player.method_7357().method_41524(class_1802.field_8550);
		player.field_13974.method_14256(player, level, player.method_6047(), class_1268.field_5808);
		assertTrue(level.method_8320(below).method_26215());
		assertSame(class_1802.field_8705, player.method_6047().method_7909());
	}

	@Test
	void anAxeStripsALogAndAShovelFlattensLushRootedDirt() {
		class_2338 log = new class_2338(3, 63, 3);
		level.method_8652(log, TheabyssModBlocks.BLARU_LOG.get().method_9564(), 3);
		player.method_6122(class_1268.field_5808, new class_1799(TheabyssModItems.ABERYTHE_AXE.get()));
		// Uses the held item on the top face of the block, with the hit point at the block's
		// centre.
		player.field_13974.method_14262(player, level, player.method_6047(), class_1268.field_5808,
				new class_3965(class_243.method_24953(log), class_2350.field_11036, log, false));
		assertSame(TheabyssModBlocks.STRIPPED_BLARU_LOG.get(), level.method_8320(log).method_26204());
		// The mod's BlockToolModificationEvent handler flattens its lush rooted dirt into a path.
		class_2338 dirt = new class_2338(4, 63, 3);
		level.method_8652(dirt, TheabyssModBlocks.LUSH_ROOTED_DIRT.get().method_9564(), 3);
		player.method_6122(class_1268.field_5808, new class_1799(TheabyssModItems.ABERYTHE_SHOVEL.get()));
		player.field_13974.method_14262(player, level, player.method_6047(), class_1268.field_5808,
				new class_3965(class_243.method_24953(dirt), class_2350.field_11036, dirt, false));
		// The shovel leaves class_2246.field_10194 in place of the mod's dirt.
		assertSame(class_2246.field_10194, level.method_8320(dirt).method_26204());
	}

	@Test
	void aMobLosesItsTargetUnderTrueInvisibility() {
		// The mob is spawned 20 blocks from the player along x.
		class_1308 mob = (class_1308) TheabyssModEntities.THE_ROKA.get().method_5883(level);
		mob.method_5814(20.5, 64.0, 0.5);
		level.method_8649(mob);
		TrueInvisibility.start(player, 200, 4.0F);
		mob.method_5980(player);
		// After TrueInvisibility.start, targeting the player leaves the mob with no target.
		assertNull(mob.method_5968());
	}

	@Test
	void wakingUpSetsTheHome() {
		player.method_5814(7.5, 70.0, -3.5);
		// method_7358(false, true) wakes the player. The home is taken from the position just set,
		// so HomeY is 70.0.
		player.method_7358(false, true);
		TheabyssModVariables.PlayerVariables vars = TheabyssModVariables.getPlayerVariables(player);
		assertTrue(vars.RingOfHome);
		assertEquals(70.0, vars.HomeY, 1e-9);
	}

	@Test
	void tooltipOfAModToolShowsItsDurability() {
		class_1799 axe = new class_1799(TheabyssModItems.ABERYTHE_AXE.get());
		List<class_2561> lines = axe.method_7950(class_1792.class_9635.field_51353, player, class_1836.field_41070);
		String max = String.valueOf(axe.method_7936());
		// The tooltip must contain the max durability as text: if method_7936 returns 250, some
		// line has to contain "250".
		assertTrue(lines.stream().anyMatch(line -> line.getString().contains(max)), lines::toString);
	}

	@Test
	void syncedAttachmentReachesTheClientAndJoiningRegistersClientCommands() {
		Attachments.setData(player, ChronicleData.TYPE, new ChronicleData(5, true, false));
		// setData on the server player reaches local through the link made in boot, so the client
		// reads 5 pages with no further step.
		assertEquals(5, ChronicleData.of(local).pages());
		// ta2 is registered as a client command when the client joins.
		assertNotNull(PacketDistributor.clientCommands().getRoot().getChild("ta2"));
	}

	@Test
	void playersHaveNeoForgesAttributesAndTheClientStartRegistersGuiLayersAndSkies() {
		assertNotNull(player.method_5996(NeoForgeMod.CREATIVE_FLIGHT));
		assertNotNull(player.method_5996(NeoForgeMod.SWIM_SPEED));
		// theabyss$layers and theabyss$dimensionEffects are fields added to the client classes.
		// Being non-empty shows that the client start registered GUI layers and sky effects.
		assertFalse(class_310.method_1551().field_1705.theabyss$layers.isEmpty());
		assertFalse(class_310.method_1551().theabyss$dimensionEffects.isEmpty());
	}

	@Test
	void pickingUpLoranGrantsItsAdvancement() {
		// Looks up the advancement theabyss:loran_adv, which must start out incomplete.
		var advancement = server.method_3851().method_12896(class_2960.method_60655("theabyss", "loran_adv"));
		assertFalse(player.method_14236().method_12882(advancement).method_740());
		player.method_31548().method_7394(new class_1799(TheabyssModItems.LORAN.get()));
		// One server tick is enough for the inventory change to complete the advancement.
		server.tick(1);
		assertTrue(player.method_14236().method_12882(advancement).method_740());
	}

	@Test
	void breakingAnOreWithMagmaSmeltDropsItsSmeltedResult() {
		class_2248 ore = TheabyssModBlocks.FUSION_ORE.get();
		// theabyss$add inserts a smelting recipe that turns the ore's item into
		// class_1802.field_8687, giving 0.7 experience over 200 ticks. The enchantment needs this
		// recipe to find a result.
		server.method_3772().theabyss$add(new class_8786<>(class_2960.method_60655("test", "fusion"),
				new class_3861("", class_1856.method_8091(ore.method_8389()), new class_1799(class_1802.field_8687), 0.7F, 200)));
		class_1799 pick = new class_1799(TheabyssModItems.KNIGHT_PICK_AXE.get());
		class_9304.class_9305 enchantments = new class_9304.class_9305(class_9304.field_49385);
		// MAGMA_SMELT is looked up in the level's enchantment registry, added at level 1 and
		// written to the pick's enchantment component.
		enchantments.method_57547(level.method_30349().method_30530(class_7924.field_41265).method_40264(AbyssEnchantments.MAGMA_SMELT).orElseThrow(), 1);
		pick.method_57379(class_9334.field_49633, enchantments.method_57549());
		player.method_6122(class_1268.field_5808, pick);
		class_2338 pos = new class_2338(-6, 63, 5);
		level.method_8652(pos, ore.method_9564(), 3);
		// theabyss$breakBlock returns true when the block breaks. Drops are then searched in the
		// block's box grown by 1 on every side, and exactly one must be the smelted item.
		assertTrue(player.field_13974.theabyss$breakBlock(player, pos, class_2350.field_11036));
		List<class_1542> drops = level.method_8390(class_1542.class, new class_238(pos).method_1014(1.0), item -> true);
		assertEquals(1, drops.size());
		assertSame(class_1802.field_8687, drops.get(0).method_6983().method_7909());
	}

	@Test
	void finishingADrinkReachesTheChronicles() {
		int before = ChronicleData.of(player).pages();
		player.method_6122(class_1268.field_5808, new class_1799(TheabyssModItems.SOMNIUM_UPGRADE.get()));
		player.field_13974.method_14256(player, level, player.method_6047(), class_1268.field_5808);
		// The drink's use starts, and 60 server ticks are enough for it to finish.
		assertTrue(player.method_6115());
		server.tick(60);
		assertFalse(player.method_6115());
		// Finishing the drink must change the chronicle page count; the exact new value is not
		// checked.
		assertTrue(ChronicleData.of(player).pages() != before);
	}

	@Test
	void naturalSpawnsAreThinnedByTheSpawnRate() {
		class_2338 pos = new class_2338(30, 64, 30);
		// The two calls differ only in the spawn reason. So the null from the first comes from the
		// spawn-rate check for that reason, not from the position or the level.
		assertNull(TheabyssModEntities.JUNGLE_LURKER.get().method_47821(level, pos, class_3730.field_16459));
		assertNotNull(TheabyssModEntities.JUNGLE_LURKER.get().method_47821(level, pos, class_3730.field_16465));
	}

	@Test
	void overgrowthHalvesAHeal() {
		// Overgrowth.tick applies the effect. Health 5 healed by 4 ends at 7, so 2 of the 4 was
		// applied: half. clear removes it so the shared player is not left affected.
		Overgrowth.tick(player);
		player.method_6033(5.0F);
		player.method_6025(4.0F);
		Overgrowth.clear(player);
		assertEquals(7.0F, player.method_6032(), 1e-6);
	}

	@Test
	void blocksCannotBePlacedInTheRift() {
		class_3218 rift = server.method_3847(RiftOfSins.DIMENSION);
		// A separate builder is made in the rift so the shared player is not moved.
		class_3222 builder = new class_3222(server, rift, "builder", java.util.UUID.randomUUID());
		rift.method_8649(builder);
		class_2338 floor = new class_2338(2, 60, 2);
		rift.method_8652(floor, class_2246.field_10340.method_9564(), 3);
		class_3965 top = new class_3965(class_243.method_24953(floor), class_2350.field_11036, floor, false);
		class_1799 ore = new class_1799(TheabyssModBlocks.FUSION_ORE.get().method_8389(), 4);
		builder.method_6122(class_1268.field_5808, ore);
		// Right click on a block: RightClickBlock denies the item's use.
		assertSame(class_1269.field_5811, builder.field_13974.method_14262(builder, rift, ore, class_1268.field_5808, top));
		// The item's own use on the block: EntityPlaceEvent takes the placed block back.
		ore.method_7981(new class_1838(rift, builder, class_1268.field_5808, ore, top));
		assertTrue(rift.method_8320(floor.method_10084()).method_26215());
		// The spot above the floor stays empty and the stack keeps all 4 items.
		assertEquals(4, ore.method_7947());
	}
}
