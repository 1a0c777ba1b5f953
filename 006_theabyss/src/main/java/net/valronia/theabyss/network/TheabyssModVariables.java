/*
 * The mod's per-player variables (Somnium, upgrades, home and clock positions, flags). Each entity
 * carries one live PlayerVariables object through the PLAYER_VARIABLES attachment, so changes made
 * on the object returned by getPlayerVariables stay. The object is saved with the entity, copied
 * to the new player on respawn, and sent to its own client by syncPlayerVariables as a
 * SavedDataSyncMessage, whose client handler copies the values into the client player's object.
 */
package net.valronia.theabyss.network;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.valronia.theabyss.platform.attachment.AttachmentType;
import net.valronia.theabyss.platform.attachment.Attachments;
import net.valronia.theabyss.platform.network.PacketDistributor;
import net.valronia.theabyss.platform.network.handling.IPayloadContext;
import net.valronia.theabyss.platform.registries.DeferredRegister;
import net.valronia.theabyss.platform.registries.NeoForgeRegistries;
import net.valronia.theabyss.platform.services.ServerHooks;

public class TheabyssModVariables {
	public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "theabyss");

	/** Saved as a map from variable name to its value written as text, so every value comes back exactly. */
	public static final MapCodec<PlayerVariables> CODEC = Codec.unboundedMap(Codec.STRING, Codec.STRING)
			.xmap(PlayerVariables::fromMap, PlayerVariables::toMap).fieldOf("player_variables");

	public static final Supplier<AttachmentType<PlayerVariables>> PLAYER_VARIABLES = ATTACHMENTS.register("player_variables",
			() -> AttachmentType.builder(PlayerVariables::new).serialize(CODEC, vars -> true).copyOnDeath().build());

	private TheabyssModVariables() {
	}

	/** The live variables of the entity; a null entity gets a fresh, unattached object. */
	public static PlayerVariables getPlayerVariables(class_1297 entity) {
		if (entity == null)
			return new PlayerVariables();
		return Attachments.getData(entity, PLAYER_VARIABLES);
	}

	/** Runs the update on the entity's live variables; the update itself decides when to sync. */
	public static void updatePlayerVariables(class_1297 entity, Consumer<PlayerVariables> update) {
		if (entity == null)
			return;
		update.accept(getPlayerVariables(entity));
	}

	public static class PlayerVariables {
		public double ArmorPotionLevel = 0;
		public boolean ClockActive = false;
		public double ClockX = 0;
		public double ClockY = 0;
		public double ClockZ = 0;
		public int CooldownPotions = 0;
		public int DamagePotions = 0;
		public boolean EA_Intro = false;
		public boolean EternalAbyss = false;
		// A setting the player can turn off; on by default so fear can strike in The Abyss.
		public boolean FearEffect = true;
		public double Freeze = 0;
		// Set once the GuideBook option has handed this player the Abyss Guide.
		public boolean GuideBookGiven = false;
		public boolean FriendMode = false;
		public double HomeX = 0;
		public double HomeY = 0;
		public double HomeZ = 0;
		public double HudX = 0;
		public double HudY = 0;
		public double Infected = 0;
		public boolean InfiniteSomnium = false;
		// A new player starts with a full Somnium pool (0 to 100); regeneration needs the REGEN upgrade.
		public double Mana = 100;
		// Cooldown and usage store a multiplier of 1 - 0.1 x level (see SomniumUpgrades), so 1 is
		// level 0.
		public double ManaCooldown = 1;
		public double ManaDamage = 0;
		public double ManaRegenUpgrade = 0;
		public double ManaUpgrade = 1;
		public double NightbladeX = 0;
		public double NightbladeY = 0;
		public double NightbladeZ = 0;
		public int RegenPotions = 0;
		public boolean RingOfHome = false;
		public double SaveFD = 0;
		public double SaveHP = 0;
		public boolean SomniumHandler = false;
		public double SomniumWard = 0;
		public int UsagePotions = 0;
		// Crystal research flags (see station/CrystalResearch).
		public boolean CrimsonCrystalResearch = false;
		public boolean WarpedCrystalResearch = false;
		public boolean FrostCrystalResearch = false;
		public boolean AbyssCrystalResearch = false;
		public boolean HollowCrystalResearch = false;
		public boolean EnderCrystalResearch = false;
		public boolean CavernaCrystalResearch = false;
		public boolean AurelCrystalResearch = false;

		/** Every variable, in name order: the order they travel in over the network. */
		private static final Field[] FIELDS = Arrays.stream(PlayerVariables.class.getFields())
				.filter(f -> !Modifier.isStatic(f.getModifiers())).sorted(Comparator.comparing(Field::getName)).toArray(Field[]::new);

		public PlayerVariables copy() {
			PlayerVariables copy = new PlayerVariables();
			copy.copyFrom(this);
			return copy;
		}

		public void copyFrom(PlayerVariables other) {
			try {
				for (Field f : FIELDS)
					f.set(this, f.get(other));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}

		public Map<String, String> toMap() {
			Map<String, String> map = new LinkedHashMap<>();
			try {
				for (Field f : FIELDS)
					map.put(f.getName(), String.valueOf(f.get(this)));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
			return map;
		}

		/** Names missing from the map keep their defaults, so older saves load; unknown names are ignored. */
		public static PlayerVariables fromMap(Map<String, String> map) {
			PlayerVariables vars = new PlayerVariables();
			try {
				for (Field f : FIELDS) {
					String value = map.get(f.getName());
					if (value == null)
						continue;
					if (f.getType() == double.class)
						f.setDouble(vars, Double.parseDouble(value));
					else if (f.getType() == int.class)
						f.setInt(vars, Integer.parseInt(value));
					else
						f.setBoolean(vars, Boolean.parseBoolean(value));
				}
			} catch (IllegalAccessException | NumberFormatException e) {
				throw new IllegalStateException(e);
			}
			return vars;
		}

		void write(class_9129 buf) {
			try {
				for (Field f : FIELDS) {
					if (f.getType() == double.class)
						class_9135.field_48553.encode(buf, f.getDouble(this));
					else if (f.getType() == int.class)
						class_9135.field_49675.encode(buf, f.getInt(this));
					else
						class_9135.field_48547.encode(buf, f.getBoolean(this));
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}

		static PlayerVariables read(class_9129 buf) {
			PlayerVariables vars = new PlayerVariables();
			try {
				for (Field f : FIELDS) {
					if (f.getType() == double.class)
						f.setDouble(vars, class_9135.field_48553.decode(buf));
					else if (f.getType() == int.class)
						f.setInt(vars, class_9135.field_49675.decode(buf));
					else
						f.setBoolean(vars, class_9135.field_48547.decode(buf));
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
			return vars;
		}

		/** Sends these values to the entity's own client, if it is a server player with the channel. */
		public void syncPlayerVariables(class_1297 entity) {
			if (entity instanceof class_3222 player && player.field_13987 != null
					&& ServerHooks.get().hasChannel(player.field_13987, SavedDataSyncMessage.TYPE))
				PacketDistributor.sendToPlayer(player, new SavedDataSyncMessage(copy()));
		}
	}

	/** Server to client: a copy of the receiving player's variables. */
	public record SavedDataSyncMessage(PlayerVariables data) implements class_8710 {
		public static final class_8710.class_9154<SavedDataSyncMessage> TYPE = new class_8710.class_9154<>(
				class_2960.method_60655("theabyss", "player_variables_sync"));
		public static final class_9139<class_9129, SavedDataSyncMessage> STREAM_CODEC = class_9139.method_56437(
				(buf, message) -> message.data().write(buf), buf -> new SavedDataSyncMessage(PlayerVariables.read(buf)));

		@Override
		public class_8710.class_9154<SavedDataSyncMessage> method_56479() {
			return TYPE;
		}

		public static void handleData(final SavedDataSyncMessage message, final IPayloadContext context) {
			// The client's own player takes the values; the data names no entity of its own.
			context.enqueueWork(() -> getPlayerVariables(context.player()).copyFrom(message.data()));
		}
	}
}
