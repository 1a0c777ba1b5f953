package net.valronia.theabyss.systems;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;
import net.valronia.theabyss.fabric.event.ServerFabricEvents;
import net.valronia.theabyss.network.TheabyssModVariables;
import net.valronia.theabyss.network.TheabyssModVariables.PlayerVariables;
import standin.Launcher;

/**
 * Boots the mod once per JVM through its Fabric start and starts the stand-in server with its one
 * player; the systems tests cast rings, drink potions, learn skills and move between levels through it.
 */
final class SystemsHost {
	static MinecraftServer server;
	static class_3222 player;
	static class_3218 level;

	private SystemsHost() {
	}

	static synchronized void boot() throws Exception {
		if (server != null)
			return;
		Path dir = Files.createTempDirectory("theabyss-systems");
		if (System.getProperty("theabyss.test.booted") == null) {
			System.setProperty("theabyss.test.booted", "fabric");
			Launcher.bootFabric(true, dir); // with the client entrypoint too, as the other test hosts expect
		}
		server = Launcher.startServer(dir);
		player = server.method_3760().method_14571().get(0);
		level = player.method_51469();
	}

	/** Puts the player back on its feet in the overworld with full health, no effects and the given Somnium. */
	static PlayerVariables reset(double mana) {
		if (player.method_37908() != level)
			player.method_5731(new net.minecraft.class_5454(level, new class_243(0.5, 64, 0.5), class_243.field_1353, 0, 0, net.minecraft.class_5454.field_52245));
		player.method_5808(0.5, 64, 0.5, 0, 0);
		player.method_18799(class_243.field_1353);
		player.method_6012();
		player.method_6033(player.method_6063());
		player.method_5848();
		player.theabyss$received.clear();
		PlayerVariables vars = vars();
		vars.Mana = mana;
		vars.ManaUpgrade = 1;
		vars.ManaCooldown = 1;
		vars.ManaDamage = 0;
		vars.FriendMode = false;
		vars.InfiniteSomnium = false;
		return vars;
	}

	static PlayerVariables vars() {
		return TheabyssModVariables.getPlayerVariables(player);
	}

	/** A fresh stack of the item in the player's main hand. */
	static class_1799 hold(class_1792 item) {
		class_1799 stack = new class_1799(item);
		player.method_6122(class_1268.field_5808, stack);
		return stack;
	}

	/** Right click in the air with the main hand, through the item's use method. */
	static void use() {
		player.method_6047().method_7913(player.method_37908(), player, class_1268.field_5808);
	}

	/** A plain mob floating at the offset from the player (no gravity), facing nothing in particular. */
	static class_1308 mob(double dx, double dy, double dz) {
		class_1308 mob = (class_1308) class_1299.field_6042.method_5883(player.method_37908());
		mob.method_5808(player.method_23317() + dx, player.method_23318() + dy, player.method_23321() + dz, 0, 0);
		mob.method_5875(true); // the stand-in levels have no floor; the mob stays where it is put
		player.method_37908().method_8649(mob);
		return mob;
	}

	/** The server level of a dimension, created on first use (the stand-in server starts with the overworld only). */
	static class_3218 dimension(class_5321<class_1937> key) {
		class_3218 found = server.method_3847(key);
		return found != null ? found : server.addLevel(new class_3218(server, key));
	}

	/**
	 * Runs server ticks. Under the Fabric start the tick events come from the mod's mixins, which the
	 * stand-in does not apply, so each tick calls the same bridge hooks those mixins call, around the
	 * server's own tick (levels and their entities). A NeoForge start gets them from the NeoForge bus.
	 */
	static void tick(int ticks) {
		boolean fabric = !"neoforge".equals(System.getProperty("theabyss.test.booted"));
		for (int i = 0; i < ticks; i++) {
			if (!fabric) {
				server.tick(1);
				continue;
			}
			ServerFabricEvents.serverTickPre();
			List<class_1297> ticked = new ArrayList<>();
			for (class_3218 each : server.levels())
				ticked.addAll(each.entities());
			ticked.removeIf(ServerFabricEvents::entityTickPre);
			server.tick(1);
			for (class_1297 entity : ticked) {
				ServerFabricEvents.entityTickPost(entity);
				if (entity instanceof class_1657 ticking)
					ServerFabricEvents.playerTickPost(ticking);
			}
			for (class_3218 each : server.levels())
				ServerFabricEvents.levelTickPost(each);
			ServerFabricEvents.serverTickPost(server);
		}
	}
}
