package net.valronia.theabyss.systems;

import static net.valronia.theabyss.systems.SystemsHost.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8111;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.neoforged.neoforge.network.PacketDistributor;
import net.valronia.theabyss.configuration.ConfigConfiguration;
import net.valronia.theabyss.difficulty.AbyssDifficulty;
import net.valronia.theabyss.enchant.AbyssEnchantments;
import net.valronia.theabyss.entity.PlayerBodyEntity;
import net.valronia.theabyss.init.TheabyssModEntities;
import net.valronia.theabyss.init.TheabyssModItems;
import net.valronia.theabyss.init.TheabyssModMobEffects;
import net.valronia.theabyss.item.AbyssTotemProtection;
import net.valronia.theabyss.network.RingFinisherMessage;
import net.valronia.theabyss.rift.RiftOfSins;
import net.valronia.theabyss.ring.Gauntlet;
import net.valronia.theabyss.util.FallGuard;
import standin.Launcher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The host's combat path under the NeoForge start: the stand-in's attack, hurt, fall, death and respawn post
 * NeoForge's events, which the mod's bridge hands to its handlers.
 */
class HostCombatTest {
	@BeforeAll
	static void start() throws Exception {
		if (System.getProperty("theabyss.test.booted") == null) {
			System.setProperty("theabyss.test.booted", "neoforge");
			Launcher.bootNeoForge(false, Files.createTempDirectory("theabyss-combat"));
		}
		boot();
	}

	private static boolean is(class_1282 source, String type) {
		return source != null && source.method_49708(class_5321.method_29179(class_7924.field_42534, class_2960.method_60656(type)));
	}

	private static long finishers() {
		return PacketDistributor.outbox(player).stream().filter(p -> p instanceof RingFinisherMessage).count();
	}

	/** Thunder's strike lands as lightning: the struck mob's last damage is of type lightning_bolt. */
	@Test
	void thunderStrikesWithLightning() {
		reset(100);
		class_1308 target = mob(4, 0, 0);
		hold(TheabyssModItems.RING_OF_THUNDER.get());
		use();
		tick(20);
		assertTrue(target.method_6032() < target.method_6063(), "the bolt did not land");
		assertTrue(is(target.method_6081(), "lightning_bolt"));
	}

	/** A plain melee kill with a ring in hand sends no finisher; a magic kill does. */
	@Test
	void ringFinisherSkipsMeleeKills() {
		reset(100);
		hold(TheabyssModItems.RING_OF_FIRE.get());
		long before = finishers();
		class_1308 struck = mob(1.5, 0, 0);
		struck.method_6033(1.0F);
		player.method_7324(struck);
		assertFalse(struck.method_5805());
		assertEquals(before, finishers());
		tick(6);
		class_1308 charmed = mob(1.5, 0, 1);
		charmed.method_5643(level.method_48963().method_48815(player, player), 1000);
		assertEquals(before + 1, finishers());
	}

	/** A fall-proof mob takes melee but no fall; a plain mob's landing hurts, unless Fall Guard's grace holds. */
	@Test
	void fallsHurtOnLandingUnlessRefusedOrGuarded() {
		reset(100);
		class_1308 proof = TheabyssModEntities.INFECTED_ZOMBIE.get().method_5883(level);
		class_1308 plain = drop(mob(0, 0, 0), 100);
		class_1308 guarded = drop(mob(0, 0, 0), 102);
		drop(proof, 104);
		level.method_8649(proof);
		FallGuard.protect(guarded, 100);
		tick(40);
		assertTrue(plain.method_24828() && guarded.method_24828() && proof.method_24828());
		assertTrue(plain.method_6032() < plain.method_6063(), "the landing did not hurt");
		assertEquals(guarded.method_6063(), guarded.method_6032());
		assertEquals(proof.method_6063(), proof.method_6032());
		float health = proof.method_6032();
		plain.method_6121(proof);
		assertTrue(proof.method_6032() < health, "the fall-proof mob refused a mob's melee");
		health = proof.method_6032();
		proof.field_6008 = 0;
		player.method_7324(proof);
		assertTrue(proof.method_6032() < health, "the fall-proof mob refused the player's melee");
	}

	/** A mob without AI ten blocks above a stone block, falling under gravity. */
	private static class_1308 drop(class_1308 mob, int x) {
		level.method_8501(new class_2338(x, 63, 0), class_2246.field_10340.method_9564());
		mob.method_5808(x + 0.5, 74, 0.5, 0, 0);
		mob.method_5977(true);
		mob.method_5875(false);
		return mob;
	}

	/** A second hit within the invulnerable ticks lands only its excess over the first; after them it lands whole. */
	@Test
	void invulnerableTicksBlockAllButTheExcess() {
		reset(100);
		class_1308 target = mob(3, 0, 0);
		class_1282 magic = level.method_48963().method_48831();
		assertTrue(target.method_5643(magic, 4));
		assertFalse(target.method_5643(magic, 3));
		assertTrue(target.method_5643(magic, 6));
		assertEquals(target.method_6063() - 6, target.method_6032(), 1e-4);
		tick(11);
		assertTrue(target.method_5643(magic, 3));
		assertEquals(target.method_6063() - 9, target.method_6032(), 1e-4);
	}

	/** A lethal blow: a totem of undying in hand or a Time totem in the inventory saves the player, each used up. */
	@Test
	void totemsSaveFromALethalHit() {
		reset(100);
		player.method_31548().method_5448();
		player.method_6122(class_1268.field_5810, new class_1799(class_1802.field_8288));
		player.field_6008 = 0;
		assertTrue(player.method_5643(level.method_48963().method_48830(), 1000));
		assertTrue(player.method_5805());
		assertTrue(player.method_6079().method_7960());
		assertTrue(player.method_6059(class_1294.field_5924));
		player.method_31548().method_5447(5, new class_1799(TheabyssModItems.TOTEM_OF_TIME.get()));
		player.field_6008 = 0;
		player.method_5643(level.method_48963().method_48830(), 1000);
		assertTrue(player.method_5805());
		assertTrue(player.method_31548().method_5438(5).method_7960());
	}

	/** A Totem of Abyss in the inventory saves from a lethal mob hit, but not from falling out of the world. */
	@Test
	void abyssTotemDoesNotSaveFromTheVoid() {
		reset(100);
		player.method_31548().method_5448();
		player.method_31548().method_5447(5, new class_1799(TheabyssModItems.TOTEM_OF_ABYSS.get()));
		player.field_6008 = 0;
		player.method_5643(level.method_48963().method_48812(mob(2, 0, 0)), 1000);
		assertTrue(player.method_5805());
		assertTrue(player.method_31548().method_5438(5).method_7960());
		player.method_31548().method_5447(5, new class_1799(TheabyssModItems.TOTEM_OF_ABYSS.get()));
		player.field_6008 = 0;
		player.method_5643(level.method_48963().method_48829(), 1000);
		assertFalse(player.method_5805());
		player = server.method_3760().method_14556(player, false, class_1297.class_5529.field_26998);
	}

	/** An abyss totem in hand that the use check refuses does not cancel a lethal blow, and stays unused. */
	@Test
	void aRefusedAbyssTotemInHandLetsTheBlowKill() {
		reset(100);
		player.method_31548().method_5448();
		player.method_6122(class_1268.field_5810, new class_1799(TheabyssModItems.TOTEM_OF_ABYSS.get()));
		assertFalse(AbyssTotemProtection.check(player, level.method_48963().method_48830(), (entity, source, stack, hand) -> false, () -> false));
		assertFalse(player.method_6079().method_7960());
		player.method_31548().method_5448();
	}

	/** Killed through the hurt path and respawned by the player list, the player gets the gauntlet and the guide back. */
	@Test
	void gauntletAndGuideSurviveDeath() {
		reset(100);
		player.method_31548().method_5448();
		class_1799 gauntlet = new class_1799(TheabyssModItems.INFECTED_GAUNTLET.get());
		class_2371<class_1799> rings = Gauntlet.rings(gauntlet);
		rings.set(1, new class_1799(TheabyssModItems.RING_OF_FIRE.get()));
		Gauntlet.setRings(gauntlet, rings);
		player.method_31548().method_5447(3, gauntlet);
		player.method_31548().method_5447(4, new class_1799(TheabyssModItems.ABYSS_GUIDE.get()));
		player.method_31548().method_5447(5, new class_1799(class_1802.field_8477));
		class_3222 old = player;
		old.field_6008 = 0;
		old.method_5643(level.method_48963().method_48830(), 1000);
		assertFalse(old.method_5805());
		assertTrue(level.entities().stream().anyMatch(e -> e instanceof net.minecraft.class_1542 item && item.method_6983().method_31574(class_1802.field_8477)),
				"the rest of the inventory was not dropped");
		player = server.method_3760().method_14556(old, false, class_1297.class_5529.field_26998);
		assertNotSame(old, player);
		assertTrue(player.method_5805());
		assertTrue(java.util.stream.IntStream.range(0, player.method_31548().method_5439()).mapToObj(player.method_31548()::method_5438)
				.filter(Gauntlet::is).anyMatch(kept -> Gauntlet.rings(kept).get(1).method_31574(TheabyssModItems.RING_OF_FIRE.get())),
				"no gauntlet with its ring after respawn");
		assertTrue(player.method_31548().method_7379(new class_1799(TheabyssModItems.ABYSS_GUIDE.get())), "no guide after respawn");
		player.method_31548().method_5448();
	}

	/** Puts a knight sword with the enchantment (from the level's data) in the player's main hand. */
	private static void holdSword(class_5321<class_1887> enchantment, int enchantmentLevel) {
		class_9304.class_9305 mutable = new class_9304.class_9305(class_9304.field_49385);
		mutable.method_57547(AbyssEnchantments.holder(level, enchantment).orElseThrow(), enchantmentLevel);
		hold(TheabyssModItems.KNIGHT_SWORD.get()).method_57379(class_9334.field_49633, mutable.method_57549());
	}

	/** Phantom Venom: a hit poisons through the enchantment's post-attack effect; a tick later the long poison bursts. */
	@Test
	void phantomVenomPoisonsThenBursts() {
		reset(100);
		holdSword(AbyssEnchantments.PHANTOM_VENOM, 1);
		class_1308 target = mob(1.5, 0, 0);
		level.theabyss$sounds.clear();
		player.method_7324(target);
		assertTrue(target.method_6059(class_1294.field_5899), "the hit did not poison");
		tick(2);
		assertTrue(level.theabyss$sounds.contains(class_3417.field_15148), "the poison did not burst");
		player.method_6122(class_1268.field_5808, class_1799.field_8037);
	}

	/** The mob damage setting scales an Abyss mob's blow on its way in (LivingIncomingDamageEvent from the hurt path). */
	@Test
	void mobDamageSettingScalesAnAbyssMobsBlow() {
		reset(100);
		class_1308 zombie = TheabyssModEntities.MUD_ZOMBIE.get().method_5883(level);
		zombie.method_5808(1.5, 64, 0.5, 0, 0);
		level.method_8649(zombie);
		assertTrue(AbyssDifficulty.applies(zombie));
		float full = player.method_6032();
		player.field_6008 = 0;
		ConfigConfiguration.MOB_DAMAGE.set(50);
		zombie.method_6121(player);
		ConfigConfiguration.MOB_DAMAGE.set(100);
		assertEquals(full - (float) zombie.method_45325(class_5134.field_23721) / 2, player.method_6032(), 1e-4);
		zombie.method_31472();
	}

	/** In the Rift of Sins every hit on the player is cancelled but a kill's (generic_kill). */
	@Test
	void riftOfSinsSparesThePlayerAllButAKill() {
		reset(100);
		class_3218 rift = dimension(RiftOfSins.DIMENSION);
		RiftOfSins.summon(player);
		tick(40);
		assertSame(rift, player.method_37908());
		float full = player.method_6032();
		player.field_6008 = 0;
		assertFalse(player.method_5643(rift.method_48963().method_48830(), 5));
		assertEquals(full, player.method_6032());
		assertTrue(player.method_5643(rift.method_48963().method_48795(class_8111.field_44869), 5));
		assertEquals(full - 5, player.method_6032());
	}

	/** Crystal Shatter at the level III the data gives: a killing blow by the player's attack blasts the living within 5 blocks for 8. */
	@Test
	void crystalShatterBlastsAroundAKillingBlow() {
		reset(100);
		holdSword(AbyssEnchantments.CRYSTAL_SHATTER, 3);
		class_1308 victim = mob(1.5, 0, 0);
		class_1308 bystander = mob(5.5, 0, 0);
		class_1308 far = mob(8, 0, 0);
		victim.method_6033(1.0F);
		player.method_7324(victim);
		tick(2);
		assertEquals(bystander.method_6063() - 8.0F, bystander.method_6032(), 1e-4);
		assertEquals(far.method_6063(), far.method_6032());
		player.method_6122(class_1268.field_5808, class_1799.field_8037);
	}

	/** Dying with an Artifact of After Life uses it up and cancels the death; back at its body the player is revived. */
	@Test
	void afterlifeStartsOnDeathAndEndsAtTheBody() {
		reset(100);
		player.method_31548().method_5448();
		player.method_31548().method_5447(4, new class_1799(TheabyssModItems.ARTIFACT_OF_AFTER_LIFE.get()));
		player.field_6008 = 0;
		player.method_5643(level.method_48963().method_48830(), 1000);
		assertTrue(player.method_5805());
		assertTrue(player.method_31548().method_5438(4).method_7960());
		assertTrue(player.method_6059(TheabyssModMobEffects.AFTER_LIFE.getDelegate()));
		PlayerBodyEntity body = level.method_18467(PlayerBodyEntity.class, new class_238(-2, 60, -2, 3, 68, 3)).get(0);
		player.method_5808(body.method_23317(), body.method_23318(), body.method_23321(), 0, 0);
		tick(30);
		assertFalse(player.method_6059(TheabyssModMobEffects.AFTER_LIFE.getDelegate()));
		assertTrue(player.method_5805());
		body.method_31472();
	}
}
